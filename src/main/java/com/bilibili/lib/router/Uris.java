/*
 * Matches router URIs of one fixed scheme to integer ids, and builds such URIs from their parts.
 * UriWildCardMatcher keeps two tables that share one id counter. URIs whose path is empty or "/"
 * go into a map keyed by authority, and all others go into an android.content.UriMatcher keyed by
 * authority and trimmed path. Matching starts at the given path and climbs through each parent,
 * produced by UriBuilder.childOf, until one table answers. UriBuilder assembles scheme, module, an
 * optional version, path and an encoded query into a Uri.
 */
package com.bilibili.lib.router;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Uris {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Scheme {
    }

    public interface UriMatcher {
        int NO_MATCH = -1;

        /**
         * Add a URI to match, and the code to return when this pattern is
         * matched.
         */
        int addURI(Uri uri);

        /**
         * Try to match against the path in a url. If current module name not
         * matched, try its parent. For example, /a/b/c will try these paths: /a/b/c, /a/b, /a,
         * finally /.
         *
         * @return The code for the first match or NO_MATCH(-1) if there is no
         * matching pattern.
         * @see android.content.UriMatcher#NO_MATCH
         */
        int match(Uri uri);
    }

    static class UriWildCardMatcher implements UriMatcher {
        final android.content.UriMatcher mMatcher;
        final String mScheme;
        final AtomicInteger mId;
        /**
         * Maps authority to id for URIs registered with an empty or "/" path; it stays null until
         * the first such registration, so fullMatch treats null as empty.
         */
        Map<String, Integer> mFullMatcher;

        UriWildCardMatcher(@NonNull String scheme) {
            mScheme = scheme;
            mMatcher = new android.content.UriMatcher(-1);
            // The counter starts at NO_MATCH (-1) and is incremented before each use, so the first
            // registered URI gets id 0.
            mId = new AtomicInteger(NO_MATCH);
        }

        @Override
        public int addURI(Uri uri) {
            return addURI(uri.toString());
        }

        static String parseAuthority(String url, int schemeIndex) {
            int authorityStart = schemeIndex + 3;

            if (url.length() > schemeIndex + 2
                    && url.charAt(schemeIndex+1) == '/'
                    && url.charAt(schemeIndex+2) == '/') {
                int authorityEnd = authorityStart;
                for (; authorityEnd < url.length(); ++authorityEnd) {
                    char x = url.charAt(authorityEnd);
                    if (x == '#' || x == '/' || x == '?') {
                        break;
                    }
                }
                return url.substring(authorityStart, authorityEnd);
            }

            return null;
        }

        static String parsePath(String url, int schemeIndex) {
            // scheme:[//authority]path
            //        |-pathIndex
            int pathIndex = schemeIndex + 1;

            int authorityStart = schemeIndex + 2;
            if (url.length() > authorityStart
                    && url.charAt(schemeIndex+1) == '/'
                    && url.charAt(schemeIndex+2) == '/') {
                // no path after the authority unless a '/' is found
                pathIndex = url.length();
                // authorityStart points at the second '/', so the scan begins at the first
                // authority character.
                for (int i = authorityStart + 1; i < url.length(); ++i) {
                    char x = url.charAt(i);
                    if (x == '?') {
                        return "";
                    } else if (x == '#') {
                        return ""; // eg. bili://user_center#top, no path
                    } else if (x == '/') {
                        pathIndex = i;
                        break;
                    }
                }
            }

            int queryIndex = pathIndex;
            for (; queryIndex < url.length(); ++queryIndex) {
                if (url.charAt(queryIndex) == '?') {
                    break;
                }
            }
            return url.substring(pathIndex, queryIndex);
        }

        /**
         * Rejects any URI whose scheme differs from this matcher's, including strings with no
         * colon or a leading colon, which give a null scheme; every accepted call takes a fresh
         * id.
         */
        private int addURI(String uriStr) {
            int schemeIndex = uriStr.indexOf(':');
            String scheme = schemeIndex > 0 ? uriStr.substring(0, schemeIndex) : null;
            if (!mScheme.equals(scheme)) {
                throw new IllegalArgumentException(
                        "Unsupported scheme, expected = " + mScheme + ", actual = " + scheme);
            }
            int uriId = mId.incrementAndGet();
            String authority = parseAuthority(uriStr, schemeIndex);
            String path = parsePath(uriStr, schemeIndex);
            if (path.length() == 0 || path.equals("/")) { // full match: bili://authority/
                if (mFullMatcher == null) {
                    mFullMatcher = new HashMap<>();
                }
                // Registering an authority again overwrites its id; because each id is new, the
                // warning fires on every replacement.
                Integer old = mFullMatcher.put(authority, uriId);
                if (old != null && old != uriId) {
                    Logger.w("Replace existing old Route, uri = " + uriStr);
                }
            } else { // wildcard match
                // Both ends are trimmed, so "/a/b/" is registered as "a/b".
                if (path.startsWith("/")) {
                    path = path.substring(1);
                }
                if (path.endsWith("/")) {
                    path = path.substring(0, path.length() - 1);
                }
                mMatcher.addURI(authority, path, uriId);
            }
            return uriId;
        }

        @Override
        public int match(Uri uri) {
            return match(uri, true);
        }

        /**
         * A null URI or a different scheme returns -1 at once. With checkParent, a miss retries
         * the parent path: "/a/b/c" tries "/a/b/c", "/a/b/", "/a/", then "/" against the authority
         * map, and stops when childOf returns null after "/".
         */
        int match(Uri uri, boolean checkParent) {
            if (uri == null) {
                return -1;
            }
            if (!mScheme.equals(uri.getScheme())) {
                return -1;
            }
            int uriId = -1;
            while (uri != null) {
                String path = UriBuilder.pathOf(uri);
                // pathOf turns an empty path into "/", so a URI with no path is looked up in the
                // authority map.
                if ("/".equals(path)) {
                    uriId = fullMatch(uri);
                } else {
                    uriId = wildcardMatch(uri);
                }
                if (uriId != NO_MATCH || !checkParent) {
                    break;
                }
                // The parent keeps scheme and authority but drops any query and fragment.
                uri = UriBuilder.childOf(uri);
            }
            return uriId;
        }

        int fullMatch(Uri uri) {
            if (mFullMatcher == null) {
                return -1;
            }
            Integer uriId = mFullMatcher.get(uri.getAuthority());
            return uriId != null ? uriId : -1;
        }

        int wildcardMatch(Uri uri) {
            return mMatcher.match(uri);
        }

    }

    public static class UriBuilder {

        private String mScheme;

        private String mModule;

        private int mVersion;

        private String mPath;

        private String mQuery;

        public UriBuilder() {}

        public UriBuilder scheme(@Uris.Scheme String scheme) {
            mScheme = scheme;
            return this;
        }

        /**
         * The annotation does not enforce anything at runtime, so the explicit check is what
         * rejects null.
         */
        public UriBuilder module(@NonNull String module) {
            if (module == null) {
                throw new NullPointerException("Name of module cannot be null!");
            }
            mModule = module;
            return this;
        }

        public UriBuilder version(int version) {
            mVersion = version;
            return this;
        }

        public UriBuilder path(String path) {
            mPath = path;
            return this;
        }

        /**
         * Takes alternating key/value pairs, converts each with toString and percent-encodes it;
         * an odd count throws. For example ("id", 5, "t", "a b") gives "id=5&t=a%20b".
         */
        public UriBuilder query(Object... queries) {
            if (queries.length % 2 != 0) {
                throw new IllegalArgumentException();
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < queries.length; i += 2) {
                sb.append(Uri.encode(queries[i].toString()));
                sb.append('=');
                sb.append(Uri.encode(queries[i + 1].toString()));
                sb.append('&');
            }
            // Removes the trailing '&'; with no pairs the builder is empty and the query stays "",
            // which build then omits.
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            mQuery = sb.toString();
            return this;
        }

        public Uri build() {
            if (mScheme == null || mModule == null) {
                throw new NullPointerException("Scheme and module name cannot be null");
            }
            StringBuilder sb = new StringBuilder();
            sb.append(mScheme).append("://").append(mModule);
            if (mVersion > 0) {
                sb.append(':').append(mVersion);
            }
            if (!TextUtils.isEmpty(mPath)) {
                if (mPath.charAt(0) != '/') {
                    sb.append('/');
                }
                sb.append(mPath);
            }
            if (!TextUtils.isEmpty(mQuery)) {
                sb.append('?').append(mQuery);
            }
            return Uri.parse(sb.toString());
        }

        @NonNull
        public static String pathOf(Uri uri) {
            String path = uri.getPath();
            if (TextUtils.isEmpty(path)) {
                return "/";
            }
            return path;
        }

        /**
         * Returns a URI whose path is the parent directory and always ends in '/', or null when
         * the path is already "/"; "/a/b/c" gives "/a/b/", and "/a" gives "/".
         */
        @Nullable
        public static Uri childOf(Uri uri) {
            String path = pathOf(uri);
            if (path.length() == 1 && path.charAt(0) == '/') {
                return null;
            }
            if (path.charAt(path.length() - 1) == '/') {
                path = path.substring(0, path.length() - 1);
            }
            int slashIndex = path.lastIndexOf('/');
            if (slashIndex > 0) {
                path = path.substring(0, slashIndex+1);
            } else if (slashIndex == 0) {
                path = "/";
            }
            if (TextUtils.isEmpty(path)) {
                path = "/";
            }
            if (path.charAt(path.length() - 1) != '/') {
                path = path + "/";
            }
            return new Uri.Builder()
                    .scheme(uri.getScheme())
                    .encodedAuthority(uri.getEncodedAuthority())
                    .path(path)
                    .build();
        }
    }
}
