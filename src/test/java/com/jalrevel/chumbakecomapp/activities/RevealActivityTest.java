/*
 * Robolectric tests start screens directly and inspect their layouts. One test toggles a reveal
 * layout with two buttons, and the other only checks that three screens inflate the views expected
 * of them.
 */
package com.jalrevel.chumbakecomapp.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrevel.chumbakecomapp.AppTestBase;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.library.reveal.RevealLayout;

import org.junit.Test;

public class RevealActivityTest extends AppTestBase {

    @Test
    public void buttonsHideAndShowTheRevealLayout() {
        RevealActivity screen = start(RevealActivity.class, null);
        RevealLayout layout = (RevealLayout) screen.findViewById(R.id.rev_layout);
        // button3 hides the content and button2 shows it again, as read through isContentShown.
        screen.findViewById(R.id.button3).performClick();
        assertFalse(layout.isContentShown());
        screen.findViewById(R.id.button2).performClick();
        assertTrue(layout.isContentShown());
    }

    @Test
    public void screensNothingOpensShowTheirLayouts() {
        // These screens are only started and inspected, with no clicks or loading to wait for.
        assertTrue(shown(start(DeepLinkingBaseActivity.class, null).findViewById(R.id.textView39)));
        // the step screens replace the base layout with their own
        assertTrue(start(LoyalityPointsStepOneActivity.class, null).findViewById(R.id.drawer_layout) == null);
        assertTrue(start(LoyalityPointsStepTwoActivity.class, null).findViewById(R.id.drawer_layout) == null);
    }
}
