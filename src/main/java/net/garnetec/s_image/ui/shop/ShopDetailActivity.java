/*
 * Shows one product's detail page. initData reads the product id from the launching intent, then
 * fetches the product detail and the cart count. A successful detail response fills the banner,
 * price, title, office block and description area, and is kept in shopDetail. Scrolling fades in
 * the title bar. The add-to-cart and buy buttons open a bottom popup where a SKU and an amount are
 * picked; confirming sends either an add-to-cart or a direct-buy request built from the shared
 * skuId and amount fields. Until shopDetail is set, the popup and store actions do nothing.
 */
package net.garnetec.s_image.ui.shop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.ShopTypeAda;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.DensityUtil;
import net.garnetec.s_image.util.JsonChecker;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.util.WindowUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.OrderListEntity;
import net.garnetec.s_image.entity.ShopDetail;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.widget.AmountView1;
import net.garnetec.s_image.widget.FlowLayoutManager;
import net.garnetec.s_image.widget.LoadingLayout;
import net.garnetec.s_image.widget.MyScrollView;
import net.garnetec.s_image.widget.PullUpToLoadMore;
import net.garnetec.s_image.widget.RoundedCornersTransform;
import net.garnetec.s_image.widget.ShopScrollView;

public class ShopDetailActivity extends BaseActivity {


