/*
 * Wraps the in-memory store of a CookieManager and mirrors each add, remove and removeAll into a
 * SharedPreferences file, one tab-separated string per cookie. The constructor replays that file
 * into memory, so reads are served only from memory. The eight fields, in order, are URI, name,
 * value, domain, path, max age, secure flag and version, and an empty field stands for null.
 */
package com.jalrevel.chumbakecomapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * Cookie store kept in SharedPreferences, so that the session cookie survives a restart. Cookies
 * are held in memory and every change is written through.
 */
public class PersistentCookieStore implements CookieStore {
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private final CookieStore store = new CookieManager().getCookieStore();
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // The -1 limit keeps empty fields, trailing ones included, so a record with an empty
            // domain or path still splits into eight slots.
            String[] f = ((String) entry.getValue()).split("\t", -1);
            HttpCookie cookie = new HttpCookie(f[1], f[2]);
            cookie.setDomain(f[3].isEmpty() ? null : f[3]);
            cookie.setPath(f[4].isEmpty() ? null : f[4]);
            cookie.setMaxAge(Long.parseLong(f[5]));
            cookie.setSecure(Boolean.parseBoolean(f[6]));
            cookie.setVersion(Integer.parseInt(f[7]));
            store.add(f[0].isEmpty() ? null : URI.create(f[0]), cookie);
        }
    }

    private static String key(HttpCookie cookie) {
        // Names the preference entry for a cookie: name sid, domain shop and path / give
        // sid@shop/. Adding a cookie with the same key replaces its stored record.
        return cookie.getName() + "@" + cookie.getDomain() + cookie.getPath();
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
        String domain = cookie.getDomain() == null ? "" : cookie.getDomain();
        String path = cookie.getPath() == null ? "" : cookie.getPath();
        prefs.edit().putString(key(cookie), (uri == null ? "" : uri.toString()) + "\t" + cookie.getName() + "\t"
                + cookie.getValue() + "\t" + domain + "\t" + path + "\t" + cookie.getMaxAge() + "\t"
                + cookie.getSecure() + "\t" + cookie.getVersion()).commit();
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        // The stored record is removed first, then the memory copy; the result comes from the
        // memory store alone.
        prefs.edit().remove(key(cookie)).commit();
        return store.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        prefs.edit().clear().commit();
        return store.removeAll();
    }
}
