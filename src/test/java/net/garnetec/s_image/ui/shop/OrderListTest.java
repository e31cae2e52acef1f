/*
 * Tests the order list's tabs, selected by index: 0 unpaid, 1 pending, 2 delivered and 3 complete.
 * Each test places an order through the app's API and sets the seller's side with ship, which
 * edits the stub server's sub-orders directly. It then opens MyOrderListActivity at a tab, taps a
 * row's button and waits until both the list and the server reflect the change.
 */
package net.garnetec.s_image.ui.shop;

import static net.garnetec.s_image.TestUtil.await;
import static net.garnetec.s_image.ui.shop.ShopScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.api.ShopApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * My orders, tab by tab: cancel an unpaid order, confirm receipt, delete a completed one.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    @Before
    public void setUp() {
        // Signs in before each test; each tab is then expected to hold exactly the one order
        // placed here.
        TestUtil.login();
    }

    @After
    public void tearDown() {
        // Idles the main looper so ButterKnife's click guard is open again for the next test.
        settle();
    }

    /** An unpaid order is cancelled with a reason from the server's list. */
    @Test
    public void cancelAnUnpaidOrderWithAReason() {
        // Keeps the id, because the stub server's sub-orders are matched by their order_id.
        int id = placeOrder();
        OrderListTabUnpaidFragment unpaid = tab(open(MyOrderListActivity.class, new Intent(app, MyOrderListActivity.class)), 0);
        RecyclerView orders = unpaid.getView().findViewById(R.id.recyclerview);
        await(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1);
        // Cancel opens a dialog of reasons, and its confirm button sends the cancellation.
        click(row(orders, 0).findViewById(R.id.tv_cancel));
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        click(find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        await(() -> orders.getAdapter().getItemCount() == 0);
        // Checks the server rather than the screen: the sub-order for this order must now be
        // closed.
        assertTrue(stubserver.ShopRoutes.subOrders.stream().anyMatch(s -> s.getIntValue("order_id") == id && s.getBooleanValue("closed")));
    }

    /** A paid order waits in the pending tab; once delivered, its receipt is confirmed and it leaves that tab. */
    @Test
    public void confirmReceiptOfADeliveredOrder() {
        int id = placeOrder();
        // Marking it paid with status pending puts it in tab 1.
        ship(id, "pending");
        OrderListTabPendingFragment pending = tab(open(MyOrderListActivity.class, new Intent(app, MyOrderListActivity.class)), 1);
        RecyclerView paid = pending.getView().findViewById(R.id.recyclerview);
        await(() -> paid.getAdapter() != null && paid.getAdapter().getItemCount() == 1);
        // Reopens the activity after the status change, so the delivered tab loads the new state.
        ship(id, "delivered");
        OrderListTabDeliveredFragment delivered = tab(open(MyOrderListActivity.class, new Intent(app, MyOrderListActivity.class)), 2);
        RecyclerView orders = delivered.getView().findViewById(R.id.recyclerview);
        await(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1);
        click(row(orders, 0).findViewById(R.id.tv_confirm));
        // The empty view shows once confirming receipt removes the last row.
        await(() -> delivered.getView().findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // Exactly one sub-order must now be listed as received.
        assertEquals(1, call(ShopApi.getSubOrderList(status("ship_received"))).getData().size());
    }

    /** A completed order is deleted after the confirmation dialog. */
    @Test
    public void deleteACompletedOrder() {
        // Status received places the order in the complete tab.
        ship(placeOrder(), "received");
        OrderListTabCompleteFragment complete = tab(open(MyOrderListActivity.class, new Intent(app, MyOrderListActivity.class)), 3);
        RecyclerView orders = complete.getView().findViewById(R.id.recyclerview);
        await(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1);
        // On this tab the same button id deletes, and it asks first in a dialog.
        click(row(orders, 0).findViewById(R.id.tv_confirm));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> orders.getAdapter().getItemCount() == 0);
        // After the deletion, no received sub-order remains on the server.
        assertEquals(0, call(ShopApi.getSubOrderList(status("ship_received"))).getData().size());
    }
}
