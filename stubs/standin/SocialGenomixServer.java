package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the "SocialGenomix" recommendation service that com.fenneren.client.restapi talks to
 * (port 8080, paths under /SocialGenomix). It keeps, per ecompany, the Facebook users, the catalog,
 * the orders and the events it receives, and computes every recommendation from them.
 * Catalog upload (POST /data/pc/load?ecompany=...): plain text, one product per line,
 * "site_product_id,name,brand,category" (no commas inside a field; blank lines are skipped).
 * Answers are JSON; a missing required parameter gives HTTP 400 {"error":...}.
 */
public class SocialGenomixServer {

	static class Store {
		Map<String, String> fbUsers = new LinkedHashMap<>();
		Map<String, String[]> catalog = new LinkedHashMap<>(); // id -> {id, name, brand, category}, upload order
		List<String[]> acts = new ArrayList<>(); // {user, product id, quantity, order id}; events: quantity 0, no order
		int orders, events;
	}

	// The 22 recommendation paths, each with the parameter it needs besides the common ones.
	static final Map<String, String> PATHS = new HashMap<>();
	static {
		for(String p : ("products:site_product_id products/complements:site_product_id products/similar:site_product_id"
				+ " products/bought_together:site_product_id products/hot products/hot_in_brand:brand_id"
				+ " products/hot_in_category:category_id products/best_selling products/new products/recent"
				+ " products/search:search_string brands/favorites brands/hot_searches:search_string brands/best_selling"
				+ " brands/search:search_string brands/hot categories/favorites categories/hot_searches:search_string"
				+ " categories/best_selling categories/search:search_string categories/hot collections").split(" ")) {
			String[] kv = p.split(":");
			PATHS.put(kv[0], kv.length > 1 ? kv[1] : null);
		}
	}
	static final Pattern STRING = Pattern.compile("\"((?:[^\"\\\\\\x00-\\x1f]|\\\\[\"\\\\/bfnrt]|\\\\u[0-9a-fA-F]{4})*)\"");
	static final Pattern LITERAL = Pattern.compile("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?|true|false|null");

	final Map<String, Store> stores = new HashMap<>();
	HttpServer server;

	public static SocialGenomixServer start() throws IOException {
		SocialGenomixServer s = new SocialGenomixServer();
		s.server = HttpServer.create(new InetSocketAddress(8080), 0);
		s.server.createContext("/SocialGenomix/", s::handle);
		s.server.start();
		return s;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("SocialGenomix stand-in listening on http://127.0.0.1:8080/SocialGenomix/");
	}

	void handle(HttpExchange ex) throws IOException {
		int code = 200;
		String out;
		try {
			String path = ex.getRequestURI().getPath().substring("/SocialGenomix/".length());
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> q = form(ex.getRequestURI().getRawQuery());
			if(path.equals("data/fb/user"))
				out = saveUser(q);
			else if(path.equals("data/pc/load"))
				out = load(store(q), body);
			else if(path.equals("recommendations/orders"))
				out = order(body);
			else if(path.equals("recommendations/events"))
				out = event(form(body));
			else if(path.startsWith("recommendations/") && PATHS.containsKey(path.substring(16)))
				out = recommend(path.substring(16), q);
			else {
				code = 404;
				out = "{\"error\":" + str("unknown path " + path) + "}";
			}
		} catch(IllegalArgumentException | ClassCastException e) {
			code = 400;
			out = "{\"error\":" + str(e.getMessage()) + "}";
		}
		byte[] b = out.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(code, b.length);
		try(OutputStream os = ex.getResponseBody()) {
			os.write(b);
		}
	}

	String saveUser(Map<String, String> q) {
		Store s = store(q);
		s.fbUsers.put(need(q, "facebook_id"), need(q, "access_token"));
		return "{\"status\":\"saved\",\"facebook_id\":" + str(q.get("facebook_id")) + ",\"users\":" + s.fbUsers.size() + "}";
	}

	String load(Store s, String body) {
		int n = 0;
		for(String line : body.split("\r?\n")) {
			if(line.isBlank())
				continue;
			String[] p = line.split(",");
			if(p.length != 4)
				throw new IllegalArgumentException("catalog line must be id,name,brand,category: " + line);
			for(int i = 0; i < 4; i++)
				p[i] = p[i].trim();
			s.catalog.remove(p[0]); // a re-uploaded product counts as new
			s.catalog.put(p[0], p);
			n++;
		}
		return "{\"status\":\"loaded\",\"products\":" + n + ",\"catalog_size\":" + s.catalog.size() + "}";
	}

