// Stand-in for com.avast.android.dialogs.core.BaseDialogFragment (Avast styled dialogs): a support
// DialogFragment whose AlertDialog subclasses set up in build().
package com.avast.android.dialogs.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return build(new Builder(getActivity(), getTheme())).create();
    }

    protected abstract Builder build(Builder builder);

    // Its buttons dismiss the dialog (and so this fragment) when clicked.
    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context, int theme) {
            super(context, theme);
        }
    }
}
