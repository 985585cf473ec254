/*
 * Dialog callbacks keyed by a request id: ok, selection and reset carry an Object payload, while
 * cancel and close carry a back-press flag.
 */
package com.jalrevel.chumbakecomapp.interfaces;

public interface IQDialogListener {
    void onIQDialogOk(int requestId, Object data);

    void onIQDialogSelection(int requestId, Object data);

    void onIQDialogReset(int requestId, Object data);

    void onIQDialogCancel(int requestId, boolean isBackPressed);

    void onIQDialogClose(int requestId, boolean isBackPressed);


}
