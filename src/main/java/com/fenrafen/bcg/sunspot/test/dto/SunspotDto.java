/*
 * Provides an uninstantiable holder whose extension registration hook adds nothing to the given
 * registry.
 */
package com.fenrafen.bcg.sunspot.test.dto;

import com.google.protobuf.ExtensionRegistryLite;

public final class SunspotDto {
  private SunspotDto() {
  }

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
