/*
 * Abstract base for fragments that must supply a title from Resources and a self tag; it declares
 * CanScrollVerticallyDelegate without implementing it, so each concrete child must also provide
 * that method.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import ru.noties.scrollable.CanScrollVerticallyDelegate;

public abstract class SubBaseFragment extends BaseFragment implements
        CanScrollVerticallyDelegate {

    static final String ARG_COLOR = "arg.Color";

    /**
     * Abstract methods ~ MUST be implemented in children
     */

    public abstract CharSequence getTitle(Resources r);

    public abstract String getSelfTag();

    @Override
    public void onViewCreated(View view, Bundle sis) {
        super.onViewCreated(view, sis);
    }
}
