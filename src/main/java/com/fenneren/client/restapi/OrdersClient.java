/*
 * Builds a JSON order by string concatenation and posts it to the recommendations orders endpoint.
 * The company comes from the base class and the session id is copied from the ClientContext at
 * construction.
 */
package com.fenneren.client.restapi;

import java.io.IOException;

public class OrdersClient extends BaseClient {
	
	protected String sessionId;
	
	public OrdersClient(ServerContext sc, ClientContext cc) {
		super(sc);
		this.sessionId = cc.getSessionId();
	}
	
	public String sendOrder(String userId, String userType, String orderId, String[] recommendFlag,
			String[] quantities, String[] siteProductIds, String shippingType, 
			String orderDate, String paymentType) throws IOException {
		String path = "/recommendations/orders";
		String url = String.format("%s:%s/%s%s", serverUrl, "8080", "SocialGenomix", path);
		if(userId==null) 
			throw new NullPointerException("UserID cannot be null");
		if(userType==null) 
			throw new NullPointerException("UserType cannot be null");
		
		// One object per product, comma-separated; the three arrays must be at least as long as
		// siteProductIds.
		String ordered_products = "[";
		// Example: flags {"1"}, quantities {"2"}, ids {"A"} give
		// [{"ia_recommended":"1","quantity":"2","site_product_id":"A"}]; an empty siteProductIds
		// gives [].
		for(int i=0; i<siteProductIds.length; i++) {
			ordered_products += (i > 0 ? "," : "") + "{" + "\"ia_recommended\":\"" + recommendFlag[i] + "\",\"quantity\":\"" +
					quantities[i] + "\",\"site_product_id\":\"" + siteProductIds[i] + "\"}";
		}
		ordered_products += "]";
		
		// Only userId and userType are checked. Any other null value, including the session id,
		// appears as the quoted text "null". ordered_products is inserted unquoted as a JSON
		// array.
		String orderJSON = "{" +
				"\"session_id\":\"" + this.sessionId + "\"," +
				"\"user_type\":\"" + userType + "\"," + 
				"\"ordered_products\":" + ordered_products + "," + 
				"\"shipping_type\":\"" + shippingType + "\"," + 
				"\"ecompany\":\"" + ecompany + "\"," + 
				"\"user_id\":\"" + userId + "\"," + 
				"\"order_date\":\"" + orderDate + "\"," + 
				"\"order_id\":\"" + orderId + "\"," + 
				"\"payment_type\":\"" + paymentType + "\"" +
			"}";
		return doPost(url, orderJSON);
	}

}
