/*
 * Screen for changing or first setting the account password. On resume it reads from the stored
 * user profile whether a password exists and hides the current-password field if not. Save checks
 * the fields in a fixed order, then posts the change request. A successful change triggers a
 * profile reload, and that reply updates the stored profile and closes the screen.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.manager.JalrevelManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.login.ChangePasswordModal;
import com.jalrevel.chumbakecomapp.modal.profile.JalrevelApiProfile;
import com.jalrevel.chumbakecomapp.utils.Utils;

import java.util.HashMap;

public class ChangePasswordFragment extends BaseFragment {
    EditText et_confirm_password, et_current_password, et_new_password;
    Button bt_cancel, bt_save;
    boolean has_password;
    /**
     * A separate field from the base class's one, set by an unchecked cast in onAttach, so the
     * host must be a BaseSlidingJalrevelActivity or attaching throws ClassCastException.
     */
    BaseSlidingJalrevelActivity jalrevelActivity;
    String loginMode;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        jalrevelActivity = (BaseSlidingJalrevelActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        jalrevelActivity.loadToolBar("BACK_PRESS");
        // Read on every resume, so a profile refreshed elsewhere shows or hides the
        // current-password field.
        has_password = JalrevelManager.getInstance()
                .getJalrevelApiUserProfile().getHasPassword();
        if (!has_password) {
            et_current_password.setVisibility(View.GONE);
            et_new_password.requestFocus();
        } else {
            et_current_password.requestFocus();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is assigned here because placeRequest takes its Context from it.
        mView = inflater.inflate(R.layout.farg_change_password, null);
        initWidgets();
        loginMode = jalrevelActivity.getLoginMode();
        return mView;
    }

    private void initWidgets() {
        et_current_password = (EditText) mView.findViewById(R.id.current_password);
        et_new_password = (EditText) mView.findViewById(R.id.user_new_password);
        et_confirm_password = (EditText) mView.findViewById(R.id.user_cinform_password);
        bt_cancel = (Button) mView.findViewById(R.id.cancel_click);
        bt_save = (Button) mView.findViewById(R.id.save_changes_click);
        bt_cancel.setOnClickListener(this);
        bt_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == bt_cancel) {
            popScreen();
        }
        if (v == bt_save) {
            String currentPassword = et_current_password.getText().toString();
            String newPassword = et_new_password.getText().toString();
            String confirmPassword = et_confirm_password.getText().toString();
            boolean isCurrentPasswordEmpty = Utils.isEmptyString(currentPassword);
            boolean isNewPasswordEmpty = Utils.isEmptyString(newPassword);
            boolean isConfirmPasswordEmpty = Utils.isEmptyString(confirmPassword);
            // Checks stop at the first failure: current (only when a password exists), new,
            // length, confirm, match. For example, new "12345" fails the six-character rule before
            // an empty confirm field is checked.
            if (has_password && isCurrentPasswordEmpty)
                showSnackOnTop("Enter Current Password");
            else if (isNewPasswordEmpty)
                showSnackOnTop("Enter New Password");
            else {
                if (newPassword.length() < 6)
                    showSnackOnTop("Password should contain atleast six charaters");
                else if (isConfirmPasswordEmpty)
                    showSnackOnTop("Enter Confirm Password");
                else if (!confirmPassword.equals(newPassword))
                    showSnackOnTop("Mismatch with New Password");
                else {
                    HashMap<String, String> params = new HashMap<String, String>();
                    // The current_password key is sent even when the field is hidden; it then
                    // holds whatever the field contains.
                    params.put("current_password", currentPassword);
                    params.put("new_password", newPassword);
                    params.put("confirm_password", confirmPassword);
                    // Without a network the request is skipped and only a snackbar is shown.
                    if (Utils.isNetworkStatusAvialable(jalrevelActivity))
                        placeRequest(APIMethods.API_CHANGE_PASSWORD, ChangePasswordModal.class, params, true);
                    else
                        showSnackOnTop(getString(R.string.no_net_connection));
                }
            }
        }
    }

    @Override
    public void onAPIResponse(Object response, String apiMethod) {
        jalrevelActivity.hideProgressLayout();
        if (response instanceof ChangePasswordModal) {
            ChangePasswordModal changePasswordModal = (ChangePasswordModal) response;
            // Only status 200 reloads the profile, so has_password reflects the new password; the
            // server message is shown for any status.
            if (changePasswordModal.getStatus() == 200) {
                jalrevelActivity.showProgressLayout();
                placeRequest(APIMethods.API_USER_PROFILE, JalrevelApiProfile.class, null, false);
            }
            showSnackOnTop(changePasswordModal.getMessage());
        }
        // The screen closes after the profile reply whatever its status; the stored profile
        // changes only on 200.
        if (response instanceof JalrevelApiProfile) {
            JalrevelApiProfile jalrevelApiProfile = (JalrevelApiProfile) response;
            if (jalrevelApiProfile.getStatus() == 200)
                JalrevelManager.getInstance().setJalrevelApiUserProfile(jalrevelApiProfile);
            popScreen();
        }
    }
}
