/*
 * Non-instantiable holder whose extension registration leaves the given registry unchanged.
 */
package com.fenrafen.bilibili.tv;

public final class Dm {
  private Dm() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
