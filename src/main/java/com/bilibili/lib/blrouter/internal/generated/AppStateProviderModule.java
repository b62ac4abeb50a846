/*
 * Registers ApplicationStateProvider with the router registry as the "default"
 * IApplicationStateProvider, passing a factory method reference rather than a built instance. The
 * metadata handed to the superclass asks for ON_INIT bootstrap, with no attributes and an empty
 * list.
 */
package com.bilibili.lib.blrouter.internal.generated;

import app.core.ApplicationStateProvider;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.galrator.tv.yst.util.IApplicationStateProvider;

import java.util.Collections;

class AppStateProviderModule extends ModuleContainer {

  @Override
  public void onRegister(Registry registry) {
    registry.deferred();
    registry.registerService(IApplicationStateProvider.class, "default", BuiltInKt.modularProvider(AppStateProviderModule::createStateProvider, this));
  }

  AppStateProviderModule() {
    super(new ModuleData("_a1460310d8cd1e5c578d573677e2ec7f41d1d650", BootStrapMode.ON_INIT, 0, BuiltInKt.emptyAttributesArray(), Collections.emptyList()));
  }

  /**
   * Static factory referenced from onRegister; each call builds a new ApplicationStateProvider.
   */
  private static ApplicationStateProvider createStateProvider() {
    return new ApplicationStateProvider();
  }

}
