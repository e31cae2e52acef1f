/*
 * Wraps place, trail, recording and group-search endpoints of the API service as Rx Observables.
 * Every method follows the same chain: fetch the service from the ApiClient singleton, call one
 * endpoint with the caller's map, map the response through ApiResult or ApiListResult with a Class
 * token, then compose the RxUtil.rxSchedulerHelper() transformer. Requests go out only when a
 * caller subscribes.
 */
package net.garnetec.s_image.api;

import java.util.List;
import java.util.Map;

import net.garnetec.s_image.entity.DeviceMapEntity;
import net.garnetec.s_image.entity.Place;
import net.garnetec.s_image.entity.PlaceRail;
import net.garnetec.s_image.entity.SearchGroup;
import net.garnetec.s_image.net.ApiClient;
import net.garnetec.s_image.net.ApiListResult;
import net.garnetec.s_image.net.ApiResult;
import net.garnetec.s_image.net.RxUtil;

import rx.Observable;

public class PlaceApi {
    /**
     * 获取附近的场地
     */
    public static Observable<List<Place>> getNearbyPlace2(Map paramsMap){
        // ApiListResult with Place.class yields a List of Place, matching the declared return
        // type; searchGroup2 does the same for SearchGroup.
        return ApiClient.getInstance().getApiService()
                .getNearbyPlace(paramsMap)
                .map(new ApiListResult<>(Place.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 获取当前场地
     */
    public static Observable<String> getCurrentPlace2(Map paramsMap){
        // The current place comes back as a String, not a Place, because ApiResult is given
        // String.class.
        return ApiClient.getInstance().getApiService()
                .getCurrentPlace(paramsMap)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 场地轨迹
     */
    public static Observable<PlaceRail> getRail2(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .getRail(paramsMap)
                .map(new ApiResult<>(PlaceRail.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 开始/结束录像
     */
    public static Observable<String> toggleCameraRecording(Map paramsMap){
        // Start and stop go through one endpoint, and this method has no branch, so which action
        // happens depends only on the entries in paramsMap.
        return ApiClient.getInstance().getApiService()
                .cameraRecordStartAndStop(paramsMap)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 获取用户运动轨迹信息
     */
    public static Observable<String> getUserTrailInfo(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .userTrailInfo(paramsMap)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 保存运动数据
     */
    public static Observable<String> saveSportData2(Map paramsMap){
        // Saving returns only a String; the map is forwarded unchanged and this method adds
        // nothing to it.
        return ApiClient.getInstance().getApiService()
                .saveSportData(paramsMap)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 当前群组
     */
    public static Observable<String> getCurrentGroup2(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .getCurrentGroup(paramsMap)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 搜索群组
     */
    public static Observable<List<SearchGroup>> searchGroup2(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .searchGroup(paramsMap)
                .map(new ApiListResult<>(SearchGroup.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 获取摄像头地图的数据源
     */
    public static Observable<DeviceMapEntity> getCameraMap(Map paramsMap){
        // ApiResult with DeviceMapEntity.class makes this emit a single entity rather than a list.
        return ApiClient.getInstance().getApiService()
                .cameraMap(paramsMap)
                .map(new ApiResult<>(DeviceMapEntity.class))
                .compose(RxUtil.rxSchedulerHelper());
    }
}
