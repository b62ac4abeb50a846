/*
 * Non-instantiable holder class whose registerAllExtensions leaves the given registry unchanged.
 */
package com.fenrafen.bilibili.pgc.gateway.player.v1;

public final class Playurl {
  private Playurl() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
