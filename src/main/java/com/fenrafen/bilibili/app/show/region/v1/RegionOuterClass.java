/*
 * Non-instantiable holder whose only method, registerAllExtensions, leaves the given registry
 * unchanged.
 */
package com.fenrafen.bilibili.app.show.region.v1;

import com.google.protobuf.ExtensionRegistryLite;

public final class RegionOuterClass {
  private RegionOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
