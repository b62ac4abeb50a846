/*
 * Registers extensions for the card view proto types; currently registers none.
 */
package com.fenrafen.bilibili.tv;

public final class CardViewOuterClass {
  private CardViewOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
