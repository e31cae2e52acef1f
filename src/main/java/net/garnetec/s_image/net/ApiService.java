/*
 * Declares the app's server calls as Retrofit methods; each is a form-encoded POST returning
 * Observable<HttpResult>, except one multipart upload. Each map entry is sent as one form field,
 * and a null value in the map makes Retrofit throw before sending. Every path is relative with no
 * leading slash, so it resolves under the base URL's path. The Observable is cold: the request
 * runs only on subscribe, and again on each new subscription. Non-2xx responses arrive as an
 * error, while a 2xx body still needs ApiResult or ApiListResult to check its code.
 */
package net.garnetec.s_image.net;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * 应用接口: 表单POST, 返回HttpResult; 地址为AppConfig.apiUrl()
 */
public interface ApiService {
    /**
     * 用户
     */
    @FormUrlEncoded
    @POST("user/sms")
    Observable<HttpResult> sendMsg(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("user/register")
    Observable<HttpResult> register(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpResult> login(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("user/password")
    Observable<HttpResult> changePassword(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("user/profile")
    Observable<HttpResult> showProfile(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("user/homepage")
    Observable<HttpResult> myHomepageDataDisplay(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("user/profile/edit")
    Observable<HttpResult> editProfile(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("user/background")
    Observable<HttpResult> modifyBackgroundImage(@FieldMap Map<String, Object> map);
    /**
     * The file Part must already carry its own form name. The userid and type Strings go through
     * ScalarsConverterFactory, so they are sent as plain text rather than JSON-quoted.
     */
    @Multipart
    @POST("user/upload")
    Observable<HttpResult> upLoadImg(@Part MultipartBody.Part file, @Part("userid") String userid, @Part("type") String type);
    @FormUrlEncoded
    @POST("help")
    Observable<HttpResult> help(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("protocol")
    Observable<HttpResult> registrationProtocol(@FieldMap Map<String, Object> map);

    /**
     * 视频
     */
    @FormUrlEncoded
    @POST("video/upload_parameters")
    Observable<HttpResult> mobileFileUploadParameters(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("video/oss_save")
    Observable<HttpResult> ossfilesave(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("video/shared")
    Observable<HttpResult> theVideoISharedList(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("video/shared/delete")
    Observable<HttpResult> deleteSharedVideo(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("video/permission")
    Observable<HttpResult> editVideoPermissions(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("video/drafts")
    Observable<HttpResult> getDraftBoxInfo(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("video/storage_time")
    Observable<HttpResult> storageTimeSummary(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("video/screenshot")
    Observable<HttpResult> videoScreenshot(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("video/intercept")
    Observable<HttpResult> userInterceptsValidVideo(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("video/mine")
    Observable<HttpResult> myVideoList(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("video/tags")
    Observable<HttpResult> getVideoTags(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("video/post")
    Observable<HttpResult> postVideoToGarnetec(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("video/download_link")
    Observable<HttpResult> userGetsVideoDownloadLink(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("video/trash")
    Observable<HttpResult> deleteVideoToTrashCan(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("video/trash/list")
    Observable<HttpResult> viewTrashCan(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("video/trash/delete")
    Observable<HttpResult> deleteTheVideoCompletely(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("video/trash/restore")
    Observable<HttpResult> restoreVideo(@FieldMap Map<String, Object> map);

    /**
     * 运动
     */
    @FormUrlEncoded
    @POST("sport/summary")
    Observable<HttpResult> calculateUserMotionInformation(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("sport/track")
    Observable<HttpResult> getTrackData(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("sport/rank")
    Observable<HttpResult> addTrajectoryrank(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("sport/save")
    Observable<HttpResult> saveSportData(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("sport/trail")
    Observable<HttpResult> userTrailInfo(@FieldMap Map<String, Object> map);

    /**
     * 场地
     */
    @FormUrlEncoded
    @POST("place/nearby")
    Observable<HttpResult> getNearbyPlace(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("place/current")
    Observable<HttpResult> getCurrentPlace(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("place/rail")
    Observable<HttpResult> getRail(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("place/record")
    Observable<HttpResult> cameraRecordStartAndStop(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("place/camera_map")
    Observable<HttpResult> cameraMap(@FieldMap Map<String, Object> map);

    /**
     * 群组与设备
     */
    @FormUrlEncoded
    @POST("group/current")
    Observable<HttpResult> getCurrentGroup(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("group/search")
    Observable<HttpResult> searchGroup(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("group/build")
    Observable<HttpResult> faceToFaceBuildGroup(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("group/scan")
    Observable<HttpResult> scanToGroup(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("group/detail")
    Observable<HttpResult> showGroupDeviceAndMember(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("group/rename")
    Observable<HttpResult> reNameGroup(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("group/quit")
    Observable<HttpResult> dropOutGroup(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("group/list")
    Observable<HttpResult> allGroup(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("group/devices")
    Observable<HttpResult> GroupToDeviceList(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("group/devices/edit")
    Observable<HttpResult> addOrDelDeviceToGroup(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("group/authority")
    Observable<HttpResult> setAuthority(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("device/index")
    Observable<HttpResult> deviceIndex(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("device/list")
    Observable<HttpResult> getAllDeviceConvenient(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("device/unbind")
    Observable<HttpResult> relieveDevice(@FieldMap Map<String, Object> map);
}
