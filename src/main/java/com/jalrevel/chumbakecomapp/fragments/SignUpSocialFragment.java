/*
 * Completes a sign-up that began with a social provider: profile values passed in the fragment
 * arguments prefill and lock the name and email fields, and the user adds a mobile number. Tapping
 * sign up checks the form field by field, then sends the provider, token and form values in one
 * social login request. A 200 reply stores the session and restarts at the home screen in a fresh
 * task, a 400 reply shows the server message, and a request failure resets all logins and closes
 * the host activity.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.activities.HomeActivity;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.login.social_login.SocialLoginModal;
import com.jalrevel.chumbakecomapp.utils.Utils;

import java.util.HashMap;

/**
 *
 * This fragment is for signing up via Social
 *
 */
public class SignUpSocialFragment extends BaseFragment {

    /**
     * Constants
     * */
    public static final String TAG = "SignUpSocialActivityActivityResetLogin";

    /**
     * Set in onAttach; the cast throws ClassCastException if the host is not a
     * BaseSlidingJalrevelActivity.
     */
    BaseSlidingJalrevelActivity activity;

    EditText user_email_id, user_first_name, user_last_name, user_mobile_number;
    /**
     * Profile values read from the arguments under the key "hashMap"; initWidgets reads it with no
     * null check, so callers must supply it.
     */
    HashMap<String, String> userParams;
    Button sign_up;
    /**
     * Raw, untrimmed mobile text from the last tap; the length check uses it, while the request
     * sends the trimmed field text.
     */
    String mobileNumber;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseSlidingJalrevelActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //get bundle data
        userParams = (HashMap<String, String>) getArguments().getSerializable("hashMap");
        mView = inflater.inflate(R.layout.signup_social, null);
        initWidgets();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to this fragment, so the toolbar and drawer state are
        // reapplied each time.
        activity.loadToolBar("BACK_PRESSSignInSignUpSocialActivityActivityResetLogin");
        activity.unlockSideDrawers(false);
    }


    private void initWidgets() {
        user_email_id = (EditText) mView.findViewById(R.id.user_email_id);
        user_first_name = (EditText) mView.findViewById(R.id.user_first_name);
        user_last_name = (EditText) mView.findViewById(R.id.user_last_name);
        user_mobile_number = (EditText) mView.findViewById(R.id.user_mobile_number);
        sign_up = (Button) mView.findViewById(R.id.sign_up);

        sign_up.setOnClickListener(this);

        // Names are locked only when the provider sent a non-empty value; otherwise the user types
        // them in.
        if (!Utils.isEmptyString(userParams.get("first_name"))) {
            user_first_name.setText(userParams.get("first_name"));
            disableView(user_first_name);
        }
        if (!Utils.isEmptyString(userParams.get("last_name"))) {
            user_last_name.setText(userParams.get("last_name"));
            disableView(user_last_name);
        }
        // The email is set and locked whatever the provider sent, so the user can never edit it on
        // this screen.
        user_email_id.setText(userParams.get("email"));
        disableView(user_email_id);

    }

    private void disableView(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(true);
        editText.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v == sign_up) {
            mobileNumber = user_mobile_number.getText().toString();
            boolean isMobileNumberEmpty = Utils.isEmptyString(mobileNumber);
            boolean isValidMobileNumber = Utils.isValidPhoneNumber(mobileNumber);
            // Checks stop at the first failing rule, in this order: first name, last name, empty
            // mobile, length, format, then network. For example "98765" is not empty but fails the
            // length test (5 is not 10) and shows the 10-digit message.
            if (Utils.isEmptyString(user_first_name.getText().toString())) {
                showSnackOnTop("Enter First Name");
                user_first_name.setText("");
            } else if (Utils.isEmptyString(user_last_name.getText().toString())) {
                showSnackOnTop("Enter Last Name");
                user_last_name.setText("");
            } else if (isMobileNumberEmpty) {
                showSnackOnTop("Enter Mobile Number");
            } else if (mobileNumber.length() != 10) {
                showSnackOnTop("Phone number should contain 10 digits");
            } else if (!isValidMobileNumber) {
                showSnackOnTop("Invalid Mobile Number");
            } else if (Utils.isNetworkStatusAvialable(jalrevelActivity)) {
                HashMap<String, String> params = new HashMap<>();
                // Provider and token come from the arguments, not from the form.
                params.put("provider", userParams.get("provider"));
                params.put("access_token", userParams.get("access_token"));
                params.put("email", user_email_id.getText().toString().trim());
                params.put("telephone", user_mobile_number.getText().toString().trim());
                params.put("first_name", user_first_name.getText().toString().trim());
                params.put("last_name", user_last_name.getText().toString().trim());
                placeRequest(APIMethods.SOCIAL_LOGIN, SocialLoginModal.class, params, true);
            } else {
                showSnackOnTop(getString(R.string.no_net_connection));
            }
        }
    }

    /**
     * onAPIResponse
     */
    @Override
    public void onAPIResponse(Object response, String apiMethod) {

        if (response instanceof SocialLoginModal) {
            SocialLoginModal socialLoginModal = (SocialLoginModal) response;
            // A status other than 200 or 400 leaves the screen as it is.
            if (socialLoginModal.getStatus() == 200) {
                SessionManager.getInstance(activity);
                SessionManager.setSocialLogin(socialLoginModal);

                // set drawer login state
                activity.setLoginMode("SOCIAL_LOGGED_IN");

                // Loading Home page in a fresh task.
                BaseSlidingJalrevelActivity.loadingHomePage = true;
                Intent intent = new Intent();
                // NEW_TASK with CLEAR_TASK removes every activity in the current task before
                // HomeActivity starts, so back does not return to this form.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(activity, HomeActivity.class);
                // Both static flags, loadingHomePage and firstLogin, are set before startActivity,
                // so they already hold when the home screen starts.
                BaseSlidingJalrevelActivity.firstLogin = true;
                startActivity(intent);
            }
            if (socialLoginModal.getStatus() == 400) {
                activity.hideProgressLayout();
                showSnackOnBottom(socialLoginModal.getMessage());
            }

        }

    }

    @Override
    public void onErrorResponse(VolleyError error, String apiMethod) {
        // A failed request ends the whole host activity, not just this fragment, after every login
        // is reset.
        activity.hideProgressLayout();
        activity.resetAllLogins();
        activity.finish();
    }

}
