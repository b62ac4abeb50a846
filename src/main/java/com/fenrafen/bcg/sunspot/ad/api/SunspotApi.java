/*
 * Has no extensions to add: registerAllExtensions leaves the given registry unchanged, and the
 * private constructor blocks instantiation.
 */
package com.fenrafen.bcg.sunspot.ad.api;

import com.google.protobuf.ExtensionRegistryLite;

public final class SunspotApi {
  private SunspotApi() {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
