package com.jalrevel.chumbakecomapp.library.view_pager_transformers;

import android.view.View;

/**
 * The page leaving to the left slides away as usual; the page on the right stays in place behind
 * it, fading in and growing from 3/4 size as it comes forward.
 */
public class DepthPageTransformer extends ABaseTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    protected void onTransform(View view, float position) {
        // Covers pages at or left of centre and pages more than one page right. These slide
        // normally, opaque within one page of centre and invisible beyond.
        if (position <= 0f || position > 1f) {
            view.setAlpha(position < -1f || position > 1f ? 0f : 1f);
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else {
            // Position 0.5 gives scale 0.875 and alpha 0.5; position 1 gives scale 0.75.
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
            view.setAlpha(1f - position);
            // cancel the pager's own slide so the page stays put
            view.setTranslationX(view.getWidth() * -position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
