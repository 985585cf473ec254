package com.fenneren.client.restapi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Server root and ecompany taken from the ServerContext, and the HTTP calls of the clients. Each call
 * returns the response body (also for an error status); params with a null value are not sent.
 */
public class BaseClient {

	/**
	 * Both values are copied once at construction, so later changes to the ServerContext do not
	 * reach this client.
	 */
	protected String serverUrl;
	protected String ecompany;

	public BaseClient(ServerContext sc) {
		serverUrl = sc.getUrl();
		ecompany = sc.getEcompany();
	}

	protected String doGet(String url, Map<String, String> params) {
		try {
			// The params map must not be null. If every value is null, the URL still gets a
			// trailing "?" with an empty query.
			return send(url + "?" + encode(params), null, null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	protected String doPostForm(String url, Map<String, String> params) {
		try {
			// The body is the same encoded string a GET would put after the "?".
			return send(url, "application/x-www-form-urlencoded", encode(params).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	protected String doPost(String url, String json) throws IOException {
		return send(url, "application/json", json.getBytes(StandardCharsets.UTF_8));
	}

	protected String doPostFile(String url, String fileName) throws IOException {
		// The whole file is read into memory before connecting, so a missing file fails before any
		// request is made.
		return send(url, "text/plain", Files.readAllBytes(Paths.get(fileName)));
	}

	private String encode(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for(Map.Entry<String, String> e : params.entrySet())
			if(e.getValue() != null)
				sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
						.append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
		return sb.toString();
	}

	// GET when body is null, otherwise POST of body with the given content type.
	private String send(String url, String contentType, byte[] body) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if(body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", contentType);
			// Closing the stream before getResponseCode finishes sending the body.
			try(OutputStream out = c.getOutputStream()) {
				out.write(body);
			}
		}
		// Statuses of 400 and above read the error stream, so the caller gets the server's error
		// body instead of an IOException.
		try(InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

}
