/*
 * Signs in, puts a latest sport record on the stub server's user, opens the Mine tab and checks
 * the nickname and the sport figures it shows.
 */
package net.garnetec.s_image.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class TabMineFragmentTest {

    /** The Mine tab shows the homepage data: nickname, counts and the latest sport. */
    @Test
    public void mineTabShowsProfileAndLatestSport() {
        TestUtil.login();
        JSONObject user = Store.userByMobile((String) App.getApplication().getConfig("phone"));
        // The record goes on the user object the store returned, before the tab is opened, so the
        // tab's load has it to show.
        user.put("sport_data", new JSONObject().fluentPut("id", "5").fluentPut("place_name", "南山").fluentPut("duration", 3725)
                .fluentPut("calorie", 12.5).fluentPut("speed", 0.27).fluentPut("mileage", 3.2)
                .fluentPut("createtime", String.valueOf(System.currentTimeMillis())));
        View tab = TestUtil.mainTab(R.id.nav_mine).getView();
        // The tab fills in only after its load returns, so the test waits on the nickname; the
        // other fields are read once it has appeared.
        TestUtil.await(() -> user.getString("nickname").equals(text(tab, R.id.tv_nickname)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_sport).getVisibility());
        assertEquals("3.2", text(tab, R.id.tv_mileage));
        assertEquals("累计消耗12.5千卡", text(tab, R.id.tv_calorie));
        // The tab renders the planted speed of 0.27 in this minute-and-second notation.
        assertEquals("4′30″", text(tab, R.id.tv_speed));
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }
}
