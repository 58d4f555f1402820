/*
 * Collects every stroke into one Path: a down starts a new sub-path at the finger, each move adds
 * a straight segment to it and redraws, and onDraw strokes the whole path over the white
 * background. The path and the signature flag are cleared together by clear(), so isSignature
 * reports whether a move was drawn since then.
 */
package cn.zalsafen.alrinor.widget.sign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Handwriting board: finger strokes are drawn in black on white.
 */
public class SignView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean signature;

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // 3 dp converted to pixels for this screen's density, so the line has the same physical
        // thickness on any screen.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
        setBackgroundColor(Color.WHITE);
    }

    /**
     * true once a stroke has been drawn since the last clear.
     */
    public boolean isSignature() {
        return signature;
    }

    public void clear() {
        path.reset();
        signature = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down claims the gesture; without it the moves would not
                // arrive. The path is not reset here, so each new stroke is added to the earlier
                // ones.
                path.moveTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                // A tap alone (down then up) records only a moveTo, so it leaves signature false
                // and draws nothing.
                signature = true;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
