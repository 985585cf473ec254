// Stand-in for the shopping app's store API backend (the paths in modal/APIMethods.java):
// a small working HTTP server on 127.0.0.1 with cookie sessions, accounts, cart, coupons, wishlist, checkout,
// orders, loyalty, search and listings over the catalog in store.json, plus the PayU web page (billing):
// a prepaid payment fails unless a test called markPaymentPaid().
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class StoreServer {
    public static class Cart {
        /** product id → quantity */
        public final Map<Integer, Integer> lines = new LinkedHashMap<>();
        public String coupon;
    }

    public static class Order {
        public String id, createdAt, status;
        public int grandTotal, itemsCount;
        public Map<Integer, Integer> lines;
    }

    public static class Account {
        public final String email;
        public String password, firstname, lastname, telephone = "", gender, dob, registeredOn;
        public int loyaltyPoints, lifetimePoints, lifetimePurchases;
        public final Set<String> providers = new TreeSet<>();
        public final Set<Integer> wishlist = new LinkedHashSet<>();
        public final List<Order> orders = new ArrayList<>();
        public final Cart cart = new Cart();
        /** Saved checkout address: the shipping_* and billing_* fields. */
        public Map<String, String> address;

        Account(String email) {
            this.email = email;
            registeredOn = LocalDate.now().toString();
        }
    }

    private static class Session {
        final String id = UUID.randomUUID().toString();
        Account account;
        Cart cart = new Cart();
    }

    private static final String COOKIE = "sessionid", LOGIN = "Please login to continue";
    private static final int PAGE_SIZE = 4;
    private static final String PREPAID = "/api/checkout/order/prepaid-web/";
    private static final String[] SHIPPING = {"shipping_firstname", "shipping_address", "shipping_city",
            "shipping_region", "shipping_postcode", "shipping_mobile"};
    private static final DateTimeFormatter DOB = DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final StoreCatalog cat = StoreCatalog.load();
    /**
     * Accounts, sessions, carts and orders live only in these maps, so all of them are lost when
     * the server stops, unlike a store backend that keeps them; tests must create accounts with
     * addAccount on each run.
     */
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /**
     * Order ids come from this in-memory counter, so each fresh server hands out the same ids
     * again, starting from this value.
     */
    private int nextOrder = 100000001;
    private boolean paymentPaid;

    private StoreServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StoreServer start(int port) {
        try {
            return new StoreServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("Store API stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8000).url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The next prepaid (PayU) payment succeeds. */
    public synchronized void markPaymentPaid() {
        paymentPaid = true;
    }

    public synchronized Account account(String email) {
        return accounts.get(key(email));
    }

    public synchronized Account addAccount(String email, String password, String firstname, String lastname, String telephone) {
        Account a = new Account(key(email));
        a.password = password;
        a.firstname = firstname;
        a.lastname = lastname;
        a.telephone = telephone;
        accounts.put(a.email, a);
        return a;
    }

    // ---- HTTP plumbing

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                send(ex, 200, "image/png", png(path.substring(path.lastIndexOf('/') + 1)));
                return;
            }
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            Session s = session(ex);
            Object out;
            try {
                out = route(ex, path, p, s);
            } catch (NumberFormatException e) {
                out = null;
            }
            if (out == null) {
                json(ex, 404, m("status", 404, "message", "Not found"));
            } else if (out != ex) {
                json(ex, 200, out);
            }
        } finally {
            ex.close();
        }
    }

    private Session session(HttpExchange ex) {
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv[0].equals(COOKIE) && kv.length == 2 && sessions.containsKey(kv[1])) return sessions.get(kv[1]);
            }
        }
        Session s = new Session();
        sessions.put(s.id, s);
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + s.id + "; Path=/");
        return s;
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s; // the app sends search text unencoded apart from spaces
        }
    }

    private static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /** A plain 8x8 placeholder in a light colour of its own, worked out from the image's file name. */
    private static byte[] png(String name) {
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.35f, 0.95f);
        BufferedImage im = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) im.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> fail(String message) {
        return m("status", 400, "message", message);
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase();
    }

    // ---- Routing: returns the JSON body, ex when the answer is already sent, null for 404

    private Object route(HttpExchange ex, String path, Map<String, String> p, Session s) throws IOException {
        Account a = s.account;
        switch (path) {
            case "/api/common-details/": return m("status", 200, "MEDIA_URLS", media());
            case "/api/banners/": return banners(s);
            case "/api/search": return search(p.getOrDefault("query", ""), a);
            case "/api/login-check/": return loginCheck(p);
            case "/api/login/": return login(s, p);
            case "/api/signup/": return signup(s, p);
            case "/api/forgot_password/":
                // The reply says a reset link was sent, but this stub sends nothing and has no
                // reset page; it only checks that the email belongs to an account.
                return account(p.get("email")) == null ? fail("Email id not registered")
                        : m("status", 200, "message", "We have sent a link to reset your password to " + key(p.get("email")));
            case "/api/change_password/": return a == null ? fail(LOGIN) : changePassword(a, p);
            case "/api/sociallogin/check/": return socialCheck(p);
            case "/api/sociallogin/": return socialLogin(s, p);
            case "/api/logout":
                sessions.remove(s.id);
                return m("status", 200, "message", "You have been logged out");
            case "/api/profile/":
                return a == null ? fail(LOGIN) : m("status", 200, "customer_info", customer(a), "has_password", a.password != null);
            case "/api/profile/edit/": return a == null ? fail(LOGIN) : editProfile(a, p);
            case "/api/profile/orders/": return a == null ? fail(LOGIN) : orders(a);
            case "/api/loyalty-points/": return a == null ? fail(LOGIN) : loyalty(a);
            case "/api/capillary-points/redeem/fetch/":
                if (a == null) return fail(LOGIN);
                return a.loyaltyPoints == 0 ? fail("You have no loyalty points to redeem")
                        : m("status", 200, "message", "", "redeemed", false, "loyalty_points", a.loyaltyPoints);
            case "/api/capillary-points/redeem/step-one/": return a == null ? fail(LOGIN) : redeem(a, p);
            case "/api/wishlist/view/": return wishlist(a);
            case "/api/cart/view/": return bag(s, 200, "");
            case "/api/cart/coupon/apply/": return applyCoupon(s, p.getOrDefault("coupon_code", ""));
            case "/api/cart/coupon/remove/":
                cart(s).coupon = null;
                return bag(s, 200, "Coupon removed");
            case "/api/checkout/address/": return a == null ? fail(LOGIN) : address(a);
            case "/api/checkout/payment/": return a == null ? fail(LOGIN) : saveAddress(a, p);
            case "/api/checkout/details/": return a == null ? fail(LOGIN) : checkoutDetails(a);
            case "/api/checkout/cod/order/": return a == null ? fail(LOGIN) : codOrder(a);
            case PREPAID: return prepaid(ex, a);
            case PREPAID + "success": return page(ex, "Payment successful");
            case PREPAID + "failure": return page(ex, "Payment failed");
            case PREPAID + "cancel": return page(ex, "Payment cancelled");
            case "/api/unbxd/more-like-these/": return moreLikeThese(Integer.parseInt(p.getOrDefault("product_id", "")), a);
        }
        String[] seg = path.substring(1).split("/");
        if (path.startsWith("/api/wishlist/") && seg.length == 4) return wish(a, seg[2], Integer.parseInt(seg[3]));
        if (path.startsWith("/api/cart/add/") && seg.length == 5) return addToCart(s, Integer.parseInt(seg[3]), Integer.parseInt(seg[4]));
        if (path.startsWith("/api/cart/update/") && seg.length == 5) return removeQty(s, Integer.parseInt(seg[3]), Integer.parseInt(seg[4]));
        if (path.startsWith("/api/cart/remove/") && seg.length == 4) {
            cart(s).lines.remove(Integer.parseInt(seg[3]));
            return bag(s, 200, "Removed from your bag");
        }
        if (path.startsWith("/api/pincode/check/") && seg.length == 4) return pincode(seg[3]);
        if (path.startsWith("/api/category/") && seg.length == 4 && seg[3].equals("products")) {
            StoreCatalog.Category c = cat.category(Integer.parseInt(seg[2]));
            if (c == null) return null;
            int page = Integer.parseInt(p.getOrDefault("page", "1"));
            return m("status", 200, "products", page(StoreCatalog.sort(cat.in(c), p.get("sort")), page, a));
        }
        if (path.startsWith("/api/product/") && seg.length == 3) {
            StoreCatalog.Product pr = cat.product(seg[2]);
            return pr == null ? null : productDetails(pr, a);
        }
        StoreCatalog.Category c = cat.category(path);
        return c == null ? null : listing(c, p.get("sort"), a);
    }

    // ---- StoreCatalog answers

    private Map<String, Object> media() {
        String media = url() + "/media/";
        Map<String, Object> m = m("API_URL", url(), "DOMAIN_URL", url() + "/", "SECURE_DOMAIN_URL", url() + "/",
                "MEDIA_URL", media, "STATIC_SVG_URL", media + "svg/", "CATEGORY_IMAGE", media, "BANNER_IMAGE", media);
        for (String k : new String[]{"PRODUCT_IMAGE", "PRODUCT_IMAGE_840x1260", "PRODUCT_IMAGE_840x840", "PRODUCT_IMAGE_640x1120",
                "PRODUCT_SMALL_IMAGE_320x560", "PRODUCT_SMALL_IMAGE_440x440", "PRODUCT_SMALL_IMAGE_220x330",
                "PRODUCT_SMALL_IMAGE_220x220", "PRODUCT_SMALL_IMAGE_440x660", "PRODUCT_SMALL_IMAGE_260x455",
                "PRODUCT_THUMBNAIL_74x110", "PRODUCT_THUMBNAIL_110x192", "PRODUCT_THUMBNAIL_110x110"}) {
            m.put(k, media + "catalog/" + k.toLowerCase() + "/");
        }
        return m;
    }

    private Object banners(Session s) {
        List<Object> containers = new ArrayList<>(), sidebar = new ArrayList<>();
        for (int i = 0; i < cat.banners.size(); i++) {
            StoreCatalog.Banner b = cat.banners.get(i);
            List<Object> content = new ArrayList<>();
            for (StoreCatalog.BannerItem it : b.items) {
                boolean product = it.product != null;
                content.add(m("banner_id", (i + 1) * 10 + content.size(), "destination_id", product ? 2 : 1,
                        "destination_url", product ? cat.product(it.product).url() : cat.category(it.category).url,
                        "image_url", it.image));
            }
            containers.add(m("container_id", i + 1, "container_type", b.type, "container_banner_count", content.size(),
                    "container_content", content));
        }
        for (StoreCatalog.Category c : cat.children(null)) {
            List<Object> subs = new ArrayList<>();
            for (StoreCatalog.Category sub : cat.children(c.id)) subs.add(m("name", sub.name, "url", sub.url));
            sidebar.add(m("name", c.name, "sub_department", subs));
        }
        return m("status", 200, "sidebar_categories", sidebar, "banner_containers", containers,
                "cart_items_quantity", sums(cart(s))[0], "wishlist_count", s.account == null ? 0 : s.account.wishlist.size());
    }

    private Map<String, Object> card(StoreCatalog.Product p, Account a) {
        int sale = p.special != null ? 1 : 0;
        return m("entity_id", p.id, "title", p.name, "url", p.url(), "price", "" + p.price, "special_price", p.special,
                "is_special_price", sale, "is_sale_flag", sale, "out_of_stock_flag", p.stock == 0 ? 1 : 0,
                "low_stock_flag", p.stock > 0 && p.stock <= 5 ? 1 : 0, "in_wishlist_flag", inWishlist(p, a),
                "new_product_flag", p.new_rank != null ? 1 : 0, "image_url", p.images.get(0),
                "image_aspectratio_code", "" + p.aspect, "type_id", "simple");
    }

    private static int inWishlist(StoreCatalog.Product p, Account a) {
        return a != null && a.wishlist.contains(p.id) ? 1 : 0;
    }

    private List<Object> page(List<StoreCatalog.Product> all, int page, Account a) {
        List<Object> l = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.size(), page * PAGE_SIZE); i++) l.add(card(all.get(i), a));
        return l;
    }

    private Object listing(StoreCatalog.Category c, String sort, Account a) {
        List<StoreCatalog.Product> all = StoreCatalog.sort(cat.in(c), sort);
        List<Object> subs = new ArrayList<>();
        for (StoreCatalog.Category sub : cat.children(c.filter == null ? c.id : -1)) {
            subs.add(m("title", sub.name, "thumbnail", sub.thumbnail, "url", sub.url));
        }
        return m("status", 200, "root_category", m("id", c.id, "name", c.name, "banner_url", c.banner), "sub_categories", subs,
                "page1", m("products", page(all, 1, a),
                        "product_pages", m("num_pages", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE))));
    }

    private Object productDetails(StoreCatalog.Product p, Account a) {
        List<Object> images = new ArrayList<>(), crumbs = new ArrayList<>();
        for (String f : p.images) images.add(m("file", f, "label", p.name));
        for (StoreCatalog.Category c = cat.category(p.category); c != null; c = c.parent == null ? null : cat.category(c.parent)) {
            crumbs.add(0, m("name", c.name, "url", c.url));
        }
        int sale = p.special != null ? 1 : 0;
        return m("status", 200, "product_exists_flag", 1, "in_wishlist_flag", inWishlist(p, a), "breadcrumbs", crumbs,
                "product", m("entity_id", "" + p.id, "name", p.name, "description", p.description, "price", "" + p.price,
                        "special_price", p.special, "is_special_price", sale, "is_sale_flag", sale,
                        "image_aspectratio_code", p.aspect, "Images", images,
                        "primary_category_name", cat.category(p.category).name, "product_url", p.url(),
                        "url_key", p.key, "type_id", "simple"));
    }

    private Object moreLikeThese(int id, Account a) {
        StoreCatalog.Product p = cat.product(id);
        if (p == null) return null;
        List<Object> l = new ArrayList<>();
        for (StoreCatalog.Product o : cat.products) {
            if (o.category != p.category || o.id == p.id) continue;
            Map<String, Object> c = card(o, a);
            c.put("special_price", o.special == null ? null : "" + o.special);
            l.add(c);
        }
        return l;
    }

    private Object search(String query, Account a) {
        List<Object> products = new ArrayList<>(), categories = new ArrayList<>();
        for (StoreCatalog.Product p : cat.products) {
            if (!StoreCatalog.matches(p.name + " " + cat.category(p.category).name, query)) continue;
            int sale = p.special != null ? 1 : 0;
            products.add(m("entity_id", p.id, "name", p.name, "url", p.url(), "price", p.price, "special_price", p.special,
                    "is_special_price", sale, "is_sale_flag", sale, "in_wishlist_flag", inWishlist(p, a),
                    "image_url", p.images.get(0), "image_aspectratio_code", "" + p.aspect));
        }
        for (StoreCatalog.Category c : cat.categories) {
            if (c.filter == null && StoreCatalog.matches(c.name, query)) {
                categories.add(m("category_id", "" + c.id, "name", c.name, "image_url", c.thumbnail, "url", c.url));
            }
        }
        // Any non-empty message makes the app show its empty view.
        String msg = products.isEmpty() && categories.isEmpty() ? "No results found for \"" + query.trim() + "\"" : "";
        return m("status", 200, "message", msg, "products", products, "categories", categories);
    }

    // ---- Accounts

    private Map<String, Object> customer(Account a) {
        return m("firstname", a.firstname, "lastname", a.lastname, "email", a.email, "telephone", a.telephone,
                "gender", a.gender, "dob", a.dob);
    }

    /** Logs the session in and carries its guest cart over to the account; true when lines were carried. */
    private boolean logIn(Session s, Account a) {
        boolean sync = !s.cart.lines.isEmpty();
        s.cart.lines.forEach((id, q) -> a.cart.lines.merge(id, q, Integer::sum));
        if (s.cart.coupon != null) a.cart.coupon = s.cart.coupon;
        s.cart = new Cart();
        s.account = a;
        return sync;
    }

    private Object loginCheck(Map<String, String> p) {
        Account a = account(p.get("email"));
        return m("status", 200, "user_exists", a != null,
                "account_type", a == null ? "no_account" : a.password != null ? "email" : "social");
    }

    private Object login(Session s, Map<String, String> p) {
        Account a = account(p.get("email"));
        if (a == null || a.password == null || !a.password.equals(p.get("password"))) return fail("Invalid email or password");
        logIn(s, a);
        return m("status", 200, "status_code", "200", "message", "Welcome back, " + a.firstname, "redirect_url", "",
                "customer_info", customer(a));
    }

    private Object signup(Session s, Map<String, String> p) {
        String email = key(p.get("email")), tel = p.getOrDefault("telephone", "").trim();
        if (email.isEmpty() || blank(p.get("firstname")) || blank(p.get("password"))) return fail("Please fill in all the fields");
        if (accounts.containsKey(email)) return fail("An account with this email already exists");
        if (!tel.matches("\\d{10}")) {
            Map<String, Object> r = fail("Please correct the errors below");
            r.put("form_errors", m("telephone", List.of("Enter a valid 10 digit mobile number")));
            return r;
        }
        Account a = addAccount(email, p.get("password"), p.get("firstname").trim(), p.getOrDefault("lastname", "").trim(), tel);
        boolean sync = logIn(s, a);
        return m("status", 200, "status_code", "200", "message", "Welcome, " + a.firstname, "customer_info", customer(a),
                "cart_sync", sync, "registration_status", "registered");
    }

    private Object changePassword(Account a, Map<String, String> p) {
        String np = p.getOrDefault("new_password", "");
        if (a.password != null && !a.password.equals(p.get("current_password"))) return fail("Your current password is not correct");
        if (np.isEmpty()) return fail("Please enter a new password");
        if (!np.equals(p.get("confirm_password"))) return fail("The new passwords do not match");
        a.password = np;
        return m("status", 200, "message", "Your password has been changed");
    }

    private Object editProfile(Account a, Map<String, String> p) {
        String tel = p.getOrDefault("telephone", "").trim(), dob = p.getOrDefault("dob", "").trim(), g = p.get("gender");
        if (blank(p.get("firstname"))) return fail("Please enter your first name");
        if (!tel.matches("\\d{10}")) return fail("Please enter a valid 10 digit mobile number");
        if (!dob.isEmpty()) {
            try {
                LocalDate.parse(dob, DOB);
            } catch (RuntimeException e) {
                return fail("Please enter the date of birth as dd/MM/yyyy");
            }
            a.dob = dob;
        }
        a.firstname = p.get("firstname").trim();
        a.lastname = p.getOrDefault("lastname", "").trim();
        a.telephone = tel;
        if ("123".equals(g)) a.gender = "Male";
        if ("124".equals(g)) a.gender = "Female";
        return m("status", 200, "message", "Your profile has been updated");
    }

    private Object socialCheck(Map<String, String> p) {
        Account a = account(p.get("email"));
        if (a == null) {
            return m("status", 200, "new_user", true, "show_first_name_field", true, "show_last_name_field", true,
                    "show_telephone_field", true);
        }
        return m("status", 200, "new_user", false, "first_name", a.firstname, "last_name", a.lastname, "telephone", a.telephone,
                "show_first_name_field", blank(a.firstname), "show_last_name_field", blank(a.lastname),
                "show_telephone_field", blank(a.telephone));
    }

    private Object socialLogin(Session s, Map<String, String> p) {
        String email = key(p.get("email")), provider = p.getOrDefault("provider", ""), tel = p.get("telephone");
        if (email.isEmpty() || blank(p.get("access_token")) || !(provider.equals("facebook") || provider.equals("google"))) {
            return fail("Could not sign you in, please try again");
        }
        if (tel != null && !tel.trim().matches("\\d{10}")) return fail("Please enter a valid 10 digit mobile number");
        Account a = accounts.containsKey(email) ? accounts.get(email) : new Account(email);
        if (!blank(p.get("first_name"))) a.firstname = p.get("first_name").trim();
        if (!blank(p.get("last_name"))) a.lastname = p.get("last_name").trim();
        if (tel != null) a.telephone = tel.trim();
        if (blank(a.telephone)) return fail("Please enter your mobile number");
        a.providers.add(provider);
        accounts.put(email, a);
        logIn(s, a);
        return m("status", 200, "message", "Welcome, " + a.firstname, "customer_info", customer(a));
    }

    private Object orders(Account a) {
        List<Object> l = new ArrayList<>();
        for (Order o : a.orders) {
            l.add(0, m("order_id", o.id, "created_at", o.createdAt, "grand_total", "" + o.grandTotal, "status", o.status,
                    "items_count", "" + o.itemsCount));
        }
        return m("status", 200, "orders", l);
    }

    private Object loyalty(Account a) {
        return m("status", 200, "response", m("customer", m("firstname", a.firstname, "lastname", a.lastname, "email", a.email,
                "mobile", a.telephone, "loyalty_points", a.loyaltyPoints, "lifetime_points", a.lifetimePoints,
                "lifetime_purchases", a.lifetimePurchases, "current_slab", cat.slab(a.lifetimePoints),
                "registered_on", a.registeredOn)));
    }

    private Object redeem(Account a, Map<String, String> p) {
        int used = Integer.parseInt(p.getOrDefault("used_pionts", "0").trim());
        if (used <= 0 || used > a.loyaltyPoints) return fail("You don't have enough loyalty points");
        a.loyaltyPoints -= used;
        return m("status", 200, "message", used + " points redeemed", "redeemed", true, "loyalty_points", a.loyaltyPoints);
    }

    private Object wishlist(Account a) {
        Map<String, Object> banner = m("image", "wishlist_page.jpg");
        if (a == null) return m("status", 400, "message", "Please login to view your wishlist", "banner", banner);
        if (a.wishlist.isEmpty()) return m("status", 400, "message", "Your wishlist is empty", "banner", banner);
        List<Object> l = new ArrayList<>();
        for (int id : a.wishlist) {
            StoreCatalog.Product p = cat.product(id);
            Map<String, Object> c = card(p, a);
            c.put("price", "" + p.unitPrice()); // the wishlist's price is the selling price
            l.add(c);
        }
        return m("status", 200, "message", "", "banner", banner, "products", l);
    }

    private Object wish(Account a, String action, int id) {
        if (a == null) return fail("Please login to use your wishlist");
        if (cat.product(id) == null) return null;
        if (action.equals("add")) {
            a.wishlist.add(id);
            return m("status", 200, "message", "Added to your wishlist");
        }
        if (!action.equals("remove")) return null;
        a.wishlist.remove(id);
        return m("status", 200, "message", "Removed from your wishlist");
    }

    // ---- Cart and checkout

    private static Cart cart(Session s) {
        return s.account != null ? s.account.cart : s.cart;
    }

    /** {quantity, subtotal, discount, shipping, grand total} of a cart. */
    private int[] sums(Cart c) {
        int qty = 0, sub = 0;
        for (Map.Entry<Integer, Integer> e : c.lines.entrySet()) {
            qty += e.getValue();
            sub += cat.product(e.getKey()).unitPrice() * e.getValue();
        }
        StoreCatalog.Coupon cp = c.coupon == null ? null : cat.coupon(c.coupon);
        int discount = cp == null ? 0 : Math.min(sub, cp.percent != null ? sub * cp.percent / 100 : cp.amount);
        int shipping = sub == 0 || sub - discount >= cat.shipping.free_from ? 0 : cat.shipping.fee;
        return new int[]{qty, sub, discount, shipping, sub - discount + shipping};
    }

    /** cart, calculated_shipping ("" when free) and calculated_grand_total. */
    private Map<String, Object> cartDetails(Cart c, Account a) {
        int[] t = sums(c);
        List<Object> items = new ArrayList<>();
        c.lines.forEach((id, q) -> {
            StoreCatalog.Product p = cat.product(id);
            items.add(m("product_id", "" + id, "name", p.name, "price", "" + p.unitPrice(), "qty", "" + q,
                    "image", p.images.get(0), "image_aspectratio_code", "" + p.aspect));
        });
        Map<String, Object> cart = m("items_count", "" + c.lines.size(), "items_qty", "" + t[0], "subtotal", "" + t[1],
                "discount", (double) t[2], "subtotal_with_discount", "" + (t[1] - t[2]), "grand_total", "" + t[4],
                "coupon_code", c.coupon, "customer_email", a == null ? null : a.email,
                "customer_firstname", a == null ? null : a.firstname, "customer_lastname", a == null ? null : a.lastname,
                "checkout_method", a == null ? "guest" : "customer", "items", items);
        return m("cart", cart, "calculated_shipping", t[3] == 0 ? "" : "" + t[3], "calculated_grand_total", t[4]);
    }

    private Map<String, Object> bag(Session s, int status, String message) {
        Map<String, Object> r = m("status", status, "message", message);
        r.putAll(cartDetails(cart(s), s.account));
        r.put("loyalty", m("redeemed", false));
        return r;
    }

    private Object addToCart(Session s, int id, int n) {
        StoreCatalog.Product p = cat.product(id);
        if (p == null) return bag(s, 400, "This product is not available");
        Cart c = cart(s);
        int q = c.lines.getOrDefault(id, 0) + n;
        if (q > p.stock) return bag(s, 400, p.stock == 0 ? p.name + " is out of stock" : "Only " + p.stock + " of " + p.name + " left in stock");
        c.lines.put(id, q);
        return bag(s, 200, p.name + " added to your bag");
    }

    private Object removeQty(Session s, int id, int n) {
        Cart c = cart(s);
        Integer q = c.lines.get(id);
        if (q == null) return bag(s, 400, "This product is not in your bag");
        if (q - n > 0) c.lines.put(id, q - n);
        else c.lines.remove(id);
        return bag(s, 200, "");
    }

    private Object applyCoupon(Session s, String code) {
        StoreCatalog.Coupon cp = cat.coupon(code);
        if (cp == null) return bag(s, 400, "The coupon code \"" + code.trim() + "\" is not valid");
        cart(s).coupon = cp.code;
        return bag(s, 200, "Coupon " + cp.code + " applied");
    }

    private Object pincode(String pin) {
        StoreCatalog.Pincode pc = cat.pincode(pin);
        return pc == null ? fail("Sorry, we do not deliver to pincode " + pin + " yet")
                : m("status", 200, "message", "", "city", pc.city, "state", pc.state);
    }

    private Object address(Account a) {
        if (a.address == null) return fail("No saved address");
        Map<String, Object> r = m("status", 200, "shipping_email", a.email);
        r.putAll(a.address);
        r.put("is_default_billing", "1".equals(a.address.get("is_default_billing")));
        return r;
    }

    private Object saveAddress(Account a, Map<String, String> p) {
        boolean same = !"0".equals(p.get("is_default_billing"));
        List<String> errors = new ArrayList<>();
        for (String k : SHIPPING) {
            String b = k.replace("shipping_", "billing_");
            if (blank(p.get(k))) errors.add(label(k) + " is required");
            if (!same && blank(p.get(b))) errors.add(label(b) + " is required");
        }
        if (!same && blank(p.get("billing_email"))) errors.add("Billing email is required");
        String pin = p.get("shipping_postcode");
        if (!blank(pin) && cat.pincode(pin.trim()) == null) errors.add("Sorry, we do not deliver to pincode " + pin.trim() + " yet");
        if (!errors.isEmpty()) {
            return m("status", 400, "message", "Please check your address", "form_errors", m("__all__", errors));
        }
        Map<String, String> ad = new LinkedHashMap<>();
        for (String k : SHIPPING) {
            String b = k.replace("shipping_", "billing_");
            ad.put(k, p.get(k).trim());
            ad.put(b, same ? ad.get(k) : p.get(b).trim());
        }
        ad.put("billing_email", same ? a.email : p.get("billing_email").trim());
        ad.put("is_default_billing", same ? "1" : "0");
        a.address = ad;
        return m("status", 200, "message", "Address saved");
    }

    private static String label(String field) {
        String s = field.replace('_', ' ').replace("firstname", "name").replace("postcode", "pincode");
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /** "" when every cart line is in stock, else the message for the first one that is not. */
    private String stockError(Cart c) {
        for (Map.Entry<Integer, Integer> e : c.lines.entrySet()) {
            StoreCatalog.Product p = cat.product(e.getKey());
            if (e.getValue() > p.stock) return p.stock == 0 ? p.name + " is out of stock" : "Only " + p.stock + " of " + p.name + " left in stock";
        }
        return "";
    }

    private StoreCatalog.Pincode deliveryPincode(Account a) {
        return a.address == null ? null : cat.pincode(a.address.get("shipping_postcode"));
    }

    private String noCodMessage(Account a) {
        StoreCatalog.Pincode pc = deliveryPincode(a);
        if (pc == null) return "Please add a delivery address";
        return pc.cod ? "" : "Cash on delivery is not available for pincode " + pc.pincode;
    }

    private Object checkoutDetails(Account a) {
        String stock = stockError(a.cart), noCod = noCodMessage(a);
        Map<String, Object> r = m("status", 200, "message", "", "cart_details", cartDetails(a.cart, a),
                "all_items_in_stock", stock.isEmpty(), "cod_available", noCod.isEmpty(), "no_cod_message", noCod,
                "prepaid_available", true);
        if (a.cart.lines.isEmpty() || !stock.isEmpty()) {
            r.put("status", 400);
            r.put("message", stock.isEmpty() ? "Your shopping bag is empty" : stock);
        }
        return r;
    }

    private Object codOrder(Account a) {
        if (a.cart.lines.isEmpty()) return fail("Your shopping bag is empty");
        String noCod = noCodMessage(a), stock = stockError(a.cart);
        if (!noCod.isEmpty()) return fail(noCod);
        if (!stock.isEmpty()) return m("status", 200, "message", "", "stock_error_message", stock, "cod_available", true);
        Order o = placeOrder(a, "Pending");
        return m("status", 200, "message", "Your order " + o.id + " has been placed", "order_id", o.id,
                "order_value", "" + o.grandTotal, "stock_error_message", "", "cod_available", true, "prepaid_available", true);
    }

    /** Turns the account's cart into an order: stock goes down, the cart empties, loyalty points are earned. */
    private Order placeOrder(Account a, String status) {
        int[] t = sums(a.cart);
        Order o = new Order();
        o.id = "" + nextOrder++;
        o.createdAt = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        o.status = status;
        o.grandTotal = t[4];
        o.itemsCount = a.cart.lines.size();
        o.lines = new LinkedHashMap<>(a.cart.lines);
        o.lines.forEach((id, q) -> cat.product(id).stock -= q);
        a.cart.lines.clear();
        a.cart.coupon = null;
        int points = t[4] * cat.loyalty.earn_percent / 100;
        a.loyaltyPoints += points;
        a.lifetimePoints += points;
        a.lifetimePurchases += t[4];
        a.orders.add(o);
        return o;
    }

    // ---- PayU web payment (billing stand-in)

    private Object prepaid(HttpExchange ex, Account a) throws IOException {
        // Unlike the PayU page, which asks the shopper for payment details, this answers at once
        // with a redirect to the success or failure URL, and the outcome depends only on
        // markPaymentPaid and on the cart, address and stock checks here.
        boolean ready = a != null && !a.cart.lines.isEmpty() && a.address != null && stockError(a.cart).isEmpty();
        String result = "failure";
        if (ready && paymentPaid) {
            paymentPaid = false;
            placeOrder(a, "Processing");
            result = "success";
        }
        ex.getResponseHeaders().set("Location", url() + PREPAID + result);
        send(ex, 302, "text/html; charset=utf-8", new byte[0]);
        return ex;
    }

    private static Object page(HttpExchange ex, String title) throws IOException {
        send(ex, 200, "text/html; charset=utf-8",
                ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        return ex;
    }
}
