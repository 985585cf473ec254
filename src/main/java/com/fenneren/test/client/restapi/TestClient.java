/*
 * Exercises the REST clients end to end against the server given as the first argument, or a
 * default URL. One ServerContext and one ClientContext are shared by the Facebook, recommendation,
 * product, order and event clients, and each call's response string is printed. Steps run in a
 * fixed sequence and reuse a single response variable.
 */
package com.fenneren.test.client.restapi;

import com.fenneren.client.restapi.ClientContext;
import com.fenneren.client.restapi.EventClient;
import com.fenneren.client.restapi.EventParams;
import com.fenneren.client.restapi.FacebookClient;
import com.fenneren.client.restapi.OrdersClient;
import com.fenneren.client.restapi.ProductClient;
import com.fenneren.client.restapi.RecParams;
import com.fenneren.client.restapi.RecType;
import com.fenneren.client.restapi.RecommendationClient;
import com.fenneren.client.restapi.ServerContext;

import java.util.ArrayList;
import java.util.List;

public class TestClient {
	
	public static void main(String[] args) {
		String ecompany = "shopdemo.example";
		String serverUrl = args.length > 0 ? args[0] : "http://devserver.example";
		ServerContext sc = new ServerContext(serverUrl, ecompany);
		
		String sessionId = "test_session_id_1234";
		String clientUserAgent = "Android Test Client";
		String clientType = "Test";
		String location = "";
		ClientContext cc = new ClientContext(sessionId, clientType, clientUserAgent, location);
		
		FacebookClient fb = new FacebookClient(sc, cc);
		
		String facebookId = "121212121";
		String accessToken = "ACCESS_TOKEN_PLACEHOLDER";
		
		String response = fb.saveFacebookUser(facebookId, accessToken);
		System.out.println("Facebook login: " + response);
		
		RecommendationClient recClient = new RecommendationClient(sc, cc);
		String userId = "test_user_id";
		String userType = "site_user";
		String siteProductId = "15167";
		String sitePageType = "1";
		String searchString = "shirts";
		String domain = "test.com";
		String brandId = "People";
		String categoryId = "Shorts";

		// One RecParams is filled with a product ID, search string, brand and category so that
		// every RecType in the loop passes the mandatory-field checks of callIARecommendations.
		// Dropping any of these would stop the loop with a NullPointerException.
		RecParams iap = new RecParams(userId, userType, sitePageType, domain);
		iap.setSiteProductId(siteProductId);
		iap.setSearchString(searchString);
		iap.setBrandId(brandId);
		iap.setCategoryId(categoryId);

		for(RecType recType : RecType.values()){
			response = recClient.callIARecommendations(recType, iap);
			System.out.println("Recommendation Type " + recType + " response: " + response);
		}
		
		ProductClient productClient = new ProductClient(sc);
		String fileName = "catalog.txt";
		// A failed upload is only printed, so the line after the catch then shows the response
		// left over from the last recommendation call.
		try {
			response = productClient.uploadProductCatalog(fileName);
		} catch (Exception e) {
			System.out.println(e.toString());			
		}
		System.out.println("Upload product catalog: " + response);
		
		String orderId = "test_order_id2";
		String[] recommendFlag = {"ia", "someoneelse"};
		String[] quantities = {"1", "1"};
		String[] siteProductIds = {"23756", "23757"};
		String shippingType = "HD";
		String orderDate = "2015/04/09";
		String paymentType = "test";
		
		OrdersClient ordersClient = new OrdersClient(sc, cc);
		// The same applies here: if sendOrder throws, the printed order response is the value left
		// over from the upload step.
		try {
			response = ordersClient.sendOrder(userId, userType, orderId, recommendFlag, quantities, siteProductIds, shippingType, orderDate, paymentType);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		System.out.println("Order tracking: " + response);
		
		EventClient event = new EventClient(sc, cc);
		String eventType="logout";
		String timeOnPage = "222";
		List<String> pname = new ArrayList<String>();
		pname.add("name");
		pname.add("name2");
		List<String> pvalue = new ArrayList<String>();
		pvalue.add("value");
		pvalue.add("value2");
		
		// pname and pvalue are passed as two lists of equal length. This call is not wrapped in a
		// try, so any exception here ends main.
		EventParams ep= new EventParams(userId, userType, timeOnPage, eventType, pname, pvalue);
		response = event.callEventsApi(ep);
		System.out.println("Events api: " + response);
	}
}
