/*
 * Wraps follow, news, like, report, category and nearby-club endpoints as Rx Observables, all
 * through getShopService() rather than getApiService(). Each method calls one endpoint with an id,
 * a map or both, maps the response through a wrapper built from a Class token, and composes the
 * RxUtil.rxSchedulerHelper() transformer. Most methods use ApiData; getNewsList2 alone uses
 * ApiResult on the same service. No state is kept, and requests start only on subscription.
 */
package net.garnetec.s_image.api;

import java.util.Map;

import net.garnetec.s_image.entity.HomeTabEntity;
import net.garnetec.s_image.entity.HomeTabListEntity;
import net.garnetec.s_image.entity.NearByOffice;
import net.garnetec.s_image.entity.NewsBean;
import net.garnetec.s_image.entity.NewsListEntity;
import net.garnetec.s_image.net.ApiClient;
import net.garnetec.s_image.net.ApiData;
import net.garnetec.s_image.net.ApiResult;
import net.garnetec.s_image.net.RxUtil;

import rx.Observable;

/**
 * 社交接口调用类
 */
public class SocialApi {
    /**
     * 添加关注
     */
    public static Observable<String> followUser(String userId){
        // followUser and unfollowUser take the same user id and differ only in the endpoint
        // called; both emit a String.
        return ApiClient.getInstance().getShopService()
                .followuser(userId)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 动态详情
     */
    public static Observable<NewsBean> getNewsDetail(String newsId, Map paramsMap){
        // The news id and the map go to newsDetail as separate arguments, and the response is
        // mapped to a single NewsBean.
        return ApiClient.getInstance().getShopService()
                .newsDetail(newsId, paramsMap)
                .map(new ApiData<>(NewsBean.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 动态列表
     */
    public static Observable<NewsListEntity> getNewsList2(Map paramsMap){
        // Only this method pairs getShopService() with ApiResult instead of ApiData, so its
        // response is unwrapped by the same class that GroupApi and PlaceApi use.
        return ApiClient.getInstance().getShopService()
                .newsList(paramsMap)
                .map(new ApiResult<>(NewsListEntity.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 解除关注
     */
    public static Observable<String> unfollowUser(String userId){
        return ApiClient.getInstance().getShopService()
                .unfollowuser(userId)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 举报
     */
    public static Observable<String> reportContent(String contentId, Map paramsMap){
        // contentId and the map are forwarded unchanged, and this method checks neither.
        return ApiClient.getInstance().getShopService()
                .report(contentId, paramsMap)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 首页顶部导航
     */
    public static Observable<HomeTabEntity> getCategories2(Map paramsMap){
        return ApiClient.getInstance().getShopService()
                .getCategories(paramsMap)
                .map(new ApiData<>(HomeTabEntity.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 添加关注俱乐部
     */
    public static Observable<String> followOffice(String officeId){
        // Club follow and unfollow mirror the user pair but take an office id instead.
        return ApiClient.getInstance().getShopService()
                .followoffice(officeId)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 首页动态列表
     */
    public static Observable<HomeTabListEntity> getHomeNewsList(Map paramsMap){
        // Unlike getNewsList2, this calls getNewsList and maps to HomeTabListEntity through
        // ApiData.
        return ApiClient.getInstance().getShopService()
                .getNewsList(paramsMap)
                .map(new ApiData<>(HomeTabListEntity.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 解除关注俱乐部
     */
    public static Observable<String> unfollowOffice(String officeId){
        return ApiClient.getInstance().getShopService()
                .unfollowoffice(officeId)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 附近俱乐部
     */
    public static Observable<NearByOffice> getNearbyOffice(Map paramsMap){
        // Emits one NearByOffice entity; any location values come only from the caller's map.
        return ApiClient.getInstance().getShopService()
                .getNearByOffice(paramsMap)
                .map(new ApiData<>(NearByOffice.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 动态点赞
     */
    public static Observable<String> like2(String newsId){
        // like2 and cancelLike take the same news id and differ only in the endpoint, like versus
        // likecancel.
        return ApiClient.getInstance().getShopService()
                .like(newsId)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 取消动态点赞
     */
    public static Observable<String> cancelLike(String newsId){
        return ApiClient.getInstance().getShopService()
                .likecancel(newsId)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }
}
