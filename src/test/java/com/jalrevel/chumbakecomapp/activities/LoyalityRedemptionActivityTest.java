/*
 * Checks the redemption screen against the server's point balance: with points, opening the screen
 * spends one point; with none, it shows a message and the balance stays at 0.
 */
package com.jalrevel.chumbakecomapp.activities;

import static org.junit.Assert.assertEquals;

import com.jalrevel.chumbakecomapp.AppTestBase;
import com.jalrevel.chumbakecomapp.R;

import org.junit.Test;

public class LoyalityRedemptionActivityTest extends AppTestBase {

    @Test
    public void userWithPointsRedeemsOne() {
        signIn("points@example.com");
        // The balance is set before the screen starts, so its request sees 5 and leaves 4.
        server.account("points@example.com").loyaltyPoints = 5;
        LoyalityRedemptionActivity screen = start(LoyalityRedemptionActivity.class, null);
        waitUntil(() -> server.account("points@example.com").loyaltyPoints == 4 && !shown(screen.findViewById(R.id.progress_layout)));
    }

    @Test
    public void userWithoutPointsGetsTheMessage() {
        signIn("nopoints@example.com");
        start(LoyalityRedemptionActivity.class, null);
        waitForSnack("You have no loyalty points to redeem");
        assertEquals(0, server.account("nopoints@example.com").loyaltyPoints);
    }
}
