/*
 * Holds a private constructor and a static hook whose body registers nothing.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ExtensionRegistryLite;

public final class Dm {
    private Dm() {}
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
