/*
 * Tests the request manager with two servers. A local echo server, started by the test, records
 * each request's method, path with query, body and Cookie header, and answers an empty JSON object
 * with a session cookie. The base-class test server gives real answers. The base URL points at the
 * echo server by assignment to the static field, and call() places one request and waits for
 * either callback.
 */
package com.jalrevel.chumbakecomapp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.VolleyError;
import com.jalrevel.chumbakecomapp.AppTestBase;
import com.jalrevel.chumbakecomapp.interfaces.ServerCallback;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.bag.RightCartMenu_ShoppingBag;
import com.jalrevel.chumbakecomapp.modal.staticAppStartup.AppStartUrl;
import com.jalrevel.chumbakecomapp.utils.PersistentCookieStore;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The request rules every screen rests on: how a call's URL and body are built, that the session
 * cookie is kept across a new store, and that the server's answers parse into the models.
 */
public class JalrevelRequestManagerTest extends AppTestBase {
    private final List<String> seen = new ArrayList<>();
    private HttpServer echo;

    private String echoServer() throws Exception {
        // Port 0 lets the system choose a free port; the backlog of 0 takes the default.
        echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The handler runs on the server's own thread while the test reads the list.
            synchronized (seen) {
                // Each record reads "METHOD URI BODY COOKIE"; a request without a Cookie header
                // ends in "null".
                seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body + " "
                        + exchange.getRequestHeaders().getFirst("Cookie"));
            }
            exchange.getResponseHeaders().add("Set-Cookie", "sessionid=abc; Path=/");
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        echo.start();
        return "http://127.0.0.1:" + echo.getAddress().getPort();
    }

    @After
    public void stopEcho() {
        // Stays null in a test that never starts the echo server.
        if (echo != null)
            echo.stop(0);
    }

    @SuppressWarnings("unchecked")
    private <T> T call(String method, Class<T> type, HashMap<String, String> params, boolean isPost) {
        final Object[] result = new Object[1];
        JalrevelRequestManager.getInstance(RuntimeEnvironment.getApplication()).placeRequest(method, type, new ServerCallback<T>() {
            public void onAPIResponse(T response, String requestTag) {
                result[0] = response;
            }

            public void onErrorResponse(VolleyError volleyError, String requestTag) {
                result[0] = volleyError;
            }

            public void complete(int pos) {
            }
        }, params, isPost);
        // Either the parsed response or the VolleyError ends the wait.
        waitUntil(() -> result[0] != null);
        return (T) result[0];
    }

    private String lastSeen() {
        synchronized (seen) {
            // The most recent request; the list must not be empty.
            return seen.get(seen.size() - 1);
        }
    }

    @Test
    public void buildsGetQueriesAndPostFormsAgainstTheBaseUrl() throws Exception {
        String base = echoServer();
        JalrevelRequestManager.LIVE_BASEFEED_URL = base;
        HashMap<String, String> params = new HashMap<>();
        // A space and an ampersand show the encoding: "a b&c" is sent as "a+b%26c".
        params.put("q", "a b&c");

        call("/api/search?query=mugs", Map.class, params, false);
        // On a GET the parameters are joined to the method's own query with "&", and the body
        // stays empty.
        assertTrue(lastSeen(), lastSeen().startsWith("GET /api/search?query=mugs&q=a+b%26c "));

        call("/api/login/", Map.class, params, true);
        // On a POST the same parameters form the body, and the path carries no query.
        assertTrue(lastSeen(), lastSeen().startsWith("POST /api/login/ q=a+b%26c"));

        // an http: address is used as it is, not put after the base URL
        call(server.url() + "/api/common-details/", AppStartUrl.class, null, false);
        // Still two requests: the absolute address went to the test server, not to the echo
        // server.
        assertEquals(2, seen.size());
    }

    @Test
    public void sessionCookieOutlivesTheStoreAndGoesBackToTheServer() throws Exception {
        JalrevelRequestManager.LIVE_BASEFEED_URL = echoServer();
        call("/first", Map.class, null, false);
        Context app = RuntimeEnvironment.getApplication();
        URI uri = URI.create(JalrevelRequestManager.LIVE_BASEFEED_URL + "/");
        // A fresh store instance reads the cookie back, so it is kept beyond the store that saved
        // it.
        assertEquals("abc", new PersistentCookieStore(app).get(uri).get(0).getValue());

        call("/second", Map.class, null, false);
        // The second request carries the saved session cookie as its Cookie header.
        assertTrue(lastSeen(), lastSeen().endsWith(" sessionid=abc"));

        new PersistentCookieStore(app).removeAll();
        // Clearing through one instance empties what another instance reads.
        assertTrue(new PersistentCookieStore(app).get(uri).isEmpty());
    }

    @Test
    public void startUpAndCartAnswersParseIntoTheModels() {
        AppStartUrl startUp = call(APIMethods.APP_START_URL, AppStartUrl.class, null, false);
        // The start-up answer gives the test server's own address as the API URL.
        assertEquals(server.url(), startUp.getMEDIAURLS().getAPIURL());
        assertTrue(startUp.getMEDIAURLS().getCATEGORYIMAGE().startsWith(server.url()));

        call(APIMethods.API_ADD_TO_BAG + "101/1", RightCartMenu_ShoppingBag.class, null, false);
        // Adding 101 twice makes the second answer show a quantity of "2" for that product.
        RightCartMenu_ShoppingBag bag = call(APIMethods.API_ADD_TO_BAG + "101/1", RightCartMenu_ShoppingBag.class, null, false);
        assertEquals(200, bag.getStatus().intValue());
        assertEquals("101", bag.getCart().getItems().get(0).getProductId());
        assertEquals("2", bag.getCart().getItems().get(0).getQty());
        assertEquals(false, bag.getLoyalty().getRedeemed());
        assertTrue(bag.getCalculatedGrandTotal() > 0);
    }
}
