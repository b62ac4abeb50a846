/*
 * Extension registration point for these messages; registerAllExtensions currently adds nothing.
 */
package com.fenrafen.bcg.sunspot.test.vo;

import com.google.protobuf.ExtensionRegistryLite;

public final class SunspotVo {
    private SunspotVo() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
