/*
 * Static helpers that build property animations on a View. Most of them first set the start value
 * directly, then animate scale, alpha, rotation or translation to a rest value, start at once, and
 * return the animator so callers can cancel it or listen to it. The two private builders return
 * unstarted zoom animators, which zoomIn, zoomOut and clickAnime start or chain into a
 * shrink-then-grow set. smoothScrollTop is an instance method that uses the NineOldAndroids
 * animators to scroll a ScrollView back to its origin.
 */
package com.jalrevel.chumbakecomapp.library.anime;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;

public class Denmax {
    /**
     * Zeroes the scale at once rather than when the delay ends, so the view stays invisible
     * through the start delay. Both axes animate to 1 by property name, resolved to
     * setScaleX/setScaleY. The animator is returned unstarted.
     */
    private static ObjectAnimator getZoomIn(View target, long durationMillis, long delayMillis) {
        target.setScaleX(0f);
        target.setScaleY(0f);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, pvhX, pvhY);
        animator.setStartDelay(delayMillis);
        animator.setDuration(durationMillis);
        return animator;
    }

    /**
     * Single end-value holders take the start scale from the view at the moment the animator
     * starts, then shrink to 0; the animator is returned unstarted.
     */
    private static ObjectAnimator getZoomOut(View target, long durationMillis, long delayMillis) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, pvhX, pvhY);
        animator.setStartDelay(delayMillis);
        animator.setDuration(durationMillis);
        return animator;
    }

    /**
     * Alpha is forced to 0 before the delay; e.g. delay 200 and duration 500 keep the view
     * transparent for 0–200 ms and fully opaque at 700 ms.
     */
    public static ObjectAnimator fadeIn(View target, long durationMillis, long delayMillis) {
        target.setAlpha(0);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, View.ALPHA, 1);
        objectAnimator.setStartDelay(delayMillis);
        objectAnimator.setDuration(durationMillis);
        objectAnimator.start();
        return objectAnimator;
    }

    /**
     * Ends at alpha 0 but leaves visibility unchanged, so the view still occupies layout.
     */
    public static ObjectAnimator fadeOut(View target, long durationMillis, long delayMillis) {
        target.setAlpha(1);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, View.ALPHA, 0);
        objectAnimator.setStartDelay(delayMillis);
        objectAnimator.setDuration(durationMillis);
        objectAnimator.start();
        return objectAnimator;
    }

    /**
     * Rotation has only the end value 360, so it starts from the current rotation; from 0 it makes
     * one full turn, but a view already at 360 does not spin on a second call.
     */
    public static ObjectAnimator rotateAndZoom(View target, long durationMillis, long delayMillis) {
        target.setScaleX(0f);
        target.setScaleY(0f);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat(View.ROTATION, 360);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, pvhX, pvhY, pvhRotation);
        animator.setStartDelay(delayMillis);
        animator.setDuration(durationMillis);
        animator.start();
        return animator;
    }

    /**
     * Only alpha is reset beforehand; rotation, like rotateAndZoom's, runs from the current angle
     * to 360.
     */
    public static ObjectAnimator rotateAndFadeIn(View target, long durationMillis, long delayMillis) {

        target.setAlpha(0);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat(View.ROTATION, 360);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, pvhAlpha, pvhRotation);
        animator.setStartDelay(delayMillis);
        animator.setDuration(durationMillis);
        animator.start();
        return animator;
    }

    /**
     * Repeats without end until the returned animator is cancelled. Each repeat replays from the
     * start angle captured at first start, so from 0 it spins 0→360 again and again.
     */
    public static ObjectAnimator rotate(View target, long durationMillis, long delayMillis) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.ROTATION, 360);
        animator.setStartDelay(delayMillis);
        animator.setDuration(durationMillis);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        return animator;
    }

    public static ObjectAnimator slideInFromRight(View target, long durationMillis, long delayMillis) {
        // Starts 800 px to the right, a fixed pixel offset that does not depend on screen width or
        // density, then slides back to translation 0.
        target.setTranslationX(800);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 0);
        objectAnimator.setStartDelay(delayMillis);
        objectAnimator.setDuration(durationMillis);
        objectAnimator.start();
        return objectAnimator;
    }

    public static ObjectAnimator slideInFromLeft(View target, long durationMillis, long delayMillis) {
        // Mirror of slideInFromRight: starts 800 px to the left.
        target.setTranslationX(-800);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 0);
        objectAnimator.setStartDelay(delayMillis);
        objectAnimator.setDuration(durationMillis);
        objectAnimator.start();
        return objectAnimator;
    }

    /**
     * The view is at scale 0 from this call onward, because getZoomIn sets it before the delay.
     */
    public static ObjectAnimator zoomIn(View target, long durationMillis, long delayMillis) {
        ObjectAnimator animator = getZoomIn(target, durationMillis, delayMillis);
        animator.start();
        return animator;
    }

    /**
     * Shrinks from the current scale, and nothing restores it afterwards, so the view is left at
     * scale 0.
     */
    public static ObjectAnimator zoomOut(View target, long durationMillis, long delayMillis) {
        ObjectAnimator animator = getZoomOut(target, durationMillis, delayMillis);
        animator.start();
        return animator;
    }

    public static ObjectAnimator slideInFromTop(View target, long durationMillis, long delayMillis) {
        // Starts 300 px above its place and fully transparent; alpha and position reach their rest
        // values together over the same duration.
        target.setTranslationY(-300);
        target.setAlpha(0f);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1);
        PropertyValuesHolder pvhTranslateY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, pvhAlpha, pvhTranslateY);
        objectAnimator.setStartDelay(delayMillis);
        objectAnimator.setDuration(durationMillis);
        objectAnimator.start();
        return objectAnimator;
    }

    public static ObjectAnimator slideInFromBottom(View target, long durationMillis, long delayMillis) {
        // Starts 300 px below and at half opacity (0.5), not fully transparent, then rises and
        // fades to 1.
        target.setTranslationY(300);
        target.setAlpha(0.5f);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1);
        PropertyValuesHolder pvhTranslateY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, pvhAlpha, pvhTranslateY);
        objectAnimator.setStartDelay(delayMillis);
        objectAnimator.setDuration(durationMillis);
        objectAnimator.start();
        return objectAnimator;
    }

    /**
     * xTranslate and yTranslate are starting pixel offsets from the laid-out position; e.g. (200,
     * -100) grows the view from scale 0 while it moves in from 200 px right and 100 px up.
     */
    public static ObjectAnimator slideInAndZoom(View target, long durationMillis, long delayMillis, float xTranslate, float yTranslate) {

        target.setScaleX(0f);
        target.setScaleY(0f);
        target.setTranslationX(xTranslate);
        target.setTranslationY(yTranslate);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f);
        PropertyValuesHolder pvhTranslationX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f);
        PropertyValuesHolder pvhTranslationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, pvhX, pvhY, pvhTranslationX, pvhTranslationY);
        animator.setStartDelay(delayMillis);
        animator.setDuration(durationMillis);
        animator.start();
        return animator;

    }

    //Clickanim
    public static void clickAnime(ImageView image_view) {
        // Plays a press effect on one ImageView: it shrinks to nothing, then grows back.
        AnimatorSet clickAnimationSet = new AnimatorSet();

        // Shrink takes its start scale when it starts, so after the reset below it runs from 1 to
        // 0.
        ObjectAnimator shrink = getZoomOut(image_view, 300, 0);

        ObjectAnimator grow = getZoomIn(image_view, 300, 0);
        // getZoomIn zeroed the scale; the shrink starts from full size
        image_view.setScaleX(1f);
        image_view.setScaleY(1f);

        // Applied to both children, so each phase starts slowly and speeds up.
        clickAnimationSet.setInterpolator(new AccelerateInterpolator());
        // Played sequentially, grow reads its start scale only after shrink ends at 0, so it runs
        // 0→1.
        clickAnimationSet.playSequentially(shrink, grow);
        // The set's duration overrides each child's, so both phases take 300 ms, about 600 ms in
        // all.
        clickAnimationSet.setDuration(300);
        clickAnimationSet.start();
    }

    /**
     * Animates scrollX and scrollY together to 0 over 1000 ms. The single-value animators take the
     * current scroll as their start, so from scrollY 1500 the view glides up to 0. It is an
     * instance method, so callers need a Denmax object.
     */
    public void smoothScrollTop(ScrollView scroll_view_parent){
        int x = 0;
        int y = 0;
        com.nineoldandroids.animation.ObjectAnimator xTranslate = com.nineoldandroids.animation.ObjectAnimator.ofInt(scroll_view_parent , "scrollX", x);
        com.nineoldandroids.animation.ObjectAnimator yTranslate = com.nineoldandroids.animation.ObjectAnimator.ofInt(scroll_view_parent , "scrollY", y);

        com.nineoldandroids.animation.AnimatorSet animators = new com.nineoldandroids.animation.AnimatorSet();
        animators.setDuration(1000);
        animators.playTogether(xTranslate, yTranslate);
        animators.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator arg0) {

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {

            }
        });
        animators.start();

    }
}
