/*
 * Checks the reset-password request on one screen for a registered email and then for an
 * unregistered one, using the shared type and click helpers.
 */
package com.jalrevel.chumbakecomapp.activities;

import static com.jalrevel.chumbakecomapp.activities.SocialLoginActivityTest.click;
import static com.jalrevel.chumbakecomapp.activities.SocialLoginActivityTest.type;

import com.jalrevel.chumbakecomapp.AppTestBase;
import com.jalrevel.chumbakecomapp.R;

import org.junit.Test;

public class ForgotPasswordActivityTest extends AppTestBase {

    @Test
    public void knownEmailGetsTheResetLinkAndUnknownIsRefused() {
        // The account must exist on the server before the first request; the second email is never
        // added, so it is refused.
        server.addAccount("ravi@example.com", PASSWORD, "Ravi", "Kumar", "9876543210");
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, null);
        type(forgot, R.id.email_id, "ravi@example.com");
        click(forgot, R.id.sign_up);
        waitForSnack("We have sent a link to reset your password to ravi@example.com");

        type(forgot, R.id.email_id, "nobody@example.com");
        click(forgot, R.id.sign_up);
        waitForSnack("Email id not registered");
    }
}
