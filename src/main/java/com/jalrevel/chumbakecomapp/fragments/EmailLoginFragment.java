/*
 * Signs in with a password for the email address saved by an earlier email check; that address is
 * shown but cannot be edited. The sign-in button checks both fields, posts them to the login API
 * and marks a request as pending. onAPIResponse or onErrorResponse clears that mark, and
 * onBackPressed consults it. A 200 reply with no redirect URL stores the login in SessionManager,
 * sets the email login mode and restarts at HomeActivity; a 400 reply resets all logins and clears
 * the password.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.activities.ForgotPasswordActivity;
import com.jalrevel.chumbakecomapp.activities.HomeActivity;
import com.jalrevel.chumbakecomapp.activities.SignUpActivity;
import com.jalrevel.chumbakecomapp.manager.JalrevelManager;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.login.email_login.EmailLoginModal;
import com.jalrevel.chumbakecomapp.modal.profile.JalrevelApiProfile;
import com.jalrevel.chumbakecomapp.utils.Utils;

import java.util.HashMap;

public class EmailLoginFragment extends BaseFragment {
    public static final String TAG = "EmaiLoginActivity";
    EditText email, password;
    Button email_btn;
    TextView sign_up, forgotPassword;
    BaseSlidingJalrevelActivity activity;
    EmailLoginModal emailLoginModal;
    String email_value, password_value;
    /**
     * Set once the login request is placed and cleared on any reply or error.
     */
    boolean isRequestActive = false;
    JalrevelApiProfile jalrevelApiProfile;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseSlidingJalrevelActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.loadToolBar("BACK_PRESSSignInEmaiLoginActivity");
        // Forgot password and sign up show the progress layout before starting their activities;
        // hiding it here clears it when the user comes back.
        activity.hideProgressLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frag_signin_with_email, null);
        init();
        return mView;
    }

    private void init() {
        email_btn = (Button) mView.findViewById(R.id.email_button);
        email = (EditText) mView.findViewById(R.id.enter_email);
        // The address comes from the email-check session held by JalrevelManager, so that session
        // must exist before this view is created.
        email_value = JalrevelManager.getInstance().getEmailCheckSession().getUser_email_id();
        email.setText(email_value);
        email.setFocusable(false);
        email.setFocusableInTouchMode(true);
        email.setEnabled(false);

        password = (EditText) mView.findViewById(R.id.enter_password);
        sign_up = (TextView) mView.findViewById(R.id.signup_txt);
        underlineView(sign_up);
        forgotPassword = (TextView) mView.findViewById(R.id.password_forgot);
        underlineView(forgotPassword);
        email_btn.setOnClickListener(this);
        sign_up.setOnClickListener(this);
        email_btn.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == forgotPassword) {
            activity.showProgressLayout();
            activity.startActivity(new Intent(activity, ForgotPasswordActivity.class));

        } else if (v == sign_up) {
            activity.showProgressLayout();
            activity.startActivity(new Intent(activity, SignUpActivity.class));


        } else if (v == email_btn) {
            email_value = email.getText().toString() + "".trim();
            password_value = password.getText().toString() + "".trim();
            boolean is_email_empty = Utils.isEmptyString(email_value);
            boolean is_password_empty = Utils.isEmptyString(password_value);
            if (is_email_empty) {
                showSnackOnTop("Enter Email Id");
                return;
            } else if (!Utils.isValidEmailId(email_value)) {
                showSnackOnTop("Invalid Email Id");
                return;
            }
            if (is_password_empty) {
                showSnackOnTop("Enter Password");
                return;
            }

            // The progress layout goes up before the request and is hidden on every reply in
            // onAPIResponse and on error.
            if (Utils.isNetworkStatusAvialable(activity)) {
                activity.showProgressLayout();
                HashMap<String, String> params = new HashMap<>();
                params.put("email", email_value);
                params.put("email_login", "1");
                params.put("password", password_value);

                placeRequest(APIMethods.API_LOGIN, EmailLoginModal.class, params, true);
                isRequestActive = true;
            } else {
                showSnackOnTop(getString(R.string.no_net_connection));
            }
        }
    }

    @Override
    public void onAPIResponse(Object response, String apiMethod) {
        Log.d("API_CALL  :: ", response + "kkkk" + apiMethod);
        isRequestActive = false;
        if (response instanceof EmailLoginModal) {
            emailLoginModal = (EmailLoginModal) response;
            if (emailLoginModal.getStatus() == 200) {
                // A 200 reply that carries a redirect URL does not sign in; it only shows the
                // reply's message.
                if (Utils.isEmptyString(emailLoginModal.getRedirectUrl())) {
                    SessionManager.getInstance(activity);
                    SessionManager.setEmailLoginData(emailLoginModal);
                    activity.setLoginMode("EMAIL_LOGGED_IN");
                    activity.loadingHomePage = true;
                    Intent intent = new Intent();
                    // NEW_TASK combined with CLEAR_TASK discards the current task, so pressing
                    // back in HomeActivity does not return to the sign-in screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(activity, HomeActivity.class);
                    BaseSlidingJalrevelActivity.firstLogin = true;
                    startActivity(intent);

                } else {
                    showSnackOnBottom(emailLoginModal.getMessage());
                }

            } else if (emailLoginModal.getStatus() == 400) {
                // A 400 clears every stored login and the password field. Statuses other than 200
                // and 400 only hide the progress layout below.
                activity.resetAllLogins();
                password.setText("");
                showSnackOnTop(emailLoginModal.getMessage());

            }
        }
        activity.hideProgressLayout();
    }

    @Override
    public void onErrorResponse(VolleyError error, String apiMethod) {
        isRequestActive = false;
        showSnackOnTop("Oops! Something Went Wrong!");
        Log.d("API_CALL  :: ", error + "kkkk" + apiMethod);
        activity.hideProgressLayout();
        // Network or parse failures also reset all logins, as a 400 reply does, after showing a
        // generic message.
        activity.resetAllLogins();

    }

    public void underlineView(TextView v) {
        // ORs the underline flag into the existing paint flags, so any flags already set are kept.
        v.setPaintFlags(v.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public boolean onBackPressed() {
        // While a login request is pending, back returns false instead of going to BaseFragment's
        // handling.
        if(isRequestActive){
           return false;
        }else{
            return super.onBackPressed();
        }
    }

}
