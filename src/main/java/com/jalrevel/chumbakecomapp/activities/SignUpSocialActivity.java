/*
 * Shows SignUpSocialFragment as the root screen and passes it the "hashMap" extra, the social
 * login parameters that SocialLoginActivity sends when sign-up details are still needed.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.os.Bundle;

import com.jalrevel.chumbakecomapp.fragments.SignUpSocialFragment;

import java.util.HashMap;

public class SignUpSocialActivity extends BaseSlidingJalrevelActivity {
    public static final String TAG = "SignUpSocialActivityActivityResetLogin";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideProgressLayout();
        // The map arrives through Serializable, so the cast is unchecked; a missing extra gives
        // null, which is passed on as it is.
        HashMap<String,String> hashMap = (HashMap<String,String>) getIntent().getSerializableExtra("hashMap");
        SignUpSocialFragment signUpSocialFragment=new SignUpSocialFragment();
        Bundle b=new Bundle();
        b.putSerializable("hashMap",hashMap);
        signUpSocialFragment.setArguments(b);
        showAsRootScreen(signUpSocialFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadToolBar("BACK_PRESSSignInSignUpSocialActivityActivityResetLogin");
        unlockSideDrawers(false);
    }

    /**
     * The social login state is reset before leaving, so an abandoned social sign-up is not
     * carried back to the sign-in screen.
     */
    @Override
    public void onBackPressed() {
        resetAllLogins();
        super.onBackPressed();
    }
}
