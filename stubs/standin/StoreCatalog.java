// Stand-in for the store backend's catalog and shop rules (categories, products, home banners, coupons,
// served pincodes, shipping and loyalty rules), read from store.json on the classpath. Used by StoreServer.
package standin;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class StoreCatalog {
    static class Category {
        int id;
        Integer parent;
        String name, url, banner, thumbnail, filter;
    }

    static class Product {
        int id, category, price, aspect, stock;
        Integer special, new_rank, best_rank;
        boolean gift;
        String key, name, description;
        List<String> images;

        int unitPrice() {
            return special != null ? special : price;
        }

        String url() {
            return "/api/product/" + key + "/";
        }
    }

    static class BannerItem {
        String image, product;
        Integer category;
    }

    static class Banner {
        int type;
        List<BannerItem> items;
    }

    static class Coupon {
        String code;
        Integer percent, amount;
    }

    static class Pincode {
        String pincode, city, state;
        boolean cod;
    }

    static class Shipping {
        int free_from, fee;
    }

    static class Slab {
        String name;
        int from;
    }

    static class Loyalty {
        int earn_percent;
        List<Slab> slabs;
    }

    List<Category> categories;
    List<Product> products;
    List<Banner> banners;
    List<Coupon> coupons;
    List<Pincode> pincodes;
    Shipping shipping;
    Loyalty loyalty;

    static StoreCatalog load() {
        // Nothing here is stored back: each load reads store.json again, so stock that orders take
        // off in StoreServer comes back whenever a new catalog is loaded, whereas a store backend
        // keeps its catalog between runs.
        return new Gson().fromJson(new InputStreamReader(
                StoreCatalog.class.getResourceAsStream("/standin/store.json"), StandardCharsets.UTF_8), StoreCatalog.class);
    }

    Product product(int id) {
        return products.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    Product product(String key) {
        return products.stream().filter(p -> p.key.equals(key)).findFirst().orElse(null);
    }

    Category category(int id) {
        return categories.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    Category category(String url) {
        String u = trim(url);
        return categories.stream().filter(c -> trim(c.url).equals(u)).findFirst().orElse(null);
    }

    private static String trim(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** Real categories only: the four collections (new arrivals, ...) have a filter instead of products. */
    List<Category> children(Integer parent) {
        List<Category> l = new ArrayList<>();
        for (Category c : categories) {
            if (c.filter == null && (parent == null ? c.parent == null : parent.equals(c.parent))) l.add(c);
        }
        return l;
    }

    List<Product> in(Category c) {
        List<Product> l = new ArrayList<>();
        for (Product p : products) {
            boolean in = c.filter == null ? p.category == c.id || Integer.valueOf(c.id).equals(category(p.category).parent)
                    : switch (c.filter) {
                        case "new" -> p.new_rank != null;
                        case "best" -> p.best_rank != null;
                        case "sale" -> p.special != null;
                        default -> p.gift;
                    };
            if (in) l.add(p);
        }
        return l;
    }

    static List<Product> sort(List<Product> l, String sort) {
        Comparator<Product> by = switch (sort == null ? "" : sort) {
            case "best_selling" -> Comparator.comparingInt(p -> rank(p.best_rank));
            case "on_sale" -> Comparator.comparingInt(p -> p.special == null ? 1 : 0);
            case "price" -> Comparator.comparingInt(Product::unitPrice);
            default -> Comparator.comparingInt(p -> rank(p.new_rank));
        };
        l.sort(by);
        return l;
    }

    private static int rank(Integer r) {
        return r == null ? Integer.MAX_VALUE : r;
    }

    /** Case-insensitive; every word of the query must occur in the text. */
    static boolean matches(String text, String query) {
        if (query.isBlank()) return false;
        for (String w : query.toLowerCase().trim().split("\\s+")) {
            if (!text.toLowerCase().contains(w)) return false;
        }
        return true;
    }

    Coupon coupon(String code) {
        return coupons.stream().filter(c -> c.code.equalsIgnoreCase(code.trim())).findFirst().orElse(null);
    }

    Pincode pincode(String pin) {
        return pincodes.stream().filter(p -> p.pincode.equals(pin)).findFirst().orElse(null);
    }

    String slab(int lifetimePoints) {
        String name = null;
        for (Slab s : loyalty.slabs) {
            if (lifetimePoints >= s.from) name = s.name;
        }
        return name;
    }
}
