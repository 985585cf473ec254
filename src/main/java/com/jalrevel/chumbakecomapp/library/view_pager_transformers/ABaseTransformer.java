package com.jalrevel.chumbakecomapp.library.view_pager_transformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the page transformers: subclasses set the page's properties in onTransform.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    /**
     * position: the page's offset from the centred page in page widths (-1 left, 0 centre, 1 right).
     */
    protected abstract void onTransform(View view, float position);

    /**
     * Passes every page and position straight to onTransform without any changes.
     */
    @Override
    public void transformPage(View page, float position) {
        onTransform(page, position);
    }
}
