/*
 * Collects sign-up details, checks while typing whether the email is already registered, and
 * submits the account request. Each change in the email field posts a delayed message to handler,
 * which places an email-check request. The EmailCheck reply sets id_exists, which onClick reads to
 * block submission. onClick validates the fields in a fixed order and then posts the sign-up
 * request. onAPIResponse handles both reply types and, on status 200, saves the session and
 * restarts into HomeActivity. onDestroyView removes the pending check message, because the handler
 * touches this fragment's views.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.activities.HomeActivity;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.login.CustomerInfo;
import com.jalrevel.chumbakecomapp.modal.login.EmailCheck;
import com.jalrevel.chumbakecomapp.modal.login.SignUpModal;
import com.jalrevel.chumbakecomapp.modal.login.email_login.EmailLoginModal;
import com.jalrevel.chumbakecomapp.modal.profile.JalrevelApiProfile;
import com.jalrevel.chumbakecomapp.server.JalrevelRequestManager;
import com.jalrevel.chumbakecomapp.uimodal.MaterialProgressBar;
import com.jalrevel.chumbakecomapp.utils.Utils;
import com.nispok.snackbar.Snackbar;

import java.util.HashMap;

public class SignUpFragment extends BaseFragment {

    /**
     * Message code used by the email-check debounce, and the quiet time in milliseconds before the
     * check runs.
     */
    private final int TRIGGER_SERACH = 1;
    private final long SEARCH_TRIGGER_DELAY_IN_MS = (750);
    EditText user_first_name;
    EditText user_laste_name;
    EditText user_password;
    EditText user_confirm_password;
    EditText user_email_id;
    EditText user_phone_number;
    MaterialProgressBar email_progress;

    CheckBox agreement_check;
    TextView terms_conditions;
    Button sign_up;
    public final String TAG = "SignUpActivity";
    BaseSlidingJalrevelActivity activity;
    SignUpModal signUpModal;
    EmailCheck emailCheck;
    String email_id;
    JalrevelApiProfile jalrevelApiProfile;
    /**
     * Result of the most recent email check. A failed or pending check leaves the previous value
     * in place.
     */
    boolean id_exists;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseSlidingJalrevelActivity) activity;
        // Side drawers get false on attach and resume and true in onPause, so the setting follows
        // the fragment's visible lifetime.
        this.activity.unlockSideDrawers(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        activity.loadToolBar("BACK_PRESSSignInSignUpActivity");
        jalrevelActivity.hideProgressLayout();
        activity.unlockSideDrawers(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending email check, so handleMessage cannot run against the views of a
        // destroyed layout.
        handler.removeMessages(TRIGGER_SERACH);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null here. A missing "emailId" leaves email_id null, which init
        // treats like a blank address.
        Bundle args = getArguments();
        email_id = args.getString("emailId");
        mView = inflater.inflate(R.layout.frag_sign_up, null);
        init();
        return mView;
    }

    private void init() {
        user_first_name = (EditText) mView.findViewById(R.id.user_first_name);
        user_laste_name = (EditText) mView.findViewById(R.id.user_last_name);
        user_password = (EditText) mView.findViewById(R.id.user_password);
        user_confirm_password = (EditText) mView.findViewById(R.id.user_confirm_password);
        user_phone_number = (EditText) mView.findViewById(R.id.user_phone_number);

        email_progress = (MaterialProgressBar) mView.findViewById(R.id.email_progress);

        user_email_id = (EditText) mView.findViewById(R.id.user_email_id);


        // A passed email is shown disabled. setText runs before the watcher is attached below, so
        // the prefilled address starts no email check and id_exists stays false.
        if (email_id != null && email_id.trim().length() != 0) {
            user_email_id.setText(email_id);
            user_email_id.setFocusable(false);
            user_email_id.setFocusableInTouchMode(true);
            user_email_id.setEnabled(false);


        }
        user_email_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit undoes the highlight color that an email check sets for an existing
                // account.
                user_email_id.setTextColor(getResources().getColor(R.color.grey2));
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 5) {
                    email_id = s.toString();

                    handler.removeMessages(TRIGGER_SERACH);
                    handler.sendEmptyMessageDelayed(TRIGGER_SERACH, SEARCH_TRIGGER_DELAY_IN_MS);

                }

            }
        });
        agreement_check = (CheckBox) mView.findViewById(R.id.agreement_check);
        terms_conditions = (TextView) mView.findViewById(R.id.terms_conditions);
        // Adds the underline flag while keeping the existing paint flags.
        terms_conditions.setPaintFlags(terms_conditions.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // INVISIBLE hides the checkbox and terms text but keeps their space in the layout.
        agreement_check.setVisibility(View.INVISIBLE);
        terms_conditions.setVisibility(View.INVISIBLE);

        sign_up = (Button) mView.findViewById(R.id.sign_up);
        // The fragment itself is the click listener, so clicks arrive in onClick below.
        sign_up.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        activity.unlockSideDrawers(true);
    }

    @Override
    public void onAPIResponse(Object response, String apiMethod) {
        // Sign-up and email-check replies both arrive here, so each branch tests the response
        // class.
        super.onAPIResponse(response, apiMethod);

        jalrevelActivity.hideProgressLayout();
        email_progress.setVisibility(View.INVISIBLE);
        Log.d(TAG + "API_CALL  :: ", response + apiMethod);
        String snack_message = "";
        if (response instanceof SignUpModal) {

            signUpModal = (SignUpModal) response;

            if (signUpModal.getStatus() == 200) {


                // The sign-up reply is repacked as an EmailLoginModal carrying the status, message
                // and the four customer fields, so it can be saved through the email-login session
                // setter.
                EmailLoginModal emailLoginModal = new EmailLoginModal();
                emailLoginModal.setStatus(signUpModal.getStatus());
                emailLoginModal.setStatusCode(signUpModal.getStatus_code());
                emailLoginModal.setMessage(signUpModal.getMessage());


                CustomerInfo customerInfo = new CustomerInfo();
                customerInfo.setFirstname(signUpModal.getCustomerInfo().getFirstname());
                customerInfo.setLastname(signUpModal.getCustomerInfo().getLastname());
                customerInfo.setEmail(signUpModal.getCustomerInfo().getEmail());
                customerInfo.setTelephone(signUpModal.getCustomerInfo().getTelephone());

                emailLoginModal.setCustomerInfo(customerInfo);


                // getInstance is called with the activity before the static setter is used.
                SessionManager.getInstance(activity);


                SessionManager.setEmailLoginData(emailLoginModal);

                jalrevelActivity.setLoginMode("EMAIL_LOGGED_IN");
                // Finishes the current activity, sets the two static flags, and starts
                // HomeActivity with NEW_TASK and CLEAR_TASK. This clears the existing task, so
                // Back does not return to sign-up.
                getActivity().finish();
                BaseSlidingJalrevelActivity.loadingHomePage = true;
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(getActivity(), HomeActivity.class);
                BaseSlidingJalrevelActivity.firstLogin = true;

                startActivity(intent);


            } else if (signUpModal.getStatus() == 400) {
                // On status 400, resets login state and shows the server message, followed by the
                // first telephone error when one is present.
                activity.resetAllLogins();
                showSnackOnTop(signUpModal.getMessage());

                // Form errors may name other fields than the telephone.
                if (signUpModal.getFormErrors() != null && signUpModal.getFormErrors().getTelephone() != null
                        && !signUpModal.getFormErrors().getTelephone().isEmpty()) {
                    showSnackOnTop(signUpModal.getFormErrors().getTelephone().get(0));
                }
            }


        }


        Log.d(TAG + "API_CALL  :: ", response + apiMethod);
        // If the account exists, the field is highlighted, a message is prepared and id_exists is
        // set. An account type of "no_account" then clears the message, whatever the exists flag
        // said.
        if (response instanceof EmailCheck) {

            emailCheck = (EmailCheck) response;
            String email_status = emailCheck.getAccountType();
            user_email_id.setTextColor(getResources().getColor(R.color.grey2));
            id_exists = false;
            if (emailCheck.getUserExists()) {
                user_email_id.setTextColor(getResources().getColor(R.color.application_color));
                snack_message = "This id already exists";
                id_exists = true;
            } else {
                id_exists = false;
            }


            if (email_status.equalsIgnoreCase("no_account")) {
                snack_message = "";

            }

        }

        // snack_message here is either empty or the existing-id text, so the length test only
        // skips the empty case.
        if (snack_message.trim().length() > 4) {
            Utils.showSnack(getActivity(), snack_message, Snackbar.SnackbarPosition.TOP);

        }

    }

    @Override
    public void onErrorResponse(VolleyError error, String apiMethod) {
        // Hides both progress indicators. id_exists keeps its previous value.
        super.onErrorResponse(error, apiMethod);
        jalrevelActivity.hideProgressLayout();
        email_progress.setVisibility(View.INVISIBLE);
        Log.d(TAG, error + apiMethod);
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and stop at the first failure, showing one message. A field that
        // Utils judges empty is also reset to empty text.
        if (v == sign_up) {
            String first_name = user_first_name.getText().toString();
            String password = user_password.getText().toString();
            String confirm_password = user_confirm_password.getText().toString();
            String mobile_number = user_phone_number.getText().toString();
            String last_name = user_laste_name.getText().toString();
            // This local email_id hides the field of the same name, so the address submitted is
            // the current field text.
            String email_id = user_email_id.getText().toString();


            boolean is_userName_empty = Utils.isEmptyString(first_name);
            boolean is_password_empty = Utils.isEmptyString(password);
            boolean is_confirmPassword_empty = Utils.isEmptyString(confirm_password);
            boolean is_mobileNumber_empty = Utils.isEmptyString(mobile_number);
            boolean is_lastName_empty = Utils.isEmptyString(last_name);
            boolean is_email_empty = Utils.isEmptyString(email_id);

            if (is_userName_empty) {
                user_first_name.setText("");
                showSnackOnTop("Enter First Name");
            } else if (is_lastName_empty) {
                user_laste_name.setText("");
                showSnackOnTop("Enter Last Name");
            } else if (is_email_empty) {
                user_email_id.setText("");
                showSnackOnTop("Enter Email Id");
            } else if (!Utils.isValidEmailId(email_id)) {
                showSnackOnTop("Enter Valid Email Id");
            } else if (is_password_empty) {
                user_password.setText("");
                showSnackOnTop("Enter Password");
            } else if (password.length() < 6) {
                showSnackOnTop("Password should contain minumum 6 characters");
            } else if (is_confirmPassword_empty) {
                user_confirm_password.setText("");
                showSnackOnTop("Enter Confirm Password");
            } else if (!password.equals(confirm_password)) {
                showSnackOnTop("Confirmation password mismatch");
            } else if (is_mobileNumber_empty) {
                user_phone_number.setText("");
                showSnackOnTop("Enter Mobile Number");
            } else if (mobile_number.length() != 10) {
                showSnackOnTop("Enter Valid mobile number");
            } else if (id_exists) {
                showSnackOnTop("This Email Id already exists");

            } else if (Utils.isNetworkStatusAvialable(jalrevelActivity)) {
                HashMap<String, String> params = new HashMap<>();

                params.put("email", email_id);
                params.put("lastname", last_name);
                params.put("password", password);
                params.put("firstname", first_name);
                params.put("telephone", mobile_number);
                jalrevelActivity.showProgressLayout();
                // Asks the request manager to cancel all requests before the sign-up is placed,
                // such as an email check still in flight. The email spinner is hidden as well.
                JalrevelRequestManager.getInstance(activity).cancelAll();
                email_progress.setVisibility(View.GONE);
                placeRequest(APIMethods.API_SIGN_UP, SignUpModal.class, params, true);

            } else {
                showSnackOnTop(getString(R.string.no_net_connection));

            }
        }
    }

    // Debounced check whether the typed email is already registered
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is created during field initialization and bound to that thread's
            // looper. It acts only on the debounce message code.
            if (msg.what == TRIGGER_SERACH) {

                // Reads email_id as last stored by the watcher. An invalid address shows a snack.
                // A valid one starts the check with email_login set to "1", and nothing happens
                // while offline.
                if (Utils.isValidEmailId(email_id)) {
                    if (Utils.isNetworkStatusAvialable(activity)) {

                        HashMap<String, String> params = new HashMap<>();
                        params.put("email", email_id);
                        params.put("email_login", "1");
                        email_progress.setVisibility(View.VISIBLE);
                        placeRequest(APIMethods.API_LOGIN_CHECK, EmailCheck.class, params, true, false);
                    }
                } else {
                    Utils.showSnack(activity, "Invalid Email Id", Snackbar.SnackbarPosition.TOP);
                }

            }
        }
    };


}
