/*
 * Cookie jar that keeps cookies from responses in an in-memory map and returns those that match
 * each request URL. Expired cookies are dropped when they are read. Both methods are synchronized
 * on the store, so the map is only touched under its lock.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {

    /**
     * Identity of a stored cookie: two cookies with the same name, domain, path, secure flag and
     * host-only flag are the same key, whatever their value or expiry.
     */
    private static class CookieKey {
        private Cookie cookie;

        CookieKey(Cookie cookie) {
            this.cookie = cookie;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof CookieKey)) {
                return false;
            }
            CookieKey key = (CookieKey) obj;
            return (key.cookie.name().equals(cookie.name()))
                && (key.cookie.domain().equals(cookie.domain()))
                && (key.cookie.path().equals(cookie.path()))
                && (key.cookie.secure() == cookie.secure())
                && (key.cookie.hostOnly() == cookie.hostOnly());
        }

        @Override
        public int hashCode() {
            int hash = 17;
            hash = 31 * hash + cookie.name().hashCode();
            hash = 31 * hash + cookie.domain().hashCode();
            hash = 31 * hash + cookie.path().hashCode();
            // Each boolean maps to 0 or 1, so equal keys get equal hashes, matching the five
            // fields that equals compares.
            hash = 31 * hash + (cookie.secure() ? 0 : 1);
            hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
            return hash;
        }
    }

    private HashMap<CookieKey, Cookie> cookies = new HashMap<>();

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookieList = new ArrayList<>();
        Iterator<Map.Entry<CookieKey, Cookie>> iterator = cookies.entrySet().iterator();
        while (iterator.hasNext()) {
            Cookie cookie = iterator.next().getValue();
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                // Removing through the iterator lets entries be deleted while walking the HashMap
                // without a ConcurrentModificationException.
                iterator.remove();
            } else if (cookie.matches(url)) {
                cookieList.add(cookie);
            }
        }
        return cookieList;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            CookieKey key = new CookieKey(cookie);
            // put replaces any cookie with the same key. A later cookie "sid" for the same domain
            // and path overwrites the earlier value.
            this.cookies.put(key, cookie);
        }
    }
}
