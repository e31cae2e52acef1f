// Stand-in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex): design's
// BottomNavigationView with switches for the selection animation (label scaling), shifting mode
// (labels only on the selected item) and item shifting (items moving sideways). Own code, written
// from the app's callers.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;

public class BottomNavigationViewEx extends BottomNavigationView {
    /** design's label visibility modes (a source-only annotation there): label on the selected item only, on every item. */
    private static final int LABEL_SELECTED = 0, LABEL_LABELED = 1;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Without animation the selected label keeps the size of the others. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        int caption = android.support.v7.appcompat.R.style.TextAppearance_AppCompat_Caption;
        int body = android.support.v7.appcompat.R.style.TextAppearance_AppCompat_Body1;
        setItemTextAppearanceInactive(caption);
        setItemTextAppearanceActive(enable ? body : caption);
        return this;
    }

    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LABEL_SELECTED : LABEL_LABELED);
        return this;
    }

    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }
}
