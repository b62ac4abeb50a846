/*
 * A holder class with no instances whose extension registration changes nothing in the registry.
 */
package com.fenrafen.bilibili.rpc;

import com.google.protobuf.ExtensionRegistryLite;

public final class StatusOuterClass {
    private StatusOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
