package net.garnetec.s_image.ui.shop;

import static net.garnetec.s_image.TestUtil.await;
import static net.garnetec.s_image.ui.shop.ShopScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Field;
import java.util.HashMap;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.entity.AddressesBean;
import net.garnetec.s_image.entity.SubOrderEntity;
import net.garnetec.s_image.widget.SearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/**
 * The shop's jobs from the screens the app opens: products, search, cart, checkout and payment.
 * Each test signs in a new user, so carts, addresses and orders start empty.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    @Before
    public void setUp() {
        TestUtil.login();
    }

    @After
    public void tearDown() {
        PayTask.setPaidForTests(false);
        settle();
    }

    /** The shop tab, from MainActivity's bottom bar, shows the index's new products and opens a category. */
    @Test
    public void shopTabShowsTheIndexAndOpensACategory() {
        Fragment tab = TestUtil.mainTab(R.id.nav_attention);
        await(() -> tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShopNewFragment && f.getView() != null));
        RecyclerView newest = tab.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof ShopNewFragment)
                .findFirst().get().getView().findViewById(R.id.recyclerView);
        assertEquals("699.00,299.00,1599.00,1299.00,89.00,399.00", prices(newest));
        click(tab.getView().findViewById(R.id.tv_moto));
        Intent category = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(2, category.getIntExtra("id", 0));
    }

    /** A category opened from the shop tab (extra "id"), sorted by price one way, then the other. */
    @Test
    public void browseCategorySortedByPrice() {
        ProductListActivity list = open(ProductListActivity.class, new Intent(app, ProductListActivity.class).putExtra("id", 1));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        click(list.findViewById(R.id.ll_sort_price));
        await(() -> prices(rv).equals("1299.00,299.00,89.00"));
        click(list.findViewById(R.id.ll_sort_price));
        await(() -> prices(rv).equals("89.00,299.00,1299.00"));
        assertEquals("¥89.00", ((TextView) row(rv, 0).findViewById(R.id.price)).getText().toString());
        click(row(rv, 0));
        assertEquals(3, shadowOf(list).getNextStartedActivity().getIntExtra("id", 0));
    }

    /** Search by keyword; a keyword nothing matches shows the empty text. */
    @Test
    public void searchByKeyword() {
        ShopSearchActivity search = open(ShopSearchActivity.class, new Intent(app, ShopSearchActivity.class));
        RecyclerView rv = search.findViewById(R.id.recyclerview);
        EditText box = ((SearchView) search.findViewById(R.id.searchview)).getEtSearch();
        box.setText("手套");
        await(() -> rv.getAdapter() != null && prices(rv).equals("89.00"));
        assertEquals("保暖滑雪手套", ((TextView) row(rv, 0).findViewById(R.id.description)).getText().toString());
        box.setText("潜水");
        await(() -> search.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    /** Two SKUs of one product go to the cart through the SKU popup; the badge counts them. */
    @Test
    public void addTwoSkusToCartAndSeeTheCount() throws Exception {
        ShopDetailActivity detail = open(ShopDetailActivity.class, new Intent(app, ShopDetailActivity.class).putExtra("id", 1));
        TextView count = detail.findViewById(R.id.tv_cartnum);
        await(() -> "全能滑雪板".equals(((TextView) detail.findViewById(R.id.tv_description)).getText().toString()));
        chooseSku(detail, R.id.tv_addshopcar, 0);
        await(() -> "1".equals(count.getText().toString()));
        chooseSku(detail, R.id.tv_addshopcar, 1);
        await(() -> "2".equals(count.getText().toString()));
        assertEquals("商品已添加到购物车", ShadowToast.getTextOfLatestToast());
        assertEquals(2, call(ShopApi.getCartList2()).getItems().size());
    }

    /** A product the shop no longer has: its detail fails, and the buttons that need it do nothing. */
    @Test
    public void failedDetailLeavesTheButtonsIdle() {
        ShopDetailActivity detail = open(ShopDetailActivity.class, new Intent(app, ShopDetailActivity.class).putExtra("id", 999));
        await(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(detail.findViewById(R.id.tv_addshopcar));
        click(detail.findViewById(R.id.tv_store));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** Buy now takes the chosen SKU straight to checkout, without the rest of the cart. */
    @Test
    public void buyNowGoesToCheckoutWithTheChosenSku() throws Exception {
        addToCart(21, 1);
        ShopDetailActivity detail = open(ShopDetailActivity.class, new Intent(app, ShopDetailActivity.class).putExtra("id", 1));
        await(() -> "全能滑雪板".equals(((TextView) detail.findViewById(R.id.tv_description)).getText().toString()));
        chooseSku(detail, R.id.tv_gotoshoping, 1);
        OrderDetailActivity order = next(detail, OrderDetailActivity.class);
        await(() -> "¥1399.00".equals(((TextView) order.findViewById(R.id.tv_price)).getText().toString()));
    }

    /** In the cart an amount changes the total (one typed as 0 goes back to 1), and a long press deletes a line. */
    @Test
    public void changeAnAmountAndDeleteALine() {
        addToCart(21, 1);
        addToCart(31, 1);
        ShopCartActivity cart = open(ShopCartActivity.class, new Intent(app, ShopCartActivity.class));
        RecyclerView offices = cart.findViewById(R.id.recyclerView);
        TextView total = cart.findViewById(R.id.tv_price);
        await(() -> "¥388.00".equals(total.getText().toString()));
        View item = row((RecyclerView) row(offices, 0).findViewById(R.id.recyclerView), 0);
        ((EditText) item.findViewById(R.id.etAmount)).setText("0");
        assertEquals("¥388.00", total.getText().toString());
        item = row((RecyclerView) row(offices, 0).findViewById(R.id.recyclerView), 0);
        click(item.findViewById(R.id.btnIncrease));
        await(() -> "¥687.00".equals(total.getText().toString()));
        item = row((RecyclerView) row(offices, 0).findViewById(R.id.recyclerView), 1);
        item.findViewById(R.id.ll_product).performLongClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The cart reloads from the server, where amounts change only when the cart is settled.
        await(() -> "¥299.00".equals(total.getText().toString()));
        assertEquals(1, call(ShopApi.getCartList2()).getItems().size());
    }

    /**
     * Settle the cart, pick an address in the address list, add a remark and submit; Alipay answers
     * unpaid, so the order waits in the unpaid tab. From there it is paid again as a sub-order,
     * this time with the stand-in answering paid.
     */
    @Test
    public void settlePickAnAddressSubmitAndStayUnpaid() {
        addAddress("张三", false);
        addToCart(22, 2);
        ShopCartActivity cart = open(ShopCartActivity.class, new Intent(app, ShopCartActivity.class));
        await(() -> "¥638.00".equals(((TextView) cart.findViewById(R.id.tv_price)).getText().toString()));
        click(cart.findViewById(R.id.tv_submit));
        OrderDetailActivity order = next(cart, OrderDetailActivity.class);
        await(() -> "¥638.00".equals(((TextView) order.findViewById(R.id.tv_price)).getText().toString()));
        click(order.findViewById(R.id.tv_submit));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        click(order.findViewById(R.id.ll_add_newaddress));
        OrderAddressActivity addresses = next(order, OrderAddressActivity.class);
        RecyclerView rows = addresses.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        View picked = row(rows, 0).findViewById(R.id.tv_name);
        while (!picked.hasOnClickListeners()) {
            picked = (View) picked.getParent(); // the row inside the swipe menu's frame
        }
        click(picked);
        assertTrue(addresses.isFinishing());
        shadowOf(order).receiveResult(addresses.getIntent(), Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("收货人: 张三", ((TextView) order.findViewById(R.id.tv_name)).getText().toString());

        ((EditText) row(order.findViewById(R.id.recyclerView), 0).findViewById(R.id.et_mark)).setText("周末送达");
        click(order.findViewById(R.id.tv_submit));
        OrderPayActivity pay = next(order, OrderPayActivity.class);
        click(pay.findViewById(R.id.cb_zhifubao));
        click(pay.findViewById(R.id.tv_submit));
        await(pay::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        OrderListTabUnpaidFragment unpaid = tab(open(MyOrderListActivity.class, new Intent(app, MyOrderListActivity.class)), 0);
        RecyclerView orders = unpaid.getView().findViewById(R.id.recyclerview);
        await(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1);
        SubOrderEntity.DataBeanX sub = (SubOrderEntity.DataBeanX) ((BaseQuickAdapter) orders.getAdapter()).getData().get(0);
        assertEquals("周末送达", sub.getRemark());
        assertEquals(0, call(ShopApi.getCartList2()).getItems().size());

        click(row(orders, 0).findViewById(R.id.tv_confirm));
        OrderSubmitDetailActivity again = next(unpaid.getActivity(), OrderSubmitDetailActivity.class);
        assertEquals("¥638.00", ((TextView) again.findViewById(R.id.tv_price)).getText().toString());
        click(again.findViewById(R.id.tv_submit));
        OrderPayActivity paySub = next(again, OrderPayActivity.class);
        PayTask.setPaidForTests(true);
        ShadowToast.reset();
        click(paySub.findViewById(R.id.cb_zhifubao));
        click(paySub.findViewById(R.id.tv_submit));
        await(paySub::isFinishing);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** Checkout before its order has loaded: an address is picked and submit sends nothing. */
    @Test
    public void submitBeforeTheOrderLoadsSendsNothing() {
        addAddress("张三", false);
        AddressesBean address = call(ShopApi.getUserAddresses(new HashMap())).getData().get(0);
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class)).create().start().resume().get();
        tapNow(order.findViewById(R.id.ll_add_newaddress));
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("object", address));
        tapNow(order.findViewById(R.id.tv_submit));
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    /** A tap that leaves the main looper alone, so no reply is handed to the screen first. */
    private static void tapNow(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    /** Opens the SKU popup with the button, taps the SKU at the position, then the popup's submit. */
    private static void chooseSku(ShopDetailActivity detail, int button, int position) throws Exception {
        click(detail.findViewById(button));
        Field field = ShopDetailActivity.class.getDeclaredField("popupView");
        field.setAccessible(true);
        View popup = (View) field.get(detail);
        click(row(popup.findViewById(R.id.recyclerView), position));
        click(popup.findViewById(R.id.tv_submit));
    }
}
