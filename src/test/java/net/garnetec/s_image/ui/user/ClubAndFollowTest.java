/*
 * Checks following and club membership through the UI, against records held by the stub Store. A
 * rider followed from an article and two offices followed through SocialApi must show in the
 * follow list, the rider on the first tab and both offices on the second. Checking a club in the
 * join screen must add it to the logged-in user's club array, and unchecking must remove it. open
 * starts an activity with an intent that has no extras, page selects a pager page and fetches its
 * fragment's view, and done waits on an Rx call.
 */
package net.garnetec.s_image.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.api.SocialApi;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.ui.home.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ClubAndFollowTest {

    /**
     * The intent has no extras, so this only suits screens that need none.
     */
    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static View page(AppCompatActivity activity, int index) {
        activity.<ViewPager>findViewById(R.id.viewpager).setCurrentItem(index);
        // Idling lets the pager attach the page's fragment before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index).getView();
    }

    /**
     * done is set to 1 on an emitted value and 2 on an error. Only 1 satisfies the wait, so a
     * failed call or one that completes without a value never passes.
     */
    static void done(rx.Observable<String> call) {
        AtomicInteger done = new AtomicInteger();
        call.subscribe(s -> done.set(1), e -> done.set(2));
        TestUtil.await(() -> done.get() == 1);
    }

    /** A rider followed from their article and two offices followed: "我的关注" lists the rider on its first tab, the offices on its second. */
    @Test
    public void followListsShowWhatWasFollowed() {
        TestUtil.login();
        JSONObject post = null;
        // Keeps the last news item with a nonzero user_id; if none has one, post stays null and
        // the next line throws NullPointerException.
        for (Object item : Store.data("news")) {
            post = ((JSONObject) item).getIntValue("user_id") != 0 ? (JSONObject) item : post;
        }
        JSONObject other = Store.user(post.getIntValue("user_id"));
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewsDetailActivity.class).putExtra("id", post.getString("id"))).setup().get();
        TextView author = article.findViewById(R.id.tv_nickname), follow = article.findViewById(R.id.btn_like);
        // Both the author's name and the "关注" label must be loaded before the click, or the click
        // could act on an unloaded article.
        TestUtil.await(() -> author.getText().toString().equals(other.getString("name")) && follow.getText().toString().equals("关注"));
        follow.performClick();
        TestUtil.await(() -> follow.getText().toString().equals("已关注"));
        // Club index 1 and place index 0 are two distinct offices, which gives the count of 2
        // expected on the second tab.
        done(SocialApi.followOffice(Store.data("clubs").getJSONObject(1).getString("id")));
        done(SocialApi.followOffice(Store.data("places").getJSONObject(0).getString("id")));
        MyFollowListActivity follows = open(MyFollowListActivity.class);
        RecyclerView users = page(follows, 0).findViewById(R.id.recyclerview);
        TestUtil.await(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 1);
        // Measuring and laying out at 1080x1920 creates the rows; until then getChildAt(0) can be
        // null.
        users.measure(0, 0);
        users.layout(0, 0, 1080, 1920);
        assertEquals(other.getString("name"), ((TextView) users.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        RecyclerView offices = page(follows, 1).findViewById(R.id.recyclerview);
        TestUtil.await(() -> offices.getAdapter() != null && offices.getAdapter().getItemCount() == 2);
    }

    /** Checking a club of a sport keeps it in the profile's clubs; unchecking drops it. */
    @Test
    public void joinClub() {
        TestUtil.login();
        // Holds the Store's own club array for the user; the waits read it live, so they pass only
        // if the stub server changes that same array.
        JSONArray clubs = Store.userByMobile(String.valueOf(App.getApplication().getConfig("phone"))).getJSONArray("club");
        JoinClubActivity join = open(JoinClubActivity.class);
        TabLayout tabs = join.findViewById(R.id.tablayout);
        // The join screen must show one tab per Store category.
        TestUtil.await(() -> tabs.getTabCount() == Store.data("categories").size());
        RecyclerView list = page(join, 0).findViewById(R.id.recyclerView);
        TestUtil.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        // The first row of the first tab belongs to the first category, which the next assert
        // checks through category_id.
        TestUtil.await(() -> clubs.size() == 1);
        assertEquals(Store.data("categories").getJSONObject(0).getString("id"), clubs.getJSONObject(0).getString("category_id"));
        // Layout is redone inside the wait so the row is rebound after the adapter refreshes,
        // before its checkbox is read.
        TestUtil.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return ((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox)).isChecked();
        });
        // A second click on the now-checked box must send the leave request and empty the array.
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        TestUtil.await(() -> clubs.isEmpty());
    }
}
