/*
 * Holds a registration hook for protobuf extensions that adds nothing to the registry.
 */
package com.fenrafen.bcg.sunspot.test.api;

public final class SunspotApi {
  private SunspotApi() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
