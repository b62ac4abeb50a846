/*
 * Holds a static registration hook whose method leaves the given extension registry unchanged.
 */
package com.fenrafen.bilibili.app.card.v1;

import com.google.protobuf.ExtensionRegistryLite;

public final class Single {
  private Single() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
