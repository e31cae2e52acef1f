// Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview): lets the caller wire
// up its own title-bar layout once the picker has inflated it. Own code, written from the app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
