// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview): gets the date
// the time picker hands back. Own code, written from the app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
