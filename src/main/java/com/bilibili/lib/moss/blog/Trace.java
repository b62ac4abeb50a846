/*
 * Non-instantiable holder whose registration hook adds nothing to the given registry.
 */
package com.bilibili.lib.moss.blog;

public final class Trace {
  private Trace() {
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
