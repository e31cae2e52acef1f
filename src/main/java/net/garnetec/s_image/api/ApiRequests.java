/*
 * Wraps each remote endpoint in a static method that returns an RxJava Observable of a typed
 * result. Every method builds the same chain: it gets the shop or api service from the ApiClient
 * singleton, calls one endpoint, maps the raw response through a converter built from the expected
 * class, and composes the result with RxUtil.rxSchedulerHelper(). Shop-service calls convert with
 * ApiData. Api-service calls convert with ApiResult for single objects or with ApiListResult when
 * a List is emitted. Parameters pass through unchanged, either as a map or as explicit arguments,
 * so callers own the key names and values, and nothing is kept between calls.
 */
package net.garnetec.s_image.api;

import java.util.List;
import java.util.Map;

import net.garnetec.s_image.entity.ClubEntity;
import net.garnetec.s_image.entity.ClubePlaceEntity;
import net.garnetec.s_image.entity.DustbinEntity;
import net.garnetec.s_image.entity.ImageEntity;
import net.garnetec.s_image.entity.MyShare;
import net.garnetec.s_image.entity.MySport;
import net.garnetec.s_image.entity.Register;
import net.garnetec.s_image.entity.Topic;
import net.garnetec.s_image.entity.Track;
import net.garnetec.s_image.entity.UpdateInfo;
import net.garnetec.s_image.entity.UpdateVideoConfig;
import net.garnetec.s_image.entity.UserBean;
import net.garnetec.s_image.entity.VideoDraft;
import net.garnetec.s_image.net.ApiClient;
import net.garnetec.s_image.net.ApiData;
import net.garnetec.s_image.net.ApiListResult;
import net.garnetec.s_image.net.ApiResult;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.net.RxUtil;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * Holds only static methods and no fields, so it needs no instance and shares no state between
 * requests.
 */
public class ApiRequests {

