/*
 * Robolectric tests walk the login screens from start to finish against the test server: the email
 * check, sign-up, email login, logout, and Facebook and Google sign-in through the test hooks on
 * Profile and Plus. The type and click helpers wait for a view to exist first, because screens may
 * build their views after start, and text returns null for an absent view. checkEmail enters an
 * address and presses the email button, and the screen that follows shows whether the server knew
 * the address: sign-up for a new one, email login for a known one. The assertions read the UI, the
 * login mode, the default cookie store and the server's account records.
 */
package com.jalrevel.chumbakecomapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.Profile;
import com.google.android.gms.plus.Plus;
import com.jalrevel.chumbakecomapp.AppTestBase;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.modal.Consts;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.HashMap;

import standin.StoreServer;

public class SocialLoginActivityTest extends AppTestBase {

    static void type(Activity a, int id, String text) {
        // Waits until the id is found, so a screen that builds its layout late can still be filled
        // in.
        waitUntil(() -> a.findViewById(id) != null);
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        // The same wait as type, so a click never lands on an id that is not in the layout yet.
        waitUntil(() -> a.findViewById(id) != null);
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        TextView view = (TextView) a.findViewById(id);
        // Returns null instead of throwing when the id is absent, so callers can compare it with
        // the expected text directly.
        return view == null ? null : view.getText().toString();
    }

    /** The app starts at the splash screen (which fetches the start-up data the home page needs). */
    static SplashLoginScreenActivity splash() {
        SplashLoginScreenActivity splash = start(SplashLoginScreenActivity.class, null);
        // The splash screen is ready once the login choices' parent layout is shown.
        waitUntil(() -> shown(splash.findViewById(R.id.login_parent_layout)));
        return splash;
    }

    private static SocialLoginActivity openLogin() {
        // Reaches login through the splash screen's email choice, as a user would; other tests
        // start the login screen directly.
        SplashLoginScreenActivity splash = splash();
        click(splash, R.id.email_button_click);
        return next(splash, SocialLoginActivity.class);
    }

    /**
     * Returns the same activity so that calls can nest inside next(...), which then reads the
     * screen that this one started.
     */
    private static Activity checkEmail(Activity login, String email) {
        type(login, R.id.enter_email, email);
        click(login, R.id.email_button);
        return login;
    }

    @Test
    public void signUpThenLogOutThenLogInAgain() {
        // A new address leads to sign-up, and the form arrives with that address already filled
        // in.
        SignUpActivity signUp = next(checkEmail(openLogin(), "meera@example.com"), SignUpActivity.class);
        assertEquals("meera@example.com", text(signUp, R.id.user_email_id));
        type(signUp, R.id.user_first_name, "Meera");
        type(signUp, R.id.user_last_name, "Nair");
        type(signUp, R.id.user_password, PASSWORD);
        type(signUp, R.id.user_confirm_password, PASSWORD);
        type(signUp, R.id.user_phone_number, "9123456780");
        click(signUp, R.id.sign_up);
        HomeActivity home = next(signUp, HomeActivity.class);
        waitUntil(() -> "Meera Nair".equals(text(home, R.id.user_name)));
        // The phone number typed on the form reached the server's account record.
        assertEquals("9123456780", server.account("meera@example.com").telephone);

        // Logging out keeps the user on home: the snack shows, the progress layout is hidden, the
        // button turns into Login, the mode falls back to LOOKAROUND and the default cookie store
        // is emptied.
        click(home, R.id.logout_btn);
        waitForSnack("You have been logged out");
        assertFalse(shown(home.findViewById(R.id.progress_layout)));
        waitUntil(() -> "Login".equals(text(home, R.id.logout_btn)));
        assertEquals(Consts.LOOKAROUND, home.getLoginMode());
        assertTrue(((CookieManager) CookieHandler.getDefault()).getCookieStore().getCookies().isEmpty());

        // The same button, now labelled Login, opens the social login screen, and the known
        // address now leads to email login instead of sign-up.
        click(home, R.id.logout_btn);
        EmailLoginActivity emailLogin = next(checkEmail(next(home, SocialLoginActivity.class), "meera@example.com"), EmailLoginActivity.class);
        type(emailLogin, R.id.enter_password, PASSWORD);
        click(emailLogin, R.id.email_button);
        HomeActivity again = next(emailLogin, HomeActivity.class);
        waitUntil(() -> "Meera Nair".equals(text(again, R.id.user_name)));
        assertEquals("Logout", text(again, R.id.logout_btn));
        assertEquals(Consts.EMAIL_LOGGED_IN, again.getLoginMode());
    }

