/*
 * Defines route tables that map a Uri to a target class, plus a wrapper that combines the tables
 * several modules supply for one scheme. wrap asks each module for its table through tableOf and
 * merges it into one RouteTableWrapper. matchEntry then searches the held tables in insertion
 * order, preferring an exact pattern match and otherwise the longest matching pattern. The
 * deprecated BaseRouteTable fills its map lazily on the first match.
 */
package com.bilibili.lib.router;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.os.TraceCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public interface RouteTable {

    /**
     * support for merge RouteTable
     */
    boolean mergeSupported();

    /**
     * partitial merge of RouteTable
     *
     * @param other
     * @return is merged
     */
    boolean merge(RouteTable other);

    /**
     * find matching target class for the uri
     *
     * @param uri uri
     * @return target class
     */
    Class<?> match(Uri uri);

    interface RouteTableExtended extends RouteTable {
        /**
         * filter uri pattern in matching entry
         */
        @Deprecated
        Uri matchUri(Uri uri);

        /**
         * find matching entry for the uri
         *
         * @param uri uri
         * @return matching entry
         */
        DefaultRouteMapping.MappingEntry matchEntry(Uri uri);
    }

    /**
     * wrapped RouteTables for multiple routetables' adaption in one scheme(eg.'http') .
     */
    final class RouteTableWrapper implements RouteTable.RouteTableExtended {

        /**
         * Tables in the order they were merged; this order decides which table wins in match and
         * on ties in matchEntry.
         */
        final List<RouteTable> mRouteTables = new ArrayList<>(8);

        @Override
        public boolean mergeSupported() {
            return true;
        }

        @Override
        public boolean merge(@NonNull RouteTable routeTable) {
            if (mRouteTables.isEmpty()) {
                mRouteTables.add(routeTable);
                return true;
            }
            boolean merged = false;
            for (RouteTable table : mRouteTables) {
                if (!table.mergeSupported()) continue;
                // A held table may absorb the new one only if it supports merging and the new
                // table's superclass is the same as, or a supertype of, the held table's
                // superclass. The first successful merge ends the search.
                Class<?> pparent = routeTable.getClass().getSuperclass();
                Class<?> cparent = table.getClass().getSuperclass();
                if (pparent != null && cparent != null && pparent.isAssignableFrom(cparent)) {
                    merged = table.merge(routeTable);
                    if (merged) break;
                }
            }
            if (!merged) {
                mRouteTables.add(routeTable);
            }
            // Always reports success, since a table that was not merged is appended instead.
            return true;
        }

        @Override
        public Uri matchUri(Uri uri) {
            return RouteTable$RouteTableExtended$$CC.matchUri(this, uri);
        }

        @Override
        public DefaultRouteMapping.MappingEntry matchEntry(Uri uri) {
            DefaultRouteMapping.MappingEntry result = null;
            for (RouteTable table : mRouteTables) {
                if (table instanceof RouteTableExtended) {
                    DefaultRouteMapping.MappingEntry entry = ((RouteTableExtended) table).matchEntry(uri);
                    if (entry != null) {
                        // An exact pattern match, or any actual Uri containing "/:", is returned
                        // at once without checking later tables.
                        if (checkIfBestMatching(uri, entry.originalUri)) {
                            return entry;
                        }
                        // Otherwise the entry with the longest pattern string is kept; on equal
                        // lengths the earlier table stays.
                        if (result == null || result.originalUri.toString().length() < entry.originalUri.toString().length()) {
                            result = entry;
                        }
                    }
                    continue;
                }
                // Plain tables have no pattern, so their hit is wrapped with the actual Uri. It
                // ends the search even if an earlier extended table gave a partial match.
                Class<?> cls = table.match(uri);
                if (cls != null) {
                    //不是 RouteTableExtended 的 entry没有实际的 uri。
                    return new DefaultRouteMapping.MappingEntry(uri, cls);
                }
            }
            return result;
        }

        private boolean checkIfBestMatching(Uri actual, Uri original) {
            if (actual.toString().contains("/:"))
                return true;
            // Both sides get a trailing slash before the case-insensitive compare, so share/x and
            // share/x/ count as equal.
            String actualUri = actual.toString().endsWith("/") ? actual.toString() : actual.toString() + "/";
            String originUri = original.toString().endsWith("/") ? original.toString() : original.toString() + "/";
            return actualUri.equalsIgnoreCase(originUri);
        }

        @Override
        public Class<?> match(Uri uri) {
            // Unlike matchEntry, the first table that returns a class wins.
            for (RouteTable table : mRouteTables) {
                Class<?> clazz = table.match(uri);
                if (clazz != null) return clazz;
            }
            return null;
        }

        boolean isEmpty() {
            return mRouteTables.isEmpty();
        }

        public static RouteTable wrap(String scheme, Module[] modules, @Nullable RouteTable rt) {
            // With no modules the given table is returned unchanged, possibly null.
            if (modules == null || modules.length == 0) return rt;
            RouteTableWrapper wrapper;
            if (rt instanceof RouteTableWrapper) {
                wrapper = (RouteTableWrapper) rt;
            } else {
                wrapper = new RouteTableWrapper();
                // An existing table that is not a wrapper becomes the first entry, ahead of the
                // module tables.
                if (rt != null) wrapper.merge(rt);
            }
            for (Module module : modules) {
                if (module == null) continue;
                TraceCompat.beginSection(scheme + "-mapping inject " + module.name);
                RouteTable table = module.tableOf(scheme);
                if (table != null) wrapper.merge(table);
                TraceCompat.endSection();
            }
            // Returns null when neither rt nor any module supplied a table for the scheme.
            return wrapper.isEmpty() ? null : wrapper;
        }
    }

    @Deprecated
    abstract class BaseRouteTable implements RouteTable {
        volatile boolean init = false;
        final Uris.UriMatcher mMatcher;
        final SparseArray<Class<?>> mRouteMap;

        protected BaseRouteTable(@NonNull String pathPattern) {
            mMatcher = new Uris.UriWildCardMatcher(pathPattern);
            mRouteMap = new SparseArray<>(4);
        }

        @Override
        public boolean mergeSupported() {
            return false;
        }

        @Override
        public boolean merge(RouteTable other) {
            return false;
        }

        @Nullable
        public Class<?> match(Uri uri) {
            // Double-checked lazy init: the volatile flag plus a class-wide lock make onCreate run
            // once per table, even when first lookups happen at the same time.
            if (!init) {
                synchronized (RouteTable.BaseRouteTable.class) {
                    if (!init) {
                        onCreate();
                        init = true;
                    }
                }
            }
            return mRouteMap.get(mMatcher.match(uri));
        }

        abstract protected void onCreate();

        /**
         * Each pattern added to the matcher returns an index, which keys the class in mRouteMap
         * for match to look up.
         */
        protected void add(String uriPattern, Class<?> clazz) {
            int index = mMatcher.addURI(Uri.parse(uriPattern));
            mRouteMap.put(index, clazz);
        }
    }
}
