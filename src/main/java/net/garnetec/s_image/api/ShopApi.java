/*
 * Wraps shopping, cart, address, order, payment, follow and club endpoints of a second service,
 * getShopService(), as Rx Observables. Each method calls one endpoint with a String id, a
 * parameter map, a RequestBody, or nothing. It maps the response through an ApiData built from a
 * Class token and applies the transformer from RxUtil.rxSchedulerHelper(). Unlike GroupApi and
 * PlaceApi, this class uses ApiData in place of ApiResult or ApiListResult. Nothing runs until the
 * caller subscribes, and the class keeps no state between calls.
 */
package net.garnetec.s_image.api;

import java.util.List;
import java.util.Map;

import net.garnetec.s_image.entity.AddressDetail;
import net.garnetec.s_image.entity.CloseSuborderReasonEntity;
import net.garnetec.s_image.entity.ClubePlaceEntity;
import net.garnetec.s_image.entity.FollowOfficeEntity;
import net.garnetec.s_image.entity.FollowUserEntity;
import net.garnetec.s_image.entity.OrderInfoEntity;
import net.garnetec.s_image.entity.OrderListEntity;
import net.garnetec.s_image.entity.ShopCartEntity;
import net.garnetec.s_image.entity.ShopDetail;
import net.garnetec.s_image.entity.ShopIndex;
import net.garnetec.s_image.entity.ShopSearchEntity;
import net.garnetec.s_image.entity.StoreDetailEntity;
import net.garnetec.s_image.entity.SubOrderEntity;
import net.garnetec.s_image.entity.SubmitOrderResponse;
import net.garnetec.s_image.entity.UserAddresses;
import net.garnetec.s_image.net.ApiClient;
import net.garnetec.s_image.net.ApiData;
import net.garnetec.s_image.net.RxUtil;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Holds only static methods and no fields.
 */
