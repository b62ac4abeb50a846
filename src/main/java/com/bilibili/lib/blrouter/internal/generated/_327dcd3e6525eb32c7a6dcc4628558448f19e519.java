/*
 * Registers one native route (scheme "yst", host com.galrator.tv.yst, path /debugenv) that targets
 * BiliEnvActivity. The route comes from a module named after its own class and started in ON_INIT
 * mode.
 */
package com.bilibili.lib.blrouter.internal.generated;

import static com.bilibili.lib.blrouter.internal.BuiltInKt.emptyArrayProvider;
import static com.bilibili.lib.blrouter.internal.BuiltInKt.emptyAttributesArray;
import static com.bilibili.lib.blrouter.internal.BuiltInKt.routesBean;
import static com.bilibili.lib.blrouter.internal.BuiltInKt.stubLauncherProvider;

import com.bilibili.bilienv.BiliEnvActivity;
import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.Runtime;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.bilibili.lib.blrouter.model.RouteBean;

import java.util.Collections;

class _327dcd3e6525eb32c7a6dcc4628558448f19e519 extends ModuleContainer {
  _327dcd3e6525eb32c7a6dcc4628558448f19e519() {
    super(new ModuleData("_327dcd3e6525eb32c7a6dcc4628558448f19e519", BootStrapMode.ON_INIT, 0, emptyAttributesArray(), Collections.emptyList()));
  }

  @Override
  public void onRegister(Registry registry) {
    // The key string joins the scheme, host and path of the single RouteBean. The target class is
    // reached through a lambda, so debugEnvActivityClass runs only when that lambda is called, and
    // passing this ties the route to this module.
    registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/debugenv", new RouteBean[] {
      new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/debugenv"),
    }, Runtime.NATIVE, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> debugEnvActivityClass(), this));
  }

  private static Class<BiliEnvActivity> debugEnvActivityClass() {
    return BiliEnvActivity.class;
  }
}
