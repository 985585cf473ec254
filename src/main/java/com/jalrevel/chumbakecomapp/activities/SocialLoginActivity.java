/*
 * Runs the sign-in screen with email, Facebook and Google paths, each ending in server requests
 * answered in onAPIResponse or onErrorResponse. The email path posts a login check, then opens
 * EmailLoginActivity for a known user or SignUpActivity otherwise. Facebook goes from the
 * LoginButton callback through a ProfileTracker to a Graph request for the email; Google goes from
 * a GoogleApiClient connection to RetrieveTokenTask; both fill loginParams and post a social login
 * check. Its answer either opens SignUpSocialActivity with loginParams or posts the social login,
 * whose success opens HomeActivity. The login mode set on the Facebook and Google clicks tells
 * onActivityResult which SDK gets the result.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.manager.JalrevelManager;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.Consts;
import com.jalrevel.chumbakecomapp.modal.login.EmailCheck;
import com.jalrevel.chumbakecomapp.modal.login.social_login.SocialLoginCheck;
import com.jalrevel.chumbakecomapp.modal.login.social_login.SocialLoginModal;
import com.jalrevel.chumbakecomapp.utils.Utils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implements the GoogleApiClient callbacks so that connection success and failure for the Google
 * path arrive in onConnected and onConnectionFailed.
 */
