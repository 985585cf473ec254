// Stand-in for the Facebook SDK's com.facebook.GraphRequest (only the "me" request): answers on the
// main looper with the token's user, limited to the requested "fields".
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class GraphRequest {
    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Returns nothing in this stub, whereas the SDK's executeAsync returns the
     * GraphRequestAsyncTask it starts.
     */
    public void executeAsync() {
        Profile p = token.profile;
        Map<String, Object> me = new HashMap<>();
        me.put("id", p.id);
        me.put("name", p.firstName + " " + p.lastName);
        me.put("first_name", p.firstName);
        me.put("last_name", p.lastName);
        if (p.email != null) { // null: the user withheld the email permission
            me.put("email", p.email);
        }
        String fields = parameters.getString("fields");
        if (fields != null) {
            me.keySet().retainAll(Arrays.asList(fields.split(",")));
        }
        final JSONObject json = new JSONObject(me);
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(json, new GraphResponse(json)));
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
