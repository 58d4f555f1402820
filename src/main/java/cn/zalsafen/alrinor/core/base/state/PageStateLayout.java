/*
 * Content and state views share one FrameLayout. The progress bar and message text are created on
 * the first state change and appended after the XML children. Every state change goes through
 * apply, which shows or hides the other children, the spinner and the message together. state
 * records the last state applied and also decides whether a tap triggers retry.
 */
package cn.zalsafen.alrinor.core.base.state;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a page's content (its XML children) and swaps it for a loading, empty, error or
 * network-error view. The error views call the retry listener when tapped.
 */
public class PageStateLayout extends FrameLayout implements IPageState {
    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_NET_ERROR = 4;

    /**
     * The layout starts as content without creating the state views, so a page that never changes
     * state keeps only its own children.
     */
    private int state = STATE_CONTENT;
    private ProgressBar loadingView;
    private TextView messageView;
    private View.OnClickListener retryClickListener;

    public PageStateLayout(Context context) {
        this(context, null);
    }

    public PageStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void ensureStateViews() {
        // The state views are added once; later calls reuse them.
        if (loadingView != null) {
            return;
        }
        loadingView = new ProgressBar(getContext());
        messageView = new TextView(getContext());
        messageView.setGravity(Gravity.CENTER);
        messageView.setOnClickListener(v -> {
            // A tap on the empty-state text falls through here without calling retry.
            if ((state == STATE_ERROR || state == STATE_NET_ERROR) && retryClickListener != null) {
                retryClickListener.onClick(v);
            }
        });
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The message view is full size, so once shown it covers the content area and the whole
        // layout becomes the tap target.
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void apply(int newState, boolean contentVisible, String message) {
        ensureStateViews();
        state = newState;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != loadingView && child != messageView) {
                // Only the layout's own children are toggled here. For example, showLoading(true)
                // keeps them VISIBLE under the spinner, while showLoading(false) hides them.
                child.setVisibility(contentVisible ? VISIBLE : GONE);
            }
        }
        loadingView.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
        // A null message hides the text, as in the content and loading states.
        messageView.setVisibility(message != null ? VISIBLE : GONE);
        messageView.setText(message);
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void showContent() {
        apply(STATE_CONTENT, true, null);
    }

    @Override
    public void showLoading(boolean hasContent) {
        apply(STATE_LOADING, hasContent, null);
    }

    @Override
    public void showEmpty() {
        apply(STATE_EMPTY, false, "暂无数据");
    }

    @Override
    public void showError() {
        apply(STATE_ERROR, false, "加载失败，点击重试");
    }

    @Override
    public void showNetError() {
        apply(STATE_NET_ERROR, false, "网络异常，点击重试");
    }

    @Override
    public void setRetryClickListener(View.OnClickListener onClickListener) {
        retryClickListener = onClickListener;
    }
}
