/*
 * Robolectric tests for the splash screen, run at a phone's screen size. The screen loads start-up
 * data from the API and then either shows the login choices or, for a stored email login, goes
 * straight to home. waitForChoices waits for the choice animations to finish, and touch sends down
 * and up events through the window, so each tap is hit-tested where a finger would land. The tests
 * also cover a Facebook profile without an email and a server that is down at start and up when
 * retried.
 */
package com.jalrevel.chumbakecomapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.Profile;
import com.jalrevel.chumbakecomapp.AppTestBase;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.Consts;
import com.nispok.snackbar.SnackbarManager;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

import standin.StoreServer;

@Config(qualifiers = "w360dp-h640dp") // a phone's screen: Robolectric's default is too short for the choices
public class SplashLoginScreenActivityTest extends AppTestBase {

    @Test
    public void signedOutUserSeesTheLoginChoices() {
        SplashLoginScreenActivity splash = start(SplashLoginScreenActivity.class, null);
        waitForChoices(splash);
        // The start-up data's API URL equals the test server's URL, so the screen took its
        // settings from that server.
        assertEquals(server.url(), SessionManager.getInstance(splash).getCommonURLData().getMEDIAURLS().getAPIURL());
        assertTrue(shown(splash.findViewById(R.id.facebook_button)));
        assertTrue(shown(splash.findViewById(R.id.google_button)));
        assertTrue(shown(splash.findViewById(R.id.email_buttonz)));
        assertTrue(shown(splash.findViewById(R.id.look_around_parent)));
        assertEquals(Consts.LOOKAROUND, splash.getLoginMode());
        assertFalse(shown(splash.findViewById(R.id.loadingSplash)));
        // Tapped with touch rather than performClick, so the event is routed through the layout as
        // a real tap would be.
        touch(splash.findViewById(R.id.look_around));
        assertEquals(HomeActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
    }

    @Test
    public void facebookUserWithoutEmailGetsTheSnackAndCanChooseAgain() {
        Profile.signInForTest("fb-9", "Nia", "Sen", null);
        SplashLoginScreenActivity splash = start(SplashLoginScreenActivity.class, null);
        waitForChoices(splash);
        touch(splash.findViewById(R.id.fb_text));
        waitForSnack("Enable Email Sharing from Facebook");
        assertFalse(shown(splash.findViewById(R.id.loadingSplash)));
        touch(splash.findViewById(R.id.look_around));
        assertEquals(HomeActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
    }

    @Test
    public void serverDownOffersRetryThatCarriesOnOnceItIsUp() throws Exception {
        int port;
        // Binding to port 0 gets a free port, and the socket closes at once, so nothing listens
        // there and the first request fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Points the live API URL at that empty port before the splash screen starts.
        APIMethods.APP_API_LIVE_URL = "http://127.0.0.1:" + port;
        SplashLoginScreenActivity splash = start(SplashLoginScreenActivity.class, null);
        waitForSnack(Consts.Error.API_ERROR_MESSAGE);
        assertEquals("Retry", SnackbarManager.getCurrentSnackbar().getActionLabel().toString());

        // A server now starts on the same port. Retry is pressed through the snackbar's action
        // view, and the reloaded data must carry the new server's URL; stop sits in finally so the
        // port is freed even when an assertion fails.
        StoreServer late = StoreServer.start(port);
        try {
            SnackbarManager.getCurrentSnackbar().findViewById(com.nispok.snackbar.R.id.sb__action).performClick();
            waitUntil(() -> shown(splash.findViewById(R.id.login_parent_layout)));
            assertEquals(late.url(), SessionManager.getInstance(splash).getCommonURLData().getMEDIAURLS().getAPIURL());
        } finally {
            late.stop();
        }
    }

    @Test
    public void emailLoggedInUserGoesOnToHome() {
        signIn("splash@example.com");
        SplashLoginScreenActivity again = start(SplashLoginScreenActivity.class, null);
        assertEquals(HomeActivity.class.getName(), waitForNext(again).getComponent().getClassName());
        // The splash screen finishes itself after it starts home.
        assertTrue(again.isFinishing());
    }

    /** Waits until the choices have slid in and faded in (look-around is the last). */
    private static void waitForChoices(SplashLoginScreenActivity splash) {
        // An alpha of exactly 1 marks the end of the fade.
        waitUntil(() -> shown(splash.findViewById(R.id.login_parent_layout))
                && splash.findViewById(R.id.look_around_parent).getAlpha() == 1f);
    }

    /** A finger's tap at the view's centre, sent through the window's view tree. */
    private static void touch(View view) {
        // The parent's window position plus the view's left and top give window coordinates; for
        // example, a parent at (0, 200) and a view with left 40 and width 100 give x = 0 + 40 + 50
        // = 90.
        int[] at = new int[2];
        ((View) view.getParent()).getLocationInWindow(at);
        float x = at[0] + view.getLeft() + view.getWidth() / 2f, y = at[1] + view.getTop() + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View decor = view.getRootView();
        // The down event at now and the up event 50 ms later hit the same point; dispatching them
        // from the root view lets the tree route them as it would a real touch.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