    @Test
    public void logOutAwayFromHomeGoesHome() {
        startApp();
        signIn("asha@example.com");
        HomeActivity home = start(HomeActivity.class, null);
        waitUntil(() -> "Asha Rao".equals(text(home, R.id.user_name)));
        // Opens a category listing directly with its URL extra, so logging out from there must
        // take the user to home.
        Intent intent = new Intent(home, HomePageSubCategoryActivity.class).putExtra("URL", "/api/category-page/mugs/");
        HomePageSubCategoryActivity listing = start(HomePageSubCategoryActivity.class, intent);
        click(listing, R.id.logout_btn);
        waitForSnack("You have been logged out");
        assertEquals(HomeActivity.class.getName(), waitForNext(listing).getComponent().getClassName());
        // The listing's own login mode also drops to LOOKAROUND.
        assertEquals(Consts.LOOKAROUND, listing.getLoginMode());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        server.addAccount("ravi@example.com", PASSWORD, "Ravi", "Kumar", "9876543210");
        // The login screen is started directly; ravi's account already exists, so the email check
        // leads to email login.
        EmailLoginActivity emailLogin = next(checkEmail(start(SocialLoginActivity.class, null), "ravi@example.com"), EmailLoginActivity.class);
        type(emailLogin, R.id.enter_password, "wrong-one");
        click(emailLogin, R.id.email_button);
        waitForSnack("Invalid email or password");
        // After the refusal the password field is cleared and the mode stays LOOKAROUND.
        assertEquals("", text(emailLogin, R.id.enter_password));
        assertEquals(Consts.LOOKAROUND, emailLogin.getLoginMode());
    }

    @Test
    public void emptyAndMalformedEmailsAreRefusedBeforeAnyRequest() {
        SocialLoginActivity login = start(SocialLoginActivity.class, null);
        // An empty field is refused first, then an address with no dot after the @; the loader
        // stays hidden throughout.
        click(login, R.id.email_button);
        waitForSnack("Enter Email Id");
        checkEmail(login, "ravi@example");
        waitForSnack("Invalid Email Id");
        assertFalse(shown(login.findViewById(R.id.loader)));
    }

    @Test
    public void signUpShowsTheServersFormError() {
        SignUpActivity signUp = next(checkEmail(start(SocialLoginActivity.class, null), "tara@example.com"), SignUpActivity.class);
        type(signUp, R.id.user_first_name, "Tara");
        type(signUp, R.id.user_last_name, "Sen");
        type(signUp, R.id.user_password, PASSWORD);
        type(signUp, R.id.user_confirm_password, PASSWORD);
        // A nine-digit number with a hyphen; after the snack, server.account still returns null,
        // so no account was stored.
        type(signUp, R.id.user_phone_number, "98765-4321");
        click(signUp, R.id.sign_up);
        waitForSnack("Enter a valid 10 digit mobile number");
        assertEquals(null, server.account("tara@example.com"));
    }

    @Test
    public void signUpWithATakenEmailIsBlocked() {
        server.addAccount("ravi@example.com", PASSWORD, "Ravi", "Kumar", "9876543210");
        SocialLoginActivity login = start(SocialLoginActivity.class, null);
        click(login, R.id.signup_txt);
        SignUpActivity signUp = next(login, SignUpActivity.class);
        // Typing a taken address into the form is enough to bring the first warning; submitting
        // anyway brings a second, differently worded one.
        type(signUp, R.id.user_email_id, "ravi@example.com");
        waitForSnack("This id already exists");
        type(signUp, R.id.user_first_name, "Ravi");
        type(signUp, R.id.user_last_name, "Kumar");
        type(signUp, R.id.user_password, PASSWORD);
        type(signUp, R.id.user_confirm_password, PASSWORD);
        type(signUp, R.id.user_phone_number, "9876543210");
        click(signUp, R.id.sign_up);
        waitForSnack("This Email Id already exists");
    }