    /**
     * Shop-service club lookup; ApiData built with ClubEntity.class turns the reply into the
     * emitted ClubEntity instead of passing the raw response on.
     */
    public static Observable<ClubEntity> getOwnedClub(Map<String, Object> map) {
        return ApiClient.getInstance().getShopService().getOfficeByOwn(map)
                .map(new ApiData<>(ClubEntity.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * Same shop pipeline as getOwnedClub, but the office-list reply becomes a single
     * ClubePlaceEntity, so any places it holds arrive inside that entity and not as a List
     * emission.
     */
    public static Observable<ClubePlaceEntity> getClubPlaces(Map<String, Object> map) {
        return ApiClient.getInstance().getShopService().getOfficeList(map)
                .map(new ApiData<>(ClubePlaceEntity.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * Sends the join request through the shop service; the String emitted is whatever ApiData
     * extracts from the reply when asked for String.
     */
    public static Observable<String> applyToJoinClub(Map<String, Object> map) {
        return ApiClient.getInstance().getShopService().applicationJoin(map)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * Upload parameters come from the api service, so the converter here is ApiResult rather than
     * ApiData, and it yields an UpdateVideoConfig.
     */
    public static Observable<UpdateVideoConfig> getUploadParameters(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService().mobileFileUploadParameters(map)
                .map(new ApiResult<>(UpdateVideoConfig.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * Posts the map to the ossfilesave endpoint and emits the reply converted by ApiResult to a
     * String.
     */
    public static Observable<String> saveOssFile(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService().ossfilesave(map)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * The version check goes through the shop service and ApiData, so its reply is converted the
     * same way as the club calls and emitted as an UpdateInfo.
     */
    public static Observable<UpdateInfo> checkVersionUpgrade(Map<String, Object> map) {
        return ApiClient.getInstance().getShopService().versionupgrade(map)
                .map(new ApiData<>(UpdateInfo.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * Help text and the registration protocol below share one shape: an api-service call with no
     * parameters of its own and a String result from ApiResult.
     */
    public static Observable<String> getHelp(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService().help(map)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    public static Observable<String> getRegistrationProtocol(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService().registrationProtocol(map)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * Takes the user id as a plain String instead of a parameter map and passes it straight to
     * saveOfficeByUser; cancelClubOffice has the same shape.
     */
    public static Observable<String> saveClubOffice(String userId) {
        return ApiClient.getInstance().getShopService().saveOfficeByUser(userId)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * Converts the reply to HttpResult itself instead of a payload type, so the caller gets the
     * whole converted object for the sendMsg call.
     */
    public static Observable<HttpResult> sendSms(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService().sendMsg(map)
                .map(new ApiResult<>(HttpResult.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * Takes a ready MultipartBody.Part plus user id and type strings; the caller must build the
     * part before calling.
     */
    public static Observable<String> uploadImage(MultipartBody.Part file, String userid, String type) {
        return ApiClient.getInstance().getApiService().upLoadImg(file, userid, type)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * Mirrors saveClubOffice: a String user id goes to cancelOfficeByUser and the reply is
     * converted by ApiData to a String.
     */
    public static Observable<String> cancelClubOffice(String userId) {
        return ApiClient.getInstance().getShopService().cancelOfficeByUser(userId)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    //用户注册
    public static Observable<Register> register2(Map<String, Object> map) {
        // The explicit type witness on rxSchedulerHelper, used from here on, only pins the generic
        // type that the earlier methods leave to inference; the chain behaves the same.
        return ApiClient.getInstance().getApiService()
                .register(map)
                .map(new ApiResult<>(Register.class))
                .compose(RxUtil.<Register>rxSchedulerHelper());
    }

    //用户登录
    public static Observable<Register> login2(Map<String, Object> map) {
        // Login shares the Register result type with register2 and changePassword2, so one handler
        // type can process all three replies.
        return ApiClient.getInstance().getApiService()
                .login(map)
                .map(new ApiResult<>(Register.class))
                .compose(RxUtil.<Register>rxSchedulerHelper());
    }

    //忘记密码
    public static Observable<Register> changePassword2(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService()
                .changePassword(map)
                .map(new ApiResult<>(Register.class))
                .compose(RxUtil.<Register>rxSchedulerHelper());
    }

    //我的主页数据显示
    public static Observable<UserBean> getHomepageData(Map<String, Object> map) {
        // The homepage data and getProfile both convert to UserBean, from two different endpoints.
        return ApiClient.getInstance().getApiService()
                .myHomepageDataDisplay(map)
                .map(new ApiResult<>(UserBean.class))
                .compose(RxUtil.<UserBean>rxSchedulerHelper());
    }

    //查看个人信息
    public static Observable<UserBean> getProfile(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService()
                .showProfile(map)
                .map(new ApiResult<>(UserBean.class))
                .compose(RxUtil.<UserBean>rxSchedulerHelper());
    }

    //个人信息编辑保存
    public static Observable<String> editProfile2(Map<String, Object> map) {
        // Profile edits and the background image change both return only a String from ApiResult,
        // with no entity to update locally.
        return ApiClient.getInstance().getApiService()
                .editProfile(map)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.<String>rxSchedulerHelper());
    }

    //修改个人背景图片
    public static Observable<String> modifyBackgroundImage2(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService()
                .modifyBackgroundImage(map)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.<String>rxSchedulerHelper());
    }

    //我分享的视频列表
    public static Observable<MyShare> getSharedVideos(Map<String, Object> map) {
        // The shared-video list is converted as one MyShare object through ApiResult, not through
        // ApiListResult, so any items come inside it.
        return ApiClient.getInstance().getApiService()
                .theVideoISharedList(map)
                .map(new ApiResult<>(MyShare.class))
                .compose(RxUtil.<MyShare>rxSchedulerHelper());
    }

    //草稿箱数据获取
    public static Observable<List<VideoDraft>> getDraftBoxInfo2(Map<String, Object> map) {
        // Uses ApiListResult, so the emission is a List of VideoDraft built from the VideoDraft
        // class token.
        return ApiClient.getInstance().getApiService()
                .getDraftBoxInfo(map)
                .map(new ApiListResult<>(VideoDraft.class))
                .compose(RxUtil.<List<VideoDraft>>rxSchedulerHelper());
    }

    //用户存储时间统计
    public static Observable<String> getStorageTimeSummary(Map<String, Object> map) {
        // The storage-time summary arrives as a String and is not parsed into an entity here.
        return ApiClient.getInstance().getApiService()
                .storageTimeSummary(map)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.<String>rxSchedulerHelper());
    }

    //用户删除视频至回收站
    public static Observable<String> deleteVideoToTrash(Map<String, Object> map) {
        // Moving a video to the trash goes through the same String ApiResult chain that
        // restoreVideo2 and deleteVideoPermanently use.
        return ApiClient.getInstance().getApiService()
                .deleteVideoToTrashCan(map)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.<String>rxSchedulerHelper());
    }

    //生成视频截图
    public static Observable<ImageEntity> getVideoScreenshot(Map<String, Object> map) {
        // Emits the screenshot reply converted to an ImageEntity.
        return ApiClient.getInstance().getApiService()
                .videoScreenshot(map)
                .map(new ApiResult<>(ImageEntity.class))
                .compose(RxUtil.<ImageEntity>rxSchedulerHelper());
    }

    public static Observable<String> getInterceptedValidVideo(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService()
                .userInterceptsValidVideo(map)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.<String>rxSchedulerHelper());
    }

    /**
     * The user's video list reuses VideoDraft as its element type, just like getDraftBoxInfo2.
     */
    public static Observable<List<VideoDraft>> getMyVideoList(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService()
                .myVideoList(map)
                .map(new ApiListResult<>(VideoDraft.class))
                .compose(RxUtil.<List<VideoDraft>>rxSchedulerHelper());
    }

    /**
     * Video tags come back as a List of Topic through ApiListResult.
     */
    public static Observable<List<Topic>> getVideoTags2(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService()
                .getVideoTags(map)
                .map(new ApiListResult<>(Topic.class))
                .compose(RxUtil.<List<Topic>>rxSchedulerHelper());
    }

    public static Observable<String> postVideoToGarnetec2(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService()
                .postVideoToGarnetec(map)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.<String>rxSchedulerHelper());
    }

    /**
     * Motion information converts to a single MySport object, while getTrackData2 below returns a
     * List of Track.
     */
    public static Observable<MySport> calculateMotionInfo(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService()
                .calculateUserMotionInformation(map)
                .map(new ApiResult<>(MySport.class))
                .compose(RxUtil.<MySport>rxSchedulerHelper());
    }

    /**
     * Uses ApiListResult with Track.class, so each list element is converted to a Track.
     */
    public static Observable<List<Track>> getTrackData2(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService()
                .getTrackData(map)
                .map(new ApiListResult<>(Track.class))
                .compose(RxUtil.<List<Track>>rxSchedulerHelper());
    }

    /**
     * Emits the download link as a plain String from ApiResult.
     */
    public static Observable<String> getVideoDownloadLink(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService()
                .userGetsVideoDownloadLink(map)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.<String>rxSchedulerHelper());
    }

    /**
     * The trash view returns a List of DustbinEntity, the only list result among the trash
     * methods.
     */
    public static Observable<List<DustbinEntity>> getTrashCanList(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService()
                .viewTrashCan(map)
                .map(new ApiListResult<>(DustbinEntity.class))
                .compose(RxUtil.<List<DustbinEntity>>rxSchedulerHelper());
    }

    /**
     * Permanent deletion, restore, permission edits and shared-video deletion below all emit a
     * String status from ApiResult.
     */
    public static Observable<String> deleteVideoPermanently(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService()
                .deleteTheVideoCompletely(map)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.<String>rxSchedulerHelper());
    }

    public static Observable<String> restoreVideo2(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService()
                .restoreVideo(map)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.<String>rxSchedulerHelper());
    }

    public static Observable<String> editVideoPermissions2(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService()
                .editVideoPermissions(map)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.<String>rxSchedulerHelper());
    }

    public static Observable<String> deleteSharedVideo2(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService()
                .deleteSharedVideo(map)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.<String>rxSchedulerHelper());
    }

    /**
     * Returns to the inferred type argument for rxSchedulerHelper; otherwise it matches the other
     * api-service methods.
     */
    public static Observable<String> addTrajectoryRank(Map<String, Object> map) {
        return ApiClient.getInstance().getApiService().addTrajectoryrank(map)
                .map(new ApiResult<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

}
