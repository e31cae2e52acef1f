package net.garnetec.s_image.ui.shop;

import static net.garnetec.s_image.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.entity.ProductsBean;
import net.garnetec.s_image.entity.UserAddresses;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * What the shop tests share: opening screens as the app opens them, rows of lists, and the app's
 * own API calls for the state a test starts from.
 */
class ShopScreens {
    static final Application app = RuntimeEnvironment.getApplication();

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the activity started last, opened with the intent it built. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        AtomicReference<Intent> intent = new AtomicReference<>();
        await(() -> {
            intent.set(shadowOf(from).getNextStartedActivity());
            return intent.get() != null;
        });
        assertEquals(type.getName(), intent.get().getComponent().getClassName());
        return open(type, intent.get());
    }

    /**
     * A tap, as ButterKnife takes it: its click guard opens again once the main looper runs, or,
     * when an earlier test ended before that, when the guard is reset here.
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    /** Runs what the main looper holds, so ButterKnife's click guard is open for the next test. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at the position, after laying the list out. */
    static View row(RecyclerView rv, int position) {
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    static String prices(RecyclerView rv) {
        List<String> prices = new ArrayList<>();
        for (Object p : ((BaseQuickAdapter) rv.getAdapter()).getData()) {
            prices.add(((ProductsBean) p).getPrice());
        }
        return String.join(",", prices);
    }

    /** The first view under root with the text, or of the type. */
    static View find(View root, Object textOrType) {
        if (textOrType instanceof String ? root instanceof TextView && textOrType.equals(((TextView) root).getText().toString())
                : ((Class<?>) textOrType).isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), textOrType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs one of the app's API calls to its result. */
    static <T> T call(Observable<T> request) {
        AtomicReference<T> result = new AtomicReference<>();
        request.subscribe(result::set, e -> {
            throw new AssertionError(e);
        });
        await(() -> result.get() != null);
        return result.get();
    }

    static void addToCart(int skuId, int amount) {
        Map<String, Object> body = new HashMap<>();
        body.put("sku_id", skuId);
        body.put("amount", amount);
        call(ShopApi.addProductToCart(body));
    }

    static int addAddress(String name, boolean isDefault) {
        Map<String, Object> form = new HashMap<>();
        form.put("province", "北京市");
        form.put("city", "北京市");
        form.put("district", "东城区");
        form.put("address", "长安街1号");
        form.put("contact_name", name);
        form.put("contact_phone", "13900001111");
        form.put("is_default", isDefault ? 1 : 0);
        call(ShopApi.addAddress(form));
        UserAddresses all = call(ShopApi.getUserAddresses(new HashMap()));
        return all.getData().get(all.getData().size() - 1).getId();
    }

    /** An unpaid order of one goggle, placed as the checkout screen places it; returns its id. */
    static int placeOrder() {
        Map<String, Object> item = new HashMap<>();
        item.put("office_id", 1);
        item.put("sku_id", 21);
        item.put("amount", 1);
        Map<String, Object> order = new HashMap<>();
        order.put("address_id", addAddress("王五", true));
        order.put("items", java.util.Collections.singletonList(item));
        return call(ShopApi.submitOrder2(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JSON.toJSONString(order)))).getId();
    }

    /** The seller's side, which no screen of the app has: the order is paid and shipped. */
    static void ship(int orderId, String shipStatus) {
        stubserver.ShopRoutes.subOrders.stream().filter(s -> s.getIntValue("order_id") == orderId)
                .forEach(s -> s.fluentPut("paid_at", "2019-03-10 10:00:00").put("ship_status", shipStatus));
    }

    static Map<String, Object> status(String status) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        return params;
    }

    /** The fragment of the order tab, shown. */
    @SuppressWarnings("unchecked")
    static <T> T tab(MyOrderListActivity orders, int index) {
        android.support.v4.view.ViewPager pager = orders.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        layout(pager);
        AtomicReference<Object> fragment = new AtomicReference<>();
        await(() -> {
            fragment.set(pager.getAdapter().instantiateItem(pager, index));
            return ((android.support.v4.app.Fragment) fragment.get()).getView() != null;
        });
        return (T) fragment.get();
    }
}
