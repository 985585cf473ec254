// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventsLogger: no analytics here.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    public static void deactivateApp(Context context) {
    }
}
