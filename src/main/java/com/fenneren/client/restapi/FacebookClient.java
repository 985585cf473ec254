/*
 * Sends a Facebook id and access token to the /data/fb/user endpoint as a GET. The request carries
 * the inherited company and, when one was given, the session id.
 */
package com.fenneren.client.restapi;

import java.util.HashMap;
import java.util.Map;

public class FacebookClient extends BaseClient {
	
	protected String sessionId;
	
	public FacebookClient(ServerContext sc, ClientContext cc) {
		super(sc);
		this.sessionId = cc.getSessionId();
	}
	
	public String saveFacebookUser(String facebookId, String accessToken) {
		String path = "/data/fb/user";
		String url = String.format("%s:%s/%s%s", serverUrl, "8080", "SocialGenomix", path);
		Map<String, String> params = new HashMap<String, String>();
		params.put("ecompany", ecompany);
		// Both ids are required and throw NullPointerException before any request; a null session
		// id is simply left out of the parameters.
		if(facebookId!=null)
			params.put("facebook_id", facebookId);
		else
			throw new NullPointerException("FacebookID cannot be null");
		if(accessToken!=null)
			params.put("access_token", accessToken);
		else
			throw new NullPointerException("AccessToken cannot be null");
		if(this.sessionId!=null)
			params.put("session_id", this.sessionId);
		return doGet(url, params);
	}

}
