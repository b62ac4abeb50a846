/*
 * Cannot be instantiated; registerAllExtensions adds nothing, leaving the registry unchanged.
 */
package com.fenrafen.bcg.sunspot.test.bce;

public final class Bce {
    private Bce() {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
}
