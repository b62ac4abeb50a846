/*
 * Non-instantiable holder whose registerAllExtensions leaves the given registry unchanged.
 */
package com.fenrafen.bilibili.broadcast.v1;

import com.google.protobuf.ExtensionRegistryLite;

public final class Mod {
    private Mod() {}
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
