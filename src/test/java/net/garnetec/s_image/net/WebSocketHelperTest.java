/*
 * Signs a user in, opens the socket and has the server push a failed transcoding result to that
 * user's id, then checks the event that reaches EventBus.
 */
package net.garnetec.s_image.net;

import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;

import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebSocketHelperTest {

    /** The socket maps itself to the signed-in user; the server's transcoding event reaches the screens. */
    @Test
    public void pushedTranscodingResultIsPosted() {
        TestUtil.login();
        NetTest.Events events = new NetTest.Events();
        EventBus.getDefault().register(events);
        WebSocketHelper.getInstance().initSocket(null);
        // The push is sent only after the flag-2 event arrives.
        TestUtil.await(() -> events.find(2) != null);

        // The user id comes from the phone TestUtil.login saved.
        int userId = Store.userByMobile((String) App.getApplication().getConfig("phone")).getIntValue("id");
        StubServer.push(userId, new JSONObject().fluentPut("Event", "TranscodingCallBack").fluentPut("Status", "Fail"));
        TestUtil.await(() -> events.find(6) != null);
        EventBus.getDefault().unregister(events);
        // A Status of Fail arrives as an event whose state is false.
        assertFalse(events.find(6).isState());
    }
}
