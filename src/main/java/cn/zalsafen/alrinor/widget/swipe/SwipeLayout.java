/*
 * onLayout places the content over the full bounds and the menu just past the right edge, and the
 * row opens by scrolling this layout itself horizontally between 0 and the menu width.
 * onInterceptTouchEvent lets children keep a gesture until it turns into a mostly horizontal move
 * beyond the touch slop; onTouchEvent then moves the row with the finger from the scroll it had at
 * the down, and on up or cancel snaps it open or shut. Both methods share the down point,
 * downScrollX and dragging.
 */
package cn.zalsafen.alrinor.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose first child is the content and whose second child is a menu (e.g. a delete button)
 * hidden to its right. Swiping the row left reveals the menu; releasing past half of it keeps it
 * open, otherwise the row closes.
 */
public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private boolean swipeEnabled = true;
    private float downX;
    private float downY;
    private int downScrollX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) {
            close();
        }
    }

    public void close() {
        scrollTo(0, 0);
    }

    /**
     * The menu's measured width bounds the scroll; without a second child it is 0 and the row
     * cannot move.
     */
    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, width, height);
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // Laid out beyond the right edge, the menu shows only while scrollX is above 0.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // The horizontal distance has to beat the vertical one, so a vertical scroll stays
                // with the parent list; requestDisallowInterceptTouchEvent then keeps the parent
                // from taking the gesture back.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                dragging = false;
                // super keeps the normal pressed and click handling; returning true makes sure the
                // moves still arrive when the layout is not clickable.
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // With a 120 px menu and the row closed, a finger 80 px to the left gives dx
                    // -80 and target 80; 200 px is clamped to 120, and a move to the right is
                    // clamped to 0.
                    int target = (int) (downScrollX - dx);
                    scrollTo(Math.max(0, Math.min(menuWidth(), target)), 0);
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // With a 120 px menu, a release at 70 is past 60 and opens fully to 120, while
                    // a release at 50 closes the row.
                    scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }
}
