/*
 * Static-only holder whose extension-registration hook leaves the given registry unchanged.
 */
package com.fenrafen.bilibili.app.interfaces.v1;

import com.google.protobuf.ExtensionRegistryLite;

public final class HistoryOuterClass {
    private HistoryOuterClass() {
    }

    /**
     * The body is empty, so even a null registry passes without error.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
