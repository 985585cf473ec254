package com.jalrevel.chumbakecomapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrevel.chumbakecomapp.AppTestBase;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.Consts;
import com.nispok.snackbar.SnackbarManager;

import org.junit.Test;

import java.net.ServerSocket;

import standin.StoreServer;

public class SplashLoginScreenActivityTest extends AppTestBase {

    @Test
    public void signedOutUserSeesTheLoginChoices() {
        SplashLoginScreenActivity splash = start(SplashLoginScreenActivity.class, null);
        waitUntil(() -> shown(splash.findViewById(R.id.login_parent_layout)));
        assertEquals(server.url(), SessionManager.getInstance(splash).getCommonURLData().getMEDIAURLS().getAPIURL());
        assertTrue(shown(splash.findViewById(R.id.facebook_button)));
        assertTrue(shown(splash.findViewById(R.id.google_button)));
        assertTrue(shown(splash.findViewById(R.id.email_buttonz)));
        assertTrue(shown(splash.findViewById(R.id.look_around_parent)));
        assertEquals(Consts.LOOKAROUND, splash.getLoginMode());
    }

    @Test
    public void serverDownOffersRetryThatCarriesOnOnceItIsUp() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        APIMethods.APP_API_LIVE_URL = "http://127.0.0.1:" + port;
        SplashLoginScreenActivity splash = start(SplashLoginScreenActivity.class, null);
        waitForSnack(Consts.Error.API_ERROR_MESSAGE);
        assertEquals("Retry", SnackbarManager.getCurrentSnackbar().getActionLabel().toString());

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
        assertTrue(again.isFinishing());
    }
}
