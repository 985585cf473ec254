/*
 * ImageView that drives its image through one Matrix. fit() resets the matrix to a centred fit
 * whenever the drawable or the view size changes. Pinch gestures scale it about the focus point,
 * and single-finger moves translate it. After each scale or move, update() maps the image bounds
 * and adds a translation, so the image stays centred on any axis where it fits and leaves no empty
 * edge where it does not. zoom tracks the scale relative to the fit, clamped between getMinZoom()
 * and maxZoom.
 */
package com.jalrevel.chumbakecomapp.library.image_views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView with pinch zoom and pan. Zoom 1 (the minimum) fits the whole image centred in the
 * view; the image is kept centred while smaller than the view and without gaps when larger.
 */
public class TouchImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * zoom is relative to the fitted scale, not absolute; lastX and lastY hold the previous
     * pointer position for pan deltas.
     */
    private float zoom = 1f, maxZoom = 3f, lastX, lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // E.g. zoom 2.5 with a factor of 1.5 gives 3.75, clamped to 3, so the matrix is
                // scaled by 3 / 2.5 = 1.2.
                float newZoom = Math.max(getMinZoom(), Math.min(maxZoom, zoom * detector.getScaleFactor()));
                matrix.postScale(newZoom / zoom, newZoom / zoom, detector.getFocusX(), detector.getFocusY());
                zoom = newZoom;
                update();
                return true;
            }
        });
    }

    public float getMinZoom() {
        return 1f;
    }

    /**
     * The current zoom is not changed here; only later pinches clamp to the new limit.
     */
    public void setMaxZoom(float max) {
        maxZoom = max;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        // also reached from the super constructor, before the fields are set (width is 0 then)
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0)
            return;
        // CENTER scales uniformly until the image fits inside the view, then centres it.
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoom = 1f;
        setImageMatrix(matrix);
    }

    private RectF imageBounds() {
        Drawable d = getDrawable();
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        return r;
    }

    private void update() {
        RectF r = imageBounds();
        matrix.postTranslate(correction(r.left, r.right, getWidth()), correction(r.top, r.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private static float correction(float start, float end, float size) {
        // When the image fits, the shift puts its centre at size/2, e.g. start 10, end 90, size
        // 200 gives (200 - 10 - 90) / 2 = 50, moving it to 60..140. When it is larger, a gap at
        // the start or end is closed; otherwise the shift is 0.
        if (end - start <= size)
            return (size - start - end) / 2;
        if (start > 0)
            return -start;
        return end < size ? size - end : 0;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getDrawable() == null)
            return false;
        RectF r = imageBounds();
        // Reports whether the image extends more than 1 pixel past the right edge (direction > 0)
        // or the left edge.
        return direction > 0 ? r.right > getWidth() + 1 : r.left < -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null)
            return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        // While two or more fingers are down, the parent is asked not to intercept, so a pinch is
        // not taken over as the parent's scroll.
        if (event.getPointerCount() > 1)
            getParent().requestDisallowInterceptTouchEvent(true);
        // when the first finger lifts, follow the remaining one
        int i = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        float x = event.getX(i), y = event.getY(i);
        // Moves during a pinch are not applied, but lastX and lastY still update below, so panning
        // resumes without a jump.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
            matrix.postTranslate(x - lastX, y - lastY);
            update();
        }
        lastX = x;
        lastY = y;
        super.onTouchEvent(event);
        return true;
    }
}
