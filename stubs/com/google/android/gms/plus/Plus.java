// Stand-in for Google Play services' com.google.android.gms.plus.Plus (Google+ sign-in). The device
// has no Google account signed in unless a test calls signInForTest.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final Object API = new Object(), SCOPE_PLUS_LOGIN = new Object(),
            SCOPE_PLUS_PROFILE = new Object();
    private static volatile String account;

    /**
     * Here the name is the account up to "@" and the image URL is empty, not the profile's.
     */
    public static final People PeopleApi = client -> {
        final String name = account.split("@")[0];
        return new Person() {
            public String getDisplayName() {
                return name;
            }

            public Image getImage() {
                return () -> "";
            }
        };
    };

    public static final Account AccountApi = new Account() {
        public String getAccountName(GoogleApiClient client) {
            return account;
        }

        // The test's account stands for the one the user would choose again, so it stays signed in.
        public void clearDefaultAccount(GoogleApiClient client) {
        }
    };

    /** Test hook: signs the device's Google account in (null signs it out). */
    public static void signInForTest(String accountEmail) {
        account = accountEmail;
    }

    public interface People {
        Person getCurrentPerson(GoogleApiClient client);
    }

    public interface Account {
        String getAccountName(GoogleApiClient client);

        void clearDefaultAccount(GoogleApiClient client);
    }

    public static final class PlusOptions {

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {

            public PlusOptions build() {
                return new PlusOptions();
            }
        }
    }
}
