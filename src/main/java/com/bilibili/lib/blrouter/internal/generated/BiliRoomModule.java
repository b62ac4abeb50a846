/*
 * Registers one native route entry whose target is the EnhancedChronosFragment class and whose
 * interceptor list holds ChronosRouteInterceptor. Unlike the service containers, onRegister makes
 * no deferred() call and registers no services. Everything goes through a single routesBean call
 * fed by two static method references.
 */
package com.bilibili.lib.blrouter.internal.generated;

import com.bilibili.common.chronoscommon.EnhancedChronosFragment;
import com.bilibili.common.chronoscommon.ChronosRouteInterceptor;
import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.Runtime;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.bilibili.lib.blrouter.model.RouteBean;

import java.util.Collections;

class BiliRoomModule extends ModuleContainer {
  @Override
  public void onRegister(final Registry registry) {
    // The key joins the first bean's scheme, "://", host "bili-room", a slash and path "main",
    // which has no leading slash, unlike the yst routes. The other two beans are host "chronos"
    // with path "runpackage" and host "br" with an empty path, and they share this entry's target
    // and interceptors.
    registry.registerRoutes(BuiltInKt.routesBean("bilibili://bili-room/main", new RouteBean[]{new RouteBean(new String[]{"bilibili"}, "bili-room", "main"),new RouteBean(new String[]{"bilibili"}, "chronos", "runpackage"),new RouteBean(new String[]{"bilibili"}, "br", "")}, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BiliRoomModule::getInterceptorClasses, BuiltInKt.stubLauncherProvider(), BiliRoomModule::getChronosFragmentClass, this));
  }

  BiliRoomModule(
  ) {
    super(new ModuleData("_88c20d222a758412f8f22e3f4da93fc9479721d6", BootStrapMode.ON_INIT, 0, BuiltInKt.emptyAttributesArray(), Collections.emptyList()));
  }

  /**
   * A fresh one-element array is built on every call, so a caller that keeps or changes it does
   * not affect later results.
   */
  private static Class[] getInterceptorClasses(
  ) {

    return new Class[]{
    ChronosRouteInterceptor.class};
  }

  private static Class getChronosFragmentClass(
  ) {
    return EnhancedChronosFragment.class;
  }
}
