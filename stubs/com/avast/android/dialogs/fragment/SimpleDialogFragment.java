// Stand-in for com.avast.android.dialogs.fragment.SimpleDialogFragment (Avast styled dialogs): a
// title, a message and a negative button that closes it.
package com.avast.android.dialogs.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.avast.android.dialogs.core.BaseDialogFragment;

public class SimpleDialogFragment extends BaseDialogFragment {

    /**
     * The context is ignored in this stub; the real builder keeps it to look up string resources.
     */
    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(fragmentManager);
    }

    @Override
    protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        Bundle args = getArguments();
        // The negative button here only closes the dialog; the library also notifies
        // negative-button listeners.
        builder.setTitle(args.getCharSequence("title")).setMessage(args.getCharSequence("message"))
                .setNegativeButton(args.getCharSequence("negative"), null);
        return builder;
    }

    public static class SimpleDialogBuilder {
        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();

        SimpleDialogBuilder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public SimpleDialogBuilder setTitle(CharSequence title) {
            args.putCharSequence("title", title);
            return this;
        }

        public SimpleDialogBuilder setMessage(CharSequence message) {
            args.putCharSequence("message", message);
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(CharSequence text) {
            args.putCharSequence("negative", text);
            return this;
        }

        public DialogFragment show() {
            SimpleDialogFragment fragment = new SimpleDialogFragment();
            fragment.setArguments(args);
            fragment.show(fragmentManager, "SimpleDialogFragment");
            return fragment;
        }
    }
}
