/*
 * Builds GET requests for a recommendation service. The constructor copies the session,
 * user-agent, client-type and location values from a ClientContext. getSubUrl maps a RecType to
 * its endpoint path, and callIARecommendations assembles the full URL and a query parameter map
 * and passes both to the inherited doGet. Required fields are checked in a fixed order, so a
 * caller missing several of them sees only the first failure, as a NullPointerException thrown
 * before any request is made.
 */
package com.fenneren.client.restapi;

import java.util.HashMap;
import java.util.Map;

public class RecommendationClient extends BaseClient {
	
	/**
	 * These values are read once in the constructor and sent with every request as session_id,
	 * client_user_agent, client_type and location.
	 */
	protected String sessionId;
	protected String clientUserAgent;
	protected String clientType;
	protected String location;
	
	public RecommendationClient(ServerContext sc, ClientContext cc){
		super(sc);
		sessionId = cc.getSessionId();
		clientUserAgent = cc.getClientUserAgent();
		clientType = cc.getClientType();
		location = cc.getLocation();
	}
	
	/**
	 * Maps each recommendation type to its path below the service root. A null type makes the
	 * switch itself throw NullPointerException, and any value not listed falls back to the plain
	 * products path.
	 */
	private String getSubUrl(RecType t){
		String subUrl = null;
		
		switch(t){
			case PRODUCTS: subUrl = "/recommendations/products"; break;
			case PRODUCTS_COMPLEMENTS: subUrl = "/recommendations/products/complements"; break;
			case PRODUCTS_SIMILAR: subUrl = "/recommendations/products/similar"; break;
			case PRODUCTS_BOUGHT_TOGETHER: subUrl = "/recommendations/products/bought_together"; break;
			case PRODUCTS_HOT: subUrl = "/recommendations/products/hot"; break;
			case PRODUCTS_HOT_IN_BRAND: subUrl = "/recommendations/products/hot_in_brand"; break;
			case PRODUCTS_HOT_IN_CATEGORY: subUrl = "/recommendations/products/hot_in_category"; break;
			case PRODUCTS_BEST_SELLING: subUrl = "/recommendations/products/best_selling"; break;
			case PRODUCTS_NEW: subUrl = "/recommendations/products/new"; break;
			case PRODUCTS_RECENT: subUrl = "/recommendations/products/recent"; break;
			case PRODUCTS_SEARCH: subUrl = "/recommendations/products/search"; break;
			case BRANDS_FAVORITES: subUrl = "/recommendations/brands/favorites"; break;
			case BRANDS_HOT_SEARCHES: subUrl = "/recommendations/brands/hot_searches"; break;
			case BRANDS_BEST_SELLING: subUrl = "/recommendations/brands/best_selling"; break;
			case BRANDS_SEARCH: subUrl = "/recommendations/brands/search"; break;
			case BRANDS_HOT: subUrl = "/recommendations/brands/hot"; break;
			case CATEGORIES_FAVORITES: subUrl = "/recommendations/categories/favorites"; break;
			case CATEGORIES_HOT_SEARCHES: subUrl = "/recommendations/categories/hot_searches"; break;
			case CATEGORIES_BEST_SELLING: subUrl = "/recommendations/categories/best_selling"; break;
			case CATEGORIES_SEARCH: subUrl = "/recommendations/categories/search"; break;
			case CATEGORIES_HOT: subUrl = "/recommendations/categories/hot"; break;
			case COLLECTIONS: subUrl = "/recommendations/collections"; break;
			default: subUrl = "/recommendations/products";
		}
		return subUrl;
	}

