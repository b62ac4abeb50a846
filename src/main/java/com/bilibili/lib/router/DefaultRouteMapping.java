/*
 * Maps URIs of one scheme to targets and turns a lookup into a Route through its RouteFactory. A
 * lookup first checks the optional RouteTable built by inject from modules, then the local
 * wildcard-matcher map filled by add. On a hit, the factory creates the route and attaches the
 * registered URI and this mapping. On a miss, the factory's unsupported route is returned. get,
 * add and release are synchronized on this mapping; inject is not.
 */
package com.bilibili.lib.router;

import android.net.Uri;
import android.util.SparseArray;

public class DefaultRouteMapping implements RouteMapping {
    final String mScheme;
    final Uris.UriMatcher mMatcher;
    final RouteFactory mFactory;
    /**
     * Keyed by the integer code the matcher returns from addURI and later from match.
     */
    final SparseArray<MappingEntry> mRouteMap;

    /**
     * Stays null until inject is called; after that it holds the wrapped table.
     */
    RouteTable mRouteTable;

    /**
     * Constructs a new DefaultRouteMapping
     * @param scheme Scheme which this mapping register with.
     */
    public DefaultRouteMapping(String scheme) {
        mScheme = scheme;
        mMatcher = new Uris.UriWildCardMatcher(mScheme);
        mRouteMap = new SparseArray<>(4);
        mFactory = new DefaultRouteFactory();
    }

    /**
     * Constructs a new DefaultRouteMapping with a RouteFactory for creating route on match
     * @param scheme Scheme which this mapping register with.
     * @param factory Factory to create route when match.
     */
    public DefaultRouteMapping(String scheme, RouteFactory factory) {
        mScheme = scheme;
        mMatcher = new Uris.UriWildCardMatcher(mScheme);
        mRouteMap = new SparseArray<>(4);
        mFactory = factory;
    }

    @Override
    public String scheme() {
        return mScheme;
    }

    @Override
    public synchronized Route get(Uri key) {
        //try find in RouteTable first
        if (mRouteTable != null) {
            // Once inject has run, the table must be a RouteTableExtended; any other type makes
            // the lookup throw.
            if (mRouteTable instanceof RouteTable.RouteTableExtended) {
                MappingEntry tableEntry = RouteTable.RouteTableExtended.class.cast(mRouteTable).matchEntry(key);
                if (tableEntry != null) {
                    // A table entry that is not supported is only reported, and the lookup falls
                    // through to the local map.
                    if (isSupported(key, tableEntry.target)) {
                        // The route gets both the requested key and the registered URI, which may
                        // contain wildcards.
                        return mFactory.create(key, tableEntry.target)
                                .attach(tableEntry.originalUri)
                                .attach(this);
                    } else {
                        Logger.alert("Mapping not supported, scheme = " + mScheme + ", target = " + tableEntry.target);
                    }
                }
            } else {
                throw new IllegalStateException("The current RouteTable is supposed to be a RouteTableWrapper.");
            }
        }

        //find in map
        int match = mMatcher.match(key);
        // SparseArray.get returns null for a code with no entry, and that leads to the unsupported
        // route below.
        MappingEntry entry = mRouteMap.get(match);
        if (entry != null) {
            if (isSupported(key, entry.target)) {
                return mFactory.create(key, entry.target)
                        .attach(entry.originalUri)
                        .attach(this);
            }
        }
        // Also reached when an entry exists but the scheme or the factory rejects it.
        return mFactory.unsupported(key);
    }

    @Override
    public synchronized void add(Uri key, Object value) {
        if (key == null) throw new NullPointerException("Uri key cannot be null!");
        // The scheme match ignores case, so a key with scheme "ABC" is accepted by a mapping for
        // "abc".
        if (isSupported(key, value)) {
            int code = mMatcher.addURI(key);
            // Registering the same pattern again only logs a warning; the last add wins.
            if (mRouteMap.indexOfKey(code) >= 0) {
                Logger.w("Replace old route, uri = " + key);
            }
            mRouteMap.put(code, new MappingEntry(key, value));
        } else {
            // A null value also ends here, because every factory shown rejects null.
            throw new IllegalArgumentException("Mapping not supported, scheme = " + mScheme + ", class = " + (value == null ? null : value.getClass()));
        }
    }

    @Override
    public synchronized void release(Uri target) {
        // The URI is resolved through the matcher just as get does, and the matched entry is
        // removed. Entries held in the RouteTable are not touched.
        int code = mMatcher.match(target);
        MappingEntry old = mRouteMap.get(code);
        if (old != null) {
            mRouteMap.remove(code);
        }
    }

    @Override
    public void inject(Module... modules) {
        //Wrap existing route table to RouteTableWrapper
        mRouteTable = RouteTable.RouteTableWrapper.wrap(mScheme, modules, mRouteTable);
    }

    @Override
    public boolean isSupported(Uri uri, Object targetObject) {
        // A URI without a scheme gives null here, and equalsIgnoreCase(null) returns false.
        return mScheme.equalsIgnoreCase(uri.getScheme()) && mFactory.isSupported(targetObject);
    }

    @Override
    public String toString() {
        return "DefaultRouteMapping{" +
                "Scheme='" + mScheme + '\'' +
                ", Factory=" + mFactory +
                '}';
    }

    static class MappingEntry {
        final Object target;
        //Keep the original Uri to pass to Route.
        final Uri originalUri;

        MappingEntry(Uri originalUri, Object target) {
            this.target = target;
            this.originalUri = originalUri;
        }
    }
}
