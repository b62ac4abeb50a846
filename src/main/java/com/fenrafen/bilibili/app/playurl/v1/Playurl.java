/*
 * Holder class with no instances; registerAllExtensions adds nothing to the given registry.
 */
package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.ExtensionRegistryLite;

public final class Playurl {
    private Playurl() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
