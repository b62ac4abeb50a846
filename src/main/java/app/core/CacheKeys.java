/*
 * Turns Fresco cache keys into string identifiers. Each key's URI string is taken as UTF-8 bytes,
 * hashed with SHA-1 and Base64-encoded through SecureHashUtil. toEncodedString yields one string
 * and reads only the first key of a MultiCacheKey. toEncodedStrings yields one string per
 * contained key.
 */
package app.core;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.MultiCacheKey;
import com.facebook.common.util.SecureHashUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public final class CacheKeys {
    public static String toEncodedString(CacheKey cacheKey) {
        try {
            // An empty MultiCacheKey makes get(0) throw IndexOutOfBoundsException.
            if (cacheKey instanceof MultiCacheKey) {
                return encodeUri(((MultiCacheKey) cacheKey).getCacheKeys().get(0));
            }
            return encodeUri(cacheKey);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private static String encodeUri(CacheKey cacheKey) throws UnsupportedEncodingException {
        return SecureHashUtil.makeSHA1HashBase64(cacheKey.getUriString().getBytes("UTF-8"));
    }

    public static List<String> toEncodedStrings(CacheKey cacheKey) {
        try {
            List<String> result;
            if (cacheKey instanceof MultiCacheKey) {
                List<CacheKey> keys = ((MultiCacheKey) cacheKey).getCacheKeys();
                result = new ArrayList<>(keys.size());
                for (int i = 0; i < keys.size(); i++) {
                    result.add(encodeUri(keys.get(i)));
                }
            } else {
                result = new ArrayList<>(1);
                // Only here, for a single key flagged as a debugging resource id, is the raw URI
                // string returned without hashing.
                result.add(cacheKey.isResourceIdForDebugging() ? cacheKey.getUriString() : encodeUri(cacheKey));
            }
            return result;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

}
