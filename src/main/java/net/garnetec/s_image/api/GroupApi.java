/*
 * Wraps group and device endpoints of the API service as Rx Observables. Each method takes the
 * shared service from the ApiClient singleton and calls one endpoint with the caller's parameter
 * map. It then maps the raw response through an ApiResult or ApiListResult built from a Class
 * token, and applies the transformer from RxUtil.rxSchedulerHelper(). No method subscribes, so
 * nothing is sent until the caller subscribes to the returned Observable. The methods share no
 * state here and need no order of calls among themselves.
 */
package net.garnetec.s_image.api;

import java.util.List;
import java.util.Map;

import net.garnetec.s_image.entity.DevBean;
import net.garnetec.s_image.entity.DeviceIndex;
import net.garnetec.s_image.entity.GroupDetail;
import net.garnetec.s_image.entity.GrpBean;
import net.garnetec.s_image.entity.NewGroup;
import net.garnetec.s_image.net.ApiClient;
import net.garnetec.s_image.net.ApiListResult;
import net.garnetec.s_image.net.ApiResult;
import net.garnetec.s_image.net.RxUtil;

import rx.Observable;

/**
 * Holds only static helpers and no fields, so every call looks up the service through
 * ApiClient.getInstance() afresh.
 */
public class GroupApi {
    /**
     * 获取设备列表
     */
    public static Observable<DeviceIndex> getDeviceIndex(Map paramsMap){
        // paramsMap is a raw Map handed to the endpoint as is, with no keys added and no null
        // check in this method.
        return ApiClient.getInstance().getApiService()
                .deviceIndex(paramsMap)
                .map(new ApiResult<>(DeviceIndex.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 当面建群
     */
    public static Observable<NewGroup> buildGroup(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .faceToFaceBuildGroup(paramsMap)
                .map(new ApiResult<>(NewGroup.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 扫码进群
     */
    public static Observable<String> scanToGroup2(Map paramsMap){
        // ApiResult is given String.class, so the mapped value is typed as a String rather than as
        // an entity.
        return ApiClient.getInstance().getApiService()
                .scanToGroup(paramsMap)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 群详情
     */
    public static Observable<GroupDetail> getGroupDetail(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .showGroupDeviceAndMember(paramsMap)
                .map(new ApiResult<>(GroupDetail.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 编辑群名
     */
    public static Observable<String> renameGroup(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .reNameGroup(paramsMap)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 退出群聊
     */
    public static Observable<String> quitGroup(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .dropOutGroup(paramsMap)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 所有设备
     */
    public static Observable<List<DevBean>> getDeviceList(Map paramsMap){
        // ApiListResult is used here instead of ApiResult because the return type is a List of
        // DevBean; getGroups and getGroupDeviceList follow the same pattern for their list
        // results.
        return ApiClient.getInstance().getApiService()
                .getAllDeviceConvenient(paramsMap)
                .map(new ApiListResult<>(DevBean.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 所有群组
     */
    public static Observable<List<GrpBean>> getGroups(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .allGroup(paramsMap)
                .map(new ApiListResult<>(GrpBean.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 解除绑定
     */
    public static Observable<String> unbindDevice(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .relieveDevice(paramsMap)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 群设备列表
     */
    public static Observable<List<DevBean>> getGroupDeviceList(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .GroupToDeviceList(paramsMap)
                .map(new ApiListResult<>(DevBean.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 群设备修改
     */
    public static Observable<String> updateGroupDevices(Map paramsMap){
        // This method has no branch and forwards the map unchanged, so adding versus removing
        // devices is not decided here.
        return ApiClient.getInstance().getApiService()
                .addOrDelDeviceToGroup(paramsMap)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 权限设置
     */
    public static Observable<String> setAuthority2(Map paramsMap){
        // The transformer from RxUtil.rxSchedulerHelper() is applied last, after map, so it wraps
        // the already mapped stream; every method in this class uses the same order.
        return ApiClient.getInstance().getApiService()
                .setAuthority(paramsMap)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

}
