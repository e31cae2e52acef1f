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

import rx.b_2;

/**
 * Static entry points for group and device calls. Each method fetches the service through
 * ApiClient.getInstance().getApiService() on every call, keeps no state, and passes paramsMap on
 * without checks.
 */
public class GroupApi {
    /**
     * 获取设备列表
     */
    public static b_2<DeviceIndex> getDeviceIndex(Map paramsMap){
        // The class given to ApiResult names the result type, so it has to change together with
        // DeviceIndex in the return type.
        return ApiClient.getInstance().getApiService()
                .deviceIndex(paramsMap)
                .a(new ApiResult<>(DeviceIndex.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 当面建群
     */
    public static b_2<NewGroup> buildGroup(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .faceToFaceBuildGroup(paramsMap)
                .a(new ApiResult<>(NewGroup.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 扫码进群
     */
    public static b_2<String> scanToGroup2(Map paramsMap){
        // The result type is String, so callers get text back rather than a typed object.
        return ApiClient.getInstance().getApiService()
                .scanToGroup(paramsMap)
                .a(new ApiResult<>(String.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 群详情
     */
    public static b_2<GroupDetail> getGroupDetail(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .showGroupDeviceAndMember(paramsMap)
                .a(new ApiResult<>(GroupDetail.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 编辑群名
     */
    public static b_2<String> renameGroup(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .reNameGroup(paramsMap)
                .a(new ApiResult<>(String.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 退出群聊
     */
    public static b_2<String> quitGroup(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .dropOutGroup(paramsMap)
                .a(new ApiResult<>(String.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 所有设备
     */
    public static b_2<List<DevBean>> getDeviceList(Map paramsMap){
        // List results pair ApiListResult with the element class, here DevBean, rather than using
        // ApiResult.
        return ApiClient.getInstance().getApiService()
                .getAllDeviceConvenient(paramsMap)
                .a(new ApiListResult<>(DevBean.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 所有群组
     */
    public static b_2<List<GrpBean>> getGroups(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .allGroup(paramsMap)
                .a(new ApiListResult<>(GrpBean.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 解除绑定
     */
    public static b_2<String> unbindDevice(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .relieveDevice(paramsMap)
                .a(new ApiResult<>(String.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 群设备列表
     */
    public static b_2<List<DevBean>> getGroupDeviceList(Map paramsMap){
        // Shares DevBean and ApiListResult with getDeviceList, so a change to one list shape
        // affects both methods.
        return ApiClient.getInstance().getApiService()
                .GroupToDeviceList(paramsMap)
                .a(new ApiListResult<>(DevBean.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 群设备修改
     */
    public static b_2<String> updateGroupDevices(Map paramsMap){
        // One call covers both adding and removing group devices. Which one happens depends only
        // on what paramsMap carries.
        return ApiClient.getInstance().getApiService()
                .addOrDelDeviceToGroup(paramsMap)
                .a(new ApiResult<>(String.class))
                .a(RxUtil.rxSchedulerHelper());
    }

    /**
     * 权限设置
     */
    public static b_2<String> setAuthority2(Map paramsMap){
        return ApiClient.getInstance().getApiService()
                .setAuthority(paramsMap)
                .a(new ApiResult<>(String.class))
                .a(RxUtil.rxSchedulerHelper());
    }

}
