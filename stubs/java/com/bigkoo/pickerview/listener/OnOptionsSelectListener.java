// Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview): gets the
// chosen option indexes. Own code, written from the app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
