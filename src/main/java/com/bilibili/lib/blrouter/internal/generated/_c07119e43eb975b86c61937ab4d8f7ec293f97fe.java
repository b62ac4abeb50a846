package com.bilibili.lib.blrouter.internal.generated;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.bilibili.lib.blrouter.model.RouteBean;
import com.bilibili.tribe.extra.demo.DemoFragment;

import java.util.Collections;

class _c07119e43eb975b86c61937ab4d8f7ec293f97fe extends ModuleContainer {
  _c07119e43eb975b86c61937ab4d8f7ec293f97fe() {
    super(new ModuleData("_c07119e43eb975b86c61937ab4d8f7ec293f97fe", BootStrapMode.ON_INIT, 0, BuiltInKt.emptyAttributesArray(), Collections.emptyList()));
  }

  @Override
  public void onRegister(Registry registry) {
    // The RouteBean splits the URI into the scheme array {"bilibili"}, host "module" and path
    // "/missing".
    registry.registerRoutes(BuiltInKt.routesBean("bilibili://module/missing", new RouteBean[] {new RouteBean(new String[] {"bilibili"}, "module", "/missing")}, com.bilibili.lib.blrouter.Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), _c07119e43eb975b86c61937ab4d8f7ec293f97fe::fragmentClass, this));
  }

  /**
   * Returns the route's target class through a method reference rather than the literal.
   */
  private static Class fragmentClass() {
    return DemoFragment.class;
  }
}
