package com.bilibili.lib.blrouter.internal.generated;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.bilibili.lib.blrouter.model.RouteBean;
import com.bilibili.tribe.extra.demo.DemoFragment;

import java.util.Collections;

class MissingModuleRouteModule extends ModuleContainer {

  @Override
  public void onRegister(Registry registry) {
    registry.registerRoutes(BuiltInKt.routesBean("bilibili://module/missing", new RouteBean[]{
      new RouteBean(new String[]{"bilibili"}, "module", "/missing"),
    }, com.bilibili.lib.blrouter.Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), MissingModuleRouteModule::demoFragmentClass, this));
  }

  MissingModuleRouteModule() {
    super(new ModuleData("_c07119e43eb975b86c61937ab4d8f7ec293f97fe", BootStrapMode.ON_INIT, 0, BuiltInKt.emptyAttributesArray(), Collections.emptyList()));
  }

  /**
   * Passed as a method reference, so the route obtains its target class through this call.
   */
  private static Class demoFragmentClass() {
    return DemoFragment.class;
  }

}
