/*
 * Lets the button follow the finger inside its parent. Raw screen coordinates and the view
 * position are recorded on ACTION_DOWN. When a move goes past the touch slop, the press is
 * cancelled for the superclass and the view is moved, clamped to the parent's bounds. Touches that
 * never pass the slop go to FloatingActionButton unchanged, so they still click.
 */
package cn.zalsafen.alrinor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button the user can drag inside its parent; a touch that does not move
 * beyond the touch slop is a normal click.
 */
public class DragFloatActionButton extends FloatingActionButton {
    /**
     * Platform distance in pixels a finger may move before the touch counts as a drag.
     */
    private final int touchSlop;
    /**
     * Raw coordinates are used because the view itself moves during the drag, which would shift
     * event-local coordinates.
     */
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    /**
     * Set once the slop is passed and reset on up, cancel and the next down.
     */
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        // Passing the Material style attribute lets XML-inflated buttons pick up the theme's FAB
        // style.
        this(context, attrs, com.google.android.material.R.attr.floatingActionButtonStyle);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Straight-line distance, e.g. with a slop of 8, a move of (5,6) gives 7.8 and
                // stays a press, while (6,7) gives 9.2 and starts a drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    // The press turns into a drag: cancel it so no click follows.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // The position is clamped to [0, parent size - button size]. For example, a
                    // 1080 px wide parent and a 168 px button allow x from 0 to 912. If the parent
                    // is narrower than the button, max makes it 0.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), startX + dx)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), startY + dy)));
                    // Drag moves are consumed without reaching the superclass.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Ending a drag is consumed so the superclass sees no up and fires no click.
                    return true;
                }
                break;
            default:
                break;
        }
        // Down events and moves that are not drags reach the superclass, which keeps the press and
        // click behaviour.
        return super.onTouchEvent(event);
    }
}
