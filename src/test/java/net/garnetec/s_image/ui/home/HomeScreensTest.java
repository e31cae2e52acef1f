/*
 * Opens each home screen with Robolectric after signing in and checks what it shows against the
 * stub server's data. The likes, follows, searches and list counts are all checked against that
 * data. Expected values are computed from Store before the screen's asynchronous load finishes.
 * TestUtil.await then polls the views until they match. Each like or follow is checked again after
 * a fresh load, or against the stored record, so the change has reached the server and not just
 * the view.
 */
package net.garnetec.s_image.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.net.URL;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.core.AppConfig;
import net.garnetec.s_image.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Signs in first, then aims the intent at the given class and runs it through create, start
     * and resume with setup.
     */
    static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        TestUtil.login();
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Gives 0 while no adapter is set, so an await can poll a list before its first load binds
     * one.
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** An article of a club: like and unlike count on the server; following its club sticks. */
    @Test
    public void articleLikesAndFollows() {
        JSONObject post = Store.data("news").getJSONObject(0);
        int likes = post.getIntValue("liked_count");
        NewsDetailActivity article = open(NewsDetailActivity.class, new Intent().putExtra("id", post.getString("id")));
        // tv_zan holds the like count; btn_like is the follow button of the article's club.
        TextView zan = article.findViewById(R.id.tv_zan), follow = article.findViewById(R.id.btn_like);
        TestUtil.await(() -> zan.getText().toString().equals("" + likes));
        assertEquals("关注", follow.getText().toString());

        // One tap on the like icon likes the article: the count goes from likes to likes + 1.
        article.findViewById(R.id.iv_zan).performClick();
        TestUtil.await(() -> zan.getText().toString().equals("" + (likes + 1)));
        follow.performClick();
        TestUtil.await(() -> follow.getText().toString().equals("已关注"));

        // A second screen built from the same intent loads afresh, so the follow and the like must
        // have been kept by the server.
        NewsDetailActivity again = Robolectric.buildActivity(NewsDetailActivity.class, article.getIntent()).setup().get();
        TextView zan2 = again.findViewById(R.id.tv_zan), follow2 = again.findViewById(R.id.btn_like);
        TestUtil.await(() -> follow2.getText().toString().equals("已关注") && zan2.getText().toString().equals("" + (likes + 1)));
        // The like is already set on this screen, so the tap takes it back and the count returns
        // to likes.
        again.findViewById(R.id.iv_zan).performClick();
        TestUtil.await(() -> zan2.getText().toString().equals("" + likes));
        // The stored count is back to its first value, so the unlike reached the server and not
        // only the view.
        assertEquals(likes, post.getIntValue("liked_count"));
    }

    /** A video post, as a type-0 row opens it: its served video plays; a like counts on the server. */
    @Test
    public void videoPostLikes() throws Exception {
        JSONObject post = null;
        for (Object item : Store.data("news")) {
            // The post == null test keeps the first video post found; later ones do not replace
            // it. With no video post in the data, post stays null and the next line throws.
            post = ((JSONObject) item).getBooleanValue("is_video") && post == null ? (JSONObject) item : post;
        }
        int likes = post.getIntValue("liked_count");
        NewsVideoDetailActivity video = open(NewsVideoDetailActivity.class, new Intent().putExtra("id", post.getString("id")));
        TextView zan = video.findViewById(R.id.tv_zan);
        TestUtil.await(() -> zan.getText().toString().equals("" + likes));
        StandardGSYVideoPlayer player = video.findViewById(R.id.video_player);
        // The player must be playing, and the URL it was given must serve at least one byte.
        assertTrue(player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING && new URL(player.getUrl()).openStream().read() >= 0);
        video.findViewById(R.id.iv_zan).performClick();
        TestUtil.await(() -> zan.getText().toString().equals("" + (likes + 1)));
        assertEquals(likes + 1, post.getIntValue("liked_count"));
    }

    /** The web shop opens on the configured host with the user's token; its "back to app" link closes it. */
    @Test
    public void webShopCarriesToken() {
        ShopActivity shop = open(ShopActivity.class, new Intent());
        // Robolectric's WebView shadow records the URL handed to loadUrl without loading it.
        String url = shadowOf(shop.<WebView>findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url.startsWith(AppConfig.webUrl() + "index.php"));
        assertTrue(url.endsWith("token=" + App.getApplication().getEncryptConfig("token")));
        // Calls the page-facing method with the action the shop page sends to go back to the app.
        shop.clickForLueYinApp("go_back_to_app");
        assertTrue(shop.isFinishing());
    }

    /** Posts whose title has the typed keyword; a keyword nothing has shows the empty view. */
    @Test
    public void searchFindsByKeyword() {
        SearchActivity search = open(SearchActivity.class, new Intent());
        RecyclerView list = search.findViewById(R.id.recyclerview);
        ((SearchView) search.findViewById(R.id.searchview)).getEtSearch().setText("滑雪");
        int expected = 0;
        for (Object item : Store.data("news")) {
            // Counts the posts whose title contains the keyword; with three matching titles,
            // expected ends at 3.
            expected += ((JSONObject) item).getString("title").contains("滑雪") ? 1 : 0;
        }
        // The count is copied into a local that is never reassigned, so the await lambda below can
        // capture it.
        int found = expected;
        // Guards the test: with no matching post, an empty list would pass the wait trivially.
        assertTrue(found > 0);
        TestUtil.await(() -> count(list) == found);

        ((SearchView) search.findViewById(R.id.searchview)).getEtSearch().setText("没有这个词");
        // A keyword with no match shows tv_empty rather than leaving an old result in place.
        TestUtil.await(() -> search.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    /** The place list shows every place; a category's club list shows the clubs of that category. */
    @Test
    public void placeAndClubLists() {
        PlaceListActivity places = open(PlaceListActivity.class, new Intent());
        RecyclerView list = places.findViewById(R.id.recyclerView);
        TestUtil.await(() -> count(list) == Store.data("places").size());

        // The category of the first product, so the club list below has at least one club in it.
        int category = Store.data("products").getJSONObject(0).getIntValue("category_id");
        OfficeListActivity clubs = open(OfficeListActivity.class, new Intent().putExtra("id", "" + category).putExtra("flag", "club"));
        RecyclerView clubList = clubs.findViewById(R.id.recyclerView);
        int expected = 0;
        for (Object club : Store.data("clubs")) {
            boolean has = false;
            for (Object p : Store.data("products")) {
                // A club counts if any product of that club is in the category; with two such
                // products it still adds 1 only once, because of the boolean.
                has |= ((JSONObject) p).getIntValue("office_id") == ((JSONObject) club).getIntValue("id")
                        && ((JSONObject) p).getIntValue("category_id") == category;
            }
            expected += has ? 1 : 0;
        }
        int inCategory = expected;
        // The count must be above zero and below the number of all clubs, so the list is really
        // filtered by category.
        assertTrue(inCategory > 0 && inCategory < Store.data("clubs").size());
        TestUtil.await(() -> count(clubList) == inCategory);
    }
}
