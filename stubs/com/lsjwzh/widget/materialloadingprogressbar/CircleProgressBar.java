package com.lsjwzh.widget.materialloadingprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the material loading progress bar: a ring whose arc shows the progress, drawn in
 * the colours given, one after another as the progress grows.
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int[] colors = {0xFF888888};
    private int progress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** The colours of the arc. */
    public void a(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    /** The progress, 0 to 100. */
    public void a(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(colors[Math.min(progress, 99) * colors.length / 100]);
        canvas.drawArc(bounds, -90, Math.max(progress, 25) * 3.6f, false, paint);
    }
}