	// The order is a JSON object; a body that is not strict JSON, or not of that shape, is refused.
	@SuppressWarnings("unchecked")
	String order(String body) {
		Map<String, Object> f = (Map<String, Object>) new Json(body).whole();
		Store s = store(f);
		String user = need(f, "user_id"), id = need(f, "order_id");
		need(f, "user_type");
		if(!(f.get("ordered_products") instanceof List))
			throw new IllegalArgumentException("missing parameter ordered_products");
		int items = 0;
		for(Object o : (List<Object>) f.get("ordered_products")) {
			Map<String, Object> p = (Map<String, Object>) o;
			Integer.parseInt(need(p, "quantity"));
			s.acts.add(new String[] {user, need(p, "site_product_id"), need(p, "quantity"), id});
			items++;
		}
		s.orders++;
		return "{\"status\":\"recorded\",\"order_id\":" + str(id) + ",\"items\":" + items + ",\"orders\":" + s.orders + "}";
	}

	// Strict JSON reader: objects (LinkedHashMap), arrays (ArrayList), strings, and other literals as their text.
	static class Json {
		final String t;
		int i;

		Json(String t) {
			this.t = t;
		}

		Object whole() {
			Object v = value();
			if(skip() < t.length())
				throw bad();
			return v;
		}

		Object value() {
			if(skip() >= t.length())
				throw bad();
			char c = t.charAt(i);
			if(c == '{' || c == '[') {
				Map<String, Object> m = new LinkedHashMap<>();
				List<Object> l = new ArrayList<>();
				char end = c == '{' ? '}' : ']';
				i++;
				if(skip() < t.length() && t.charAt(i) == end) {
					i++;
					return c == '{' ? m : l;
				}
				do {
					if(c == '[')
						l.add(value());
					else {
						skip();
						String k = token(STRING);
						expect(':');
						m.put(k, value());
					}
				} while(eat(','));
				expect(end);
				return c == '{' ? m : l;
			}
			return c == '"' ? token(STRING) : token(LITERAL);
		}

		String token(Pattern p) {
			Matcher m = p.matcher(t).region(i, t.length());
			if(!m.lookingAt())
				throw bad();
			i = m.end();
			return p == LITERAL ? m.group() : unescape(m.group(1));
		}

		boolean eat(char c) {
			if(skip() < t.length() && t.charAt(i) == c) {
				i++;
				return true;
			}
			return false;
		}

		void expect(char c) {
			if(!eat(c))
				throw bad();
		}

		int skip() {
			while(i < t.length() && " \t\r\n".indexOf(t.charAt(i)) >= 0)
				i++;
			return i;
		}

		IllegalArgumentException bad() {
			return new IllegalArgumentException("body is not JSON at offset " + i);
		}

		static String unescape(String s) {
			StringBuilder b = new StringBuilder();
			for(int k = 0; k < s.length(); k++) {
				char c = s.charAt(k);
				if(c == '\\') {
					c = s.charAt(++k);
					if(c == 'u') {
						c = (char) Integer.parseInt(s.substring(k + 1, k + 5), 16);
						k += 4;
					} else if("bfnrt".indexOf(c) >= 0)
						c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
				}
				b.append(c);
			}
			return b.toString();
		}
	}

	// Every parameter value of the event (pvalue, or the ":"-joined pvalue[]) that names a product counts as a view.
	String event(Map<String, String> q) {
		Store s = store(q);
		String user = need(q, "user_id");
		need(q, "user_type");
		String values = q.containsKey("pvalue") ? q.get("pvalue") : q.getOrDefault("pvalue[]", "");
		for(String v : values.split(":"))
			if(!v.isEmpty())
				s.acts.add(new String[] {user, v, "0", null});
		s.events++;
		return "{\"status\":\"recorded\",\"event_type\":" + str(q.getOrDefault("event_type", "")) + ",\"events\":" + s.events + "}";
	}

