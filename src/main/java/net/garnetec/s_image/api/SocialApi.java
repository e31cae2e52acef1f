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

import rx.b_2;

/**
 * 社交接口调用类
 */
public class SocialApi {
    /**
     * 添加关注
     */
    public static b_2<String> followUser(String userId){
        // Social calls go through getShopService, not getApiService, and are mostly wrapped with
        // ApiData. The userId is the only input and is passed on as is.
        return ApiClient.getInstance().getShopService()
                .followuser(userId)
                .a(new ApiData<>(String.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 动态详情
     */
    public static b_2<NewsBean> getNewsDetail(String newsId, Map paramsMap){
        // newsId goes as its own argument, apart from paramsMap.
        return ApiClient.getInstance().getShopService()
                .newsDetail(newsId, paramsMap)
                .a(new ApiData<>(NewsBean.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 动态列表
     */
    public static b_2<NewsListEntity> getNewsList2(Map paramsMap){
        // This is the only call in this class wrapped with ApiResult rather than ApiData, though
        // it still goes through getShopService. Keep the wrapper and NewsListEntity in step.
        return ApiClient.getInstance().getShopService()
                .newsList(paramsMap)
                .a(new ApiResult<>(NewsListEntity.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 解除关注
     */
    public static b_2<String> unfollowUser(String userId){
        return ApiClient.getInstance().getShopService()
                .unfollowuser(userId)
                .a(new ApiData<>(String.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 举报
     */
    public static b_2<String> reportContent(String contentId, Map paramsMap){
        return ApiClient.getInstance().getShopService()
                .report(contentId, paramsMap)
                .a(new ApiData<>(String.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 首页顶部导航
     */
    public static b_2<HomeTabEntity> getCategories2(Map paramsMap){
        return ApiClient.getInstance().getShopService()
                .getCategories(paramsMap)
                .a(new ApiData<>(HomeTabEntity.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 添加关注俱乐部
     */
    public static b_2<String> followOffice(String officeId){
        // Paired with unfollowOffice, which takes the same officeId and returns String the same
        // way.
        return ApiClient.getInstance().getShopService()
                .followoffice(officeId)
                .a(new ApiData<>(String.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 首页动态列表
     */
    public static b_2<HomeTabListEntity> getHomeNewsList(Map paramsMap){
        return ApiClient.getInstance().getShopService()
                .getNewsList(paramsMap)
                .a(new ApiData<>(HomeTabListEntity.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 解除关注俱乐部
     */
    public static b_2<String> unfollowOffice(String officeId){
        return ApiClient.getInstance().getShopService()
                .unfollowoffice(officeId)
                .a(new ApiData<>(String.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 附近俱乐部
     */
    public static b_2<NearByOffice> getNearbyOffice(Map paramsMap){
        return ApiClient.getInstance().getShopService()
                .getNearByOffice(paramsMap)
                .a(new ApiData<>(NearByOffice.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 动态点赞
     */
    public static b_2<String> like2(String newsId){
        // Paired with cancelLike, which takes the same newsId.
        return ApiClient.getInstance().getShopService()
                .like(newsId)
                .a(new ApiData<>(String.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 取消动态点赞
     */
    public static b_2<String> cancelLike(String newsId){
        return ApiClient.getInstance().getShopService()
                .likecancel(newsId)
                .a(new ApiData<>(String.class))
                .a(RxUtil.rxSchedulerHelper());
    }
}
