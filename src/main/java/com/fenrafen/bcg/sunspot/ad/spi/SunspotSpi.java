/*
 * Holds an extension registration hook whose body is empty, so it registers nothing.
 */
package com.fenrafen.bcg.sunspot.ad.spi;

import com.google.protobuf.ExtensionRegistryLite;

public final class SunspotSpi {
    private SunspotSpi() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }
}
