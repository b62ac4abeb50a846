/*
 * Registers three services under the name "default": an account mode, a channel-info service and a
 * session interface. onRegister first calls deferred() on the registry, then binds each interface
 * class to a provider built from one of the static factories below, passing this container to
 * modularProvider each time. The account-mode and channel-info factories are wrapped in
 * singletonProvider first, while the session factory is handed over bare.
 */
package com.bilibili.lib.blrouter.internal.generated;

import app.core.AppEnvironment;
import app.core.HomeModeAccountMode;
import app.core.ChannelInfo2;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.bilibili.lib.media.resolver.resolve.connect.ISessionInterface;
import com.galrator.tv.yst.account.IAccountMode;
import com.galrator.tv.yst.report.SessionImpl;

import java.util.Collections;

class AccountSessionModule extends ModuleContainer {
  @Override
  public void onRegister(final Registry registry) {
    registry.deferred();
    registry.registerService(IAccountMode.class, "default", BuiltInKt.modularProvider(BuiltInKt.singletonProvider(AccountSessionModule::createHomeModeAccountMode), this));
    // ChannelInfo2 is served by createAppEnvironment, so callers asking for ChannelInfo2 receive
    // the AppEnvironment that factory builds; the factory name does not follow the service name.
    registry.registerService(ChannelInfo2.class, "default", BuiltInKt.modularProvider(BuiltInKt.singletonProvider(AccountSessionModule::createAppEnvironment), this));
    registry.registerService(ISessionInterface.class, "default", BuiltInKt.modularProvider(AccountSessionModule::createSession, this));
  }

  AccountSessionModule(
  ) {
    super(new ModuleData("_07b154128c1f895696577aeb80c0cb8e25561716", BootStrapMode.ON_INIT, 0, BuiltInKt.emptyAttributesArray(), Collections.emptyList()));
  }

  private static HomeModeAccountMode createHomeModeAccountMode(
  ) {
    return new HomeModeAccountMode();
  }

  private static AppEnvironment createAppEnvironment(
  ) {
    return new AppEnvironment();
  }

  private static SessionImpl createSession(
  ) {
    return new SessionImpl();
  }
}
