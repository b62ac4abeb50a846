/*
 * Non-instantiable holder whose registerAllExtensions call leaves the passed registry untouched.
 */
package com.fenrafen.bilibili.broadcast.v1;

public final class Room {
  private Room() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
