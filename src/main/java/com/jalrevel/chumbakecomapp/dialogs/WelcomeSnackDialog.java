/*
 * Shows the custom_snack layout as a dialog fragment. show() creates an instance, applies the app
 * theme with STYLE_NORMAL and adds it through the activity's support fragment manager under TAG.
 * build() puts the inflated layout into the dialog builder, and onStart() sets a fade window
 * animation.
 */
package com.jalrevel.chumbakecomapp.dialogs;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.jalrevel.chumbakecomapp.R;

public class WelcomeSnackDialog extends SimpleDialogFragment {

    public static String TAG = "Denamx";


    @Override
    @SuppressWarnings("all")
    public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        // Inflated with a null parent, so the layout is not measured against any container; the
        // builder alone decides where it goes.
        final View snackLayout = LayoutInflater.from(getActivity()).inflate(R.layout.custom_snack, null);

        builder.setView(snackLayout);

        return builder;
    }


    public static void show(FragmentActivity activity) {
        WelcomeSnackDialog welcome_snack = new WelcomeSnackDialog();

        welcome_snack.setStyle(STYLE_NORMAL, R.style.AppTheme);
        welcome_snack.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public void onStart() {
        // The animation is set before super.onStart(), which is where a DialogFragment shows its
        // dialog, so it applies when the window first appears.
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_fade);
        super.onStart();
    }
}
