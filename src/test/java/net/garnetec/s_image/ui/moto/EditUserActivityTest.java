/*
 * Signs in and drives the profile edit screen end to end. A club is picked on the club list, and
 * the result is fed back by hand. An avatar comes from a generated gallery image, and a new
 * nickname is typed in. The test then checks that submitting stores all three on the stub server
 * and that the Mine tab shows the new name. A reopened screen must show the club's logo rather
 * than its name.
 */
package net.garnetec.s_image.ui.moto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class EditUserActivityTest {

    /**
     * Builds a fresh edit screen and runs it through setup, so each call loads the profile again.
     */
    static EditUserActivity open() {
        return Robolectric.buildActivity(EditUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditUserActivity.class)).setup().get();
    }

    @Test
    public void riderProfileWithANewAvatarAndClub() throws Exception {
        TestUtil.login();
        JSONObject me = Store.userByMobile((String) App.getApplication().getConfig("phone"));
        EditUserActivity edit = open();
        // The user has no club yet, and the screen says so in a toast after its load.
        TestUtil.await(() -> "未加入俱乐部".equals(ShadowToast.getTextOfLatestToast()));

        // the club, picked from the club list
        edit.findViewById(R.id.iv_clublogo).performClick();
        // The tap only records the intent for the result; the picker is built from that intent
        // next.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        SelectOfficeActivity clubs = Robolectric.buildActivity(SelectOfficeActivity.class, pick.intent).setup().get();
        RecyclerView list = clubs.findViewById(R.id.recyclerView);
        TestUtil.await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clubs).getResultCode());
        // Robolectric does not pass the picker's result back by itself, so it is handed to the
        // edit screen here.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(clubs).getResultIntent());
        TestUtil.await(() -> !me.getJSONArray("club").isEmpty());
        // The first club in the list has id 1 in the stub data, and that club is now on the user.
        assertEquals(1, me.getJSONArray("club").getJSONObject(0).getIntValue("id"));

        // the avatar, picked from the gallery, and the nickname
        edit.findViewById(R.id.ll_gotophoto).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rider.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes an 8 by 8 PNG into the cache directory as the image picked from the gallery.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("骑士阿飞");
        // Runs the work that the gallery result and the text change posted, before submit reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_submit).performClick();
        // The screen finishes only after the save, so the checks on the store follow this wait.
        TestUtil.await(edit::isFinishing);
        assertEquals("骑士阿飞", me.getString("name"));
        View mine = TestUtil.mainTab(R.id.nav_mine).getView();
        TestUtil.await(() -> "骑士阿飞".equals(((TextView) mine.findViewById(R.id.tv_nickname)).getText().toString()));
        // The avatar was uploaded: its URL points into the stub server's files path.
        assertTrue(me.getString("avatar").startsWith(stubserver.StubServer.baseUrl() + "files/"));

        // opened again, the screen shows the club's logo in place of its name
        EditUserActivity again = open();
        // tv_clubname turns INVISIBLE when the screen has a club to show as a logo.
        TestUtil.await(() -> again.findViewById(R.id.tv_clubname).getVisibility() == View.INVISIBLE);
    }
}
