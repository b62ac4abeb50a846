/*
 * Routes URIs to classes: each module exposes named route tables, and each table lazily builds a
 * tree of Matcher nodes plus arrays whose index is the route code a tree node carries. A lookup
 * walks the tree with the URI's authority and then its path segments, and the code it reaches
 * indexes routeClasses and, in the V3 table, originalUris. Tables from different modules can be
 * merged into one: the other table's codes are shifted by this table's route count and its arrays
 * are appended, so every code keeps pointing at its own class. Module also loads a module class by
 * name through reflection and formats its authority.
 */
package com.bilibili.lib.router;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import bl.BaseModule;
import bl.ModuleBootstrap;
import bl.CharSequenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Any subclass should named with {@link #CLASS_NAME_PREFIX}.
 */
@SuppressWarnings("deprecation")
public abstract class Module extends BaseModule {
    /**
     * Joined with the capitalized module name by findClass, so "charge" becomes ModuleCharge.
     */
    static final String CLASS_NAME_PREFIX = "Module";
    static final String PACKAGE_NAME = "com.bilibili.lib.router";
    /**
     * Version meaning none; toAuthority then leaves the ":version" suffix off.
     */
    static final int DEFAULT_VERSION = -1;

    protected Module(@NonNull String name, int version, @Nullable ModuleBootstrap bootstrap) {
        super(name, version, bootstrap);
    }

    /**
     * Both constructors take a reference as the last argument, so a subclass passing a bare null
     * must cast it, as the modules below do with (ModuleBootstrap) null.
     */
    @Deprecated
    protected Module(@NonNull String name, int version, @Nullable Bootstrap bootstrap) {
        super(name, version, bootstrap);
    }

    /**
     * Returns the bare name for DEFAULT_VERSION and name:version otherwise, so name "charge" with
     * version 2 gives "charge:2".
     */
    public final String toAuthority() {
        return version == DEFAULT_VERSION ? name : name + ":" + version;
    }

    /**
     * Two modules are equal only when they have the same runtime class, the same version and the
     * same name.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Module module = (Module) o;
        return version == module.version && name.equals(module.name);
    }

    /**
     * Returns the table registered under a name such as "action", or null when the module has none
     * by that name.
     */
    @Nullable
    protected abstract RouteTable tableOf(String table);

    /**
     * Returns an empty array whatever names are passed.
     */
    @Deprecated
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    static Module[] findImplements(String... names) {
        return new Module[0];
    }

    @Deprecated
    public static Class<? extends Module> findClass(@NonNull String name) {
        // For "charge" this builds com.bilibili.lib.router.ModuleCharge.
        final String className = PACKAGE_NAME + "." + CLASS_NAME_PREFIX + capitalize(name);
        try {
            Class c = Class.forName(className);
            if (!Module.class.isAssignableFrom(c)) {
                throw new IllegalStateException(className + " should extends Module.");
            }
            //noinspection unchecked
            return (Class<? extends Module>) c;
        } catch (Throwable e) {
            // Any failure, including a class that cannot be found and the IllegalStateException
            // thrown above, reaches the caller wrapped in a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Upper-cases only the first character: null or empty gives "", and a name already starting in
     * upper case comes back unchanged, so "bili" gives "Bili" while "BiliEnv" stays as is.
     */
    private static String capitalize(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        char c = name.charAt(0);
        if (Character.isUpperCase(c)) {
            return name;
        } else {
            return Character.toUpperCase(c) + name.substring(1, name.length());
        }
    }

    /**
     * Route table for one scheme, where routeClasses[code] is the class for the Matcher node
     * carrying that code, so the array and the tree must be built together; subclasses fill both
     * in ensureInitialized.
     */
    static abstract class BaseRouteTable implements RouteTable {
        protected Class[] routeClasses;
        /**
         * Set once the lazy build in matchId has run; volatile so the double-checked lock below
         * sees it across threads.
         */
        private volatile boolean initialized;
        final String scheme;
        final Matcher matcher;

        protected BaseRouteTable(@NonNull String scheme) {
            this.scheme = scheme;
            // Root node with no code; until ensureInitialized assigns its children, match reports
            // NO_MATCH for every URI.
            matcher = new Matcher(-1);
        }

        /**
         * Returns the route code for the URI, or -1 for a null URI, another scheme, an empty table
         * or a URI no route covers.
         */
        protected int matchId(Uri uri) {
            if (uri == null || !scheme.equals(uri.getScheme())) {
                return -1;
            }
            // lazily build the table on first use
            if (!initialized) {
                synchronized (this) {
                    if (!initialized) {
                        // A merge may already have built routeClasses, and in that case this
                        // table's own ensureInitialized is skipped so the merged arrays and tree
                        // are not overwritten.
                        if (routeClasses == null) {
                            ensureInitialized();
                        }
                        initialized = true;
                    }
                }
            }
            if (routeClasses.length == 0) {
                return -1;
            }
            // With fallback on, a URI longer than a route still resolves to the deepest matched
            // node; see Matcher.match.
            return matcher.match(uri, true);
        }

        /**
         * A code is used directly as an index into routeClasses, so every code in the tree must be
         * below the array's length.
         */
        @Override
        @Nullable
        public final Class<?> match(Uri uri) {
            final int code = matchId(uri);
            return code == -1 ? null : routeClasses[code];
        }

        /**
         * Default for a table with no routes; subclasses replace it and set both the arrays and
         * the matcher children.
         */
        protected void ensureInitialized() {
            routeClasses = new Class[0];
        }

        /**
         * Appends another table's routes to this one and returns true; anything that is not a
         * BaseRouteTable returns false and changes nothing. Merging a 7-route table into a 4-route
         * one shifts the other's codes 0..6 to 4..10 and grows routeClasses to 11 entries.
         */
        @Override
        public boolean merge(RouteTable table) {
            if (!(table instanceof BaseRouteTable)) {
                return false;
            }
            final BaseRouteTable that = (Module.BaseRouteTable) table;
            // Both sides are built first so their sizes are known; thisSize is the offset added to
            // every code taken from the other table.
            if (this.routeClasses == null) {
                this.ensureInitialized();
            }
            if (that.routeClasses == null) {
                that.ensureInitialized();
            }
            final int thisSize = this.routeClasses.length;
            final int thatSize = that.routeClasses.length;
            // The tree is merged before the arrays grow, so on a duplicate route the arrays stay
            // as they were.
            try {
                this.matcher.merge(that.matcher, thisSize);
            } catch (Matcher.MergeConflictException e) {
                // e.code1 is a code of this table and e.code2 an unshifted code of the other
                // table, so each indexes its own array.
                throw new RuntimeException(
                        "Duplicated route definition! Check class " + routeClasses[e.code1].getName()
                        + " and " + that.routeClasses[e.code2].getName());
            }
            // With no routes here, the other table's array is taken over as is rather than copied.
            if (thisSize == 0) {
                this.routeClasses = that.routeClasses;
            } else if (thatSize != 0) {
                routeClasses = Arrays.copyOf(routeClasses, thisSize + thatSize);
                System.arraycopy(that.routeClasses, 0, routeClasses, thisSize, thatSize);
            }
            return true;
        }

        @Override
        public boolean mergeSupported() {
            return true;
        }

        /**
         * Node of the route tree: which says how its text meets a URI part (EXACT compares the
         * text, NUMBER "#" needs a numeric part, ANY "*" takes any part), and code is the route
         * index returned when a walk ends here, or NO_MATCH.
         */
        static class Matcher {
            static final int NO_MATCH = -1;
            static final int EXACT = 0;
            static final int NUMBER = 1;
            static final int ANY = 2;

            int which = NO_MATCH;
            int code;
            String text = null;
            /**
             * Null until assigned, which match treats as a leaf; the factory methods always set a
             * non-null list, possibly empty.
             */
            List<Matcher> children = null;

            Matcher(int code) {
                this.code = code;
            }

            private Matcher(int code, int which, String text, Matcher... matchers) {
                this.which = which;
                this.text = text;
                this.code = code;
                if (matchers.length == 0) {
                    this.children = Collections.emptyList();
                } else {
                    this.children = Arrays.asList(matchers);
                }
            }

            static Matcher caseAny(int code, Matcher... matchers) {
                return new Matcher(code, ANY, "*", matchers);
            }

            static Matcher caseNumber(int code, Matcher... matchers) {
                return new Matcher(code, NUMBER, "#", matchers);
            }

            static Matcher caseExact(int code, String text, Matcher... matchers) {
                return new Matcher(code, EXACT, text, matchers);
            }

            static Matcher of(int code, int which, String text, Matcher... matchers) {
                return new Matcher(code, which, text, matchers);
            }

            /**
             * Node with neither text nor code, suited to a root that only groups children.
             */
            static Matcher of(Matcher... matchers) {
                return new Matcher(NO_MATCH, NO_MATCH, null, matchers);
            }

            final int match(Uri uri) {
                return match(uri, true);
            }

            final int match(Uri uri, boolean numberFallback) {
                if (children == null || children.isEmpty()) {
                    return NO_MATCH;
                }
                String authority = uri.getAuthority();
                List<String> segs = uri.getPathSegments();
                final int size = segs.size();
                // A URI with neither authority nor path resolves to this node's own code.
                if (size == 0 && authority == null) {
                    return code;
                }
                Matcher m = this;
                int i = -1;
                while (i < size) {
                    String seg = (i < 0) ? authority : segs.get(i);
                    List<Matcher> sub = m.children;
                    if (sub == null) {
                        break;
                    }
                    // exact children win; number and wildcard children are tried afterwards in order
                    Matcher next = null;
                    // Non-exact children are kept in declared order while scanning, to be tried
                    // only if no exact child equals the part.
                    List<Matcher> numbers = new ArrayList<>(sub.size());
                    for (Matcher one : sub) {
                        if (one.which != EXACT) {
                            numbers.add(one);
                        } else if (one.text.equals(seg)) {
                            next = one;
                            break;
                        }
                    }
                    if (next == null) {
                        int isNumber = -1;
                        for (Matcher one : numbers) {
                            if (one.which == NUMBER) {
                                if (isNumber == -1) {
                                    // The numeric test runs at most once per part, and only when a
                                    // NUMBER child comes before any ANY child.
                                    isNumber = CharSequenceUtils.isNumeric((CharSequence) seg) ? 1 : 0;
                                }
                                if (isNumber == 1) {
                                    next = one;
                                    break;
                                }
                            } else if (one.which == ANY) {
                                next = one;
                                break;
                            }
                        }
                    }
                    if (next == null) {
                        // either stop at the deepest matched node or report no match
                        if (numberFallback) {
                            break;
                        }
                        return NO_MATCH;
                    }
                    m = next;
                    i++;
                }
                return m.code;
            }

            /**
             * Merges that's subtree into this one only when both nodes have the same text, null
             * included; offset is added to each code taken from that.
             */
            final void merge(Matcher that, int offset) throws MergeConflictException {
                if (this.text == null && that.text == null || TextUtils.equals(this.text, that.text)) {
                    this.mergeChildren(that, offset);
                }
            }

            @Override
            @NonNull
            public String toString() {
                // Prints code, kind and text followed by each child's text, e.g. Matcher {-1, 0,
                // "charge/direct/layout/"} for a "charge" node with two children.
                StringBuilder builder = new StringBuilder();
                builder.append("Matcher {")
                        .append(this.code)
                        .append(", ")
                        .append(this.which)
                        .append(", \"")
                        .append(this.text)
                        .append("/");
                if (children != null) {
                    for (Matcher child : children) {
                        //noinspection ConstantConditions
                        builder.append(child.text).append('/');
                    }
                }
                return builder.append('"').append('}').toString();
            }

            /**
             * Reports two routes ending on the same node; code1 belongs to the receiving tree and
             * code2 to the tree being merged in, before any offset.
             */
            static class MergeConflictException extends Exception {
                final int code1;
                final int code2;

                public MergeConflictException(int code1, int code2) {
                    this.code1 = code1;
                    this.code2 = code2;
                }
            }

            private void mergeChildren(Matcher that, int offset) throws MergeConflictException {
                // A node can carry only one route, so two codes on the same path are a duplicate.
                if (this.code != NO_MATCH && that.code != NO_MATCH) {
                    throw new MergeConflictException(this.code, that.code);
                }
                // A code coming from that is shifted by offset; NO_MATCH there keeps this node's
                // code.
                this.code = that.code == NO_MATCH ? this.code : that.code + offset;
                if (that.children == null || that.children.isEmpty()) {
                    return;
                }
                final int size = children == null ? 0 : children.size();
                final int thatSize = that.children.size();
                // Children are paired by text, so a "#" or "*" child meets the like child of the
                // other tree, and children found only in that are added as shifted copies.
                Map<String, Matcher> map = new HashMap<>(size + thatSize);
                for (int i = 0; i < size; i++) {
                    Matcher m = this.children.get(i);
                    map.put(m.text, m);
                }
                for (int i = 0; i < thatSize; i++) {
                    Matcher m = that.children.get(i);
                    if (map.containsKey(m.text)) {
                        Matcher m1 = map.get(m.text);
                        if (m1 != null) {
                            m1.mergeChildren(m, offset);
                        }
                    } else {
                        map.put(m.text, copy(m, offset));
                    }
                }
                // A new list replaces children instead of adding to it, because lists built by the
                // factories and route tables (emptyList, asList, singletonList) cannot grow; its
                // order follows HashMap iteration, which then sets the order match tries non-exact
                // children in.
                this.children = new ArrayList<>(map.values());
            }

            /*package*/ @VisibleForTesting
            static Matcher copy(Matcher matcher, int offset) {
                // Returns a deep copy with every code shifted by offset; with offset 0 the node
                // itself is returned, so both trees then hold the same node.
                if (offset == 0) return matcher;
                // Expects non-null children, which every node from the factory methods has.
                final int size = matcher.children.size();
                List<Matcher> children;
                if (size == 0) {
                    children = Collections.emptyList();
                } else {
                    children = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        Matcher child = matcher.children.get(i);
                        children.add(copy(child, offset));
                    }
                }
                Matcher copy = new Matcher(NO_MATCH);
                // NO_MATCH stays NO_MATCH instead of becoming offset - 1.
                if (matcher.code != NO_MATCH) {
                    copy.code = matcher.code + offset;
                }
                copy.which = matcher.which;
                copy.text = matcher.text;
                copy.children = children;
                return copy;
            }
        }
    }

    /**
     * Route table that also keeps, per route code, the URI pattern the route was declared with, so
     * a match can report that pattern beside the class.
     */
    abstract static class BaseRouteTableV3 extends Module.BaseRouteTable implements RouteTable.RouteTableExtended {
        /**
         * Same length as routeClasses: entry i holds route i's pattern, usually without scheme, or
         * null when the route came from a table without patterns.
         */
        protected String[] originalUris;
        private final String schemePrefix;

        protected BaseRouteTableV3(@NonNull String scheme) {
            super(scheme);
            schemePrefix = scheme + "://";
        }

        @Override
        public final DefaultRouteMapping.MappingEntry matchEntry(Uri uri) {
            int id = matchId(uri);
            if (id == -1) return null;

            String uriStr = originalUris[id];
            // Without a pattern the incoming URI itself is reported.
            if (uriStr == null) {
                return new DefaultRouteMapping.MappingEntry(uri, routeClasses[id]);
            }
            if (!uriStr.startsWith(schemePrefix)) {
                uriStr = schemePrefix + uriStr;
            }
            if (!checkMappingValidity(uriStr, uri.toString())) {
                return null;
            }
            return new DefaultRouteMapping.MappingEntry(Uri.parse(uriStr), routeClasses[id]);
        }

        @Override
        public boolean merge(RouteTable table) {
            // Classes and tree are merged first, so a duplicate route throws before any pattern is
            // touched.
            if (!super.merge(table)) {
                return false;
            }
            if (table instanceof BaseRouteTableV3) {
                mergeTable((BaseRouteTableV3) table);
            }
            // A table without patterns adds classes but no patterns, so the missing slots are
            // padded with null, which matchEntry answers with the incoming URI.
            if (originalUris.length < routeClasses.length) {
                String[] newArray = new String[routeClasses.length];
                System.arraycopy(originalUris, 0, newArray, 0, originalUris.length);
                originalUris = newArray;
            }
            // Keeps both arrays the same length, since matchEntry reads them at one index.
            if (originalUris.length != routeClasses.length) {
                throw new IllegalArgumentException("Upgrade your router for " + table.getClass());
            }
            return true;
        }

        /**
         * Appends the other table's patterns in the same order super.merge appended its classes,
         * so each shifted code finds its own pattern.
         */
        private void mergeTable(BaseRouteTableV3 that) {
            if (this.originalUris == null) {
                this.ensureInitialized();
            }
            if (that.originalUris == null) {
                that.ensureInitialized();
            }
            final int thisSize = this.originalUris.length;
            final int thatSize = that.originalUris.length;
            if (thisSize == 0) {
                this.originalUris = that.originalUris;
            } else if (thatSize != 0) {
                this.originalUris = Arrays.copyOf(originalUris, thisSize + thatSize);
                System.arraycopy(that.originalUris, 0, originalUris, thisSize, thatSize);
            }
        }

        @Override
        protected void ensureInitialized() {
            super.ensureInitialized();
            originalUris = new String[0];
        }

        static boolean checkMappingValidity(String mappingPattern, String realUri) {
            if (!mappingPattern.contains("/:")) {
                return true;
            }
            int indexOfQuery = realUri.indexOf('?');
            if (indexOfQuery > 0) {
                realUri = realUri.substring(0, indexOfQuery);
            }
            if (realUri.charAt(realUri.length() - 1) == '/') {
                realUri = realUri.substring(0, realUri.length() - 1);
            }
            if (mappingPattern.charAt(mappingPattern.length() - 1) == '/') {
                mappingPattern = mappingPattern.substring(0, mappingPattern.length() - 1);
            }
            String[] uriSegs = realUri.split("/");
            String[] originalUrlSegments = mappingPattern.split("/");
            return uriSegs.length == originalUrlSegments.length;
        }
    }
}
