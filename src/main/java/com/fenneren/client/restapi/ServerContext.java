package com.fenneren.client.restapi;

/**
 * Holds the server root URL and the ecompany value that clients send with their requests; both
 * fields can be changed after construction.
 */
public class ServerContext {
	String url;
	String ecompany;

	public ServerContext(String url, String ecompany){
		this.url = url;
		this.ecompany = ecompany;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the ecompany
	 */
	public String getEcompany() {
		return ecompany;
	}

	/**
	 * @param ecompany the ecompany to set
	 */
	public void setEcompany(String ecompany) {
		this.ecompany = ecompany;
	}
}
