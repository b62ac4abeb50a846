/*
 * Non-instantiable holder; its extension registration hook leaves the given registry unchanged.
 */
package com.fenrafen.bilibili.broadcast.v1;

public final class PushOuterClass {
  private PushOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
