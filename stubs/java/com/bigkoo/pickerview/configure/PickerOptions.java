// Stand-in for Android-PickerView's PickerOptions (com.bigkoo.pickerview): the settings the
// builders collect and the picker views read. Own code, written from the app's callers.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The builders write these public fields and the picker views read them directly; labels and
 * xOffset hold six slots, one for each time wheel.
 */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorConfirm = Color.BLUE;
    public int dividerColor = Color.LTGRAY;
    public int textColorCenter = Color.DKGRAY;
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public int[] xOffset = new int[6];
    public boolean isCenterLabel = true;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
