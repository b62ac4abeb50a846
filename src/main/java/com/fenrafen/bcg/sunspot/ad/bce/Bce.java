/*
 * Holds registerAllExtensions, whose empty body adds nothing to the given registry.
 */
package com.fenrafen.bcg.sunspot.ad.bce;

import com.google.protobuf.ExtensionRegistryLite;

public final class Bce {

    private Bce() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