public class ShopApi {
    /**
     * 商城购物车数据源
     */
    public static Observable<ShopCartEntity> getCartList2(){
        // Takes no arguments, so nothing about the user or cart is passed from here.
        return ApiClient.getInstance().getShopService()
                .getCartList()
                .map(new ApiData<>(ShopCartEntity.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 商城删除地址
     */
    public static Observable<String> deleteAddress(String addressId){
        // addressId goes to the endpoint unchanged, and ApiData types the delete result as a
        // String.
        return ApiClient.getInstance().getShopService()
                .deleteaddress(addressId)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 商城商品详情
     */
    public static Observable<ShopDetail> getProductDetail(String productId, Map paramsMap){
        // The id and the map are passed to productdetail as separate arguments, in that order.
        return ApiClient.getInstance().getShopService()
                .productdetail(productId, paramsMap)
                .map(new ApiData<>(ShopDetail.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 商城首页数据源
     */
    public static Observable<ShopIndex> getShopIndex(Map paramsMap){
        // The home page map is forwarded as is, and ApiData with ShopIndex.class produces the
        // single entity emitted.
        return ApiClient.getInstance().getShopService()
                .shopindex(paramsMap)
                .map(new ApiData<>(ShopIndex.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 更新购物车信息
     */
    public static Observable<String> putCartInfo2(RequestBody params){
        // Takes params of type RequestBody rather than a Map, as submitOrder2 does.
        return ApiClient.getInstance().getShopService()
                .putCartInfo(params)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 商城订单列表
     */
    public static Observable<OrderListEntity> getOrders(){
        // getOrders and buyDirectly2 both map to OrderListEntity, so a direct purchase emits the
        // same entity type as the order list.
        return ApiClient.getInstance().getShopService()
                .getOrderlist()
                .map(new ApiData<>(OrderListEntity.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 添加地址
     */
    public static Observable<String> addAddress(Map paramsMap){
        // addAddress sends only a map, while editAddress takes the address id as a separate first
        // argument along with a map.
        return ApiClient.getInstance().getShopService()
                .add_address(paramsMap)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 地址详情
     */
    public static Observable<AddressDetail> getAddressDetail2(String addressId){
        // Takes just the id, unlike editAddress, which also sends a map.
        return ApiClient.getInstance().getShopService()
                .getAddressDetail(addressId)
                .map(new ApiData<>(AddressDetail.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 商城店铺详情
     */
    public static Observable<StoreDetailEntity> getStoreDetail(String storeId, Map paramsMap){
        // Same id-plus-map shape as getProductDetail, mapped to StoreDetailEntity.
        return ApiClient.getInstance().getShopService()
                .officedetail(storeId, paramsMap)
                .map(new ApiData<>(StoreDetailEntity.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 提交订单
     */
    public static Observable<SubmitOrderResponse> submitOrder2(RequestBody params){
        // The caller must build the order body as a RequestBody; this method serializes nothing,
        // and the response is mapped to SubmitOrderResponse.
        return ApiClient.getInstance().getShopService()
                .submitOrder(params)
                .map(new ApiData<>(SubmitOrderResponse.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 获取购物车数量
     */
    public static Observable<String> getCartCount2(){
        // ApiData is given String.class, so the cart count is typed as a String, not a number.
        return ApiClient.getInstance().getShopService()
                .getCartCount()
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 获取用户的收货地址
     */
    public static Observable<UserAddresses> getUserAddresses(Map paramsMap){
        // Addresses come back wrapped in one UserAddresses entity, not a List.
        return ApiClient.getInstance().getShopService()
                .useraddress(paramsMap)
                .map(new ApiData<>(UserAddresses.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 删除购物车
     */
    public static Observable<String> removeProductFromCart2(String itemId){
        // The item id is forwarded unchanged, and removal returns a String result through ApiData.
        return ApiClient.getInstance().getShopService()
                .removeProductFromCart(itemId)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 编辑地址
     */
    public static Observable<String> editAddress(String addressId, Map params){
        // params is a raw Map sent alongside addressId, with nothing added here.
        return ApiClient.getInstance().getShopService()
                .editaddress(addressId, params)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 关闭子订单原因列表
     */
    public static Observable<List<CloseSuborderReasonEntity>> getCloseReasons2(){
        // Uses a raw ApiData with the element class, while the declared return type is
        // List<CloseSuborderReasonEntity>; the list shape comes from that declaration, not from a
        // list-specific wrapper such as ApiListResult.
        return ApiClient.getInstance().getShopService()
                .getCloseReasons()
                .map(new ApiData(CloseSuborderReasonEntity.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 确认收货
     */
    public static Observable<String> confirmSubOrderReceived(String subOrderId){
        // The id is passed on unchanged. The same holds for both Alipay calls and for closing and
        // deleting sub-orders.
        return ApiClient.getInstance().getShopService()
                .subOrderReceived(subOrderId)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 添加购物车接口
     */
    public static Observable<String> addProductToCart(Map paramsMap){
        // Cart additions take a Map, while putCartInfo2 takes a RequestBody.
        return ApiClient.getInstance().getShopService()
                .addProduct2Cart(paramsMap)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());

    }

    /**
     * 主订单支付宝支付接口
     */
    public static Observable<OrderInfoEntity> payMainOrderByAlipay(String orderId){
        // The main-order and sub-order Alipay calls both map to OrderInfoEntity and differ only in
        // which endpoint receives the id.
        return ApiClient.getInstance().getShopService()
                .mainOrderPayByAlipay(orderId)
                .map(new ApiData<>(OrderInfoEntity.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 快捷购买 立即购买
     */
    public static Observable<OrderListEntity> buyDirectly2(Map paramsMap){
        return ApiClient.getInstance().getShopService()
                .buyDirectly(paramsMap)
                .map(new ApiData<>(OrderListEntity.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 子订单支付宝支付接口
     */
    public static Observable<OrderInfoEntity> paySubOrderByAlipay(String subOrderId){
        return ApiClient.getInstance().getShopService()
                .subOrderPayByAlipay(subOrderId)
                .map(new ApiData<>(OrderInfoEntity.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 子订单列表接口
     */
    public static Observable<SubOrderEntity> getSubOrderList(Map paramsMap){
        // This calls getOrderList with a map and maps to SubOrderEntity, while getOrders calls
        // getOrderlist with no arguments; the two endpoint names differ only in letter case.
        return ApiClient.getInstance().getShopService()
                .getOrderList(paramsMap)
                .map(new ApiData<>(SubOrderEntity.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 关闭子订单
     */
    public static Observable<String> closeSubOrder(String subOrderId){
        // Closing sends only the sub-order id; this method passes no reason from getCloseReasons2.
        return ApiClient.getInstance().getShopService()
                .cloceSubOrder(subOrderId)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 店铺/商品搜索接口
     */
    public static Observable<ShopSearchEntity> getProductList2(Map paramsMap){
        // One map-based call emits a single ShopSearchEntity for the search.
        return ApiClient.getInstance().getShopService()
                .getProductList(paramsMap)
                .map(new ApiData<>(ShopSearchEntity.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 删除子订单
     */
    public static Observable<String> deleteSubOrder2(String subOrderId){
        return ApiClient.getInstance().getShopService()
                .deleteSubOrder(subOrderId)
                .map(new ApiData<>(String.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 获取关注的人
     */
    public static Observable<FollowUserEntity> getFollowUsers2(Map paramsMap){
        // getFollowUsers2, getFollowOffice2 and getOfficeList2 each take a map and emit one entity
        // rather than a list, since ApiData is given a non-list class.
        return ApiClient.getInstance().getShopService()
                .getFollowUsers(paramsMap)
                .map(new ApiData<>(FollowUserEntity.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 获取关注的俱乐部
     */
    public static Observable<FollowOfficeEntity> getFollowOffice2(Map paramsMap){
        return ApiClient.getInstance().getShopService()
                .getFollowOffice(paramsMap)
                .map(new ApiData<>(FollowOfficeEntity.class))
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 获取俱乐部列表
     */
    public static Observable<ClubePlaceEntity> getOfficeList2(Map paramsMap){
        // Like the other shop calls, this returns the composed Observable without subscribing, so
        // errors reach only the caller's subscriber.
        return ApiClient.getInstance().getShopService()
                .getOfficeList(paramsMap)
                .map(new ApiData<>(ClubePlaceEntity.class))
                .compose(RxUtil.rxSchedulerHelper());
    }



}
