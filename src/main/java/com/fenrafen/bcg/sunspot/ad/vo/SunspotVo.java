/*
 * Gives an extension registration hook whose registerAllExtensions leaves the registry unchanged.
 */
package com.fenrafen.bcg.sunspot.ad.vo;

import com.google.protobuf.ExtensionRegistryLite;

public final class SunspotVo {
    private SunspotVo() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