	String recommend(String path, Map<String, String> q) {
		for(String k : new String[] {"user_id", "user_type", "site_page_type", "domain"})
			need(q, k);
		if(PATHS.get(path) != null)
			need(q, PATHS.get(path));
		Store s = store(q);
		String kind = path.split("/")[0], type = path.contains("/") ? path.split("/")[1] : kind;
		int f = kind.equals("brands") ? 2 : kind.equals("categories") ? 3 : 0;
		String user = q.get("user_id"), find = q.getOrDefault("search_string", "").toLowerCase();
		List<String> given = Arrays.asList(q.getOrDefault("site_product_id", "").split(":"));
		Set<String> brands = new HashSet<>(), cats = new HashSet<>(), orders = new HashSet<>();
		for(String id : given)
			if(s.catalog.containsKey(id)) {
				brands.add(s.catalog.get(id)[2]);
				cats.add(s.catalog.get(id)[3]);
			}
		for(String[] a : s.acts)
			if(a[3] != null && given.contains(a[1]))
				orders.add(a[3]);
		Predicate<String[]> found = c -> c[1].toLowerCase().contains(find);
		List<String> keys;
		switch(type) {
			case "products": keys = hottest(s, c -> !given.contains(c[0]) && (cats.contains(c[3]) || brands.contains(c[2])), 0); break;
			case "similar": keys = hottest(s, c -> !given.contains(c[0]) && cats.contains(c[3]), 0); break;
			case "complements": keys = hottest(s, c -> brands.contains(c[2]) && !cats.contains(c[3]), 0); break;
			case "bought_together": keys = rank(tally(s, new LinkedHashMap<>(), (a, c) -> orders.contains(a[3]) && !given.contains(a[1]), 0, true)); break;
			case "hot": keys = rank(tally(s, new LinkedHashMap<>(), (a, c) -> true, f, false)); break;
			case "best_selling": keys = rank(tally(s, new LinkedHashMap<>(), (a, c) -> true, f, true)); break;
			case "favorites": keys = rank(tally(s, new LinkedHashMap<>(), (a, c) -> a[0].equals(user), f, false)); break;
			case "hot_in_brand": keys = hottest(s, c -> c[2].equals(q.get("brand_id")), 0); break;
			case "hot_in_category": keys = hottest(s, c -> c[3].equals(q.get("category_id")), 0); break;
			case "hot_searches": keys = hottest(s, found, f); break;
			case "search": keys = new ArrayList<>(pick(s, found, f).keySet()); break;
			case "new": keys = new ArrayList<>(s.catalog.keySet()); Collections.reverse(keys); break;
			case "recent":
				keys = new ArrayList<>();
				for(int i = s.acts.size() - 1; i >= 0; i--) {
					String[] a = s.acts.get(i);
					if(a[0].equals(user) && s.catalog.containsKey(a[1]) && !keys.contains(a[1]))
						keys.add(a[1]);
				}
				break;
			default: // collections: the catalog by category
				StringBuilder sb = new StringBuilder();
				for(String cat : pick(s, c -> true, 3).keySet())
					sb.append(sb.length() == 0 ? "" : ",").append("{\"category\":").append(str(cat)).append(",\"products\":")
							.append(products(s, new ArrayList<>(pick(s, c -> c[3].equals(cat), 0).keySet()))).append("}");
				return "{\"type\":\"collections\",\"collections\":[" + sb + "]}";
		}
		String list;
		if(f == 0)
			list = products(s, keys);
		else {
			StringJoiner j = new StringJoiner(",", "[", "]");
			keys.forEach(k -> j.add(str(k)));
			list = j.toString();
		}
		return "{\"type\":" + str(path) + ",\"" + kind + "\":" + list + "}";
	}

	// Field f (0 id, 2 brand, 3 category) of the catalog products matching p, in catalog order, each at 0.
	static Map<String, Integer> pick(Store s, Predicate<String[]> p, int f) {
		Map<String, Integer> m = new LinkedHashMap<>();
		for(String[] c : s.catalog.values())
			if(p.test(c))
				m.putIfAbsent(c[f], 0);
		return m;
	}

	// Adds to m, per field f of the product, the actions (or their quantities) passing p.
	static Map<String, Integer> tally(Store s, Map<String, Integer> m, BiPredicate<String[], String[]> p, int f, boolean qty) {
		for(String[] a : s.acts) {
			String[] c = s.catalog.get(a[1]);
			if(c != null && p.test(a, c))
				m.merge(c[f], qty ? Integer.parseInt(a[2]) : 1, Integer::sum);
		}
		return m;
	}

	// All matching products' field values, most ordered/viewed first.
	static List<String> hottest(Store s, Predicate<String[]> p, int f) {
		return rank(tally(s, pick(s, p, f), (a, c) -> p.test(c), f, false));
	}

	static List<String> rank(Map<String, Integer> m) {
		List<String> keys = new ArrayList<>(m.keySet());
		keys.sort((a, b) -> m.get(b) - m.get(a));
		return keys;
	}

	static String products(Store s, List<String> ids) {
		StringJoiner j = new StringJoiner(",", "[", "]");
		for(String id : ids) {
			String[] c = s.catalog.get(id);
			j.add("{\"site_product_id\":" + str(c[0]) + ",\"name\":" + str(c[1]) + ",\"brand\":" + str(c[2])
					+ ",\"category\":" + str(c[3]) + "}");
		}
		return j.toString();
	}

	Store store(Map<String, ?> q) {
		return stores.computeIfAbsent(need(q, "ecompany"), k -> new Store());
	}

	static String need(Map<String, ?> q, String key) {
		String v = q.get(key) instanceof String ? (String) q.get(key) : null;
		if(v == null || v.isEmpty() || v.equals("null"))
			throw new IllegalArgumentException("missing parameter " + key);
		return v;
	}

	static Map<String, String> form(String text) {
		Map<String, String> q = new HashMap<>();
		if(text != null && !text.isEmpty())
			for(String kv : text.split("&")) {
				int i = kv.indexOf('=');
				q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
						i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
		return q;
	}

	static String str(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

}
