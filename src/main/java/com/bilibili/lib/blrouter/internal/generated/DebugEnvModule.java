/*
 * Binds one native route to the BiliEnvActivity class and registers no services. onRegister passes
 * the route key, one matching RouteBean, empty attribute and interceptor providers and a stub
 * launcher. The target class is supplied through a method reference to getDebugEnvActivity rather
 * than as the class itself.
 */
package com.bilibili.lib.blrouter.internal.generated;

import com.bilibili.bilienv.BiliEnvActivity;
import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.Runtime;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.bilibili.lib.blrouter.model.RouteBean;

import java.util.Collections;

class DebugEnvModule extends ModuleContainer {
  @Override
  public void onRegister(final Registry registry) {
    // There is no deferred() call before this registration, unlike the service containers. Key:
    // "yst" + "://" + "com.galrator.tv.yst" + "/debugenv".
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/debugenv", new RouteBean[]{new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/debugenv")}, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), DebugEnvModule::getDebugEnvActivity, this));
  }

  DebugEnvModule(
  ) {
    // The identifier string is passed as given, and the bootstrap mode is ON_INIT, as in every
    // container in this set.
    super(new ModuleData("_327dcd3e6525eb32c7a6dcc4628558448f19e519", BootStrapMode.ON_INIT, 0, BuiltInKt.emptyAttributesArray(), Collections.emptyList()));
  }

  private static Class getDebugEnvActivity(
  ) {
    return BiliEnvActivity.class;
  }
}
