/*
 * Tests joining a group from SelectGroupActivity, first by typed id and then by a scanned QR code.
 * member checks the Store's member list for the signed-in user. detailOpened waits for the next
 * started intent, takes it, and requires it to target GroupDetailActivity. The scan test builds
 * QuickMarkActivity from the request intent and triggers its surface callbacks. It then feeds the
 * camera preview an NV21 frame whose luminance plane carries a QR code. The scan result is handed
 * back, and the group detail must open.
 */
package net.garnetec.s_image.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.ui.common.QuickMarkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SelectGroupActivityTest {

    /**
     * The user is looked up by the phone in config. An unknown group id returns false instead of
     * failing.
     */
    static boolean member(String groupId) {
        int me = Store.userByMobile((String) App.getApplication().getConfig("phone")).getIntValue("id");
        for (Object g : Store.data("groups")) {
            if (((JSONObject) g).getString("group_id").equals(groupId)) {
                return ((JSONObject) g).getJSONArray("members").contains(me);
            }
        }
        return false;
    }

    static SelectGroupActivity open() {
        return Robolectric.buildActivity(SelectGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectGroupActivity.class)).setup().get();
    }

    static Intent detailOpened(SelectGroupActivity activity) {
        // peek inside the await keeps the intent queued, and the next line then takes it. This
        // leaves the queue empty, so later asserts see only new starts.
        TestUtil.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void joinByIdOpensTheGroup() {
        TestUtil.login();
        SelectGroupActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_groupid)).setText("100001");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("100001", detailOpened(activity).getStringExtra("id"));
        assertTrue(member("100001"));

        ((EditText) activity.findViewById(R.id.et_groupid)).setText("999999");
        activity.findViewById(R.id.btn_submit).performClick();
        TestUtil.await(() -> "群不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void joinByScannedCode() throws Exception {
        TestUtil.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SelectGroupActivity activity = open();
        activity.findViewById(R.id.iv_right).performClick();
        // The scan icon must start an activity for result with request code 101. The plain
        // started-activity queue is drained as well, so detailOpened later sees only the detail
        // intent.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, scan.requestCode);
        shadowOf(activity).getNextStartedActivity();

        QuickMarkActivity quick = Robolectric.buildActivity(QuickMarkActivity.class, scan.intent).setup().get();
        SurfaceView surface = quick.findViewById(R.id.surfaceview);
        // The fake surface holder does not fire its callbacks on its own. Calling surfaceCreated
        // by hand takes the screen through its surface setup, and the camera it then holds is read
        // from its private field.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        Field field = QuickMarkActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(quick);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // an NV21 frame: the luminance plane shows the group's code, the chroma plane is grey
        BitMatrix code = new QRCodeWriter().encode("100002", BarcodeFormat.QR_CODE, size.width, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is the neutral chroma value, so the frame is grey apart from the code. Each
        // luminance byte is then set to 0 for a dark module and 255 for a light one.
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        // A blank frame of the same length carries no code, so the scanner must keep running. Only
        // the real frame must finish it with RESULT_OK.
        shadowOf(camera).invokePreviewCallback(new byte[frame.length]);
        assertTrue(!quick.isFinishing());
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(quick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(quick).getResultCode());

        // The scanner's result intent goes back to SelectGroupActivity under the original request.
        // The screen must then join the decoded group and open its detail.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(quick).getResultIntent());
        assertEquals("100002", detailOpened(activity).getStringExtra("id"));
        assertTrue(member("100002"));
    }
}
