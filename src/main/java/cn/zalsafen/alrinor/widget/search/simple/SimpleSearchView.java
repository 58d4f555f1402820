/*
 * Builds a search box in code: a single-line EditText hinted "搜索" fills the frame's width. Its
 * keyboard shows a search action key.
 */
package cn.zalsafen.alrinor.widget.search.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A one-line search box.
 */
public class SimpleSearchView extends FrameLayout {

    public SimpleSearchView(Context context) {
        this(context, null);
    }

    public SimpleSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EditText input = new EditText(context);
        // Single-line mode keeps the text on one row, so the IME action key is shown instead of a
        // newline key.
        input.setSingleLine(true);
        input.setHint("搜索");
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
