/*
 * Declares no extensions, so registerAllExtensions leaves the registry unchanged.
 */
package com.fenrafen.ott.community;

public final class Api {
    private Api() {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
}
