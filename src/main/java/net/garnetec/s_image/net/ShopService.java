/*
 * Declares the app's Retrofit HTTP API for the mall backend. Each method maps to one endpoint and
 * returns an RxJava 1 Observable that runs the request once subscribed. Most calls hand back the
 * raw body as a String for the caller to parse, while index, products, newsList, search and
 * followindex yield HttpResult. Ids go into @Path segments, query strings come from @QueryMap,
 * form bodies from @FieldMap and other bodies from @Body, so the caller builds every map and the
 * Retrofit instance's converters decide the wire format.
 */
package net.garnetec.s_image.net;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 接口
 */

public interface ShopService {
    /**
     * Root that every relative path below resolves against; none of the paths has a leading slash,
     * so each is appended to this base, and changing it moves every call at once.
     */
    String BASE_URL = "http://mall.example/";

    //使用HttpResult<T>结果
    @GET("index.php")
    Observable<HttpResult> index(@QueryMap Map<String,String> params); //GET

    @FormUrlEncoded
    @POST("api/versionupgrade")
    Observable<String> versionupgrade(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/user_addresses")
    Observable<String> add_address(@FieldMap Map<String, String> map);

    /**
     * The {id} placeholder is filled with the URL-encoded id argument, so passing "12" targets
     * api/user_addresses/12.
     */
    @DELETE("api/user_addresses/{id}")
    Observable<String> deleteaddress(@Path("id") String id);

    @GET("api/user_addresses/{id}")
    Observable<String> getAddressDetail(@Path("id") String id);

    /**
     * A raw Map body has no fixed shape; how it is serialized depends on the converter factory
     * attached to the Retrofit instance.
     */
    @PATCH("api/user_addresses/{id}")
    Observable<String> editaddress(@Path("id") String id, @Body Map map);
    /**
     * 订单相关
     */
    @GET("api/cart/count")
    Observable<String> getCartCount();

    @POST("api/cart")
    Observable<String> addProduct2Cart(@Body Map map);

    @DELETE("api/cart/{id}")
    Observable<String> removeProductFromCart(@Path("id") String id);

    @GET("api/cart")
    Observable<String> getCartList();

    @GET("api/user_addresses")
    Observable<String> useraddress(@QueryMap Map<String, String> map);

    @GET("api/cart/confirm")
    Observable<String> getOrderlist();

    /**
     * A prebuilt RequestBody is passed through as it is, so the caller picks its content type and
     * encoding.
     */
    @PUT("api/cart")
    Observable<String> putCartInfo(@Body RequestBody body);

    @GET("api/sub_orders/close/reasons")
    Observable<String> getCloseReasons();

    @POST("api/orders")
    Observable<String> submitOrder(@Body RequestBody body);

    @PATCH("api/sub_orders/{id}/close")
    Observable<String> cloceSubOrder(@Path("id") String id);

    @GET("api/orders/{id}/alipay")
    Observable<String> mainOrderPayByAlipay(@Path("id") String id);

    @DELETE("api/sub_orders/{id}")
    Observable<String> deleteSubOrder(@Path("id") String id);

    @GET("api/sub_orders")
    Observable<String> getOrderList(@QueryMap Map<String,String> map);

    @GET("api/sub_orders/{id}")
    Observable<String> subOrderDetail(@Path("id") String id, @QueryMap Map<String,String> map);

    @GET("api/categories")
    Observable<String> getCategories(@QueryMap Map<String, String> map);

    @GET("api/products")
    Observable<String> getProductList(@QueryMap Map<String,String> map);

    /**
     * Same endpoint and query map as getProductList; only the declared result differs, so this one
     * is parsed into HttpResult instead of returned as text.
     */
    @GET("api/products")
    Observable<HttpResult> products(@QueryMap Map<String,String> map);

    @GET("api/products/{id}")
    Observable<String> productdetail(@Path("id") String id,@QueryMap Map<String,String> map);

    @POST("api/buy_directly")
    Observable<String> buyDirectly(@Body Map map);

    @GET("api/sub_orders/{id}/alipay")
    Observable<String> subOrderPayByAlipay(@Path("id") String id);

    @POST("api/sub_orders/{sub_order}/received")
    Observable<String> subOrderReceived(@Path("sub_order") String id);

    /**
     * 首页
     */
    @GET("api/index")
    Observable<String> shopindex(@QueryMap Map<String, String> map);

    /**
     * 资讯
     */
    @GET("api/news/index")
    Observable<HttpResult> newsList(@QueryMap Map<String, String> map);
    @GET("api/news/{id}")
    Observable<String> newsDetail(@Path("id") String id,@QueryMap Map<String,String> map);
    @GET("api/news")
    Observable<String> getNewsList(@QueryMap Map<String,String> map);

    /**
     * 办公室
     */
    @GET("api/offices/current")
    Observable<String> getNearByOffice(@QueryMap Map<String,String> map);
    @FormUrlEncoded
    @POST("api/offices/applicationjoin")
    Observable<String> applicationJoin(@FieldMap Map<String, Object> map);
    @GET("api/offices/{id}")
    Observable<String> officedetail(@Path("id") String id,@QueryMap Map<String,String> map);
    @GET("api/office_users")
    Observable<String> getOfficeByOwn(@QueryMap Map<String, Object> map);
    @GET("api/offices")
    Observable<String> getOfficeList(@QueryMap Map<String, Object> map);
    @POST("api/user/office_club/{id}")
    Observable<String> saveOfficeByUser(@Path("id") String id);
    @DELETE("api/user/cancel_office_club/{id}")
    Observable<String> cancelOfficeByUser(@Path("id") String id);

    /**
     * 个人搜索列表
     */
    @GET("api/news/search")
    Observable<HttpResult> search(@QueryMap Map<String,String> map);
    @FormUrlEncoded
    @POST("api/news/followindex")
    Observable<HttpResult> followindex(@FieldMap Map<String,String> map);

    /**
     * 关注相关
     */
    @GET("api/user/be_followed/offices")
    Observable<String> getFollowOffice(@QueryMap Map<String,String> map);
    @GET("api/user/be_followed/users")
    Observable<String> getFollowUsers(@QueryMap Map<String,String> map);
    /**
     * Follow endpoints come in pairs: follow_* uses POST and un_follow_* uses DELETE, each keyed
     * by the target id in the path.
     */
    @DELETE("api/user/un_follow_office/{id}")
    Observable<String> unfollowoffice(@Path("id") String id);
    @DELETE("api/user/un_follow_user/{id}")
    Observable<String> unfollowuser(@Path("id") String id);
    @POST("api/user/follow_office/{id}")
    Observable<String> followoffice(@Path("id") String id);
    @POST("api/user/follow_user/{id}")
    Observable<String> followuser(@Path("id") String id);

    @POST("api/news/{id}/report")
    Observable<String> report(@Path("id") String id,@Body Map<String,String> map);
    /**
     * Liking is a POST on like, while undoing it is a DELETE on a separate dislike path.
     */
    @POST("api/news/{id}/like")
    Observable<String> like(@Path("id") String id);
    @DELETE("api/news/{id}/dislike")
    Observable<String> likecancel(@Path("id") String id);
}