    /**
     * View fields are filled by ButterKnife.bind in onCreate through
     * ShopDetailActivity_ViewBinding. They are null before that call and again after unbind.
     */
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.scrollview_top)
    ShopScrollView scrollviewTop;
    @BindView(R.id.scrollview_root)
    PullUpToLoadMore scrollviewRoot;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_addshopcar)
    TextView tvAddshopcar;
    @BindView(R.id.tv_gotoshoping)
    TextView tvGotoshoping;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.iv_office_image)
    ImageView ivOfficeImage;
    @BindView(R.id.tv_officename)
    TextView tvOfficename;
    @BindView(R.id.iv_isplatform)
    ImageView ivIsplatform;
    @BindView(R.id.rootview)
    LinearLayout rootview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.tv_cartnum)
    TextView tvCartnum;
    @BindView(R.id.ll_shopcart)
    LinearLayout llShopcart;
    @BindView(R.id.ll_decoration)
    LinearLayout llDecoration;

    /**
     * Product id taken from the intent extra "id", or 0 when the extra is absent. loadShopDetail
     * sends it as a string path value.
     */
    private int shopId;
    /**
     * Stays null until a detail request succeeds and returns non-null data. The store and popup
     * actions check it and return early while it is null.
     */
    private ShopDetail shopDetail;
    private View popupView;
    private PopupWindow popupWindow;

    /**
     * -1 means no SKU is chosen. showSkuPopup resets it on every opening, so the first tap in a
     * new popup is applied even if it hits the SKU chosen last time.
     */
    private int selectedPosition = -1;
    /**
     * Maps an adapter position to true once that SKU is tapped. Nothing here clears it between
     * popup openings.
     */
    private Map checkedSkus = new HashMap();

    private ShopTypeAda skuAdapter;
    /**
     * Quantity sent as "amount". It resets to 1 each time the popup opens and is then updated by
     * the AmountView1 listener.
     */
    private int amount = 1;
    /**
     * Id of the last tapped SKU, sent as "sku_id". showSkuPopup does not reset it.
     */
    private int skuId = 0;
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // getIntExtra returns the default 0 when the caller passed no "id".
        shopId = getIntent().getIntExtra("id", 0);
        // 获取商品详情
        loadShopDetail();
        //获取购物车商品数量
        loadCartCount();
    }

    /**
     * 商品购物车商品数量
     */
    private void loadCartCount() {
        // Parses the response with fastjson and reads numbers_count, where getIntValue gives 0 for
        // a missing key. Examples: 0 makes the badge INVISIBLE (it keeps its layout space), 5
        // shows "5", 150 shows "99+". An empty or non-JSON body leaves the badge unchanged.
        compositeSubscription.add(ShopApi.getCartCount2().subscribe(new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data) && JsonChecker.isJson(data)) {
                    JSONObject jsonCode = JSON.parseObject(data);
                    int count = jsonCode.getIntValue("numbers_count");
                    if (count <= 0) {
                        tvCartnum.setVisibility(View.INVISIBLE);
                    } else {
                        tvCartnum.setVisibility(View.VISIBLE);
                        if (count > 99) {
                            tvCartnum.setText("99+");
                        } else {
                            tvCartnum.setText(count + "");
                        }
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context, e.getMessage());
            }

            @Override
            public void onCheck(String data) {
                // A body mentioning "token" or "Token" re-issues the whole request by calling
                // loadCartCount again. Any other body goes to BaseSubscriber's default check.
                if (!TextUtils.isEmpty(data) && (data.contains("token") || data.contains("Token"))) {
                    loadCartCount();
                } else {
                    super.onCheck(data);
                }
            }
        }));
    }

    /**
     * Fills the page from one detail response. Each call appends description views to llDecoration
     * and nothing here removes earlier ones, so each successful response adds another set.
     */
    private void bindShopDetail(ShopDetail data) {

        List<ShopDetail.SlidesBeanX> slides = data.getSlides();

        List bannerImages = new ArrayList<View>();
        ImageView imageView;
        View view;
        // Iterates getSlides() directly, so the slide list must be non-null. Each slide gets its
        // own inflated item_bannerview whose image Glide loads, with ic_defult as placeholder and
        // error image.
        for (int i = 0; i < slides.size(); i++) {
            view = LayoutInflater.from(context).inflate(R.layout.item_bannerview, null);
            imageView = view.findViewById(R.id.image);
            Glide.with(context)
                    .load(slides.get(i).getImage())
                    .apply(new RequestOptions()
                            .error(context.getResources().getDrawable(R.mipmap.ic_defult))
                            .placeholder(context.getResources().getDrawable(R.mipmap.ic_defult))
                    ).into(imageView);
            bannerImages.add(view);
        }
        banner.setData(bannerImages);

        //商品售价

        tvPrice.setText("¥" + data.getPrice());
        //商品描述
        tvDescription.setText(data.getTitle());


        //商品对应工作室名
        tvOfficename.setText(data.getOffice().getName());
        //工作室图片
        Glide.with(context)
                .load(data.getOffice().getDecoration().getAvatar())
                .apply(new RequestOptions().transform(new RoundedCornersTransform(context, 3))
                        .error(context.getResources().getDrawable(R.mipmap.ic_defult))
                        .placeholder(context.getResources().getDrawable(R.mipmap.ic_defult))).into(ivOfficeImage);
        //判断是否自营
        ivIsplatform.setVisibility(data.getOffice().isIs_platform_office() ? View.VISIBLE : View.INVISIBLE);

        // Adds a description TextView only when the description is non-empty. It is indented with
        // four tabs and padded 85dp on top and 15dp on the other sides. Then one ImageView per
        // entry in images.data is added, padded 15dp all round, in list order.
        if (data != null) {
            if (!TextUtils.isEmpty(data.getDescription())) {
                TextView tvDec = new TextView(context);
                tvDec.setText("\t\t\t\t"+data.getDescription());
                tvDec.setTextColor(Color.BLACK);
                tvDec.setPadding(DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 85),
                        DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15));
                llDecoration.addView(tvDec);
            }
            if (data.getImages() != null &&
                    data.getImages().getData() != null && data.getImages().getData().size() > 0) {

                for (int i = 0; i < data.getImages().getData().size(); i++) {
                    ImageView imgDec = new ImageView(context);
                    Glide.with(context).load(data.getImages().getData().get(i).getImage()).into(imgDec);
                    imgDec.setPadding(DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15),
                            DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15));
                    llDecoration.addView(imgDec);
                }
            }
        }
    }

    private void loadShopDetail() {
        Map body = new HashMap<>();
        // The include value asks the server to embed the images, office.decoration and skus
        // relations that bindShopDetail and showSkuPopup read.
        body.put("include", "images,office.decoration,skus");
        compositeSubscription.add(ShopApi.getProductDetail(shopId + "", body).subscribe(new BaseSubscriber<ShopDetail>() {
            @Override
            public void onSuccess(ShopDetail data) {
                // Stored before the null check, so a null response keeps shopDetail null and the
                // buttons stay inert. The loading layout is hidden on success and on failure
                // alike.
                shopDetail = data;

                loadinglayout.hide();
                if (data != null) {
                    bindShopDetail(data);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                loadinglayout.hide();
                ToastUtils.showToast(context, e.getMessage());
            }

            @Override
            public void onCheck(ShopDetail data) {
                // A response whose code is HttpResult.TOKEN_REFRESHED repeats the request; any
                // other response is handled by the default check.
                if (data != null && data.getCode() == HttpResult.TOKEN_REFRESHED) {
                    loadShopDetail();
                } else {
                    super.onCheck(data);
                }
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler against the content view; no view
        // field may be used before this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public void initListener() {
        super.initListener();

        //幻灯/广告图高度改为屏幕的7/12
        int imgHeight = 7 * (App.windowHeight / 12);
        // Integer division runs before the multiplication, so the remainder is lost. Example:
        // windowHeight 1000 gives 1000/12 = 83, then 7 * 83 = 581 px. The banner's parent must be
        // a LinearLayout for these params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, imgHeight
        );
        banner.setLayoutParams(layoutParams);

        //控制标题栏渐隐渐现
        scrollviewRoot.setListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t) {
                // Alpha rises linearly over the first 220dp of scroll and is clamped at 1.
                // Example: if 220dp is 660 px, t = 330 gives 0.5 and alpha (int) 127.5 = 127; t =
                // 660 or more is fully opaque white; t = 0 takes the transparent branch.
                double percent = Math.abs(t) / (double)DensityUtil.dp2px(context, 220);
                if (Math.abs(t) > 0) {
                    if (percent > 1.0) {
                        percent = 1.0;
                    }
                    llTitle.setBackgroundColor(Color.argb((int)(percent * 255),255,255,255));
                } else {
                    llTitle.setBackgroundColor(Color.argb(0,255,255,255));
                }
            }
        });
    }

    /**
     * One handler serves six ids. Back finishes the activity. Both store ids open
     * StoreDetailActivity with the product's office_id. The cart row opens ShopCartActivity. The
     * add and buy buttons open the popup in mode 1 or 2. Every branch that does not build an
     * intent returns, so startActivity only receives a non-null intent.
     */
    @OnClick({R.id.ll_shopcart, R.id.rl_back, R.id.tv_addshopcar, R.id.tv_gotoshoping, R.id.tv_gotostore, R.id.tv_store})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                return;
            case R.id.tv_store:
            case R.id.tv_gotostore:
                if (shopDetail == null) return;
                intent = new Intent(this, StoreDetailActivity.class);
                intent.putExtra("id", shopDetail.getOffice_id());
                break;
            case R.id.ll_shopcart:
                intent = new Intent(this, ShopCartActivity.class);
                break;
            case R.id.tv_addshopcar:
                showSkuPopup(1);
                return;
            case R.id.tv_gotoshoping:
                showSkuPopup(2);
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Builds a fresh popup on every call. type 1 confirms by adding to the cart and type 2 by
     * buying directly. It resets amount and selectedPosition so that no state from an earlier
     * popup carries into the selection.
     */
    private void showSkuPopup(final int type) {
        if (shopDetail == null) return;
        amount = 1;
        selectedPosition = -1;
        popupView = View.inflate(this, R.layout.item_shoptype_pop, null);

        View rootView = popupView.findViewById(R.id.rootview);
        ImageView ivTypeImage =  popupView.findViewById(R.id.iv_typeimage);
        AmountView1 avNumber = popupView.findViewById(R.id.av_number);
        final TextView tvPrice =  popupView.findViewById(R.id.tv_price);
        final TextView tvSubmit = popupView.findViewById(R.id.tv_submit);

        Glide.with(context).load(shopDetail.getCover())
                .apply(new RequestOptions().transform(new RoundedCornersTransform(context, 3))
                        .error(context.getResources().getDrawable(R.mipmap.ic_defult))
                        .placeholder(context.getResources().getDrawable(R.mipmap.ic_defult))).into(ivTypeImage);

        RecyclerView types = popupView.findViewById(R.id.recyclerView);

        // The SKU list and its click listener are set up only when the product has at least one
        // SKU. With none, no tap can switch the submit label, so the submit button does nothing.
        if (shopDetail != null && shopDetail.getSkus() != null &&
                shopDetail.getSkus().getData() != null &&
                shopDetail.getSkus().getData().size() > 0) {
            /*关闭条目变化动画*/
            RecyclerView.ItemAnimator itemAnimator = types.getItemAnimator();
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }

            // The click listener below captures this copy of the SKU list, so positions index the
            // same list the adapter shows.
            final List<ShopDetail.SkusBean.DataBeanX> skus = new ArrayList<>();
            if (shopDetail.getSkus() != null &&
                    shopDetail.getSkus().getData() != null &&
                    shopDetail.getSkus().getData().size() > 0) {

                skus.addAll(shopDetail.getSkus().getData());
                skuAdapter = new ShopTypeAda(R.layout.item_shoptype, skus, context);
                types.setLayoutManager(new FlowLayoutManager());
                types.setAdapter(skuAdapter);
            }

            // A tap records the SKU id, shows that SKU's price, and switches the submit button to
            // the "确定" label in white on black. selectSku then highlights the tapped item.
            skuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    skuId = skus.get(position).getId();
                    tvPrice.setText("¥" + skus.get(position).getPrice());
                    tvSubmit.setText("确定");
                    tvSubmit.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    tvSubmit.setBackgroundColor(context.getResources().getColor(R.color.colorBlack));
                   selectSku(position);
                }
            });



        }

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's own text serves as the "SKU chosen" flag: only when it reads "确定",
                // which the SKU tap sets, does it dispatch by type.
                if (tvSubmit.getText().toString().equals("确定")) {
                    switch (type) {
                        case 1:
                            addToCart();
                            break;
                        case 2:
                            submitOrder();
                            break;
                    }
                }
            }
        });

        avNumber.setOnAmountChangeListener(new AmountView1.OnAmountChangeListener() {
            @Override
            public void onAmountChanged(View view, int amount) {
                // The qualified name is needed because the listener's parameter is also called
                // amount and shadows the field.
                ShopDetailActivity.this.amount = amount;
            }
        });

        // A tap on the popup's own root view slides the popup out.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) hideSkuPopup();
            }
        });
        ImageView ivCancel = popupView.findViewById(R.id.iv_cancel);
        // Full width and content height. Because a background drawable is set and the window is
        // focusable, back presses reach the popup. Outside touches are not treated as dismiss
        // taps.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        // Slides the popup up from one parent height below its place to its final position in 220
        // ms. The activity window is dimmed only after the slide ends.
        showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        showAnimation.setInterpolator(new AccelerateInterpolator());
        showAnimation.setDuration(220);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                WindowUtils.dimWindow(ShopDetailActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Anchored at the bottom centre of the activity's rootview. The animation starts right
        // after the popup is shown so the slide is visible.
        popupWindow.showAtLocation((View) findViewById(R.id.rootview), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(showAnimation);
        // Every dismissal, whether from the animation, a back press or the cancel icon path,
        // undoes the dimming.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.restoreWindow(ShopDetailActivity.this);
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSkuPopup();
            }
        });
    }

    /**
     * Posts the chosen sku_id and amount as a direct purchase. On success it hides the popup and
     * opens OrderDetailActivity with no extras. With no onCheck override, token responses get
     * BaseSubscriber's default handling.
     */
    private void submitOrder() {
        loadinglayout.show();
        Map body = new HashMap();
        body.put("sku_id", skuId);
        body.put("amount", amount);
        compositeSubscription.add(ShopApi.buyDirectly2(body).subscribe(new BaseSubscriber<OrderListEntity>() {
            @Override
            public void onSuccess(OrderListEntity data) {
                loadinglayout.hide();

                hideSkuPopup();
                startActivity(new Intent(ShopDetailActivity.this, OrderDetailActivity.class));
            }

            @Override
            public void onFailed(Throwable e) {
                loadinglayout.hide();

                ToastUtils.showToast(context, e.getMessage());
            }
        }));
    }

    /**
     * Posts the same sku_id and amount body to the cart. On success it slides the popup out, shows
     * a toast and re-fetches the cart count so the badge updates.
     */
    private void addToCart() {
        loadinglayout.show();
        Map body = new HashMap();
        body.put("sku_id", skuId);
        body.put("amount", amount);
        compositeSubscription.add(ShopApi.addProductToCart(body).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String data) {
                hideSkuPopup();
                ToastUtils.showToast(context, "商品已添加到购物车");
                loadCartCount();
                loadinglayout.hide();
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context, e.getMessage());
                loadinglayout.hide();
            }

            @Override
            public void onCheck(String data) {
                // Unlike loadCartCount, this retry checks only for lowercase "token" in the body.
                if (!TextUtils.isEmpty(data) && data.contains("token")) {
                    addToCart();
                } else {
                    super.onCheck(data);
                }
            }
        }));
    }

    /**
     * Builds the slide-down animation once and reuses it. It moves from the current position down
     * by one parent height in 220 ms. The popup is dismissed when the slide ends, which fires the
     * listener that restores the window.
     */
    private void hideSkuPopup() {
        if (hideAnimation == null) {
            hideAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f
            );
            hideAnimation.setInterpolator(new AccelerateInterpolator());
            hideAnimation.setDuration(220);
        }
        if (popupView != null && hideAnimation != null) {
            popupView.startAnimation(hideAnimation);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    popupWindow.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }



    /**
     * A repeated tap on the already selected position returns without work. Otherwise the position
     * is recorded, passed to the adapter as the highlighted one, and the whole list is redrawn.
     */
    public void selectSku(int position) {
        if (selectedPosition == position) {
            return;
        }
        checkedSkus.put(position, true);
        skuAdapter.setSelectedPosition(position);
        skuAdapter.notifyDataSetChanged();
        selectedPosition = position;
    }

}