	public String callIARecommendations(RecType recommendationType, RecParams recommendationParams) {

		String url = String.format("%s:%s/%s%s", serverUrl, "8080", "SocialGenomix", getSubUrl(recommendationType));
		Map<String,String> params = new HashMap<String,String>();
		// ecompany and the four client-context values are added unconditionally, before any input
		// check.
		params.put("ecompany", ecompany);
		params.put("session_id", sessionId);
		params.put("client_user_agent", clientUserAgent);
		params.put("client_type", clientType);
		params.put("location", location);

		// User ID, user type, page type and domain are required for every type and are checked in
		// this order.
		if(recommendationParams.getUserId() == null)
			throw new NullPointerException("UserID cannot be null");
		else
			params.put("user_id", recommendationParams.getUserId());

		if(recommendationParams.getUserType() == null)
			throw new NullPointerException("UserType cannot be null");
		else
			params.put("user_type", recommendationParams.getUserType());

		if(recommendationParams.getSitePageType() == null) 
			throw new NullPointerException("SitePageType cannot be null");
		else
			params.put("site_page_type", recommendationParams.getSitePageType());

		if(recommendationParams.getDomain() == null)
			throw new NullPointerException("Domain cannot be null");
		else
			params.put("domain", recommendationParams.getDomain());

		// A single site product ID takes precedence over the list. The list is sent colon-joined
		// with a trailing colon, so [23756, 23757] becomes 23756:23757: and an empty list sends an
		// empty value. Only the four product types that work from a given product demand one of
		// the two.
		if(recommendationParams.getSiteProductId() != null)
			params.put("site_product_id", recommendationParams.getSiteProductId());
		else if(recommendationParams.getSiteProductIdList() != null){
			String ids = "";
			for(String spid : recommendationParams.getSiteProductIdList()){
				ids = ids + spid + ":"; 
			}			
			params.put("site_product_id", ids);
		}
		else if(recommendationType == RecType.PRODUCTS || 
		recommendationType == RecType.PRODUCTS_BOUGHT_TOGETHER || 
		recommendationType == RecType.PRODUCTS_COMPLEMENTS || 
		recommendationType == RecType.PRODUCTS_SIMILAR)
			throw new NullPointerException("Site Product ID is mandatory for this call");

		// Referring request and referring product IDs are optional and never checked against the
		// type.
		if(recommendationParams.getReferringRequestId() != null)
			params.put("referring_request_id", recommendationParams.getReferringRequestId());

		if(recommendationParams.getReferringSiteProductId() != null)
			params.put("referring_site_product_id", recommendationParams.getReferringSiteProductId());

		// A search string is required for the hot-search, search, hot-in-brand and hot-in-category
		// types. Hot-in-brand additionally needs brand_id and hot-in-category needs category_id,
		// which are checked below.
		if(recommendationParams.getSearchString() != null)
			params.put("search_string", recommendationParams.getSearchString());
		else if(recommendationType == RecType.BRANDS_HOT_SEARCHES || 
		recommendationType == RecType.CATEGORIES_HOT_SEARCHES || 
		recommendationType == RecType.PRODUCTS_HOT_IN_BRAND ||
		recommendationType == RecType.PRODUCTS_HOT_IN_CATEGORY ||
		recommendationType == RecType.BRANDS_SEARCH ||
		recommendationType == RecType.CATEGORIES_SEARCH ||
		recommendationType == RecType.PRODUCTS_SEARCH) 
			throw new NullPointerException("Search String is mandatory for this call");

		if(recommendationParams.getBrandId() != null) 
			params.put("brand_id", recommendationParams.getBrandId());
		else if(recommendationType == RecType.PRODUCTS_HOT_IN_BRAND) 
			throw new NullPointerException("Brand ID is mandatory for this call");

		if(recommendationParams.getCategoryId() != null) 
			params.put("category_id", recommendationParams.getCategoryId());
		else if(recommendationType == RecType.PRODUCTS_HOT_IN_CATEGORY)
			throw new NullPointerException("Category ID is mandatory for this call");

		// The remaining parameters are optional and are sent only when set; a null value is simply
		// left out of the map.
		if(recommendationParams.getSellerId() != null)
			params.put("seller_id", recommendationParams.getSellerId());

		if(recommendationParams.getOrderId() != null) 
			params.put("order_id", recommendationParams.getOrderId());

		if(recommendationParams.getCount() != null)
			params.put("count", recommendationParams.getCount());

		if(recommendationParams.getData() != null)
			params.put("data", recommendationParams.getData());

		// The map is passed to doGet, and its string result is returned unchanged.
		return doGet(url, params);
	}
}
