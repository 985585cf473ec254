/*
 * Builds an AlertDialog from fields set by init and passes button presses and cancellation to an
 * optional listener tagged with the dialog type. init must run before the dialog is shown, because
 * onCreateDialog reads those fields.
 */
package com.jalrevel.chumbakecomapp.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.jalrevel.chumbakecomapp.interfaces.IQDialogListener;
import com.jalrevel.chumbakecomapp.modal.DialogType;

/**
 * Message dialog with an Ok button and an optional Cancel button. Ok reports onIQDialogOk(type,
 * null), Cancel onIQDialogCancel(type, false), and back press / touch outside (when cancelable)
 * onIQDialogCancel(type, true), each to the listener if one is set.
 */
public class IQTextMessageDialog extends DialogFragment {

    private int dialogType = DialogType.TEXTMESSAGE;
    private String message, okText = "OK", cancelText;
    private boolean showCancel;
    private IQDialogListener listener;

    /**
     * Shortcut for a plain message: TEXTMESSAGE type, an "OK" button and no Cancel button.
     */
    public void init(String message, boolean cancelable) {
        init(DialogType.TEXTMESSAGE, message, cancelable, "OK", false, null);
    }

    public void init(int dialogType, String message, boolean cancelable, String okText, boolean showCancel, String cancelText) {
        this.dialogType = dialogType;
        this.message = message;
        // Cancelable decides whether back press and touch outside can close the dialog and so
        // reach onCancel.
        setCancelable(cancelable);
        this.okText = okText;
        this.showCancel = showCancel;
        this.cancelText = cancelText;
    }

    public void setiQDialogListener(IQDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage(message)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null)
                            listener.onIQDialogOk(dialogType, null);
                    }
                });
        // cancelText is read only when showCancel is true.
        if (showCancel)
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null)
                        listener.onIQDialogCancel(dialogType, false);
                }
            });
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The Cancel button dismisses rather than cancels, so a press reports once, with false,
        // and never also reaches here.
        super.onCancel(dialog);
        if (listener != null)
            listener.onIQDialogCancel(dialogType, true);
    }
}
