/*
 * Tests the trash screen against video records kept by VideoRoutes. Drafts are moved to the trash
 * by long press and dialog confirmation, then restored to the drafts or deleted for good with the
 * trash screen's buttons. A tick placed on a row must survive the grid recycling its views. Every
 * step waits on the server-side list sizes read through VideoRoutes.of, not only on the UI.
 */
package net.garnetec.s_image.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.VideoRoutes;

@RunWith(RobolectricTestRunner.class)
public class DustbinActivityTest {

    /**
     * Two drafts to the trash by long press; deleting with none selected is refused; one is
     * restored to the drafts, the other deleted for good.
     */
    @Test
    public void trashedVideosAreRestoredOrDeletedForGood() {
        // The loop below first expects two drafts after one more is added, so the helper's user
        // starts with exactly one draft.
        JSONObject user = VideoEditActivityTest.userWithDraft(20);
        VideoRoutes.addVideo(user.getIntValue("id"), "draft", Store.saveFile("rec2.mp4", "video/mp4", new byte[]{4}), 100, 140, "8");
        VideoDraftActivity drafts = Robolectric.buildActivity(VideoDraftActivity.class,
                new Intent(App.getContext(), VideoDraftActivity.class)).setup().get();
        RecyclerView draftList = drafts.findViewById(R.id.recyclerview);
        // Trace: with two drafts left, one is trashed and the trash holds 3 - 2 = 1. With one
        // left, the trash holds 3 - 1 = 2.
        for (int left = 2; left > 0; left--) {
            int count = left;
            TestUtil.await(() -> draftList.getAdapter() != null && draftList.getAdapter().getItemCount() == count);
            // The row at index 0 is used each time, since the trashed one leaves the list.
            draftList.getChildAt(0).performLongClick();
            // The long press opens a confirmation dialog; its positive button moves the draft to
            // the trash.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestUtil.await(() -> VideoRoutes.of(user, "trash").size() == 3 - count);
        }

        DustbinActivity dustbin = Robolectric.buildActivity(DustbinActivity.class,
                new Intent(App.getContext(), DustbinActivity.class)).setup().get();
        RecyclerView trash = dustbin.findViewById(R.id.recyclerview);
        TestUtil.await(() -> trash.getChildCount() == 2);
        // With nothing selected, delete must only show a toast; the next assert checks both
        // records are still in the trash.
        dustbin.findViewById(R.id.tv_delete).performClick();
        TestUtil.await(() -> "请选择视频".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, VideoRoutes.of(user, "trash").size());
        // A tap on a row selects it for the next button press.
        trash.getChildAt(0).performClick();
        dustbin.findViewById(R.id.tv_recover).performClick();
        // Restoring must move the record back to the drafts and remove its row.
        TestUtil.await(() -> VideoRoutes.of(user, "draft").size() == 1 && trash.getChildCount() == 1);

        trash.getChildAt(0).performClick();
        dustbin.findViewById(R.id.tv_delete).performClick();
        // Deleting for good must empty the trash and leave the cloud list empty, with the restored
        // draft kept.
        TestUtil.await(() -> VideoRoutes.of(user, "trash").isEmpty());
        assertEquals(1, VideoRoutes.of(user, "draft").size());
        assertTrue(VideoRoutes.of(user, "cloud").isEmpty());
    }

    /** A ticked video keeps its mark when the grid scrolls away and back, and it is the one restored. */
    @Test
    public void aTickedVideoKeepsItsMarkWhenScrolledBack() {
        JSONObject user = VideoEditActivityTest.userWithDraft(20);
        List<JSONObject> trashed = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            // Inserting at index 0 reverses the order, so trashed.get(1) is v14. Each record is
            // marked with the state it goes back to.
            trashed.add(0, VideoRoutes.addVideo(user.getIntValue("id"), "trash", "http://127.0.0.1/v" + i + ".mp4", 100, 140, "8").fluentPut("was", "draft"));
        }
        DustbinActivity dustbin = Robolectric.buildActivity(DustbinActivity.class,
                new Intent(App.getContext(), DustbinActivity.class)).setup().get();
        RecyclerView trash = dustbin.findViewById(R.id.recyclerview);
        // More than two children means the grid has laid out its first rows.
        TestUtil.await(() -> trash.getChildCount() > 2);
        trash.getChildAt(1).performClick();
        // Scrolling to the end pushes position 1 off screen; the wait confirms its holder was
        // recycled.
        trash.scrollToPosition(15);
        TestUtil.await(() -> trash.findViewHolderForAdapterPosition(1) == null);
        trash.scrollToPosition(0);
        // Back at the top, position 1 is bound again, possibly to a recycled view.
        TestUtil.await(() -> trash.findViewHolderForAdapterPosition(1) != null);
        // The mark must come from the selection state, not from whatever view was reused: position
        // 0 unmarked, position 1 marked.
        assertEquals(View.GONE, trash.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_ischecked).getVisibility());
        assertEquals(View.VISIBLE, trash.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_ischecked).getVisibility());

        dustbin.findViewById(R.id.tv_recover).performClick();
        // One of the 16 leaves the trash, leaving 15.
        TestUtil.await(() -> VideoRoutes.of(user, "trash").size() == 15);
        // The restored record is trashed.get(1), which matches the ticked position 1 only if the
        // grid lists the records newest first.
        assertEquals("draft", trashed.get(1).getString("state"));
    }
}
