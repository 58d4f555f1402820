/*
 * Inflates the white title bar layout into itself and fills in the title and the optional
 * right-hand text from XML attributes during construction. Later calls change the title, enable or
 * dim the right text, and attach its click listener. The back area calls onBackPressed only when
 * the view's context is an Activity.
 */
package cn.zalsafen.alrinor.alrinor_manager.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalsafen.alrinor.alrinor_manager.R;

/**
 * White title bar: back arrow (goes back in the hosting activity), title (wTitleName) and an
 * optional right-hand text button (wRightText). Java, so that Kotlin callers can write both
 * {@code offsetView} and {@code getOffsetView()}.
 */
public class WhiteTitleBarView extends RelativeLayout {

    public WhiteTitleBarView(Context context) {
        this(context, null);
    }

    public WhiteTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_white_title_bar, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WhiteTitleBarView);
        ((TextView) findViewById(R.id.tvWhiteTitle)).setText(array.getString(R.styleable.WhiteTitleBarView_wTitleName));
        String rightText = array.getString(R.styleable.WhiteTitleBarView_wRightText);
        TextView tvRightText = findViewById(R.id.tvRightText);
        tvRightText.setText(rightText);
        // With no wRightText attribute the right text is removed from layout with GONE;
        // setRightTextEnable and the click listener still act on it, but it stays hidden.
        tvRightText.setVisibility(rightText == null ? View.GONE : View.VISIBLE);
        // The TypedArray is recycled once both strings have been read, as the framework requires,
        // and must not be read after this.
        array.recycle();
        findViewById(R.id.flWhiteBack).setOnClickListener(v -> {
            // Inside a context wrapper that is not itself an Activity, the back arrow does
            // nothing.
            if (getContext() instanceof Activity) ((Activity) getContext()).onBackPressed();
        });
    }

    /**
     * The view moved below the status bar.
     */
    public View getOffsetView() {
        return findViewById(R.id.clWhiteTitleBar);
    }

    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.tvWhiteTitle)).setText(title);
    }

    public void setRightTextEnable(boolean enable) {
        View tvRightText = findViewById(R.id.tvRightText);
        tvRightText.setEnabled(enable);
        // A disabled right text is dimmed to 40% opacity so it looks inactive.
        tvRightText.setAlpha(enable ? 1f : 0.4f);
    }

    public void setRightTextOnClickListener(View.OnClickListener listener) {
        findViewById(R.id.tvRightText).setOnClickListener(listener);
    }
}
