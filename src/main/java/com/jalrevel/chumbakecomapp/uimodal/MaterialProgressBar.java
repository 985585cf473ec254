/*
 * Computes the arc's start and length from the uptime clock on each draw and schedules the next
 * frame, so it animates without an animator or stored state.
 */
package com.jalrevel.chumbakecomapp.uimodal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate spinner: an arc that turns and stretches, redrawn every frame while drawn.
 */
public class MaterialProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFF757575);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        long time = SystemClock.uptimeMillis();
        // The sine term runs from 0 to 1 and back over each 2000 ms, so the arc grows from 20 to
        // 270 degrees and shrinks again; 1000 ms into a cycle the sweep is 270.
        float sweep = 20f + 250f * (float) Math.abs(Math.sin(time % 2000 * Math.PI / 2000));
        // The start angle makes one full turn per second: 500 ms in gives 180 degrees.
        canvas.drawArc(oval, time % 1000 * 0.36f, sweep, false, paint);
        postInvalidateOnAnimation();
    }
}
