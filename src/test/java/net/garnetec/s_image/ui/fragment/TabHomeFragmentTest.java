/*
 * Tests the home tab. Its tab strip is built from the nearest club and the categories the server
 * shows on the home page. The tests also cover a club page's follow button, the category list
 * fragments, paging, and the not-interested report, including one sent while the token is expired.
 * openHomeTab signs in, grants location, gets the home tab through TestUtil.mainTab, and supplies
 * a location reading just north of the given club. page switches the pager and looks up the page
 * fragment by tag. titles lays out a list at a very tall size, so every row has a view whose title
 * can be read.
 */
package net.garnetec.s_image.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.ui.home.HomeTabMotoFragment;
import net.garnetec.s_image.ui.home.HomeTabNearByFragment;
import net.garnetec.s_image.ui.home.HomeTabPkFragment;
import net.garnetec.s_image.ui.home.HomeTabSkyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class TabHomeFragmentTest {

    /** The home tab as MainActivity shows it, signed in, after a location fix at the club's place. */
    static AppCompatActivity openHomeTab(JSONObject near) {
        TestUtil.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AppCompatActivity activity = (AppCompatActivity) TestUtil.mainTab(R.id.nav_home).getActivity();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // Adding 0.001 degrees of latitude puts the reading about 111 metres north of the club.
        // The test waits until the tab strip has been built from it.
        TestUtil.locate(near.getDoubleValue("latitude") + 0.001, near.getDoubleValue("longitude"), () -> tabs.getTabCount() > 0);
        return activity;
    }

    static View page(AppCompatActivity activity, int index) {
        activity.<android.support.v4.view.ViewPager>findViewById(R.id.viewpager).setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.main_layout_content);
        // This is the tag FragmentPagerAdapter gives its pages, "android:switcher:<pager
        // id>:<position>", looked up in the home fragment's child manager.
        Fragment page = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
        assertNotNull(page);
        return page.getView();
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // A 100000-pixel-high layout gives every adapter row a child view, not just one screenful.
        // Rows without a tv_title, such as a category page's header, are skipped. So are views
        // with no adapter position, so index 0 is always the first post.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && list.getChildAdapterPosition(list.getChildAt(i)) != RecyclerView.NO_POSITION) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The nearest club's tab first, then "全部", then each category the server shows on the home page. */
    @Test
    public void homeTabShowsCategoriesAndNearestClub() throws Exception {
        JSONObject club = Store.data("clubs").getJSONObject(1);
        AppCompatActivity activity = openHomeTab(club);
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        List<String> expected = new ArrayList<>();
        // Expected order: the club's name, then "全部", then every category with index_show equal to
        // 1, in Store order.
        expected.add(club.getString("name"));
        expected.add("全部");
        for (Object c : Store.data("categories")) {
            if (((JSONObject) c).getIntValue("index_show") == 1) {
                expected.add(((JSONObject) c).getString("name"));
            }
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            shown.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(expected, shown);
        View clubPage = page(activity, 0);
        TestUtil.await(() -> clubPage.<TextView>findViewById(R.id.tv_name).getText().toString().equals(club.getString("name")));
        // The club page must carry its own strip of five tabs.
        assertEquals(5, clubPage.<TabLayout>findViewById(R.id.tablayout).getTabCount());
        // The "hometab" preference in "share_data" must mention the first category shown, so the
        // tab list has been saved.
        assertTrue(activity.getSharedPreferences("share_data", Context.MODE_PRIVATE).getString("hometab", "").contains(expected.get(2)));
    }

    /** A club's page loads and follows the club it is made for; each category list shows that category's posts. */
    @Test
    public void clubAndCategoryTabsUseTheirIds() {
        TestUtil.login();
        JSONObject club = Store.data("clubs").getJSONObject(1);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The club page is built directly with the club's id. It must load that club's name and
        // then show the followed text after the click.
        Fragment nearBy = new HomeTabNearByFragment(club.getIntValue("id"));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nearBy).commitNow();
        TextView follow = nearBy.getView().findViewById(R.id.tv_follow);
        TestUtil.await(() -> nearBy.getView().<TextView>findViewById(R.id.tv_name).getText().toString().equals(club.getString("name")));
        follow.performClick();
        TestUtil.await(() -> follow.getText().toString().equals("已关注"));

        String category = Store.data("categories").getJSONObject(0).getString("id");
        int inCategory = 0;
        for (Object post : Store.data("news")) {
            inCategory += category.equals(((JSONObject) post).getString("category_id")) ? 1 : 0;
        }
        // shown is a copy because inCategory changes in the loop and the lambda needs an
        // effectively final value. Each of the three list fragments, built with the first
        // category's id, must show exactly that many posts.
        int shown = inCategory, id = Integer.parseInt(category);
        for (Fragment list : new Fragment[] {new HomeTabPkFragment(id), new HomeTabMotoFragment(id), new HomeTabSkyFragment(id)}) {
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, list).commitNow();
            RecyclerView rows = list.getView().findViewById(R.id.recyclerview);
            TestUtil.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == shown);
        }
    }

    /** "全部" shows the first 20 posts, newest first; a pull at the bottom adds the rest. */
    @Test
    public void newsListPages() throws Exception {
        AppCompatActivity activity = openHomeTab(Store.data("clubs").getJSONObject(0));
        View page = page(activity, 1);
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // The first page holds 20 posts. total being above 20 guarantees a second page, and
        // loading more must bring the count up to every post.
        TestUtil.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        int total = Store.data("news").size();
        assertTrue(total > 20);
        page.<SmartRefreshLayout>findViewById(R.id.refresh).autoLoadMore();
        TestUtil.await(() -> list.getAdapter().getItemCount() == total);
    }

    /**
     * "Not interested" takes the row away at once and the server leaves that post out from then on:
     * on "全部" and on a category page, whose header shifts the rows by one.
     */
    @Test
    public void reportRemovesRow() throws Exception {
        AppCompatActivity activity = openHomeTab(Store.data("clubs").getJSONObject(0));
        String category = Store.data("categories").getJSONObject(0).getString("id");
        // Page 1 is "全部" and counts every post. Page 2 is taken as the first category and counts
        // only its posts behind one header row.
        for (int index = 1; index <= 2; index++) {
            int inPage = 0;
            for (Object post : Store.data("news")) {
                inPage += index == 1 || category.equals(((JSONObject) post).getString("category_id")) ? 1 : 0;
            }
            // If the category has 7 posts: shown = 7 + 1 = 8, and after the report left = 6 + 1 =
            // 7. On "全部" with 30 posts: shown = 20, and left = min(20, 29) = 20, because the next
            // post fills the gap.
            int header = index == 1 ? 0 : 1, shown = Math.min(20, inPage) + header, left = Math.min(20, inPage - 1) + header;
            View page = page(activity, index);
            RecyclerView list = page.findViewById(R.id.recyclerview);
            TestUtil.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == shown);
            // titles skips the header, so title 1 is the second post. Child 1 + header is that
            // same row's view.
            String reported = titles(list).get(1);
            list.getChildAt(1 + header).findViewById(R.id.iv_delete).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            popup.getContentView().findViewById(R.id.cb_2).performClick();
            popup.getContentView().findViewById(R.id.btn_submit).performClick();
            // The row must go at once, without waiting for the server.
            assertEquals(shown - 1, list.getAdapter().getItemCount());
            assertFalse(titles(list).contains(reported));

            SmartRefreshLayout refresh = page.findViewById(R.id.refresh);
            // A refresh is requested on every poll until the reloaded list has the expected size
            // and still lacks the reported post, which shows the server leaves it out.
            TestUtil.await(() -> {
                refresh.autoRefresh();
                return list.getAdapter().getItemCount() == left && !titles(list).contains(reported);
            });
        }
    }

    /** A report answered with a refreshed token is sent again for the same post, and no other row goes. */
    @Test
    public void reportAfterTokenRefreshReportsSamePost() throws Exception {
        AppCompatActivity activity = openHomeTab(Store.data("clubs").getJSONObject(0));
        View page = page(activity, 1);
        RecyclerView list = page.findViewById(R.id.recyclerview);
        TestUtil.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        List<String> before = titles(list);
        String token = App.getApplication().getEncryptConfig("token");
        // Expiring the current token in the Store makes the report meet a token refresh before it
        // can succeed.
        Store.expire(token);
        list.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_submit).performClick();
        // First the test waits for a new token to be saved. Nothing on screen marks the resent
        // report's reply, so it then waits 500 ms of wall-clock time.
        TestUtil.await(() -> !token.equals(App.getApplication().getEncryptConfig("token")));
        long answered = System.currentTimeMillis() + 500;
        TestUtil.await(() -> System.currentTimeMillis() > answered);
        // The third row must still be there, so the resend removed nothing beyond the reported
        // post.
        assertTrue(titles(list).contains(before.get(2)));

        SmartRefreshLayout refresh = page.findViewById(R.id.refresh);
        TestUtil.await(() -> {
            refresh.autoRefresh();
            // After a reload, the reported second post must be gone from the server's list while
            // the third remains.
            return !titles(list).contains(before.get(1)) && titles(list).contains(before.get(2));
        });
    }
}
