/*
 * Registers, under the name "default", an IApplicationStateProvider service in the router registry
 * whose instances come from ApplicationStateProviderImpl. The module is declared with bootstrap
 * mode ON_INIT, an empty attributes array and an empty list.
 */
package com.bilibili.lib.blrouter.internal.generated;

import app.tv.ApplicationStateProviderImpl;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.galrator.tv.yst.util.IApplicationStateProvider;

import java.util.Collections;

class _a1460310d8cd1e5c578d573677e2ec7f41d1d650 extends ModuleContainer {
  _a1460310d8cd1e5c578d573677e2ec7f41d1d650() {
    super(new ModuleData("_a1460310d8cd1e5c578d573677e2ec7f41d1d650", BootStrapMode.ON_INIT, 0, BuiltInKt.emptyAttributesArray(), Collections.emptyList()));
  }

  @Override
  public void onRegister(Registry registry) {
    registry.deferred();
    // The provider is handed this container along with the factory method reference, so created
    // services are tied to this module.
    registry.registerService(IApplicationStateProvider.class, "default", BuiltInKt.modularProvider(_a1460310d8cd1e5c578d573677e2ec7f41d1d650::createStateProvider, this));
  }

  /**
   * Builds a fresh ApplicationStateProviderImpl on every call.
   */
  private static ApplicationStateProviderImpl createStateProvider() {
    return new ApplicationStateProviderImpl();
  }
}
