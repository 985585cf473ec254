/*
 * Runs the REST clients end to end against a local server that starts once for the class and is
 * seeded from a three-row catalog file written in startServer. Most tests write through one
 * client, then read back through a recommendation call and check the JSON text.
 * mandatoryFieldsAreCheckedBeforeSending instead checks the NullPointerException message each
 * client raises for a missing required field.
 */
package com.fenneren.client.restapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.SocialGenomixServer;

public class ClientsTest {

	static SocialGenomixServer server;
	static String catalog;
	static ClientContext cc = new ClientContext("s1", "Test", "JUnit", null);

	@BeforeClass
	public static void startServer() throws Exception {
		server = SocialGenomixServer.start();
		Path file = Files.createTempFile("catalog", ".txt");
		// The columns line up with the JSON fields checked below (id, name, brand, category).
		// Products 1 and 2 share a category, and 1 and 3 share a brand.
		Files.write(file, Arrays.asList("1,Linen Shorts,People,Shorts", "2,Denim Shorts,Levis,Shorts", "3,Oxford Shirt,People,Shirts"));
		catalog = file.toString();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	// Each test has its own ecompany, so its own store on the server.
	static ServerContext sc(String ecompany) {
		return new ServerContext("http://127.0.0.1", ecompany);
	}

	static String recommend(ServerContext sc, RecType type, String productId) {
		RecParams p = new RecParams("u1", "site_user", "1", "test.com");
		p.setSiteProductId(productId);
		return new RecommendationClient(sc, cc).callIARecommendations(type, p);
	}

	@Test
	public void saveFacebookUser() {
		String r = new FacebookClient(sc("fb"), cc).saveFacebookUser("1212", "token");
		// users is 1 because no other test writes to the fb store.
		assertEquals("{\"status\":\"saved\",\"facebook_id\":\"1212\",\"users\":1}", r);
	}

	@Test
	public void uploadCatalogThenSimilarProducts() throws Exception {
		assertTrue(new ProductClient(sc("pc")).uploadProductCatalog(catalog).contains("\"products\":3"));
		// The expected list holds product 2 alone, the other row in product 1's category; product
		// 3 only shares its brand and is absent.
		String r = recommend(sc("pc"), RecType.PRODUCTS_SIMILAR, "1");
		assertEquals("{\"type\":\"products/similar\",\"products\":[{\"site_product_id\":\"2\",\"name\":\"Denim Shorts\","
				+ "\"brand\":\"Levis\",\"category\":\"Shorts\"}]}", r);
	}

	@Test
	public void sendOrderThenBestSelling() throws Exception {
		new ProductClient(sc("ord")).uploadProductCatalog(catalog);
		// Orders products 1 and 3, and the reply counts both as items.
		String r = new OrdersClient(sc("ord"), cc).sendOrder("u1", "site_user", "o1", new String[] {"ia", "no"},
				new String[] {"1", "3"}, new String[] {"1", "3"}, "HD", "2015/04/09", "card");
		assertTrue(r, r.contains("\"items\":2"));
		r = recommend(sc("ord"), RecType.PRODUCTS_BEST_SELLING, null);
		// Best-selling lists product 3 ahead of product 1 and leaves out product 2, which was
		// never ordered.
		assertTrue(r, r.indexOf("Oxford Shirt") < r.indexOf("Linen Shorts") && !r.contains("Denim"));
		// Both ordered products share one brand, so it is the only brand listed.
		assertTrue(recommend(sc("ord"), RecType.BRANDS_BEST_SELLING, null).endsWith("\"brands\":[\"People\"]}"));
	}

	@Test
	public void callEventsApiThenRecent() throws Exception {
		new ProductClient(sc("ev")).uploadProductCatalog(catalog);
		// Records a view that names product 2, which the recent recommendation then returns alone.
		EventParams ep = new EventParams("u1", "site_user", "20", "view", Arrays.asList("page", "product"), Arrays.asList("home", "2"));
		assertTrue(new EventClient(sc("ev"), cc).callEventsApi(ep).contains("\"event_type\":\"view\""));
		assertTrue(recommend(sc("ev"), RecType.PRODUCTS_RECENT, null).endsWith("[{\"site_product_id\":\"2\",\"name\":\"Denim Shorts\","
				+ "\"brand\":\"Levis\",\"category\":\"Shorts\"}]}"));
	}

	interface Call {
		void run() throws Exception;
	}

	/**
	 * fail throws AssertionError, which the NullPointerException catch does not trap, so a call
	 * that returns normally fails the test. A call that throws with a different message fails at
	 * assertEquals.
	 */
	static void npe(String message, Call call) throws Exception {
		try {
			call.run();
			fail("no NullPointerException: " + message);
		} catch(NullPointerException e) {
			assertEquals(message, e.getMessage());
		}
	}

	/**
	 * Search string and brand id are optional; product and category ids stay unset.
	 */
	static RecParams params(String userId, String userType, String pageType, String domain, String search, String brand) {
		RecParams p = new RecParams(userId, userType, pageType, domain);
		p.setSearchString(search);
		p.setBrandId(brand);
		return p;
	}

	@Test
	public void mandatoryFieldsAreCheckedBeforeSending() throws Exception {
		ServerContext sc = sc("npe");
		RecommendationClient rc = new RecommendationClient(sc, cc);
		npe("UserID cannot be null", () -> rc.callIARecommendations(RecType.PRODUCTS_HOT, params(null, "t", "1", "d", null, null)));
		npe("UserType cannot be null", () -> rc.callIARecommendations(RecType.PRODUCTS_HOT, params("u", null, "1", "d", null, null)));
		npe("SitePageType cannot be null", () -> rc.callIARecommendations(RecType.PRODUCTS_HOT, params("u", "t", null, "d", null, null)));
		npe("Domain cannot be null", () -> rc.callIARecommendations(RecType.PRODUCTS_HOT, params("u", "t", "1", null, null, null)));
		// Each call sets search and brand but no product id, so the message must come from the
		// product id check.
		for(RecType t : new RecType[] {RecType.PRODUCTS, RecType.PRODUCTS_SIMILAR, RecType.PRODUCTS_COMPLEMENTS, RecType.PRODUCTS_BOUGHT_TOGETHER})
			npe("Site Product ID is mandatory for this call", () -> rc.callIARecommendations(t, params("u", "t", "1", "d", "x", "b")));
		// These types get a brand but no search string, so each must report the search string.
		for(RecType t : new RecType[] {RecType.PRODUCTS_SEARCH, RecType.BRANDS_SEARCH, RecType.CATEGORIES_SEARCH, RecType.BRANDS_HOT_SEARCHES,
				RecType.CATEGORIES_HOT_SEARCHES, RecType.PRODUCTS_HOT_IN_BRAND, RecType.PRODUCTS_HOT_IN_CATEGORY})
			npe("Search String is mandatory for this call", () -> rc.callIARecommendations(t, params("u", "t", "1", "d", null, "b")));
		// The search string is set and the brand is missing, so the brand check is the one that
		// fires.
		npe("Brand ID is mandatory for this call", () -> rc.callIARecommendations(RecType.PRODUCTS_HOT_IN_BRAND, params("u", "t", "1", "d", "x", null)));
		// Brand is set but category never is, so the category check must be reached.
		npe("Category ID is mandatory for this call", () -> rc.callIARecommendations(RecType.PRODUCTS_HOT_IN_CATEGORY, params("u", "t", "1", "d", "x", "b")));
		EventClient ec = new EventClient(sc, cc);
		npe("UserID cannot be null", () -> ec.callEventsApi(new EventParams(null, "t", "1", "view", null, null)));
		npe("UserType cannot be null", () -> ec.callEventsApi(new EventParams("u", null, "1", "view", null, null)));
		FacebookClient fc = new FacebookClient(sc, cc);
		npe("FacebookID cannot be null", () -> fc.saveFacebookUser(null, "token"));
		npe("AccessToken cannot be null", () -> fc.saveFacebookUser("1212", null));
		OrdersClient oc = new OrdersClient(sc, cc);
		// One-element arrays fill the order's three item lists, so only the user fields are
		// missing.
		String[] one = {"1"};
		npe("UserID cannot be null", () -> oc.sendOrder(null, "t", "o", one, one, one, "HD", "d", "p"));
		npe("UserType cannot be null", () -> oc.sendOrder("u", null, "o", one, one, one, "HD", "d", "p"));
	}

}
