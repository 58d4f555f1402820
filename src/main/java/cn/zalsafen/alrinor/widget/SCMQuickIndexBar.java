/*
 * Draws the letters A to Z followed by "#" in a vertical column. The view's height is split into
 * equal cells, one per letter. Each letter is drawn grey, at 11sp, centred horizontally and
 * vertically in its cell.
 */
package cn.zalsafen.alrinor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A vertical A-Z index strip.
 */
public class SCMQuickIndexBar extends View {
    /**
     * There are 27 entries. Their count sets the cell height in onDraw.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SCMQuickIndexBar(Context context) {
        this(context, null);
    }

    public SCMQuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SCMQuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // Converts 11sp to pixels, so the text follows the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a 540 px tall view gives 20 px per cell.
        float cellHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Subtracting half of ascent plus descent moves the baseline so the glyph is centred
            // on the cell middle. With 20 px cells, the first letter centres at y = 10.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * (i + 0.5f) - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
