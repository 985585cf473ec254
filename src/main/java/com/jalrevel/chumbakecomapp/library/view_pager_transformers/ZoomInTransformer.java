/*
 * Scales and fades each page about its center according to its offset from the current slot.
 */
package com.jalrevel.chumbakecomapp.library.view_pager_transformers;

import android.view.View;

public class ZoomInTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        // Position -0.5 or 0.5 gives scale 0.5, and position 0 gives 1.
        float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
    }
}
