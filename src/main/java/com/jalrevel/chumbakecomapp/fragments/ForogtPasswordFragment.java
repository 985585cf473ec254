/*
 * Sends a password reset for a typed email in two requests. First, the login-check API confirms
 * that the address is registered; only if it is, the forgot-password API is called with the same
 * address. Both replies come back through onAPIResponse, which tells them apart by class. The
 * return link finishes the host activity.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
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
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.login.EmailCheck;
import com.jalrevel.chumbakecomapp.modal.login.ForogotPasswordModal;
import com.jalrevel.chumbakecomapp.utils.Utils;
import com.nispok.snackbar.Snackbar;

import java.util.HashMap;

public class ForogtPasswordFragment extends BaseFragment {
    TextView returnSignIn;
    Button forgotPassword;
    EditText email_id;
    ForogotPasswordModal forgotPasswordmodal;
    EmailCheck emailCheck;
    BaseSlidingJalrevelActivity jalrevelActivity;
    /**
     * Trimmed address from the last reset click; the follow-up reset request reuses it, so editing
     * the field after the click does not change what is sent.
     */
    String emal;
    String TAG = "ForgotPasswordActivity";
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        jalrevelActivity = (BaseSlidingJalrevelActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frag_forgot_password, null);

        returnSignIn = (TextView) mView.findViewById(R.id.textView11);
        forgotPassword = (Button) mView.findViewById(R.id.sign_up);
        email_id = (EditText) mView.findViewById(R.id.email_id);
        forgotPassword.setOnClickListener(this);
        returnSignIn.setOnClickListener(this);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        jalrevelActivity.loadToolBar("BACK_PRESSSignInForgotPasswordActivity");
        jalrevelActivity.hideProgressLayout();
    }

    @Override
    public void onClick(View v) {
        if (v == forgotPassword) {
            emal=email_id.getText().toString().trim();
            // Emptiness is checked before format, so a blank field gets the enter message rather
            // than the invalid one.
            if (emal.equals("")) {
               showSnackOnTop("Enter Email Id");
            } else if (!Utils.isValidEmailId(emal)) {
                showSnackOnTop("Enter a valid email Id");
            } else {
                if (Utils.isNetworkStatusAvialable(jalrevelActivity)) {
                    HashMap<String,String> params=new HashMap<>();
                    params.put("email",emal);
                    params.put("email_login","1");
                    jalrevelActivity.showProgressLayout();
                    placeRequest(APIMethods.API_LOGIN_CHECK, EmailCheck.class,params,true);

                } else {
                    showSnackOnTop(getString(R.string.no_net_connection));

                }
            }

        } else if (v == returnSignIn) {
            jalrevelActivity.showProgressLayout();
               jalrevelActivity.finish();
        }
    }

    @Override
    public void onAPIResponse(Object response, String apiMethod) {
        super.onAPIResponse(response, apiMethod);
        // Every reply first hides the progress layout; the check reply shows it again when it
        // places the reset request.
        jalrevelActivity.hideProgressLayout();
        // The login mode is set to EMAIL_LOGIN on each reply, whichever of the two replies it is.
        jalrevelActivity.setLoginMode("EMAIL_LOGIN");
        Log.d(TAG+"API_CALL  :: ", response + apiMethod);
        String snack_message="";
        if (response instanceof EmailCheck) {
            emailCheck = (EmailCheck) response;
            String accountType=emailCheck.getAccountType();
            // Only a registered address, with the network still available, leads to the reset
            // request, and the address text turns grey at that point.
            if(emailCheck.getUserExists()){
                if (Utils.isNetworkStatusAvialable(jalrevelActivity)) {
                    email_id.setTextColor(getResources().getColor(R.color.grey2));
                    HashMap<String,String> params1=new HashMap<>();
                    params1.put("email", emal);
                    params1.put("email_login", "1");
                    jalrevelActivity.showProgressLayout();
                    placeRequest(APIMethods.API_FORGOT_PASSWORD, ForogotPasswordModal.class, params1, true);

                } else {
                    showSnackOnTop(getString(R.string.no_net_connection));
                }
            }else{
                showSnackOnTop("Email id not registered" );
            }



            if(snack_message.trim().length()>4){
                Utils.showSnack(getActivity(),snack_message, Snackbar.SnackbarPosition.TOP);
            }

        }else if(response instanceof ForogotPasswordModal){
            forgotPasswordmodal=(ForogotPasswordModal)response;
            // The message shows for every status, so a refused reset is not silent.
            showSnackOnTop(forgotPasswordmodal.getMessage());

        }

    }
    @Override
    public void onErrorResponse(VolleyError error, String apiMethod) {
        super.onErrorResponse(error, apiMethod);
        // A failure at either step only hides the progress layout, and the field keeps its text so
        // the user can try again.
        jalrevelActivity.hideProgressLayout();
    }

}