public class SocialLoginActivity extends BaseSlidingJalrevelActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final String TAG = "SocialLoginActivity";

    static int SPLASH_TIME_OUT = 1750;
    TextView sign_up;
    TextView forgotPassword;
    Button email_btn;
    EditText email_address;
    ImageView backPress;
    String email_value;
    EmailCheck emailCheck;
    // Google Plus Variables
    static final int RC_SIGN_IN = 0;
    /**
     * Written by RetrieveTokenTask. It is reused as the "email" value in loginParams and to retry
     * the token fetch after the user grants consent.
     */
    private String mAccountName;
    /* A flag indicating that a PendingIntent is in progress and prevents
         * us from starting further intents.
         */
    public int mSignInProgress;
    /* Stores the PendingIntent to use in startActivityForResult to continue
     * an interrupted sign-in.
     */
    public PendingIntent mSignInIntent;
    public String google_token;
    /**
     * Request code for the consent screen that RetrieveTokenTask starts when getToken throws
     * UserRecoverableAuthException; onActivityResult matches it to retry or reset.
     */
    private static final int REQ_SIGN_IN_REQUIRED = 55664;
    // Facebook variables
    LoginButton facebookLoginButton;
    /**
     * Bundle key under which mSignInProgress survives activity recreation.
     */
    static final String SAVED_PROGRESS = "sign_in_progress";
    public CallbackManager callbackManager;
    public FacebookCallback<LoginResult> callback;
    public ProfileTracker mProfileTracker;
    RelativeLayout google_button;
    RelativeLayout loader;
    /**
     * Built fresh by the Facebook Graph callback or by RetrieveTokenTask with provider,
     * access_token and email; onAPIResponse adds names and telephone before it goes to
     * SOCIAL_LOGIN or to SignUpSocialActivity.
     */
    HashMap<String, String> loginParams;
    /**
     * Sign-in states held in mSignInProgress: idle, the user has asked for Google sign-in so
     * connection errors should be resolved, and a resolution intent is already running.
     */
    static final int STATE_DEFAULT = 0;
    static final int STATE_SIGN_IN = 1;
    static final int STATE_IN_PROGRESS = 2;
    /**
     * Error code of the latest failed Google connection, kept with mSignInIntent;
     * createErrorDialog uses it to pick the dialog.
     */
    public int mSignInError;
    static final int DIALOG_PLAY_SERVICES_ERROR = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before any Facebook class in this method or in init() is used.
        FacebookSdk.sdkInitialize(getApplicationContext());
        // The callback must exist before init(), which registers it on the LoginButton; all three
        // outcomes re-enable or disable the button and drive the loader.
        callback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                disableFBButton();
                showProgressLayout();
                AccessToken accessToken = loginResult.getAccessToken();
                final String facebook_token = accessToken.getToken();
                // The current Profile may not be loaded right after login, so the tracker waits
                // for it, then starts the Graph request once and stops tracking so it does not
                // fire again.
                mProfileTracker = new ProfileTracker() {
                    @Override
                    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                        Log.v("facebook - profile", currentProfile.getFirstName());
                        if (accessToken != null) {
                            requestFacebookData(facebook_token);
                            Log.d("SocialLoginActivity", "Facebook_Access Token"+String.valueOf(accessToken));
                        }
                        mProfileTracker.stopTracking();
                    }
                };
                mProfileTracker.startTracking();
            }

            @Override
            public void onCancel() {
                enableFBButton();
                hideProgressLayout();
                resetAllLogins();
            }

            @Override
            public void onError(FacebookException error) {
                enableFBButton();
                hideProgressLayout();
                resetAllLogins();
            }
        };
        // Created before init() registers the callback with it; onActivityResult forwards Facebook
        // results here while the login mode is FACEBOOK.
        callbackManager = CallbackManager.Factory.create();
        mGoogleApiClient = buildGoogleApiClient();
        setContentView(R.layout.signin_guestin_frag);
        init();
        // Restoring the saved state keeps a resolution that is under way from being started again
        // after recreation.
        if (savedInstanceState != null) {
            mSignInProgress = savedInstanceState.getInt(SAVED_PROGRESS, STATE_DEFAULT);
        }
        // Safe only after init(), which assigns the loader view that hideProgressLayout uses.
        hideProgressLayout();
        keyHash_for_facebook();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SAVED_PROGRESS, mSignInProgress);
    }

    /* Creates the GoogleApiClient with access to the Plus APIs. */
    private GoogleApiClient buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API, Plus.PlusOptions.builder().build())
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addScope(Plus.SCOPE_PLUS_PROFILE)
                .build();
        return mGoogleApiClient;
    }

    @Override
    public void onResume() {
        super.onResume();
        unlockSideDrawers(false);
        screenHit("Social_Login Screen");
    }

    private void init() {
        email_btn = (Button) findViewById(R.id.email_button);
        email_address = (EditText) findViewById(R.id.enter_email);
        // Any edit turns the text back to grey2, undoing the application_color that onAPIResponse
        // applies when the email belongs to an existing user.
        email_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                email_address.setTextColor(getResources().getColor(R.color.grey2));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sign_up = (TextView) findViewById(R.id.signup_txt);
        backPress = (ImageView) findViewById(R.id.back_buttonx);
        backPress.setOnClickListener(this);
        underlineView(sign_up);
        forgotPassword = (TextView) findViewById(R.id.password_forgot);
        google_button = (RelativeLayout) findViewById(R.id.google_button);
        loader = (RelativeLayout) findViewById(R.id.loader);
        google_button.setOnClickListener(this);
        facebookLoginButton = (LoginButton) findViewById(R.id.fb_text);
        // The email permission matters: requestFacebookData aborts the login when the Graph
        // response lacks an email.
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));
        facebookLoginButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.fb), null, null, null);
        facebookLoginButton.registerCallback(callbackManager, callback);
        // The click also reaches onClick, which sets the FACEBOOK login mode that onActivityResult
        // needs to route the result to callbackManager.
        facebookLoginButton.setOnClickListener(this);
        underlineView(forgotPassword);
        email_btn.setOnClickListener(this);
        sign_up.setOnClickListener(this);
        email_btn.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This check is separate from the chain below, so a back-press click only finishes the
        // activity.
        if (v == backPress) {
            finish();
        }
        if (v == google_button) {
            // The connect and resolve step is skipped while a connection attempt is still running,
            // but the login is still reported through LoginHit.
            if (!mGoogleApiClient.isConnecting()) {
                setLoginMode(Consts.GOOGLE);
                // We only process button clicks when GoogleApiClient is not transitioning
                // between connected and not connected.
                // Remember that we were trying to sign in.
                mSignInProgress = STATE_SIGN_IN;
                mGoogleApiClient.connect();
                // The stored resolution intent or error from the last failed connection is used
                // right away; if connect() fails again, onConnectionFailed resolves further errors
                // because the state is now STATE_SIGN_IN.
                resolveSignInError();
            }
            LoginHit((Consts.GOOGLE));
        } else if (v == facebookLoginButton) {
            // The loader is shown before the LoginButton's own login flow starts; the callback
            // hides it on cancel or error.
            showProgressLayout();
            setLoginMode("FACEBOOK");
            LoginHit("FACEBOOK");
        } else if (v == forgotPassword) {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        } else if (v == sign_up) {
            startActivity(new Intent(this, SignUpActivity.class));
        } else if (v == email_btn) {
            // Trimmed here, and this trimmed value is sent to the server and to sign-up; the
            // EmailCheck stores the field text trimmed as well.
            email_value = email_address.getText().toString().trim();
            // Emptiness is checked before format, so a blank field gets "Enter Email Id" rather
            // than "Invalid Email Id".
            boolean is_email_empty = Utils.isEmptyString(email_value);
            if (is_email_empty) {
                showSnackOnTop("Enter Email Id");
            } else if (!Utils.isValidEmailId(email_value)) {
                showSnackOnTop("Invalid Email Id");
            } else {
                if (Utils.isNetworkStatusAvialable(this)) {
                    email_address.setTextColor(getResources().getColor(R.color.grey2));
                    HashMap<String, String> params = new HashMap<>();
                    params.put("email", email_value);
                    params.put("email_login", "1");
                    // The EmailCheck response is handled in onAPIResponse and a failure in
                    // onErrorResponse; both hide the loader shown here.
                    placeRequest(APIMethods.API_LOGIN_CHECK, EmailCheck.class, params, true);
                    showProgressLayout();
                } else {
                    showSnackOnTop(getString(R.string.no_net_connection));
                }
                LoginHit("EMAIL_LOGIN");
            }
        }
    }

    //it is for the google login approach
    public void resolveSignInError() {
        // The loader stays up until onConnected, onActivityResult or a later callback hides it.
        showProgressLayout();
        if (mSignInIntent != null) {
            // We have an intent which will allow our user to sign in or
            // resolve an error.  For example if the user needs to
            // select an account to sign in with, or if they need to consent
            // to the permissions your app is requesting.
            try {
                // Send the pending intent that we stored on the most recent
                // attempt to connect to the service.
                mSignInProgress = STATE_IN_PROGRESS;
                startIntentSenderForResult(mSignInIntent.getIntentSender(), RC_SIGN_IN, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                // The intent was canceled before it was sent.  Return to the default
                // state and attempt to connect to get an updated intent.
                Log.i(TAG, "Sign in intent could not be sent: " +
                        e.getLocalizedMessage());
                mSignInProgress = STATE_SIGN_IN;
                mGoogleApiClient.connect();
            }
        } else {
            // Google Play services wasn't able to provide an intent for some
            // error types, so we show the default Google Play services error
            // dialog which may still start an intent on our behalf if the
            // user can resolve the issue.
            createErrorDialog().show();
        }
    }

    /**
     * In every dismissal path (cancelling Google's dialog or closing the plain alert) the state
     * goes back to STATE_DEFAULT, so later connection failures are only stored and not resolved
     * automatically.
     */
    private Dialog createErrorDialog() {
        if (GooglePlayServicesUtil.isUserRecoverableError(mSignInError)) {
            return GooglePlayServicesUtil.getErrorDialog(mSignInError,
                    this,
                    RC_SIGN_IN,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Log.e(TAG, "Google Play services resolution cancelled");
                            mSignInProgress = STATE_DEFAULT;
                        }
                    });
        } else {
            return new AlertDialog.Builder(this)
                    .setMessage(R.string.play_services_error)
                    .setPositiveButton(R.string.close,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.e(TAG, "Google Play services error could not be "
                                            + "resolved: " + mSignInError);
                                    mSignInProgress = STATE_DEFAULT;
                                }
                            }).create();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting on every start lets onConnectionFailed store a resolution before the Google
        // button is pressed; with STATE_DEFAULT that failure is kept but not acted on.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        try {
            Log.i("Google Connection", "onConnected");
            showProgressLayout();
            // The account name read below becomes the email for the token request and the social
            // login check.
            Person currentUser = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
            String email = Plus.AccountApi.getAccountName(mGoogleApiClient);
            currentUser.getDisplayName();
            currentUser.getImage().getUrl();
            // Indicate that the sign in process is complete.
            mSignInProgress = STATE_DEFAULT;
            // getToken blocks, so the token is fetched on the AsyncTask's background thread
            // instead of this callback.
            new RetrieveTokenTask().execute(email);
        } catch (Exception e) {
            // Could not read the signed-in account from the G+ API.
            mSignInProgress = STATE_IN_PROGRESS;
            hideProgressLayout();
        }
    }

    /**
     * Posts the trimmed email for a SocialLoginCheck response, which onAPIResponse turns into
     * either the social sign-up screen or the SOCIAL_LOGIN request.
     */
    private void callSocialLoginCheck_API(String email) {
        HashMap<String, String> map = new HashMap<>();
        map.put("email", email.trim());
        placeRequest(APIMethods.SOCIAL_LOGIN_CHECK, SocialLoginCheck.class, map, true);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // After a suspension the client simply reconnects; progress state is left unchanged.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.i(TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = "
                + result.getErrorCode());
        // API_UNAVAILABLE is only logged and leaves mSignInIntent and mSignInError untouched.
        if (result.getErrorCode() == ConnectionResult.API_UNAVAILABLE) {
            Log.w(TAG, "API Unavailable.");
        } else if (mSignInProgress != STATE_IN_PROGRESS) {
            // We do not have an intent in progress so we should store the latest
            // error resolution intent for use when the sign in button is clicked.
            mSignInIntent = result.getResolution();
            mSignInError = result.getErrorCode();

            // With STATE_DEFAULT, as after the automatic connect in onStart, the error is only
            // stored for the next button press.
            if (mSignInProgress == STATE_SIGN_IN) {
                // STATE_SIGN_IN indicates the user already clicked the sign in button
                // so we should continue processing errors until the user is signed in
                // or they click cancel.
                resolveSignInError();
            }
        }
    }

    @Override
    public void onAPIResponse(Object response, String apiMethod) {
        // Every response sets the mode to EMAIL_LOGIN, social responses included, so
        // onActivityResult no longer routes results to the Facebook or Google branches afterwards.
        setLoginMode("EMAIL_LOGIN");
        Log.d("SocialLoginActivityAPI_CALL  :: ", response + apiMethod);
        String snack_message = "";
        if (response instanceof EmailCheck) {
            emailCheck = (EmailCheck) response;
            // The EmailCheck is stored in JalrevelManager before switching screens, so the screen
            // opened next can read it.
            JalrevelManager.getInstance().setEmailCheckSession(emailCheck);
            emailCheck.getAccountType();
            emailCheck.setUser_email_id((email_address.getText().toString().trim()));
            email_address.setTextColor(getResources().getColor(R.color.grey2));
            if (emailCheck.getUserExists()) {
                email_address.setTextColor(getResources().getColor(R.color.application_color));
                startActivity(new Intent(SocialLoginActivity.this, EmailLoginActivity.class));
                hideProgressLayout();
            } else {
                // The trimmed email_value from the click is passed as "emailId", which
                // SignUpActivity hands on to SignUpFragment.
                Intent go_to_email_signup = new Intent(this, SignUpActivity.class);
                go_to_email_signup.putExtra("emailId", email_value);
                startActivity(go_to_email_signup);
                hideProgressLayout();
            }
            if (snack_message.trim().length() > 4) {
                showSnackOnTop(snack_message);
                hideProgressLayout();
            }
        } else if (response instanceof SocialLoginModal) {
            SocialLoginModal socialLoginModal = (SocialLoginModal) response;
            // Status 200 stores the session in SessionManager and opens HomeActivity; 400 shows
            // the server message and resets the social login.
            if (socialLoginModal.getStatus() == 200) {
                SessionManager.getInstance(SocialLoginActivity.this).setSocialLogin(socialLoginModal);
                loginStatus(200);
            } else if (socialLoginModal.getStatus() == 400) {
                showSnackOnBottom(socialLoginModal.getMessage());
                resetAllLogins();
                hideProgressLayout();
            }
        } else if (response instanceof SocialLoginCheck) {
            SocialLoginCheck socialLoginCheck = (SocialLoginCheck) response;
            String phoneNumber = socialLoginCheck.getTelephone();
            boolean isNewUser = socialLoginCheck.getNewUser();
            boolean isPhoneNumberPresent = (!Utils.isEmptyString(phoneNumber)) ? true : false;
            // A new user, or an existing one whose telephone Utils.isEmptyString reports empty,
            // goes to SignUpSocialActivity with loginParams; only an existing user with a
            // telephone goes straight to SOCIAL_LOGIN.
            if (isNewUser) {
                launchSocialLoginCheckActivity();
            } else if (!isNewUser) {//existing user
                // loginParams was filled by the Facebook or Google path that placed this check, so
                // the names are added to the same map.
                loginParams.put("first_name", socialLoginCheck.getFirstName());
                loginParams.put("last_name", socialLoginCheck.getLastName());
                if (isPhoneNumberPresent) {
                    loginParams.put("telephone", socialLoginCheck.getTelephone());
                    callSocialLoginAPI(socialLoginCheck);
                } else if (!isPhoneNumberPresent) {
                    launchSocialLoginCheckActivity();
                }
            }
        }
    }


    @Override
    public void onErrorResponse(VolleyError error, String apiName) {
        // Any failed request, email or social, ends the same way: a generic message, reset logins
        // and a hidden loader.
        Log.e("API_CALL  :: ", error + "kkkk" + apiName);
        showSnackOnTop("Oops! Something Went Wrong!");
        resetAllLogins();
        hideProgressLayout();
    }

    public void underlineView(TextView v) {
        v.setPaintFlags(v.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    // server sign on
    public void loginStatus(int status) {
        // The mode becomes SOCIAL_LOGGED_IN; the status argument is not read here.
        setLoginMode("SOCIAL_LOGGED_IN");
        loadingHomePage = true;
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK makes HomeActivity the root of a fresh task, so Back cannot
        // return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, HomeActivity.class);
        firstLogin = true;
        startActivity(intent);
    }

    private void disableFBButton() {
        this.facebookLoginButton.setEnabled(false);
    }

    private void enableFBButton() {
        this.facebookLoginButton.setEnabled(true);
    }

    public void requestFacebookData(final String facebook_token) {
        showProgressLayout();
        // The Graph /me request uses the SDK's current token, while facebook_token is the one
        // stored in loginParams.
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        JSONObject json = response.getJSONObject();
                        try {
                            if (json != null) {
                                // A new map is built for each Facebook login, so values from an
                                // earlier Google or Facebook attempt are dropped.
                                loginParams = new HashMap<>();
                                loginParams.put("provider", "facebook");
                                loginParams.put("access_token", facebook_token);
                                String emailId = "";
                                try {
                                    // Throws if the user withheld the email permission; emailId
                                    // then stays empty, the login is reset and the loader hidden.
                                    emailId = json.getString("email");
                                } catch (Exception e) {
                                    Log.e(LOG_TAG, "Permission for Email Reading not given in Fb Login");
                                    showSnackOnTop("Enable Email Sharing from Facebook");
                                    enableFBButton();
                                }
                                // Only with an email does the flow go on to the social login
                                // check; without one the login is reset and the loader hidden.
                                if (!Utils.isEmptyString(emailId)) {
                                    loginParams.put("email", emailId);
                                    showProgressLayout();
                                    callSocialLoginCheck_API(emailId);
                                } else {
                                    resetAllLogins();
                                    hideProgressLayout();
                                }
                            }
                        } catch (Exception e) {
                            resetAllLogins();
                            hideProgressLayout();
                            e.printStackTrace();
                        }
                    }
                });

        Bundle parameters = new Bundle();
        // Only these fields are requested; email is the only one read from the response.
        parameters.putString("fields", "id,name,link,email,picture");
        request.setParameters(parameters);
        request.executeAsync();

    }

   @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The mode set in onClick decides which SDK gets this result.
        String loginMode = getLoginMode();
        if (loginMode.equals("LOOKAROUND")) {
            resetAllLogins();
            // For LOOKAROUND the logins are reset and the wishlist and order confirmation flags
            // are cleared.
            wishlist_activated = false;
            order_confirmation_activated = false;
        }
        if (loginMode.equals("FACEBOOK") || loginMode.equals(Consts.GOOGLE)) {
            showProgressLayout();
            if (getLoginMode().equals("FACEBOOK")) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            } else if (getLoginMode().equals(Consts.GOOGLE)) {
                // Example: the user approves the consent screen started by RetrieveTokenTask, so
                // REQ_SIGN_IN_REQUIRED with RESULT_OK reruns the token fetch for mAccountName,
                // which then leads to the social login check; any other result code resets the
                // logins.
                if (requestCode == REQ_SIGN_IN_REQUIRED &&
                        resultCode == RESULT_OK) {
                    new RetrieveTokenTask().execute(mAccountName);
                } else if (requestCode == REQ_SIGN_IN_REQUIRED &&
                        resultCode != RESULT_OK) {
                    resetAllLogins();
                } else {
                    // RC_SIGN_IN is the request code used both by the resolution intent and by
                    // Google Play services' error dialog.
                    switch (requestCode) {
                        case RC_SIGN_IN:
                            if (resultCode == RESULT_OK) {
                                showProgressLayout();
                                // If the error resolution was successful we should continue
                                // processing errors.
                                mSignInProgress = STATE_SIGN_IN;
                            } else {
                                hideProgressLayout();
                                // If the error resolution was not successful or the user canceled,
                                // we should stop processing errors.
                                mSignInProgress = STATE_DEFAULT;
                            }
                            if (!mGoogleApiClient.isConnecting()) {
                                // If Google Play services resolved the issue with a dialog then
                                // onStart is not called so we need to re-attempt connection here.
                                mGoogleApiClient.connect();
                            }
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void showProgressLayout() {
        // Repeated calls leave a loader that is already visible unchanged.
        if (loader.getVisibility() != View.VISIBLE) {
            loader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressLayout() {
        // loader is assigned in init(), so neither progress method may run before it.
        loader.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If connected, the default account is cleared so the next Google sign-in can choose an
        // account again, then the client disconnects and connects afresh.
        if (mGoogleApiClient.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Logins are reset before the activity goes back, and the loader is hidden after.
        resetAllLogins();
        super.onBackPressed();
        hideProgressLayout();
    }


    /**
     * Fetches a Google OAuth token off the main thread, then builds loginParams from it and places
     * the social login check on the main thread.
     */
    private class RetrieveTokenTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String accountName = params[0];
            String token = null;
            // Stored before the token call so that onActivityResult can retry with the same
            // account after consent.
            mAccountName = accountName;
            String scopes = "oauth2:profile email";
            try {
                // The token is passed on to the server-side social login.
                token = GoogleAuthUtil.getToken(getApplicationContext(), accountName, scopes);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            } catch (UserRecoverableAuthException e) {
                // The user has to approve access first; the result arrives
                // in onActivityResult with REQ_SIGN_IN_REQUIRED.
                startActivityForResult(e.getIntent(), REQ_SIGN_IN_REQUIRED);
                Log.e(TAG, e.getMessage());
            } catch (GoogleAuthException e) {
                Log.e(TAG, e.getMessage());
            }
            // Null on every caught failure, which makes onPostExecute skip the social login check.
            return token;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A missing token starts nothing and leaves loginParams unchanged; after consent,
            // onActivityResult starts a new task.
            if (!Utils.isEmptyString(s)) {
                loginParams = new HashMap<>();
                loginParams.put("provider", "google");
                loginParams.put("access_token", s);
                loginParams.put("email", mAccountName);
                showProgressLayout();
                callSocialLoginCheck_API(mAccountName);
            }

        }
    }

    /**
     * HashMap is Serializable, so loginParams travels as the "hashMap" extra that
     * SignUpSocialActivity passes to SignUpSocialFragment.
     */
    private void launchSocialLoginCheckActivity() {
        Intent i = new Intent(SocialLoginActivity.this, SignUpSocialActivity.class);
        i.putExtra("hashMap", loginParams);
        startActivity(i);
        hideProgressLayout();
    }

    private void callSocialLoginAPI(SocialLoginCheck socialLoginCheck) {
        // Fields the check response marks as hidden are removed even when they hold values; for
        // example, a telephone added in onAPIResponse is dropped when getShowTelephoneField is
        // false.
        if (!socialLoginCheck.getShowFirstNameField())
            loginParams.remove("first_name");
        if (!socialLoginCheck.getShowLastNameField())
            loginParams.remove("last_name");
        if (!socialLoginCheck.getShowTelephoneField())
            loginParams.remove("telephone");

        // The SocialLoginModal response is handled in onAPIResponse, where status 200 completes
        // the login.
        placeRequest(APIMethods.SOCIAL_LOGIN, SocialLoginModal.class, loginParams, true);
    }
}
