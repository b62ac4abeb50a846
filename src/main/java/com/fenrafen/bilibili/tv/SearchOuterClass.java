/*
 * Provides a static hook for registering this proto's extensions, which registers none.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ExtensionRegistryLite;

public final class SearchOuterClass {
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    private SearchOuterClass() {
    }
}
