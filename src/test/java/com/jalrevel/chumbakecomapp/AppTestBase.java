package com.jalrevel.chumbakecomapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.volley.VolleyError;
import com.facebook.Profile;
import com.google.android.gms.plus.Plus;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.activities.SplashLoginScreenActivity;
import com.jalrevel.chumbakecomapp.deeplinking.DeepLinker;
import com.jalrevel.chumbakecomapp.manager.JalrevelManager;
import com.jalrevel.chumbakecomapp.interfaces.ServerCallback;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.manager.SharedPrefManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.Consts;
import com.jalrevel.chumbakecomapp.modal.login.email_login.EmailLoginModal;
import com.jalrevel.chumbakecomapp.server.JalrevelRequestManager;
import com.nineoldandroids.animation.ValueAnimator;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import standin.StoreServer;

/**
 * Starts the app afresh against the store stand-in on this machine for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PASSWORD = "secret1";
    protected static StoreServer server;

    @Before
    public void startAfresh() throws Exception {
        // Started once and kept across tests; 0 is passed where serverUp passes the old port.
        if (server == null)
            server = StoreServer.start(0);
        // Both base URLs point at the local server before any request is made.
        APIMethods.APP_API_LIVE_URL = server.url();
        JalrevelRequestManager.LIVE_BASEFEED_URL = server.url();
        // The old manager is stopped and dropped, so requests queued by an earlier test cannot
        // answer into this one.
        if (JalrevelRequestManager.instance != null)
            JalrevelRequestManager.instance.stop();
        JalrevelRequestManager.instance = null;
        // No cookie of an earlier session carries over.
        JalrevelRequestManager.cookie = null;
        CookieHandler.setDefault(null);
        // Private static fields are nulled by reflection; the names must match the classes exactly
        // or getDeclaredField throws.
        clearStatic(SessionManager.class, "mSession");
        clearStatic(JalrevelManager.class, "jalrevelManager");
        // Static flags of the base activity outlive its instances, so each is set back.
        BaseSlidingJalrevelActivity.cartCount_value = 0;
        BaseSlidingJalrevelActivity.firstLogin = false;
        BaseSlidingJalrevelActivity.loadingHomePage = false;
        BaseSlidingJalrevelActivity.wishlist_activated = false;
        BaseSlidingJalrevelActivity.order_confirmation_activated = false;
        BaseSlidingJalrevelActivity.loaded_page = "";
        DeepLinker.clearAllKeys();
        Plus.signInForTest(null);
        Profile.signInForTest(null, null, null, null);
        clearStatic(SnackbarManager.class, "snackbarReference");
        // Robolectric's clock moves on while a frame is drawn; nineoldandroids' 10 ms frame delay
        // then leaves no delay at all and its endless loaders would run without the clock moving.
        // Its animations of an earlier test would also keep later ones from getting frames.
        ValueAnimator.setFrameDelay(50);
        ValueAnimator.clearAllAnimations();
    }

    /**
     * Port of the last stopped server, reused by serverUp.
     */
    private static int downPort;

    /** Stops the stand-in, as on a dropped connection; serverUp, or the next test, starts a fresh one. */
    protected static void serverDown() {
        downPort = Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1));
        server.stop();
        server = null;
    }

    /** Starts a fresh stand-in where serverDown stopped the last one. */
    protected static void serverUp() {
        // Same port, so the base URLs set in startAfresh stay valid.
        server = StoreServer.start(downPort);
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        // Finds only fields declared by that class itself, not inherited ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A null target because the field is static.
        field.set(null, null);
    }

    /**
     * Runs the main looper (and its clock) until the condition holds: Volley answers on its own
     * threads and delivers on the main looper.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        // Robolectric's clock stands in for System.currentTimeMillis here, so real time is read.
        Instant end = Instant.now().plusSeconds(20);
        while (true) {
            // Each round moves the looper clock 100 ms, checks, then sleeps 10 ms of real time for
            // Volley's threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean())
                return;
            // The limit is 20 real seconds, whatever the looper clock shows.
            if (Instant.now().isAfter(end))
                fail("timed out waiting; snack: " + snackText());
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup runs create, start, postCreate, resume and visible.
        return controller.setup().get();
    }

    /** Starts the activity the given one asked for, with its intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = waitForNext(from);
        // Needs an explicit intent; class names are compared exactly.
        if (!intent.getComponent().getClassName().equals(type.getName()))
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        return start(type, intent);
    }

    protected static Intent waitForNext(final Activity from) {
        final Intent[] found = new Intent[1];
        // getNextStartedActivity consumes the intent, so each started activity is seen once.
        waitUntil(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null);
        return found[0];
    }

    protected static String snackText() {
        Snackbar snackbar = SnackbarManager.getCurrentSnackbar();
        // Null when no snack is showing.
        return snackbar == null ? null : snackbar.getText().toString();
    }

    protected static void waitForSnack(String text) {
        // The whole text must match; text.equals also copes with no snack.
        waitUntil(() -> text.equals(snackText()));
    }

    /**
     * Signs the app in as an email user of the stand-in (made if it is new) the way EmailLoginFragment
     * does: the app's own login request, then the stored login and mode.
     */
    @SuppressWarnings("unchecked")
    protected static EmailLoginModal signIn(String email) {
        // The account is made only on first use, with the shared password.
        if (server.account(email) == null)
            server.addAccount(email, PASSWORD, "Asha", "Rao", "9876543210");
        Context app = RuntimeEnvironment.getApplication();
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("email_login", "1");
        params.put("password", PASSWORD);
        final EmailLoginModal[] login = new EmailLoginModal[1];
        JalrevelRequestManager.getInstance(app).placeRequest(APIMethods.API_LOGIN, EmailLoginModal.class, new ServerCallback<EmailLoginModal>() {
            // Only success sets login, so a failed login ends in the 20 s timeout.
            public void onAPIResponse(EmailLoginModal response, String requestTag) {
                login[0] = response;
            }

            public void onErrorResponse(VolleyError volleyError, String requestTag) {
            }

            public void complete(int pos) {
            }
        }, params, true);
        waitUntil(() -> login[0] != null);
        // Builds the session first, since startAfresh cleared it and the static setter comes
        // after.
        SessionManager.getInstance(app);
        SessionManager.setEmailLoginData(login[0]);
        SharedPrefManager.getInstance(app).setSharedDataString(Consts.LOGIN_TYPE, Consts.EMAIL_LOGGED_IN);
        return login[0];
    }

    /** Runs the splash screen until the app holds the stand-in's start-up data (media URLs). */
    protected static void startApp() {
        Context app = RuntimeEnvironment.getApplication();
        start(SplashLoginScreenActivity.class, null);
        // The start-up data holds the media URLs that Utils.getMediaUrl reads.
        waitUntil(() -> SessionManager.getInstance(app).getCommonURLData() != null);
    }

    protected static boolean shown(View view) {
        // Only the view's own flag counts; a VISIBLE view in a hidden parent still counts as
        // shown.
        return view.getVisibility() == View.VISIBLE;
    }
}
