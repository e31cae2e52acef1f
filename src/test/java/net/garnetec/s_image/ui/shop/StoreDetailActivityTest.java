/*
 * Drives the club page under Robolectric against the stub server's Store data. It checks the five
 * tab titles, the header name and badge, the follow toggle, and that the news and products lists
 * come back after re-creation. The helpers select a ViewPager page and idle the main looper so the
 * page's fragment is attached. They then look the fragment up by the "android:switcher" tag under
 * which a FragmentPagerAdapter registers it. countOf derives the expected list sizes from the
 * Store, so the waits follow the stub data rather than fixed numbers.
 */
package net.garnetec.s_image.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class StoreDetailActivityTest {

    /**
     * Counts the Store records of one kind whose office_id equals the club id. For example, three
     * news records with office_id 5 give 3 for clubId 5, and a kind with no matching record gives
     * 0.
     */
    static int countOf(String kind, int clubId) {
        int n = 0;
        for (Object o : Store.data(kind)) {
            n += ((JSONObject) o).getIntValue("office_id") == clubId ? 1 : 0;
        }
        return n;
    }

    /**
     * Goes through tab(), so the RecyclerView comes from the fragment of the tab just selected,
     * not from whichever page is showing.
     */
    static RecyclerView list(StoreDetailActivity activity, int tab) {
        return tab(activity, tab).findViewById(R.id.recyclerView);
    }

    /** Selects a tab of the page and gives its fragment's view. */
    private static View tab(StoreDetailActivity activity, int tab) {
        activity.<ViewPager>findViewById(R.id.viewpager).setCurrentItem(tab);
        // Idling runs the pager's pending fragment transaction; without it the fragment may not be
        // registered yet and findFragmentByTag would return null.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag joins the pager's view id and the page position; getView() is null if that
        // fragment has no view yet.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab).getView();
    }

    /** The news and products tabs come to list the club's own news and products. */
    private static void awaitClubLists(StoreDetailActivity page, int id) {
        RecyclerView news = list(page, 0);
        // Both an adapter and the exact count are required, because an adapter can be set before
        // the club's records arrive.
        TestUtil.await(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == countOf("news", id));
        RecyclerView products = list(page, 1);
        TestUtil.await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == countOf("products", id));
    }

    /** A club page, as an article's avatar opens it: five tabs with the club's news and products; follow toggles. */
    @Test
    public void clubPageShowsTabs() {
        TestUtil.login();
        // The first club is the one expected to carry the platform badge.
        JSONObject club = Store.data("clubs").getJSONObject(0);
        int id = club.getIntValue("id");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class).putExtra("id", id);
        ActivityController<StoreDetailActivity> controller = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup();
        StoreDetailActivity page = controller.get();
        TabLayout tabs = page.findViewById(R.id.tablayout);
        // Tabs are awaited because they are filled in after setup, not during it.
        TestUtil.await(() -> tabs.getTabCount() == 5);
        String[] titles = {"资讯", "商城", "简介", "摄影设备", "地图"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        assertEquals(club.getString("name"), page.<TextView>findViewById(R.id.tv_name).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_isplatform).getVisibility());
        awaitClubLists(page, id);

        TextView follow = page.findViewById(R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());
        // Each click must flip the label; the test waits rather than asserts because the follow
        // call answers asynchronously.
        follow.performClick();
        TestUtil.await(() -> follow.getText().toString().equals("已关注"));
        follow.performClick();
        TestUtil.await(() -> follow.getText().toString().equals("关注"));

        // A rotation re-creates the page and its tabs: they still show this club's lists, profile and map.
        tab(page, 4);
        // recreate() destroys this instance and builds a new one from saved state; the checks
        // after it read the new activity, since page and its views belong to the old one.
        StoreDetailActivity turned = controller.recreate().get();
        awaitClubLists(turned, id);
        WebView profile = tab(turned, 2).findViewById(R.id.webview);
        // The profile tab must hand the club's profile text to loadDataWithBaseURL; the shadow
        // keeps the last data passed.
        assertEquals(club.getString("profile"), shadowOf(profile).getLastLoadDataWithBaseURL().data);
        assertEquals(View.VISIBLE, tab(turned, 4).findViewById(R.id.mapview).getVisibility());

        // A club that the platform does not run shows no badge.
        JSONObject other = Store.data("clubs").getJSONObject(1);
        // The same intent is reused with only the id replaced, so the second page differs from the
        // first just by club.
        intent.putExtra("id", other.getIntValue("id"));
        StoreDetailActivity otherPage = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        TextView otherName = otherPage.findViewById(R.id.tv_name);
        // The name is awaited first so the badge is checked only after this club's data has been
        // applied.
        TestUtil.await(() -> otherName.getText().toString().equals(other.getString("name")));
        assertEquals(View.INVISIBLE, otherPage.findViewById(R.id.iv_isplatform).getVisibility());
    }
}
