/*
 * Shows a splash screen with two counter-rotating loader images while the app-start URL
 * configuration is fetched. It then either forwards an already logged-in user to HomeActivity or
 * fades in the login buttons. Facebook and Google sign-in each produce an email and an access
 * token in loginParams. That email goes to a social-login check whose answer either opens
 * SignUpSocialActivity or posts the social login, and onAPIResponse branches on the type of each
 * server response. Branch deep-link keys read in onStart are stored in DeepLinker and send a
 * logged-out user straight home once oncreateValuesObtained is set, while mSignInProgress tracks
 * the Google flow across recreation.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.deeplinking.DeepLinker;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.Consts;
import com.jalrevel.chumbakecomapp.modal.login.CustomerInfo;
import com.jalrevel.chumbakecomapp.modal.login.social_login.SocialLoginCheck;
import com.jalrevel.chumbakecomapp.modal.login.social_login.SocialLoginModal;
import com.jalrevel.chumbakecomapp.modal.staticAppStartup.AppStartUrl;
import com.jalrevel.chumbakecomapp.server.JalrevelRequestManager;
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
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.listeners.ActionClickListener;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the login widgets and receives GoogleApiClient callbacks;
 * mGoogleApiClient, LOG_TAG, loadingHomePage, firstLogin and the login-mode helpers are not
 * declared here and so come from the superclass.
 */
