/*
 * Non-instantiable holder class whose extension registration hook adds nothing to the given
 * registry.
 */
package com.fenrafen.bilibili.metadata.device;

import com.google.protobuf.ExtensionRegistryLite;

public final class DeviceOuterClass {

    private DeviceOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
