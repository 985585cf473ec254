// Stand-in for the Branch deep-link SDK's io.branch.referral.Branch: the referring params are the
// link's own query parameters, given at once (there is no Branch server here).
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Branch {
    private static final Branch instance = new Branch();
    private JSONObject firstParams = new JSONObject();

    public static Branch getInstance() {
        return instance;
    }

    public static Branch getInstance(Context context) {
        return instance;
    }

    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        Map<String, Object> params = new HashMap<>();
        for (String key : new String[]{"productUrlKey", "categoryUrlKey", "homePageActive"}) {
            String value = data == null ? null : data.getQueryParameter(key);
            if (value != null) {
                params.put(key, value.equals("true") || value.equals("false") ? Boolean.valueOf(value) : value);
            }
        }
        JSONObject json = new JSONObject(params);
        // The first session with any of these parameters sets the first referring params until
        // logout; the SDK keeps those of the install session.
        if (firstParams.length() == 0) {
            firstParams = json;
        }
        callback.onInitFinished(json, null);
        return true;
    }

    public JSONObject getFirstReferringParams() {
        return firstParams;
    }

    public void logout() {
        firstParams = new JSONObject();
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }
}
