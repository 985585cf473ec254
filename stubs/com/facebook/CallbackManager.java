// Stand-in for the Facebook SDK's com.facebook.CallbackManager. Logins here do not go through an
// activity result (see LoginButton), so there is never one to handle.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
