/*
 * Checks BaseFragment's no-network dialog. The test adds a headless fragment to a plain
 * FragmentActivity, shows the dialog and reads it back as the latest dialog. Its positive button
 * must start the system settings screen, and on a second showing its negative button must finish
 * the activity.
 */
package com.jalrevel.chumbakecomapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    private AlertDialog networkErrorDialog(BaseFragment fragment) {
        fragment.showNetworkErrorDialog();
        // Runs what is queued on the main looper so that the dialog is up before the latest one is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void noNetworkDialogOpensSettingsOrClosesTheScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseFragment fragment = new BaseFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "screen").commit();
        // Runs the commit at once so the fragment is attached when the dialog is requested.
        activity.getSupportFragmentManager().executePendingTransactions();

        AlertDialog dialog = networkErrorDialog(fragment);
        assertEquals("No Internet Connection", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's work is run before the started intent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        networkErrorDialog(fragment).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
