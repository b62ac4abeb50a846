/*
 * Holds an extension-registration hook whose body registers nothing in the given registry.
 */
package com.fenrafen.bilibili.polymer.chronos.v1;

public final class Chronos {
  private Chronos() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
