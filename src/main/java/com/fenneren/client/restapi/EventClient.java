/*
 * Posts one user event as a form to the recommendations events endpoint. It combines the inherited
 * company, the session id copied from the ClientContext at construction, and the fields of an
 * EventParams.
 */
package com.fenneren.client.restapi;

import java.util.HashMap;
import java.util.Map;

public class EventClient extends BaseClient {
	
	protected String sessionId;
	
	public EventClient(ServerContext sc, ClientContext cc) {
		super(sc);
		this.sessionId = cc.getSessionId();
	}
	
	public String callEventsApi(EventParams ep) {
		String path = "/recommendations/events";
		// With a serverUrl of S this gives S + ":8080/SocialGenomix/recommendations/events"; the
		// port and context path are fixed here.
		String url = String.format("%s:%s/%s%s", serverUrl, "8080", "SocialGenomix", path);
		Map<String, String> params = new HashMap<String, String>();
		params.put("ecompany", ecompany);
		params.put("session_id", sessionId);
		// User id and user type are required and throw NullPointerException before any request is
		// sent; time on page and event type are put as they are, even when null.
		if(ep.getUserId()!=null)
			params.put("user_id", ep.getUserId());
		else
			throw new NullPointerException("UserID cannot be null");
		
		if(ep.getUserType()!=null)
			params.put("user_type", ep.getUserType());
		else
			throw new NullPointerException("UserType cannot be null");
		
		params.put("time_on_page", ep.getTimeOnPage());
		params.put("event_type", ep.getEventType());
		
		// pname and pvalue must be non-null lists because size() is called on them; an empty list
		// adds no key at all.
		if(ep.getPName().size()==1)
			params.put("pname", ep.getPName().get(0));
		else if(ep.getPName().size()>1) {
			// Each name is followed by a colon, so [a, b] becomes "a:b:" under the key pname[].
			String parameterNames = "";
			for(String pn : ep.getPName()) {
				parameterNames+= pn + ":";
			}
			params.put("pname[]", parameterNames);
		}
		
		if(ep.getPValue().size()==1)
			params.put("pvalue", ep.getPValue().get(0));
		else if(ep.getPValue().size()>1) {
			String parameterValues = "";
			for(String pv : ep.getPValue()) {
				parameterValues+= pv + ":";
			}
			params.put("pvalue[]", parameterValues);
		}
		return doPostForm(url, params);
	}
	
}
