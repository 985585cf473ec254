// Stand-in for the Facebook SDK's com.facebook.login.widget.LoginButton. A click runs the app's own
// click listener, then answers the registered callback on the main looper (as the real login
// returns later): onSuccess when a test signed a user in (Profile.signInForTest), else onCancel.
package com.facebook.login.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {
    private OnClickListener appListener;
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(v -> {
            if (appListener != null) {
                appListener.onClick(v);
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                AccessToken token = Profile.logIn();
                if (token == null) {
                    callback.onCancel();
                } else {
                    callback.onSuccess(new LoginResult(token));
                }
            });
        });
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        appListener = listener;
    }

    /**
     * Permissions are ignored here; the email is given whenever the test's profile has one.
     */
    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
