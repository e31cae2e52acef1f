/*
 * Tests the profile editor against the stub Store. Each test logs in, opens EditUserInfoActivity,
 * waits for its loading layout to hide, makes edits, and saves with the toolbar's right text view.
 * It then waits for the screen to finish before reading the user's record. Picking an avatar is
 * simulated by answering the intent the avatar tap started with a file URI. The birthday dialog's
 * NumberPickers are found by walking its view tree.
 */
package net.garnetec.s_image.ui.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {

    /** A picked avatar is uploaded and saved with the birthday chosen on the picker's wheels. */
    @Test
    public void profileSavesNewAvatarAndBirthday() throws Exception {
        TestUtil.login();
        JSONObject user = Store.userByMobile((String) App.getApplication().getConfig("phone"));
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class,
                new Intent(App.getContext(), EditUserInfoActivity.class)).setup().get();
        // Edits begin only after the loaded profile is shown.
        TestUtil.await(() -> edit.findViewById(R.id.loadinglayout).getVisibility() != View.VISIBLE);

        edit.findViewById(R.id.rl_avatar).performClick();
        File picked = new File(edit.getCacheDir(), "face.png");
        // Four bytes opening like a PNG header; the content only has to make the round trip to the
        // server unchanged.
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Answers the activity the avatar tap started, as the album would, with the picked file's
        // URI.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));

        // Idling runs work posted to the main looper while the result was handled, before the
        // birthday dialog is opened.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_birthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered depth-first in view order; the test takes them as year, month and
        // day.
        collect(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(1990);
        // Month 5 and day 3 must be saved zero-padded, as "1990-05-03".
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(3);
        picker.findViewById(R.id.tv_finish).performClick();

        edit.findViewById(R.id.tv_tool_tight).performClick();
        // The save ends by finishing the screen, so isFinishing marks that the update request is
        // done.
        TestUtil.await(edit::isFinishing);
        assertEquals("1990-05-03", user.getString("birthday"));
        File served = new File(edit.getCacheDir(), "served.png");
        // Downloads the stored avatar URL, so the check covers the upload and the served file, not
        // only the saved link.
        try (InputStream in = new URL(user.getString("avatar")).openStream()) {
            Files.copy(in, served.toPath());
        }
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(served.toPath()));
    }

    /** A profile with no sex chosen ("0") is saved with "0" again. */
    @Test
    public void unsetSexStaysUnsetOnSave() {
        TestUtil.login();
        JSONObject user = Store.userByMobile((String) App.getApplication().getConfig("phone"));
        // Set in the Store before the screen loads, so the editor reads a profile with no sex
        // chosen.
        user.put("sex", "0");
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class,
                new Intent(App.getContext(), EditUserInfoActivity.class)).setup().get();
        TestUtil.await(() -> edit.findViewById(R.id.loadinglayout).getVisibility() != View.VISIBLE);
        edit.findViewById(R.id.tv_tool_tight).performClick();
        TestUtil.await(edit::isFinishing);
        // The save must send "0" back, not a default sex.
        assertEquals("0", user.getString("sex"));
    }

    /** A name typed before picking an avatar is still there after the album and is saved. */
    @Test
    public void typedNameOutlastsTheAlbum() throws Exception {
        TestUtil.login();
        JSONObject user = Store.userByMobile((String) App.getApplication().getConfig("phone"));
        ActivityController<EditUserInfoActivity> screen = Robolectric.buildActivity(EditUserInfoActivity.class,
                new Intent(App.getContext(), EditUserInfoActivity.class)).setup();
        EditUserInfoActivity edit = screen.get();
        TestUtil.await(() -> edit.findViewById(R.id.loadinglayout).getVisibility() != View.VISIBLE);
        ((EditText) edit.findViewById(R.id.tv_name)).setText("新名字");

        edit.findViewById(R.id.rl_avatar).performClick();
        // Pausing and stopping mirrors the album covering the screen; the result then arrives
        // while the screen is stopped.
        screen.pause().stop();
        File picked = new File(edit.getCacheDir(), "face.png");
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // Restart and resume mirror the return from the album; the loading wait then covers any
        // reload this triggers.
        screen.restart().resume();
        TestUtil.await(() -> edit.findViewById(R.id.loadinglayout).getVisibility() != View.VISIBLE);

        edit.findViewById(R.id.tv_tool_tight).performClick();
        TestUtil.await(edit::isFinishing);
        // The typed name must still be in the field when saving after the return.
        assertEquals("新名字", user.getString("name"));
    }

    /**
     * Recurses into ViewGroups only; a NumberPicker's own children are not searched.
     */
    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}
