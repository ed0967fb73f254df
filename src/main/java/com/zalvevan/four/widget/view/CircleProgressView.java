/*
 * Ring-shaped progress view: a grey full circle with a blue arc drawn over it. The arc starts at
 * the top and sweeps clockwise in proportion to a percent, where 100 is a full ring. setProgress
 * animates the stored value, and each frame triggers a redraw. The caller sets the stroke widths.
 */
package com.zalvevan.four.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Until setBackWidth and setProgWidth are called, both paints keep Paint's default width
        // of 0, which draws a one-pixel hairline.
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setColor(0xFFE0E0E0);
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setColor(0xFF1976D2);
    }

    public void setProgress(int percent, long animMillis) {
        // Always animates from 0 rather than from the current progress, so each call sweeps the
        // ring again from the top.
        ValueAnimator animator = ValueAnimator.ofFloat(0, percent).setDuration(animMillis);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setBackWidth(int width) {
        backPaint.setStrokeWidth(width);
    }

    public void setProgWidth(int width) {
        progPaint.setStrokeWidth(width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the ring
        // inside the view. For example, a width of 10 gives an inset of 5. The progress arc uses
        // the same oval, so a progress stroke wider than the background stroke would be clipped.
        float inset = backPaint.getStrokeWidth() / 2;
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, 0, 360, false, backPaint);
        // An angle of -90 degrees is the top of the ring. Progress 25 sweeps 25 × 3.6 = 90
        // degrees, a quarter ring ending at three o'clock.
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, progress * 3.6f, false, progPaint);
    }
}
