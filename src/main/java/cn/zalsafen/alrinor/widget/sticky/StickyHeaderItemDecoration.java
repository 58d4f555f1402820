/*
 * Asks the callback once for the header positions, reserves a header-tall gap above each header
 * row in getItemOffsets, and in onDrawOver draws the one shared header view into the visible gaps
 * and once more pinned at the top. Each pass records the drawn rects in drawnRects; the touch
 * listener that attach installs reads them to decide whether a tap hit a header, and
 * clickableViewAt then finds the view to click inside it. items is the list handed to the callback
 * in the constructor, and the decoration itself never refills it.
 */
package cn.zalsafen.alrinor.widget.sticky;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one header view above each header position of a RecyclerView and keeps the current one
 * pinned to the top while its section scrolls; the next header pushes it up. The header is not a
 * child of the list, so taps on it are routed here to the deepest clickable view under the finger.
 */
public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    public interface DecorationCallback {
        /**
         * Add the header positions to items (in adapter order).
         */
        void setStickyHeaderList(List<StickyHeaderItem> items);

        /**
         * Bind headerLayout for stickyHeader before it is drawn.
         */
        void buildStickyHeader(View headerLayout, StickyHeaderItem stickyHeader);
    }

    /**
     * One view is measured, bound and drawn for each header in turn, so after a pass it holds the
     * binding of the last header drawn.
     */
    private final View headerLayout;
    private final DecorationCallback callback;
    private final List<StickyHeaderItem> items = new ArrayList<>();
    /**
     * Screen rects of the headers drawn in the latest onDrawOver, in drawing order; emptied at the
     * start of each pass.
     */
    private final List<Rect> drawnRects = new ArrayList<>();
    private final int touchSlop;
    /**
     * The RecyclerView that already has the touch listener, so the listener is added once per list
     * rather than on every draw.
     */
    private RecyclerView attached;

    public StickyHeaderItemDecoration(Context context, View headerLayout, DecorationCallback callback) {
        this.headerLayout = headerLayout;
        this.callback = callback;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        callback.setStickyHeaderList(items);
    }

    private boolean isHeader(int position) {
        for (StickyHeaderItem item : items) {
            if (item.getPosition() == position) {
                return true;
            }
        }
        return false;
    }

    /**
     * Width is the list's inner width and height is unspecified, so a WRAP_CONTENT header takes
     * its natural height. Math.max keeps the spec from going negative while the list is still 0
     * wide. The layout call is needed because draw paints within the laid-out bounds.
     */
    private int measureHeader(RecyclerView parent) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (headerLayout.getLayoutParams() == null) {
            headerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        headerLayout.layout(0, 0, headerLayout.getMeasuredWidth(), headerLayout.getMeasuredHeight());
        return headerLayout.getMeasuredHeight();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // A view without an adapter position gives NO_POSITION, which matches no header unless one
        // was registered at that value.
        if (isHeader(parent.getChildAdapterPosition(view))) {
            outRect.top = measureHeader(parent);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        attach(parent);
        drawnRects.clear();
        if (items.isEmpty() || parent.getChildCount() == 0) {
            return;
        }
        int height = measureHeader(parent);
        // current ends as the last listed header at or before the first visible row, which relies
        // on items being in ascending order. With headers at 0, 5 and 12 and row 7 first on
        // screen, current is 5.
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        StickyHeaderItem current = null;
        for (StickyHeaderItem item : items) {
            if (item.getPosition() <= firstPosition) {
                current = item;
            }
        }
        // Headers whose rows are on screen sit right above their row.
        int nextHeaderTop = Integer.MAX_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !isHeader(position)) {
                continue;
            }
            // The header goes in the gap that getItemOffsets left above its row.
            int top = child.getTop() - height;
            // The current header is skipped here and drawn last, so it lies over the others and is
            // found first by headerRectAt.
            if (current != null && position == current.getPosition()) {
                continue;
            }
            // nextHeaderTop keeps the highest header below the pinned one; it decides how far the
            // pinned header is pushed up.
            if (position > firstPosition || current == null) {
                nextHeaderTop = Math.min(nextHeaderTop, top);
            }
            drawHeader(c, parent, itemAt(position), top, height);
        }
        if (current != null) {
            int top = 0;
            View currentRow = parent.getLayoutManager() != null
                    ? parent.getLayoutManager().findViewByPosition(current.getPosition()) : null;
            if (currentRow != null) {
                // While the current header's row is still on screen, the header stays above it;
                // once the row passes the top it is pinned at 0. With height 40, a row top of 100
                // gives 60, and a row top of 20 gives max(0, -20) = 0.
                top = Math.max(0, currentRow.getTop() - height);
            }
            // The next header pushes the pinned one out: with height 40 and the next header's top
            // at 25, 25 < 40 gives top = -15, so the pinned header slides up as the next one
            // arrives.
            if (nextHeaderTop < top + height) {
                top = nextHeaderTop - height;
            }
            drawHeader(c, parent, current, top, height);
        }
    }

    private StickyHeaderItem itemAt(int position) {
        for (StickyHeaderItem item : items) {
            if (item.getPosition() == position) {
                return item;
            }
        }
        return null;
    }

    private void drawHeader(Canvas c, RecyclerView parent, StickyHeaderItem item, int top, int height) {
        // The shared view has to be rebound before every draw, or it would show the previous
        // header's content.
        callback.buildStickyHeader(headerLayout, item);
        int left = parent.getPaddingLeft();
        c.save();
        c.translate(left, top);
        headerLayout.draw(c);
        c.restore();
        // The rect can start above the list when the pinned header is being pushed out, so only
        // its visible part can be hit.
        drawnRects.add(new Rect(left, top, left + headerLayout.getMeasuredWidth(), top + height));
    }

    private void attach(RecyclerView parent) {
        if (attached == parent) {
            return;
        }
        attached = parent;
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private float downX;
            private float downY;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Only a down on a drawn header is intercepted, so the rest of that gesture comes
                // to onTouchEvent below and the rows beneath never see it; any other gesture goes
                // to the list unchanged.
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = e.getX();
                    downY = e.getY();
                    return headerRectAt(downX, downY) != null;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getActionMasked() != MotionEvent.ACTION_UP
                        || Math.hypot(e.getX() - downX, e.getY() - downY) > touchSlop) {
                    return;
                }
                Rect rect = headerRectAt(e.getX(), e.getY());
                if (rect != null) {
                    // Subtracting the rect's origin turns list coordinates into the header view's
                    // own coordinates; with a rect at top -15 and a tap at y 10, the header sees y
                    // 25.
                    View target = clickableViewAt(headerLayout, (int) e.getX() - rect.left, (int) e.getY() - rect.top);
                    if (target != null) {
                        target.performClick();
                    }
                }
            }
        });
    }

    private Rect headerRectAt(float x, float y) {
        // The last drawn header (the pinned one) is on top.
        for (int i = drawnRects.size() - 1; i >= 0; i--) {
            if (drawnRects.get(i).contains((int) x, (int) y)) {
                return drawnRects.get(i);
            }
        }
        return null;
    }

    /**
     * The deepest visible clickable view under (x, y), given in view's coordinates.
     */
    private static View clickableViewAt(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried last to first because later children draw on top. A child with
            // nothing clickable under the point falls through to the others and finally to the
            // group itself.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                    View hit = clickableViewAt(child, x - child.getLeft(), y - child.getTop());
                    if (hit != null) {
                        return hit;
                    }
                }
            }
        }
        return view.isClickable() ? view : null;
    }
}
