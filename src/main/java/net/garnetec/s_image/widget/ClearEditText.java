/*
 * Shows a clear icon in the right compound drawable of this EditText only while it has focus and
 * holds text, and empties the text when a touch ends on that icon. Focus changes and text changes
 * both call setClearIconVisible, which swaps only the right drawable.
 */
package net.garnetec.s_image.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import net.garnetec.s_image.R;

public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
  private Drawable    clearIcon;
  private boolean     focused;

  public ClearEditText(Context context) {
    this(context, null);
  }

  public ClearEditText(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initClearIcon();
  }

  private void initClearIcon() {
    // Uses the right drawable set in XML as the icon, if there is one. Bounds are set because
    // setCompoundDrawables draws each drawable with its own bounds.
    clearIcon = getCompoundDrawables()[2];
    if(clearIcon == null)
      clearIcon = getResources().getDrawable(R.mipmap.ic_clear);
    clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
    setClearIconVisible(false);
    setOnFocusChangeListener(this);
    addTextChangedListener(this);
  }

  public boolean onTouchEvent(MotionEvent event) {
    if(event.getAction() == MotionEvent.ACTION_UP) {
      Drawable icon = getCompoundDrawables()[2];
      if(icon != null) {
        // The hit area is the strip between the right padding and the text area. With width 400,
        // paddingRight 20 and total right padding 80, x must lie between 320 and 380.
        boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < (getWidth() - getPaddingRight()));
        if(touchable)
          setText("");
      }
    }
    return super.onTouchEvent(event);
  }

  public void onFocusChange(View v, boolean hasFocus) {
    this.focused = hasFocus;
    setClearIconVisible(hasFocus && getText().length() > 0);
  }

  /**
   * Acts only while focused. Emptying the text hides the icon.
   */
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if(focused)
      setClearIconVisible(s.length() > 0);
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  public void afterTextChanged(Editable s) {

  }

  protected void setClearIconVisible(boolean visible) {
    Drawable right = (visible) ? clearIcon : null;
    setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
  }
}
