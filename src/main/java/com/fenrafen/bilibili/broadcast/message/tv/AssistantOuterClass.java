/*
 * Exposes an extension-registration hook for this package, which registers nothing.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

public final class AssistantOuterClass {

  private AssistantOuterClass() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
