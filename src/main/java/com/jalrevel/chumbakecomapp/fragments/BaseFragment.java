/*
 * Base class for the app's screen fragments hosted by a BaseSlidingJalrevelActivity, bundling
 * snackbars, message and progress dialogs, server calls and screen navigation. placeRequest hands
 * work to the JalrevelRequestManager with this fragment as the ServerCallback, so replies come
 * back to onAPIResponse or onErrorResponse, which subclasses override. Subclasses must assign
 * mView in onCreateView, because requests and the progress dialog take their Context from it. The
 * no-internet dialog reports back through the IQDialogListener methods: OK opens the system
 * settings and Cancel finishes the host activity.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.dialogs.IQProgressDialog;
import com.jalrevel.chumbakecomapp.dialogs.IQTextMessageDialog;
import com.jalrevel.chumbakecomapp.interfaces.IQDialogListener;
import com.jalrevel.chumbakecomapp.interfaces.ServerCallback;
import com.jalrevel.chumbakecomapp.manager.StateHolder;
import com.jalrevel.chumbakecomapp.modal.DialogType;
import com.jalrevel.chumbakecomapp.server.JalrevelRequestManager;
import com.jalrevel.chumbakecomapp.utils.Utils;
import com.nispok.snackbar.Snackbar;

import java.util.HashMap;

public class BaseFragment extends Fragment implements ServerCallback, View.OnClickListener, IQDialogListener {


    /**
     * onCreate appends the class's simple name and " : " to whatever this already holds, so a
     * value a subclass sets before super.onCreate becomes the prefix; an unset value is joined as
     * the text null.
     */
    protected String LOG_TAG;
    /**
     * Subclasses assign this in onCreateView; placeRequest and showProgressDialog read its
     * Context, and resetToReload clears it.
     */
    protected View mView;
    /**
     * showToast reuses this one Toast, replacing its text, so it must exist before showToast is
     * called.
     */
    protected Toast mToast;
    /**
     * Set only in onAttach when the host is a BaseSlidingJalrevelActivity; otherwise it stays null
     * and the snack, dialog and request helpers would throw.
     */
    BaseSlidingJalrevelActivity jalrevelActivity;
    protected StateHolder stateHolder;
    protected Context fragmentContext;
    IQTextMessageDialog dialog;


    public void showSnackOnTop(String snackMessage) {
        Utils.showSnack(jalrevelActivity, snackMessage, Snackbar.SnackbarPosition.TOP);
    }

    public void showSnackOnBottom(String snackMessage) {
        Utils.showSnack(jalrevelActivity, snackMessage, Snackbar.SnackbarPosition.BOTTOM);
    }

    public void showLongMessageDailog(String title, String error) {
        // A null or empty title falls back to a default; the dialog offers only a Close button.
        if (Utils.isEmptyString(title))
            title = "Something went Wrong";
        SimpleDialogFragment
                .createBuilder(jalrevelActivity, jalrevelActivity.getSupportFragmentManager())
                .setTitle(title)
                .setMessage(error)
                .setNegativeButtonText("Close")
                .show();
    }

    private IQProgressDialog progressDialog;

    /**
     * Returns the dialog stored by showProgressDialog if there is one; otherwise it returns a new,
     * uninitialised dialog that is not kept, so dismissProgressDialog will not see it.
     */
    public IQProgressDialog getProgressDialog() {
        if (progressDialog != null)
            return progressDialog;
        return new IQProgressDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseSlidingJalrevelActivity) {
            jalrevelActivity = (BaseSlidingJalrevelActivity) activity;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG_TAG = LOG_TAG + "" + getClass().getSimpleName() + " : ";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Needs mView to be set (the request manager gets its context) and jalrevelActivity to be
     * attached; the loader is always shown here.
     */
    public void placeRequest(String methodName, Class clazz, HashMap<String, String> params, boolean isPost) {
        jalrevelActivity.showProgressLayout();
        JalrevelRequestManager.getInstance(mView.getContext()).placeRequest(methodName, clazz, this, params, isPost);
    }

    /**
     * With showLoader false, any loader already on screen is hidden before the request goes out.
     */
    public void placeRequest(String methodName, Class clazz, HashMap<String, String> params, boolean isPost, boolean showLoader) {
        if (showLoader)
            jalrevelActivity.showProgressLayout();
        else
            jalrevelActivity.hideProgressLayout();
        JalrevelRequestManager.getInstance(mView.getContext()).placeRequest(methodName, clazz, this, params, isPost);
    }

    /**
     * The default only closes the progress dialog; subclasses override it and pick the reply by
     * testing it against the class they passed to placeRequest.
     */
    @Override
    public void onAPIResponse(Object response, String apiMethod) {
        dismissProgressDialog();
    }

    @Override
    public void onErrorResponse(VolleyError error, String apiMethod) {
        dismissProgressDialog();
        if (error != null) {
            // Connection errors are not reported through this dialog
            if (!(error instanceof NoConnectionError)) {
                IQTextMessageDialog dialog = new IQTextMessageDialog();
                String errorMessage = getString(R.string.errServerError);
                // Timeouts and parse errors get the errTinerError text; every other error except a
                // lost connection gets errServerError.
                if (error instanceof TimeoutError || error instanceof ParseError) {
                    errorMessage = getString(R.string.errTinerError);
                }
                dialog.init(errorMessage, true);
                dialog.show(getFragmentManager(), "");
            }
        }
    }

    @Override
    public void complete(int code) {

    }

    public void showToast(String message) {
        mToast.setText(message);
        mToast.show();
    }


    /**
     * Creates the state holder lazily, keyed by class name and fragment arguments, and stores it,
     * so later calls return the same instance.
     */
    public StateHolder onSaveViewSettings() {
        StateHolder stateHolder = getStateHolder();
        if (stateHolder == null) {
            stateHolder = new StateHolder(getClass().getName(), getArguments());
            setStateHolder(stateHolder);
        }
        return stateHolder;
    }

    /**
     * Pushes another screen onto the stack of screens
     * to show
     */
    public void showNextScreen(BaseFragment fragment) {
        if (this.getActivity() instanceof BaseSlidingJalrevelActivity) {
            ((BaseSlidingJalrevelActivity) this.getActivity()).showNextScreen(fragment);
        }
    }

    /**
     * Pops a screen from the stack of screens
     * to show - as the one on top of it gets closed
     */
    public void popScreen() {
        if (this.getActivity() instanceof BaseSlidingJalrevelActivity) {
            ((BaseSlidingJalrevelActivity) this.getActivity()).popScreen();
        }
    }


    /**
     * Detaches a cached view before reuse by clearing every child of its old parent, not only
     * mView.
     */
    public void freeFromLastParent() {
        if (mView != null) {
            ViewGroup v = (ViewGroup) mView.getParent();
            if (v != null) {
                v.removeAllViews();
            }
        }
    }

    public boolean shouldAnimate() {
        return true;
    }

    public StateHolder getStateHolder() {
        return stateHolder;
    }

    public void setStateHolder(StateHolder stateHolder) {
        this.stateHolder = stateHolder;
    }

    public Context getFragmentContext() {
        return fragmentContext;
    }

    public void setFragmentContext(Context fragmentContext) {
        this.fragmentContext = fragmentContext;
    }


    public boolean onBackPressed() {
        return false;
    }

    /**
     * Needs a state holder to exist already, for example from onSaveViewSettings, or the tag reset
     * has nothing to call on.
     */
    public void resetToReload() {
        mView = null;
        getStateHolder().setTag(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    public void showProgressDialog(String message) {
        // Closing the previous dialog first keeps only one tracked at a time; mView must be set
        // for its Context.
        dismissProgressDialog();
        progressDialog = new IQProgressDialog();
        progressDialog.init(mView.getContext(), message);
    }

    public void dismissProgressDialog() {
        // The isShowing check makes repeated calls, such as from both response handlers, harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    public void showNetworkErrorDialog() {
        // Kept in a field; its buttons are "GOTO Settings" and "Cancel", and the choice returns to
        // this fragment through onIQDialogOk or onIQDialogCancel.
        dialog = new IQTextMessageDialog();
        dialog.init(DialogType.CHECK_INTERNET, "No Internet Connection", false, "GOTO Settings", true, "Cancel");
        dialog.setiQDialogListener(this);
        dialog.show(getFragmentManager(), "");
    }


    @Override
    public void onIQDialogSelection(int mDialogType, Object mDialogData) {

    }

    @Override
    public void onIQDialogReset(int mDialogType, Object mDialogData) {

    }

    @Override
    public void onIQDialogOk(int mDialogType, Object mDialogData) {
        // Only the no-internet dialog type reacts here; other dialog types are ignored.
        if (mDialogType == DialogType.CHECK_INTERNET)
            goto_settings_page();
    }

    @Override
    public void onIQDialogCancel(int mDialogType, boolean isBackPressed) {
        // Cancelling the no-internet dialog closes the whole host activity, not just this screen.
        if (mDialogType == DialogType.CHECK_INTERNET)
            getActivity().finish();
    }

    @Override
    public void onIQDialogClose(int mDialogType, boolean isBackPressed) {

    }

    public void goto_settings_page() {
        // Opens the system settings screen with request code 0; the result reaches
        // onActivityResult, which only passes it to super.
        Intent myIntent = new Intent(Settings.ACTION_SETTINGS);
        startActivityForResult(myIntent, 0);
    }

}
