package com.jalrevel.chumbakecomapp.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner dialog with a message; it cannot be cancelled by the user, only dismissed by code.
 */
public class IQProgressDialog {

    private ProgressDialog dialog;

    public void init(Context context, String message) {
        // Each init shows a new indeterminate, non-cancelable dialog and replaces the stored one.
        dialog = ProgressDialog.show(context, null, message, true, false);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        // Call only after init; isShowing can be checked first.
        dialog.dismiss();
    }
}
