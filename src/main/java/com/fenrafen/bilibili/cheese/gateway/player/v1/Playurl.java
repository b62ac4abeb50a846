/*
 * Per-file extension registration hook that registers nothing; the private constructor blocks
 * instantiation.
 */
package com.fenrafen.bilibili.cheese.gateway.player.v1;

public final class Playurl {
    private Playurl() {
    }
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
}
