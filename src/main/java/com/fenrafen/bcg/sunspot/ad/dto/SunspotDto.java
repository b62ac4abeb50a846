/*
 * Static-only holder whose extension-registration hook adds nothing to the registry.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.ExtensionRegistryLite;

public final class SunspotDto {
    private SunspotDto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
