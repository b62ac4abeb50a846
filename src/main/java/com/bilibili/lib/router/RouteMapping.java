package com.bilibili.lib.router;

import android.net.Uri;

/**
 * Mapping which responsible for mapping method[scheme(Uri)] to [Route]
 */
public interface RouteMapping {

    /**
     * RouterConfig.Builder lower-cases this value as its map key. A second mapping with the same
     * lower-cased scheme is rejected.
     */
    String scheme();

    Route get(Uri uri);

    /**
     * Register [Route] for an URI
     *
     * @param uri    uri which is associated with the target
     * @param target target
     */
    void add(Uri uri, Object target);

    /**
     * Call it to release [Route]
     *
     * @param uri uri which is associated with the target
     */
    void release(Uri uri);

    /**
     * Inject modules into the mapping.
     *
     * @param modules modules which are injected.
     */
    void inject(Module... modules);

    /**
     * If the uri is associated with the target
     *
     * @param uri    uri
     * @param target target
     * @return true if the uri is associated with the target, else false
     */
    boolean isSupported(Uri uri, Object target);
}
