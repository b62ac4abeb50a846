/*
 * Cache key identified only by a non-null URI string. Equality, the hash code and toString all use
 * that string, while the debug flag is stored but ignored by equals and hashCode.
 */
package app.core;

import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Preconditions;

import javax.annotation.Nullable;

public class StringCacheKey implements CacheKey {
    @Override
    public boolean equals(@Nullable Object o) {
        if (o == this) {
            return true;
        } else {
            // Only another StringCacheKey can be equal; a different CacheKey type holding the same
            // string is not.
            if (o instanceof StringCacheKey) {
                StringCacheKey other = (StringCacheKey) o;
                return this.uriString.equals(other.uriString);
            } else {
                return false;
            }
        }
    }

    final String uriString;
    final boolean debugResourceId;

    public StringCacheKey(String uriString) {
        this(uriString, false);
    }

    public StringCacheKey(String uriString, boolean debugResourceId) {
        // A null string is rejected at construction, so equals, hashCode and containsUri never see
        // null.
        this.uriString = Preconditions.checkNotNull(uriString);
        this.debugResourceId = debugResourceId;
    }

    public boolean containsUri(Uri uri) {
        // This is a substring test, so a key built from "a/b?x=1" reports that it contains the URI
        // "a/b".
        return this.uriString.contains(uri.toString());
    }

    public String getUriString() {
        return this.uriString;
    }

    public int hashCode() {
        return this.uriString.hashCode();
    }

    public boolean isResourceIdForDebugging() {
        return this.debugResourceId;
    }

    public String toString() {
        return this.uriString;
    }
}
