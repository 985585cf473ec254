// Stand-in for the Facebook SDK's com.facebook.ProfileTracker: started trackers hear of profile
// changes (see Profile.logIn).
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileTracker {
    static final List<ProfileTracker> tracking = new ArrayList<>();

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    /**
     * Unlike the SDK, constructing a tracker does not start it here.
     */
    public void startTracking() {
        tracking.add(this);
    }

    public void stopTracking() {
        tracking.remove(this);
    }
}
