/*
 * Static-only protobuf-lite holder whose extension registration adds nothing.
 */
package com.fenrafen.bilibili.app.card.v1;

import com.google.protobuf.ExtensionRegistryLite;

public final class Ad {
    private Ad() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
