/*
 * Holds the inputs of one recommendation request as plain strings, plus one list, with getters for
 * every field and setters for a few. The four values fixed at construction are meant to always be
 * present, and every other field stays null until set.
 */
package com.fenneren.client.restapi;

import java.util.List;

/**
 * Parameters of a recommendation call; the constructor's four values are mandatory, the rest are
 * sent only when not null.
 */
public class RecParams {

	/**
	 * The four values passed to the constructor; none of them has a setter, so they cannot change
	 * after construction.
	 */
	String userId;
	String userType;
	String sitePageType;
	String domain;
	/**
	 * The optional values start null because field defaults apply and the constructor does not
	 * touch them.
	 */
	String siteProductId;
	List<String> siteProductIdList;
	String referringRequestId;
	String referringSiteProductId;
	String searchString;
	String brandId;
	String categoryId;
	String sellerId;
	String orderId;
	/**
	 * Count is kept as a string like the other values, not as a number.
	 */
	String count;
	String data;

	public RecParams(String userId, String userType, String sitePageType, String domain) {
		this.userId = userId;
		this.userType = userType;
		this.sitePageType = sitePageType;
		this.domain = domain;
	}

	public String getUserId() { return userId; }
	public String getUserType() { return userType; }
	public String getSitePageType() { return sitePageType; }
	public String getDomain() { return domain; }
	public String getSiteProductId() { return siteProductId; }
	/**
	 * Of the optional values, only siteProductId, searchString, brandId and categoryId can be
	 * assigned through a setter.
	 */
	public void setSiteProductId(String siteProductId) { this.siteProductId = siteProductId; }
	public List<String> getSiteProductIdList() { return siteProductIdList; }
	public String getReferringRequestId() { return referringRequestId; }
	public String getReferringSiteProductId() { return referringSiteProductId; }
	public String getSearchString() { return searchString; }
	public void setSearchString(String searchString) { this.searchString = searchString; }
	public String getBrandId() { return brandId; }
	public void setBrandId(String brandId) { this.brandId = brandId; }
	public String getCategoryId() { return categoryId; }
	public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
	public String getSellerId() { return sellerId; }
	public String getOrderId() { return orderId; }
	public String getCount() { return count; }
	public String getData() { return data; }

}