    @Test
    public void facebookNewUserSignsUpThenLogsStraightInNextTime() {
        // Profile's test hook fakes a Facebook user with an id, names and an email before the
        // splash screen starts.
        Profile.signInForTest("fb-7", "Kiran", "Das", "kiran@example.com");
        SplashLoginScreenActivity splash = splash();
        click(splash, R.id.fb_text);
        SignUpSocialActivity signUp = next(splash, SignUpSocialActivity.class);
        assertEquals("kiran@example.com", text(signUp, R.id.user_email_id));
        type(signUp, R.id.user_first_name, "Kiran");
        type(signUp, R.id.user_last_name, "Das");
        type(signUp, R.id.user_mobile_number, "9988776655");
        click(signUp, R.id.sign_up);
        HomeActivity home = next(signUp, HomeActivity.class);
        waitUntil(() -> "Kiran Das".equals(text(home, R.id.user_name)));
        // Sign-up stored the phone number and recorded facebook among the account's providers.
        StoreServer.Account account = server.account("kiran@example.com");
        assertEquals("9988776655", account.telephone);
        assertTrue(account.providers.contains("facebook"));

        // A second Facebook tap with the same profile goes straight to home with SOCIAL_LOGGED_IN
        // and skips sign-up.
        SocialLoginActivity second = start(SocialLoginActivity.class, null);
        click(second, R.id.fb_text);
        assertEquals(HomeActivity.class.getName(), waitForNext(second).getComponent().getClassName());
        assertEquals(Consts.SOCIAL_LOGGED_IN, second.getLoginMode());
    }

    @Test
    public void facebookUserWithoutEmailGetsTheSnackAndTheLoaderGoes() {
        // The faked profile has a null email.
        Profile.signInForTest("fb-8", "Nia", "Sen", null);
        SocialLoginActivity login = start(SocialLoginActivity.class, null);
        click(login, R.id.fb_text);
        waitForSnack("Enable Email Sharing from Facebook");
        assertFalse(shown(login.findViewById(R.id.loader)));
    }

    @Test
    public void withNobodySignedInFacebookCancelsAndGoogleShowsTheError() {
        SocialLoginActivity login = start(SocialLoginActivity.class, null);
        click(login, R.id.fb_text);
        // The mode turns to FACEBOOK at the tap; with no faked profile it drops back to LOOKAROUND
        // and the loader is hidden again.
        assertEquals("FACEBOOK", login.getLoginMode());
        waitUntil(() -> Consts.LOOKAROUND.equals(login.getLoginMode()));
        assertFalse(shown(login.findViewById(R.id.loader)));

        click(login, R.id.google_button);
        // Tapping Google with no faked account shows the Play services error dialog and starts no
        // other screen.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(R.string.play_services_error), shadowOf(dialog).getMessage().toString());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void signedInGoogleAccountWithoutTelephoneIsAskedForIt() {
        // An existing account with an empty telephone.
        server.addAccount("gina@example.com", PASSWORD, "Gina", "Lobo", "");
        Plus.signInForTest("gina@example.com");
        // With a Google account signed in through Plus's test hook, just starting the login screen
        // leads to social sign-up, with no tap.
        SignUpSocialActivity signUp = next(start(SocialLoginActivity.class, null), SignUpSocialActivity.class);
        // Sign-up gets the provider and the user's fields through a serialized HashMap extra named
        // "hashMap".
        HashMap<String, String> params = (HashMap<String, String>) signUp.getIntent().getSerializableExtra("hashMap");
        assertEquals("google", params.get("provider"));
        assertEquals("gina@example.com", text(signUp, R.id.user_email_id));
        assertEquals("Gina", text(signUp, R.id.user_first_name));
        // The first name comes from the account and cannot be edited.
        assertFalse(signUp.findViewById(R.id.user_first_name).isEnabled());
    }
}
