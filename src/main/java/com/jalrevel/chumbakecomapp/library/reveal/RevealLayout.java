package com.jalrevel.chumbakecomapp.library.reveal;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that shows or hides its content with a circle growing from, or shrinking to, a
 * point (the centre by default). The layout itself stays visible; hidden content is not drawn.
 * isContentShown() reports the target state as soon as show/hide is called.
 */
public class RevealLayout extends FrameLayout {

    private static final int DEFAULT_DURATION = 600;

    private final Path clip = new Path();
    /**
     * Only one animation runs at a time. A new show or hide cancels the running one.
     */
    private ValueAnimator animator;
    private boolean contentShown = true;
    private float centerX, centerY, radius;

    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isContentShown() {
        return contentShown;
    }

    public void show() {
        show(DEFAULT_DURATION);
    }

    public void show(int duration) {
        // The default centre uses the current size, so a call before layout reveals from 0,0.
        show(getWidth() / 2, getHeight() / 2, duration);
    }

    public void show(int x, int y, int duration) {
        reveal(x, y, duration, true);
    }

    public void hide() {
        hide(DEFAULT_DURATION);
    }

    public void hide(int duration) {
        hide(getWidth() / 2, getHeight() / 2, duration);
    }

    public void hide(int x, int y, int duration) {
        reveal(x, y, duration, false);
    }

    private void reveal(int x, int y, int duration, boolean show) {
        if (animator != null)
            animator.cancel();
        // Set before animating so isContentShown reports the target at once.
        contentShown = show;
        centerX = x;
        centerY = y;
        // distance to the farthest corner, so the full circle covers the whole layout
        float full = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        animator = ValueAnimator.ofFloat(show ? 0 : full, show ? full : 0);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // While animating, children are drawn inside the circle. Afterwards they are drawn fully
        // or not at all, by contentShown. A cancelled animator is not running.
        if (animator != null && animator.isRunning()) {
            canvas.save();
            clip.reset();
            clip.addCircle(centerX, centerY, radius, Path.Direction.CW);
            canvas.clipPath(clip);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else if (contentShown) {
            super.dispatchDraw(canvas);
        }
    }
}
