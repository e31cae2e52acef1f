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

import rx.b_2;

/**
 * Place, track, recording and group-search calls on getApiService. Every method here wraps with
 * ApiResult or ApiListResult, never ApiData, and passes paramsMap on without checks.
 */
public class PlaceApi {
    /**
     * 获取附近的场地
     */
    public static b_2<List<Place>> getNearbyPlace2(Map paramsMap){
        // This is a list result, so ApiListResult gets the element class Place.
        return ApiClient.getInstance().getApiService()
                .getNearbyPlace(paramsMap)
                .a(new ApiListResult<>(Place.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 获取当前场地
     */
    public static b_2<String> getCurrentPlace2(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .getCurrentPlace(paramsMap)
                .a(new ApiResult<>(String.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 场地轨迹
     */
    public static b_2<PlaceRail> getRail2(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .getRail(paramsMap)
                .a(new ApiResult<>(PlaceRail.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 开始/结束录像
     */
    public static b_2<String> toggleCameraRecording(Map paramsMap){
        // One call serves both start and stop. Which one happens depends only on what paramsMap
        // carries.
        return ApiClient.getInstance().getApiService()
                .cameraRecordStartAndStop(paramsMap)
                .a(new ApiResult<>(String.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 获取用户运动轨迹信息
     */
    public static b_2<String> getUserTrailInfo(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .userTrailInfo(paramsMap)
                .a(new ApiResult<>(String.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 保存运动数据
     */
    public static b_2<String> saveSportData2(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .saveSportData(paramsMap)
                .a(new ApiResult<>(String.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 当前群组
     */
    public static b_2<String> getCurrentGroup2(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .getCurrentGroup(paramsMap)
                .a(new ApiResult<>(String.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 搜索群组
     */
    public static b_2<List<SearchGroup>> searchGroup2(Map paramsMap){
        // SearchGroup results come back as a list, so the element class goes to ApiListResult.
        return ApiClient.getInstance().getApiService()
                .searchGroup(paramsMap)
                .a(new ApiListResult<>(SearchGroup.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 获取摄像头地图的数据源
     */
    public static b_2<DeviceMapEntity> getCameraMap(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .cameraMap(paramsMap)
                .a(new ApiResult<>(DeviceMapEntity.class))
                .a(RxUtil.rxSchedulerHelper());
    }
}
