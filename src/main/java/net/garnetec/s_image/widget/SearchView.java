/*
 * Wraps one single-line EditText, made in code with a search hint and the search IME action, and
 * watches it as its own TextWatcher. Only afterTextChanged is used: each edit passes the field's
 * Editable to the OnTextChangeListener, if one is set.
 */
package net.garnetec.s_image.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Search bar: one input field that reports each change of its text.
 */
public class SearchView extends LinearLayout implements TextWatcher {

    private EditText etSearch;
    private OnTextChangeListener listener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        etSearch = new EditText(context);
        etSearch.setHint("搜索");
        etSearch.setSingleLine();
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.addTextChangedListener(this);
        addView(etSearch, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * This class does not handle the IME search action; callers reach the field here for that and
     * for reading or setting the text.
     */
    public EditText getEtSearch() {
        return etSearch;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    public interface OnTextChangeListener {
        void onTextChange(Editable editable);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener != null) {
            // The Editable is the field's own text, so reading it later gives the text as it is
            // then.
            listener.onTextChange(s);
        }
    }
}
