/*
 * Registers SessionImpl as the "default" ISessionInterface service from a module named after its
 * own class and started in ON_INIT mode. registry.deferred() is called before the registration.
 */
package com.bilibili.lib.blrouter.internal.generated;

import static com.bilibili.lib.blrouter.internal.BuiltInKt.emptyAttributesArray;
import static com.bilibili.lib.blrouter.internal.BuiltInKt.modularProvider;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.bilibili.lib.media.resolver.resolve.connect.ISessionInterface;
import com.galrator.tv.yst.report.SessionImpl;

import java.util.Collections;

class _65e6c26bfe2c9d2a596f473ec7d2897b105b44ae extends ModuleContainer {
  _65e6c26bfe2c9d2a596f473ec7d2897b105b44ae() {
    super(new ModuleData("_65e6c26bfe2c9d2a596f473ec7d2897b105b44ae", BootStrapMode.ON_INIT, 0, emptyAttributesArray(), Collections.emptyList()));
  }

  @Override
  public void onRegister(Registry registry) {
    registry.deferred();
    // The factory lambda goes to modularProvider with no singletonProvider wrapping, and
    // createSession builds a new SessionImpl each time it is called.
    registry.registerService(ISessionInterface.class, "default", modularProvider(() -> createSession(), this));
  }

  private static SessionImpl createSession() {
    return new SessionImpl();
  }
}
