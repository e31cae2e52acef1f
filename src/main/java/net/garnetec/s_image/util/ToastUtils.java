/*
 * Shows toasts through one shared Toast object that is created on the first call and then reused
 * with new text, behind a global switch; showToast also applies a blocking check.
 */
package net.garnetec.s_image.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    private static boolean enabled = true;
    private static Toast toast;

    private static String[] blockWords = {"", ""};

    public static void showToast(Context context, CharSequence content) {
        if (!enabled) {
            return;
        }
        if (containsBlockedWord(content.toString())) {
            return;
        }
        // Content with 404 or 500 is replaced by a fixed text only when it creates the first
        // toast; later calls pass such content to setText unchanged.
        if (toast == null) {
            if(content.toString().contains("404") || content.toString().contains("500")){
                toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            }else{
                toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            }
        } else {
            // A reused toast keeps the duration it was created with, whichever method created it.
            toast.setText(content);
        }
        toast.show();
    }

    public static boolean containsBlockedWord(String content) {
        if (!TextUtils.isEmpty(content)) {
            for (int i = 0; i < blockWords.length; i++) {
                // The 30-character limit is tested inside the loop, so it blocks long text only
                // while blockWords has entries; empty entries never match as words.
                if ((!blockWords[i].isEmpty() && content.contains(blockWords[i]))||content.length()>30) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike showToast, skips the block check.
     */
    public static void showToastAlways(Context context, CharSequence content) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        } else {
            toast.setText(content);
        }
        toast.show();
    }
}
