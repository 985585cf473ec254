/*
 * Carries the fields of one event for EventClient.callEventsApi. That method throws unless userId
 * and userType are set, and it calls size() on both lists, so pname and pvalue must also be
 * non-null.
 */
package com.fenneren.client.restapi;

import java.util.List;

public class EventParams {

	String userId;
	String userType;
	String timeOnPage;
	String eventType;
	/**
	 * Both lists are stored by reference, so later changes to the caller's lists show up here.
	 */
	List<String> pname;
	List<String> pvalue;

	/**
	 * Leaves every field null; fill at least userId, userType, pname and pvalue before posting.
	 */
	public EventParams() { }
	
	public EventParams(String userId, String userType, String timeOnPage, 
			String eventType, List<String> pname, List<String> pvalue) {
		this.userId = userId;
		this.userType = userType;
		this.timeOnPage = timeOnPage;
		this.eventType = eventType;
		this.pname = pname;
		this.pvalue = pvalue;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getTimeOnPage() {
		return timeOnPage;
	}

	public void setTimeOnPage(String timeOnPage) {
		this.timeOnPage = timeOnPage;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public List<String> getPName() {
		return pname;
	}

	public void setPName(List<String> pname) {
		this.pname = pname;
	}

	public List<String> getPValue() {
		return pvalue;
	}

	public void setPValue(List<String> pvalue) {
		this.pvalue = pvalue;
	}
	
}