public class SplashLoginScreenActivity extends BaseSlidingJalrevelActivity implements View.OnClickListener,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	public static final String TAG = "SplashLoginScreenActivity";
	public CallbackManager callbackManager;
	public ProfileTracker mProfileTracker;
	public LoginButton facebookLoginButton;
	/**
	 * Becomes true only in stayOnLoginPageItself, i.e. after the start-up response showed the user
	 * must log in; both deep-link redirect checks require it, so a deep link cannot jump home
	 * before the start-up data has arrived.
	 */
	boolean oncreateValuesObtained;
	/**
	 * Null until requestFacebookData or RetrieveTokenTask.onPostExecute creates it with provider,
	 * access_token and email; onAPIResponse later adds first_name, last_name and telephone before
	 * it is sent or handed to the sign-up screen.
	 */
	HashMap<String, String> loginParams;
	LinearLayout login_parent_layout, banner_logo;
	ImageView loader_one, loader_two, owls_icon;
	ObjectAnimator loaderOneRotationAnime, loaderTwoRotationAnime;
	AnimatorSet rotationAnimationSet;
	/**
	 * Counts repeats of the second loader after startAnimation attaches its listener; the reveal
	 * needs a count above 1, so the loaders always finish at least one more full 1500 ms turn.
	 */
	int rotationCount = 0;
	/**
	 * Set when the AppStartUrl response arrives; it gates the loader reveal and decides whether
	 * onErrorResponse offers a retry of the start-up request or only shows a generic message.
	 */
	boolean fetchedCommonURLs = false;
	private RelativeLayout facebook_button, email_buttonz, loadingSplash;
	private RelativeLayout look_around_parent;
	private RelativeLayout mGoogleSignInButton;
	Button mEmailLogin;
	ImageView mLookAround;
	static int SPLASH_TIME_OUT = 1750;
	/**
	 * The request code when calling startIntentSenderForResult to resolve a
	 * sign-in failure.
	 */
	static final int RC_SIGN_IN = 0;

	/**
	 * Request code for the consent intent launched from RetrieveTokenTask; onActivityResult uses
	 * it to tell that result apart from RC_SIGN_IN results.
	 */
	private static final int REQ_SIGN_IN_REQUIRED = 55664;

	/**
	 * The default state.
	 */
	static final int STATE_DEFAULT = 0;
	/**
	 * The state when signing in.
	 */
	static final int STATE_SIGN_IN = 1;
	/**
	 * The state while a sign-in resolution is in progress.
	 */
	static final int STATE_IN_PROGRESS = 2;

	static final int DIALOG_PLAY_SERVICES_ERROR = 0;

	/**
	 * The key to save the current state when onSavedInstanceState is called.
	 */
	static final String SAVED_PROGRESS = "sign_in_progress";
	public static boolean isDeepLinkingActive = false;

	public String google_token;
	/**
	 * The current connection state.
	 */
	public int mSignInProgress;
	/**
	 * The PendingIntent to be called when startIntentSenderForResult is
	 * called.
	 */
	public PendingIntent mSignInIntent;
	/**
	 * The error code for the error dialog when onConnectionFailed is called.
	 */
	public int mSignInError;
	/**
	 * Written on the background thread in doInBackground and read later in onPostExecute and in
	 * onActivityResult, where it lets the token request be retried for the same account.
	 */
	private String mAccountName;

	/**
	 * Order matters here: initializeSocialLogin must create callbackManager before intItWidgets
	 * registers the Facebook callback with it, and the layout must be set before any view lookup.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initializeSocialLogin();
		setContentView(R.layout.frag_splash_loginscreen);
		intItWidgets();
		// Restores the Google sign-in state saved in onSaveInstanceState so a recreated activity
		// continues the same step instead of starting over.
		if (savedInstanceState != null) {
			mSignInProgress = savedInstanceState.getInt(SAVED_PROGRESS,
					STATE_DEFAULT);
		}

		// The loaders spin without end until startAnimation cancels them or redirectToHomePage
		// replaces them.
		startLoadingAnimation();

		// In a newly created instance fetchedCommonURLs is still false, so in practice only the
		// network check decides this branch.
		if (Utils.isNetworkStatusAvialable(this)&& fetchedCommonURLs == false) {
			// Points requests at the fixed live URL for the start-up call; onAPIResponse then
			// switches to the API URL carried in the response.
			JalrevelRequestManager.LIVE_BASEFEED_URL = APIMethods.APP_API_LIVE_URL;
			oncreateValuesObtained = false;
			// The answer arrives asynchronously in onAPIResponse as an AppStartUrl or in
			// onErrorResponse.
			placeRequest(APIMethods.APP_START_URL, AppStartUrl.class, null,
					false);
		} else {
			snackRetry();
		}

	}

	private void hideStatusBar() {
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			} else {
				View decorView = getWindow().getDecorView();
				// Hide the status bar.
				int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
				decorView.setSystemUiVisibility(uiOptions);
				// Remember that you should never show the action bar if the
				// status bar is hidden, so hide that too if necessary.
				ActionBar actionBar = getActionBar();
				actionBar.hide();
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "Caused due to status bar hiding");

		}

	}

	/**
	 * Starts two 1500 ms linear rotations, one 0 to 360 degrees and the other 360 to 0, repeating
	 * forever. The animators are kept in fields so startAnimation can listen to their repeats and
	 * cancel them.
	 */
	private void startLoadingAnimation() {
		banner_logo.setVisibility(View.INVISIBLE);
		loader_one.setVisibility(View.VISIBLE);
		loader_two.setVisibility(View.VISIBLE);

		loaderOneRotationAnime = ObjectAnimator.ofFloat(loader_one, "rotation",
				0.0f, 360.0f);
		loaderOneRotationAnime.setDuration(1500);
		loaderOneRotationAnime.setInterpolator(new LinearInterpolator());
		loaderOneRotationAnime.setRepeatCount(ValueAnimator.INFINITE);

		loaderTwoRotationAnime = ObjectAnimator.ofFloat(loader_two, "rotation",
				360.0f, 0.0f);
		loaderTwoRotationAnime.setDuration(1500);
		loaderTwoRotationAnime.setInterpolator(new LinearInterpolator());
		loaderTwoRotationAnime.setRepeatCount(ValueAnimator.INFINITE);

		rotationAnimationSet = new AnimatorSet();
		rotationAnimationSet.playTogether(loaderOneRotationAnime,
				loaderTwoRotationAnime);
		rotationAnimationSet.start();

	}

	/**
	 * Uses the generic message unless the device is offline, in which case the no-connection
	 * string is shown. The snackbar cannot be swiped away and stays until its Retry action
	 * reissues the start-up request.
	 */
	private void snackRetry() {
		String msg = "Oops! Something Went Wrong!";
		if (!Utils.isNetworkStatusAvialable(this)) {
			msg = getString(R.string.no_net_connection);
		}

		SnackbarManager
				.show(Snackbar
						.with(this)
						.text(msg)
						.swipeToDismiss(false)
						.duration(
								Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
						.textColor(Color.WHITE)
						.actionLabel("Retry")
						.actionColor(
								getResources().getColor(
										R.color.application_color))
						.actionListener(new ActionClickListener() {
							@Override
							public void onActionClicked(Snackbar snackbar) {
								placeRequest(APIMethods.APP_START_URL,
										AppStartUrl.class, null, false);
								Log.d(TAG, "Doing something");
							}
						}), this);

	}

	/**
	 * Runs once the start-up URLs are stored. A social login with a stored telephone goes home,
	 * and one without a telephone goes back to the login buttons. An email login goes home, and no
	 * login shows the buttons. A logged-in user with any other mode string matches neither branch,
	 * so the loaders keep spinning.
	 */
	private void startLoadingPages() {
		String logginType = getLoginMode();
		if (isUserLoggedIn()) {
			if (logginType.equals("SOCIAL_LOGGED_IN")) {
				SessionManager.getInstance(this);
				CustomerInfo customerdata = SessionManager.getSocialLoginData()
						.getCustomerInfo();
				// A social account lacking a telephone counts as incomplete, so the user is made
				// to log in again rather than being sent home.
				if (Utils.isEmptyString(customerdata.getTelephone())) {
					stayOnLoginPageItself();
				} else {
					redirectToHomePage();
				}
			} else if (logginType.equals("EMAIL_LOGGED_IN")) {
				redirectToHomePage();
			}
		} else {
			stayOnLoginPageItself();
		}
	}

	/**
	 * Marks the start-up data as handled before the login UI is loaded, because the fade-in
	 * listener checks oncreateValuesObtained to decide on a deep-link redirect; the log lines only
	 * record the DeepLinker state.
	 */
	private void stayOnLoginPageItself() {
		oncreateValuesObtained = true;
		resetAllLogins();
		loadLoginUI(false);
		Log.e(LOG_TAG, "final_value::isDeepLinkingEabled== "
				+ DeepLinker.isDeepLinkingEabled);
		Log.e(LOG_TAG, "final_value::deepLinkingType== "
				+ DeepLinker.deepLinkingType);
		Log.e(LOG_TAG, "final_value::deepLinkUrlKey== "
				+ DeepLinker.deepLinkUrlKey);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);

	}

	/**
	 * Save the state of the connection operation in case of rotation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The saved value is read back in onCreate under the same SAVED_PROGRESS key.
		super.onSaveInstanceState(outState);
		outState.putInt(SAVED_PROGRESS, mSignInProgress);
	}

	/**
	 * Expects the layout to be set and callbackManager to exist, since the Facebook callback is
	 * registered with it here.
	 */
	private void intItWidgets() {
		banner_logo = (LinearLayout) findViewById(R.id.banner_logo);
		loader_one = (ImageView) findViewById(R.id.progress_layer_one);
		loader_two = (ImageView) findViewById(R.id.progress_layer_two);
		owls_icon = (ImageView) findViewById(R.id.imageView6);
		login_parent_layout = (LinearLayout) findViewById(R.id.login_parent_layout);
		loadingSplash = (RelativeLayout) findViewById(R.id.loadingSplash);
		mGoogleSignInButton = (RelativeLayout) findViewById(R.id.google_button);
		facebook_button = (RelativeLayout) findViewById(R.id.facebook_button);
		email_buttonz = (RelativeLayout) findViewById(R.id.email_buttonz);
		look_around_parent = (RelativeLayout) findViewById(R.id.look_around_parent);
		facebookLoginButton = (LoginButton) findViewById(R.id.fb_text);
		mEmailLogin = (Button) findViewById(R.id.email_button_click);
		mLookAround = (ImageView) findViewById(R.id.look_around);

		facebookLoginButton
				.setReadPermissions(Arrays
						.asList("email,public_profile, user_birthday, user_friends"));
		facebookLoginButton.setCompoundDrawablesWithIntrinsicBounds(getResources()
				.getDrawable(R.drawable.fb), null, null, null);
		// Facebook results reach the callback field only when onActivityResult forwards them to
		// callbackManager, which it does only while the login mode is FACEBOOK.
		facebookLoginButton.registerCallback(callbackManager, callback);

		mGoogleSignInButton.setOnClickListener(this);
		// Clicking the Facebook button also runs onClick, which sets the FACEBOOK mode that
		// onActivityResult relies on.
		facebookLoginButton.setOnClickListener(this);
		mLookAround.setOnClickListener(this);
		mEmailLogin.setOnClickListener(this);
		keyHash_for_facebook();

	}

	/**
	 * The only call here passes false, which leaves the banner hidden and hooks the reveal onto
	 * the running loader animation; true would show the login layout at once.
	 */
	private void loadLoginUI(boolean activeTimer) {
		if (activeTimer) {
			login_parent_layout.setVisibility(View.VISIBLE);
		} else {
			banner_logo.setVisibility(View.INVISIBLE);
			startAnimation();

		}
	}

	/**
	 * Starts nothing itself: it listens to repeats of the running loader. Since fetchedCommonURLs
	 * is already true when this runs, the first repeat raises rotationCount to 1 and the second to
	 * 2, which triggers the fade. So the login UI appears 1.5 to 3 seconds after this call.
	 */
	private void startAnimation() {
		final Animation animationFadeIn = AnimationUtils.loadAnimation(this,
				R.anim.anim_fade_in);
		final Animation animationFadeOut = AnimationUtils.loadAnimation(this,
				R.anim.anim_fade_out);

		loaderTwoRotationAnime.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationRepeat(Animator animation) {

				rotationCount++;
				if (fetchedCommonURLs && rotationCount > 1) {
					loader_two.startAnimation(animationFadeOut);
					loader_one.startAnimation(animationFadeOut);

					banner_logo.setVisibility(View.VISIBLE);
					banner_logo.setAnimation(animationFadeIn);
					// Cancelling stops further repeat callbacks, so the fade runs only once.
					loaderTwoRotationAnime.cancel();
					loaderOneRotationAnime.cancel();

				} else {
					super.onAnimationRepeat(animation);
				}

			}
		});

		animationFadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// View animations do not change visibility, so the loaders are hidden explicitly
				// or they would reappear when the fade ends.
				loader_two.setVisibility(View.INVISIBLE);
				loader_one.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		animationFadeIn.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Buttons start fully transparent before their parent becomes visible so none is
				// seen before its own slide-in starts.
				mGoogleSignInButton.setAlpha(0f);
				facebook_button.setAlpha(0f);
				email_buttonz.setAlpha(0f);
				look_around_parent.setAlpha(0f);

				login_parent_layout.setVisibility(View.VISIBLE);

				// Covers a deep link whose Branch callback ran before oncreateValuesObtained was
				// set; deepLinker covers one that arrives afterwards.
				if (isUserLoggedIn() == false && oncreateValuesObtained
						&& DeepLinker.isDeepLinkingEabled()) {
					launchHomeActivity(true);
					LoginHit("LOOKAROUND");
				}

				// Staggered starts of 0, 100, 300 and 1200 ms make the buttons appear one after
				// another.
				startAnimationwithDelay(facebook_button, 0);
				startAnimationwithDelay(mGoogleSignInButton, 100);
				startAnimationwithDelay(email_buttonz, 300);
				startAnimationwithDelay(look_around_parent, 1200);

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

	}

	/**
	 * Replaces the endless loader animators with one-shot 3000 ms spins of 720 degrees, i.e. two
	 * turns. HomeActivity opens when the second loader's spin ends.
	 */
	private void redirectToHomePage() {

		banner_logo.setVisibility(View.INVISIBLE);
		login_parent_layout.setVisibility(View.INVISIBLE);

		loaderOneRotationAnime = ObjectAnimator.ofFloat(loader_one, "rotation",
				0.0f, 720.0f);
		loaderOneRotationAnime.setDuration(3000);
		loaderOneRotationAnime.setInterpolator(new LinearInterpolator());
		loaderOneRotationAnime.start();

		loaderTwoRotationAnime = ObjectAnimator.ofFloat(loader_two, "rotation",
				720.0f, 0.0f);
		loaderTwoRotationAnime.setDuration(3000);
		loaderTwoRotationAnime.setInterpolator(new LinearInterpolator());
		loaderTwoRotationAnime.start();

		// The listener is added after start, which still works because the end callback only comes
		// 3000 ms later.
		loaderTwoRotationAnime.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {

				launchHomeActivity(true);
				loaderTwoRotationAnime.cancel();
				loaderOneRotationAnime.cancel();
			}
		});

	}

	/**
	 * Prior login state and any pending deep-link keys are cleared first, so a button press always
	 * overrides a deep link. When offline, only the snack is shown.
	 */
	@Override
	public void onClick(View v) {
		resetAllLogins();
		DeepLinker.clearAllKeys();
		if (Utils.isNetworkStatusAvialable(this)) {
			if (v == mLookAround) {
				launchHomeActivity(true);
				LoginHit("LOOKAROUND");
			} else if (v == mEmailLogin) {
				setLoginMode("EMAIL_LOGIN");
				startActivity(new Intent(this, SocialLoginActivity.class));
				LoginHit("EMAIL_LOGIN");

			} else if (v == facebookLoginButton) {
				showProgressLayout();
				setLoginMode("FACEBOOK");
				LoginHit("FACEBOOK");

			} else if (v == mGoogleSignInButton) {
				// Ignored while a connection attempt is running. Setting STATE_SIGN_IN makes
				// onConnectionFailed keep resolving errors, and resolveSignInError at once uses
				// any resolution stored from the connect made in onStart.
				if (!mGoogleApiClient.isConnecting()) {
					setLoginMode(Consts.GOOGLE);
					mSignInProgress = STATE_SIGN_IN;
					mGoogleApiClient.connect();
					resolveSignInError();
					LoginHit(Consts.GOOGLE);
				}

			}
		} else {
			Utils.showSnack(this, getString(R.string.no_net_connection));
		}
	}

	/**
	 * Results are dispatched by the stored login mode rather than by request code alone: Facebook
	 * results go to callbackManager and Google results are handled below.
	 */
	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		String loginType = getLoginMode();
		// Look-around mode clears the login state and the wishlist and order-confirmation flags
		// kept by the superclass.
		if (loginType.equals("LOOKAROUND")) {
			resetAllLogins();
			wishlist_activated = false;
			order_confirmation_activated = false;
		}
		if (loginType.equals("FACEBOOK") || loginType.equals(Consts.GOOGLE)) {
			showProgressLayout();
			if (loginType.equals("FACEBOOK")) {
				callbackManager.onActivityResult(requestCode, responseCode,
						intent);
			}
			if (loginType.equals(Consts.GOOGLE)) {
				// A result for REQ_SIGN_IN_REQUIRED comes from the consent intent started in
				// RetrieveTokenTask. On RESULT_OK the token is fetched again for mAccountName, and
				// on any other code the login is abandoned.
				if (requestCode == REQ_SIGN_IN_REQUIRED
						&& responseCode == RESULT_OK) {
					// We had to sign in - now we can finish off the token
					// request.
					new RetrieveTokenTask().execute(mAccountName);
				} else if (requestCode == REQ_SIGN_IN_REQUIRED
						&& responseCode != RESULT_OK) {
					resetAllLogins();
				} else {
					switch (requestCode) {
					// RC_SIGN_IN results come from the intent sent in resolveSignInError or from
					// the Play services error dialog. On RESULT_OK the state stays STATE_SIGN_IN
					// so a further failure is resolved again. Either way the client reconnects
					// unless a connection is already in progress.
					case RC_SIGN_IN:
						if (responseCode == RESULT_OK) {
							showProgressLayout();
							mSignInProgress = STATE_SIGN_IN;

						} else {
							mSignInProgress = STATE_DEFAULT;
							hideProgressLayout();
						}
						if (!mGoogleApiClient.isConnecting()) {
							mGoogleApiClient.connect();
						}
						break;
					}
				}
			}
		}

	}



	/**
	 * With isFinish the home activity is started with clear flags and this activity finishes, so
	 * Back does not return to the splash screen.
	 */
	public void launchHomeActivity(boolean isFinish) {
		loadingHomePage = true;
		Intent intent = new Intent(this, HomeActivity.class);
		if (isFinish) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		startActivity(intent);
		if (isFinish) {
			finish();
		}
	}

	/**
	 * Handles three response types. For AppStartUrl it stores the URLs, switches the base URL and
	 * picks the next page. For SocialLoginCheck it sends new users or users without a telephone to
	 * sign-up and logs in the rest. For SocialLoginModal, status 200 saves the session and goes
	 * home, and 400 shows the server message; any other status leaves the progress layout as it
	 * is.
	 */
	@Override
	public void onAPIResponse(Object object, String METHOD_NAME) {
		if (object instanceof AppStartUrl) {
			fetchedCommonURLs = true;
			AppStartUrl url = (AppStartUrl) object;
			SessionManager.getInstance(this).setCommonURLData(url);
			// From here on requests go to the API URL supplied by the start-up response.
			upDateActiveURL(url.getMEDIAURLS().getAPIURL());
			startLoadingPages();
		} else if (object instanceof SocialLoginCheck) {
			SocialLoginCheck socialCheck = (SocialLoginCheck) object;
			String number = socialCheck.getTelephone();
			boolean newUser = socialCheck.getNewUser();
			boolean number_status = false;
			if (!Utils.isEmptyString(number)) {
				number_status = true;
			}

			if (newUser) {
				launchSocialLoginCheckActivity();
			} else if (!newUser) {
				// loginParams is non-null here because the check request is placed only after
				// requestFacebookData or onPostExecute has created it.
				loginParams.put("first_name", socialCheck.getFirstName());
				loginParams.put("last_name", socialCheck.getLastName());
				if (number_status) {
					loginParams.put("telephone", socialCheck.getTelephone());
					callSocialLoginAPI(socialCheck);
				} else if (!number_status) {
					launchSocialLoginCheckActivity();

				}
			}
		} else if (object instanceof SocialLoginModal) {
			SocialLoginModal modal = (SocialLoginModal) object;
			if (modal.getStatus() == 200) {
				SessionManager.getInstance(this);
				SessionManager.setSocialLogin(modal);
				setLoginMode("SOCIAL_LOGGED_IN");
				launchHomeActivity(true);
				firstLogin = true;

			}
			if(modal.getStatus() == 400) {
				hideProgressLayout();
				resetAllLogins();
				showSnackOnBottom(modal.getMessage());
			}
		}

	}

	private void upDateActiveURL(String baseUrl) {
		JalrevelRequestManager.LIVE_BASEFEED_URL = baseUrl;
	}

	/**
	 * Passes loginParams as the hashMap extra so the sign-up screen can complete the login; this
	 * activity is not finished and remains below it.
	 */
	private void launchSocialLoginCheckActivity() {
		Intent i = new Intent(this, SignUpSocialActivity.class);
		i.putExtra("hashMap", loginParams);
		startActivity(i);
		hideProgressLayout();
	}

	/**
	 * Drops any field the server says not to show. For example, when getShowTelephoneField is
	 * false the telephone is removed even though the check returned one. The reply comes back as
	 * SocialLoginModal.
	 */
	private void callSocialLoginAPI(SocialLoginCheck socialCheck) {
		if (!socialCheck.getShowFirstNameField()) {
			loginParams.remove("first_name");
		}
		if (!socialCheck.getShowLastNameField()) {
			loginParams.remove("last_name");
		}
		if (!socialCheck.getShowTelephoneField()) {
			loginParams.remove("telephone");
		}
		placeRequest(APIMethods.SOCIAL_LOGIN, SocialLoginModal.class,
				loginParams, true);
	}

	/**
	 * Before the start-up data has arrived the retry snackbar is offered; afterwards only a
	 * generic message is shown. In both cases the login state is reset and the progress layout
	 * hidden.
	 */
	@Override
	public void onErrorResponse(VolleyError error, String METHOD_NAME) {
		if (fetchedCommonURLs == false) {
			snackRetry();
		}
		if (fetchedCommonURLs) {
			showSnackOnTop("Oops! Something Went Wrong!");
		}
		resetAllLogins();
		hideProgressLayout();
	}

	@Override
	public void showProgressLayout() {
		// Visibility is set only when it would change.
		if (loadingSplash.getVisibility() != View.VISIBLE) {
			loadingSplash.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideProgressLayout() {
		loadingSplash.setVisibility(View.GONE);
	}

	/**
	 * buildGoogleApiClient assigns the field itself and returns the same client, so the assignment
	 * below stores it once more.
	 */
	private void initializeSocialLogin() {
		// Initialize the SDK before executing any other operations,
		// especially, if you're using Facebook UI elements.
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();

		mGoogleApiClient = buildGoogleApiClient();
	}

	/**
	 * Calls resolveSignInError to publish the sign-in intent that starts
	 * Google+ login flow when user clicks the sign-in button.
	 */
	public void resolveSignInError() {
		// mSignInIntent is the resolution stored by onConnectionFailed. Setting STATE_IN_PROGRESS
		// before sending it stops onConnectionFailed from overwriting it while the resolution UI
		// is open.
		showProgressLayout();
		if (mSignInIntent != null) {
			// We have an intent which will allow our user to sign in or
			// resolve an error. For example if the user needs to
			// select an account to sign in with, or if they need to consent
			// to the permissions your app is requesting.

			try {
				// Sign in the user.
				mSignInProgress = STATE_IN_PROGRESS;

				startIntentSenderForResult(mSignInIntent.getIntentSender(),
						RC_SIGN_IN, null, 0, 0, 0);
			} catch (IntentSender.SendIntentException e) {
				// The intent was canceled before it was sent. Return to the
				// default
				// state and attempt to connect to get an updated
				// ConnectionResult.
				Log.i(TAG, "Sign in intent could not be sent: "
						+ e.getLocalizedMessage());
				mSignInProgress = STATE_SIGN_IN;
				mGoogleApiClient.connect();
			}
		} else {
			// Google Play services wasn't able to provide an intent.
			// Google Play services error.
			hideProgressLayout();
			// If no failure was ever recorded, mSignInError is still 0, which is
			// ConnectionResult.SUCCESS and not user-recoverable, so the plain alert is shown.
			createErrorDialog().show();
		}

	}

	/**
	 * A user-recoverable error gets the Play services dialog, whose outcome returns to
	 * onActivityResult with RC_SIGN_IN. Anything else gets a plain alert, and both paths reset
	 * mSignInProgress when the user gives up.
	 */
	private Dialog createErrorDialog() {
		if (GooglePlayServicesUtil.isUserRecoverableError(mSignInError)) {
			return GooglePlayServicesUtil
					.getErrorDialog(mSignInError, this, RC_SIGN_IN,
							new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(
										DialogInterface dialog) {
									Log.e(TAG,
											"Google Play services resolution cancelled");
									mSignInProgress = STATE_DEFAULT;
								}
							});
		} else {
			return new AlertDialog.Builder(this)
					.setMessage(R.string.play_services_error)
					.setPositiveButton(R.string.close,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Log.e(TAG,
											"Google Play services error could not be "
													+ "resolved: "
													+ mSignInError);
									mSignInProgress = STATE_DEFAULT;
								}
							}).create();
		}
	}

	/**
	 * The connect here normally fails because onStop clears the default account.
	 * onConnectionFailed then only stores the resolution for a later button press, since the state
	 * is not STATE_SIGN_IN.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		mGoogleApiClient.connect();
		invokeAdvancedBranchCode();
		Log.i(LOG_TAG, oncreateValuesObtained + " == oncreateValuesObtained");
		Log.i(LOG_TAG, DeepLinker.isDeepLinkingEabled()
				+ " == DeepLinker.isDeepLinkingEabled()");
		Log.i(LOG_TAG, isUserLoggedIn() + " == isUserLoggedIn()");

	}

	private void invokeAdvancedBranchCode() {
		// initSession reads referring parameters from the launching intent's data. Its callback
		// runs later, so the log line after it may print parameters from before this session.
		Branch branch = Branch.getInstance();
		// Branch init

		branch.initSession(new Branch.BranchReferralInitListener() {
			@Override
			public void onInitFinished(JSONObject referringParams,
					BranchError error) {
				// Each key is read separately; a missing key is logged and keeps its empty or
				// false default.
				if (error == null) {
					String productUrlKey = "";
					String categoryUrlKey = "";
					boolean homepageActive=false;

					DeepLinker.clearAllKeys();

					try {
						categoryUrlKey = referringParams
								.getString("categoryUrlKey");
					} catch (JSONException e) {
						Log.e("Reffering Product Key Missing:", e.toString());
					}
					try {
						productUrlKey = referringParams
								.getString("productUrlKey");
					} catch (JSONException e) {
						Log.e("Reffering Category Key Missing:", e.toString());
					}
					try {
						homepageActive = referringParams
								.getBoolean("homePageActive");
					} catch (JSONException e) {
						Log.e("Reffering Home Key Missing:", e.toString());
					}

					Log.e(LOG_TAG, "initial_value:: homePageActive== "
							+ homepageActive);
					Log.e(LOG_TAG, "initial_value:: productUrlKey== "
							+ productUrlKey);
					Log.e(LOG_TAG, "initial_value:: categoryUrlKey== "
							+ categoryUrlKey);

					Log.e(LOG_TAG, "Referring Params \n" + referringParams
							+ "\n\n\nBranch Error\n" + error);

					// Keys are taken in priority order product, then category, then home page.
					// Parameters carrying both productUrlKey and categoryUrlKey therefore record
					// only the product.
					if (!Utils.isEmptyString(productUrlKey)) {
						DeepLinker.clearAllKeys();
						DeepLinker.setIsDeepLinkingEabled(true);
						DeepLinker.setDeepLinkUrlKey(productUrlKey);
						DeepLinker.setDeepLinkingType("productUrlKey");

						deepLinker();
					}

					else if (!Utils.isEmptyString(categoryUrlKey)) {
						DeepLinker.clearAllKeys();
						DeepLinker.setIsDeepLinkingEabled(true);
						DeepLinker.setDeepLinkUrlKey(categoryUrlKey);
						DeepLinker.setDeepLinkingType("categoryUrlKey");
						deepLinker();
					}

					else if (homepageActive) {
						DeepLinker.clearAllKeys();
						DeepLinker.setIsDeepLinkingEabled(true);
						DeepLinker.setDeepLinkUrlKey("homePageActive");
						DeepLinker.setDeepLinkingType("homePageActive");
						deepLinker();
					}

					else {
						DeepLinker.clearAllKeys();
					}

				} else {
					Log.e("MyApp", error.getMessage());
				}
			}
		}, this.getIntent().getData(), this);
		Log.e(LOG_TAG, "" + branch.getFirstReferringParams());

	}

	/**
	 * Redirects only a logged-out user, and only after the login UI state has been reached.
	 * Logged-in users are already sent home by startLoadingPages.
	 */
	private void deepLinker() {
		if (isUserLoggedIn() == false && oncreateValuesObtained
				&& DeepLinker.isDeepLinkingEabled()) {
			launchHomeActivity(true);
			LoginHit("LOOKAROUND");
		}
	}


	/**
	 * Clearing the default account makes the next connect fail with a resolution instead of
	 * signing in silently, so the Google flow begins only from the button.
	 */
	@Override
	protected void onStop() {
		super.onStop();

		if (mGoogleApiClient.isConnected()) {
			Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
			mGoogleApiClient.disconnect();
			mGoogleApiClient.connect();
		}

	}

	/**
	 * Reached after a successful connect; the account name is used as the email for the token
	 * request. Any exception hides the loader and sets STATE_IN_PROGRESS, which stops
	 * onConnectionFailed from storing new resolutions.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		try {
			Log.i("Google Connection", "onConnected");
			showProgressLayout();
			Person currentPerson = Plus.PeopleApi
					.getCurrentPerson(mGoogleApiClient);
			String email = Plus.AccountApi.getAccountName(mGoogleApiClient);
			String userName_Google = currentPerson.getDisplayName();
			String profilePic_Google = currentPerson.getImage().getUrl();
			mSignInProgress = STATE_DEFAULT;
			new RetrieveTokenTask().execute(email);

		} catch (Exception e) {
			mSignInProgress = STATE_IN_PROGRESS;
			hideProgressLayout();
		}
	}

	/**
	 * The reply arrives in onAPIResponse as a SocialLoginCheck.
	 */
	private void callSocialLoginCheck_API(String email) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("email", email.trim());
		placeRequest(APIMethods.SOCIAL_LOGIN_CHECK, SocialLoginCheck.class,
				params, true);

	}

	@Override
	public void onConnectionSuspended(int cause) {
		mGoogleApiClient.connect();
	}

	/**
	 * An unavailable API is only logged. Otherwise the resolution and error code are stored unless
	 * one is already being shown. The resolution is acted on at once only when the user has
	 * pressed the Google button.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.i(TAG,
				"onConnectionFailed: ConnectionResult.getErrorCode() = "
						+ result.getErrorCode());

		if (result.getErrorCode() == ConnectionResult.API_UNAVAILABLE) {
			// An API requested for GoogleApiClient is not available. The device's current
			// configuration might not be supported with the requested API or a required component
			// may not be installed, such as the Android Wear application. You may need to use a
			// second GoogleApiClient to manage the application's optional APIs.
			Log.w(TAG, "API Unavailable.");
		} else if (mSignInProgress != STATE_IN_PROGRESS) {
			// Store the ConnectionResult so that startIntentSenderForResult
			// can be called later.
			mSignInIntent = result.getResolution();
			mSignInError = result.getErrorCode();
			if (mSignInProgress == STATE_SIGN_IN) {
				// STATE_SIGN_IN indicates the user already clicked the
				// sign in button, so we should continue processing errors
				// until the user is signed in, or they click cancel.
				resolveSignInError();
			}
		}
	}

	/**
	 * Routes connection results to this activity and requests the Plus API with its login and
	 * profile scopes.
	 */
	private GoogleApiClient buildGoogleApiClient() {
		// When we build the GoogleApiClient we specify where connected and
		// connection failed callbacks should be returned, which Google APIs our
		// app uses and which OAuth 2.0 scopes our app requests.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Plus.API,
						Plus.PlusOptions.builder().build())
				.addScope(Plus.SCOPE_PLUS_LOGIN)
				.addScope(Plus.SCOPE_PLUS_PROFILE).build();

		return mGoogleApiClient;
	}

	/**
	 * On success the button stays disabled and the token is captured. The Graph request waits
	 * until the ProfileTracker reports the new profile, while cancel or error re-enable the button
	 * and reset the login.
	 */
	public FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
		@Override
		public void onSuccess(LoginResult loginResult) {
			disableFBButton();
			showProgressLayout();
			final AccessToken accessToken = loginResult.getAccessToken();
			final String facebook_token = accessToken.getToken();
			mProfileTracker = new ProfileTracker() {
				@Override
				protected void onCurrentProfileChanged(Profile oldProfile,
						Profile currentProfile) {
					Log.v("facebook - profile",
							currentProfile.getFirstName());
					if (accessToken != null) {
						requestFacebookData(facebook_token);
						Log.d(TAG, "Facebook_Access Token received");
					}
					// Tracking stops after the first change so the Graph request is made only once
					// per login.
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
		public void onError(FacebookException exception) {
			enableFBButton();
			hideProgressLayout();
			resetAllLogins();

		}
	};

	private void enableFBButton() {
		facebookLoginButton.setEnabled(true);
	}

	private void disableFBButton() {
		facebookLoginButton.setEnabled(false);
	}

	/**
	 * Asks the Graph API for the current user with the access token held by the SDK. The token
	 * passed in is stored only in loginParams, which is rebuilt so no values from an earlier
	 * Google attempt remain. A found email leads to the social-login check, and any other
	 * exception resets the login.
	 */
	public void requestFacebookData(final String facebook_token) {
		showProgressLayout();
		GraphRequest request = GraphRequest.newMeRequest(
				AccessToken.getCurrentAccessToken(),
				new GraphRequest.GraphJSONObjectCallback() {
					@Override
					public void onCompleted(JSONObject object,
											GraphResponse response) {

						JSONObject json = response.getJSONObject();
						try {
							if (json != null) {
								String emailId = "";
								loginParams = new HashMap<>();
								loginParams.put("provider", "facebook");
								loginParams.put("access_token", facebook_token);
								// A missing email field means the user refused the email
								// permission; emailId stays empty, the login is reset and the loader hidden.
								try {
									emailId = json.getString("email");
								} catch (Exception e) {
									Log.e(
											LOG_TAG,
											"Permission for Email Reading not given in Fb Login");
									showSnackOnTop("Enable Email Sharing from Facebook");
									enableFBButton();
								}
								if (!Utils.isEmptyString(emailId)) {
									loginParams.put("email", emailId);
									showProgressLayout();
									callSocialLoginCheck_API(emailId);
								}
								else{
									resetAllLogins();
									hideProgressLayout();
								}
							}
						} catch (Exception e) {
							resetAllLogins();
							e.printStackTrace();
						}
					}
				});
		Bundle parameters = new Bundle();
		// The fields list limits what the Graph API returns; email is the field the login depends
		// on.
		parameters.putString("fields", "id,name,link,email,picture");
		request.setParameters(parameters);
		request.executeAsync();
	}

	@Override
	protected void onResume() {
		super.onResume();
		screenHit("Splash Screen");
	}

	@Override
	protected void onDestroy() {
		try {
			// Any exception from the session lookup is caught and only logged.
			if (SessionManager.getInstance(this).getCommonURLData() == null) {
				fetchedCommonURLs = false;
			}
		} catch (Exception e) {
			fetchedCommonURLs = false;
			Log.e(LOG_TAG,
					"Fatal Exception: java.lang.OutOfMemoryError: Failed to allocate a 24 byte allocation with 2 free bytes and 2B until OOM");
		}
		// onStop connects the client again; it is released here
		mGoogleApiClient.disconnect();

		super.onDestroy();
	}

	/**
	 * GoogleAuthUtil.getToken blocks, so it runs on a background thread. The result is handed to
	 * onPostExecute on the main thread, which starts the social-login check.
	 */
	private class RetrieveTokenTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... accountNames) {
			String accountName = accountNames[0];
			mAccountName = accountName;
			String scopes = "oauth2:profile email";
			String token = null;
			try {
				token = GoogleAuthUtil.getToken(getApplicationContext(),
						accountName, scopes);
			} catch (IOException transientEx) {
				// Network or server error, try later
				Log.e(TAG, transientEx.getMessage());
			} catch (UserRecoverableAuthException e) {
				// Recover (with e.getIntent())
				startActivityForResult(e.getIntent(), REQ_SIGN_IN_REQUIRED);
				// Needing consent is not a final failure: the recovery intent is launched with
				// REQ_SIGN_IN_REQUIRED, and onActivityResult runs this task again once the user
				// agrees.
				Log.e(TAG, e.getMessage());
			} catch (GoogleAuthException authEx) {
				// The call is not ever expected to succeed
				// assuming you have already verified that
				// Google Play services is installed.
				Log.e(TAG, authEx.getMessage());
			}
			// On any failure this is null, and onPostExecute then hides the progress layout.
			return token;
		}

		@Override
		protected void onPostExecute(String token) {
			super.onPostExecute(token);
			// A missing token only hides the progress layout; the login mode and state are left as
			// they were.
			if (!Utils.isEmptyString(token)) {
				loginParams = new HashMap<>();
				loginParams.put("provider", "google");
				loginParams.put("access_token", token);
				loginParams.put("email", mAccountName);
				showProgressLayout();
				callSocialLoginCheck_API(mAccountName);
			} else {
				hideProgressLayout();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Login state is cleared before the activity is left.
		resetAllLogins();
		super.onBackPressed();
		hideProgressLayout();
	}


	/**
	 * Slides v up from 3500 pixels below its place over 1100 ms while fading it in over 1000 ms,
	 * with a decelerating curve after dTime ms. The look-around row only fades.
	 */
	private void startAnimationwithDelay(View v, int dTime) {
		ObjectAnimator objAnimatorY = ObjectAnimator.ofFloat(v, "translationY",
				3500, 0f).setDuration(1100);
		ObjectAnimator objAnimatorA = ObjectAnimator
				.ofFloat(v, "alpha", 0f, 1f).setDuration(1000);
		AnimatorSet objectAnim = new AnimatorSet();
		if (v != look_around_parent) {
			objectAnim.playTogether(objAnimatorY, objAnimatorA);
		} else {
			objectAnim.play(objAnimatorA);
		}

		objectAnim.setInterpolator(new DecelerateInterpolator());
		objectAnim.setStartDelay(dTime);
		objectAnim.start();
	}

}
