/*
 * Hides the soft keyboard through the InputMethodManager, either for a given view's window or for
 * the view an activity currently focuses; every overload ends in hideKeyboard.
 */
package net.garnetec.s_image.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 sets neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, getCurrentFocus returns null, so the decor view's window token is
        // used instead.
        hideKeyboard(activity, view != null ? view : activity.getWindow().getDecorView());
    }
}
