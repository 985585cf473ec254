/*
 * Holds per-client details (a session id, a client type, a user agent and a location) as plain
 * mutable fields with getters and setters. EventClient, FacebookClient and OrdersClient read only
 * the session id from it, once, in their constructors, so calling setSessionId afterwards does not
 * change a client already built.
 */
package com.fenneren.client.restapi;

public class ClientContext {
	
	protected String sessionId;
	protected String clientType;
	protected String clientUserAgent;
	protected String location;
	
	public ClientContext() { }

	/**
	 * Leaves client type, user agent and location null.
	 */
	public ClientContext(String sessionId) {
		this.sessionId = sessionId;
	}
	
	public ClientContext(String sessionId, String clientType, String clientUserAgent, 
			String location) {
		this.sessionId = sessionId;
		this.clientType = clientType;
		this.clientUserAgent = clientUserAgent;
		this.location = location;
	}
	
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getClientType() {
		return clientType;
	}
	public void setClientType(String clientType) {
		this.clientType = clientType;
	}
	public String getClientUserAgent() {
		return clientUserAgent;
	}
	public void setClientUserAgent(String clientUserAgent) {
		this.clientUserAgent = clientUserAgent;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}

}
