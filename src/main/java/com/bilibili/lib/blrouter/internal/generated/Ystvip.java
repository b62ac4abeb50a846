/*
 * Wires the vip and payment module. onRegister calls deferred(), binds LoginPromptDialogService
 * under "default" to a plain factory, then registers nine native routes, each mapping one yst key
 * to the class returned by a static getter. None of the routes carries interceptors or attributes,
 * and each uses the stub launcher. The container is named "ystvip" in its ModuleData, and
 * constructModule returns a new YstVipModule as the module object.
 */
package com.bilibili.lib.blrouter.internal.generated;

import app.core.YstVipModule;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.ModuleApi;
import com.bilibili.lib.blrouter.Runtime;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.ServiceCentral;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.bilibili.lib.blrouter.model.RouteBean;
import com.galrator.tv.yst.activity.ParamizedVipHalfScreenActivity;
import com.galrator.tv.yst.activity.PayActivityV2;
import com.galrator.tv.yst.activity.VipActivity;
import com.galrator.tv.yst.activity.VipHalfScreenActivity;
import com.galrator.tv.yst.activity.VipHalfScreenActivityV2;
import com.galrator.tv.yst.activity.VipRedeemActivity;
import com.galrator.tv.yst.activity.pay.PayActivity;
import com.galrator.tv.yst.activity.paypoint.PayPointActivity;
import com.galrator.tv.yst.activity.viprenew.VipRenewHalfScreenDialog;
import com.galrator.tv.yst.ui.account.loginprompt.LoginPromptDialogService;
import com.galrator.tv.yst.widget.LoginPromptDialogServiceImpl;

import java.util.Collections;

class Ystvip extends ModuleContainer {
  @Override
  public void onRegister(final Registry registry) {
    registry.deferred();
    // This is the only service in this container. The provider holds the bare factory with no
    // singletonProvider wrapper, and each call of that factory builds a new
    // LoginPromptDialogServiceImpl.
    registry.registerService(LoginPromptDialogService.class, "default", BuiltInKt.modularProvider(Ystvip::createLoginPromptDialog, this));
    // Key example: "yst" + "://" + "com.galrator.tv.yst" + "/paramized_vip_half_screen". Each
    // route here has exactly one RouteBean whose parts rebuild its key.
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/paramized_vip_half_screen", new RouteBean[]{new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/paramized_vip_half_screen")}, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), Ystvip::getParamizedVipHalfScreenActivity, this));
    // There are two pay routes. "/pay_v2" here targets PayActivityV2, while "/pay" further down
    // targets PayActivity, so the paths must match exactly to reach the intended class.
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/pay_v2", new RouteBean[]{new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/pay_v2")}, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), Ystvip::getPayActivityV2, this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/vip", new RouteBean[]{new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/vip")}, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), Ystvip::getVipActivity, this));
    // The half-screen routes differ only in their paths. "/vip_half_screen" goes to
    // VipHalfScreenActivity, "/vip_half_screen_v2" goes to VipHalfScreenActivityV2, and
    // "/paramized_vip_half_screen" above goes to ParamizedVipHalfScreenActivity.
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/vip_half_screen", new RouteBean[]{new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/vip_half_screen")}, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), Ystvip::getVipHalfScreenActivity, this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/vip_half_screen_v2", new RouteBean[]{new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/vip_half_screen_v2")}, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), Ystvip::getVipHalfScreenActivityV2, this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/vip_redeem", new RouteBean[]{new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/vip_redeem")}, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), Ystvip::getVipRedeemActivity, this));
    // This is the plain pay route. Its key and path are the short form of the "/pay_v2" route
    // above, and its target is PayActivity.
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/pay", new RouteBean[]{new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/pay")}, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), Ystvip::getPayActivity, this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/pay_point", new RouteBean[]{new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/pay_point")}, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), Ystvip::getPayPointActivity, this));
    // This path keeps its mixed-case spelling, "/VipRenewHalfScreenDialog", unlike the lower-case
    // paths above. The key repeats it with the same capitals.
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/VipRenewHalfScreenDialog", new RouteBean[]{new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/VipRenewHalfScreenDialog")}, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), Ystvip::getVipRenewHalfScreenDialog, this));
  }

  Ystvip(
  ) {
    // Named "ystvip" rather than with an opaque identifier; otherwise it takes the same ON_INIT,
    // 0, empty attributes and empty list as every other container here.
    super(new ModuleData("ystvip", BootStrapMode.ON_INIT, 0, BuiltInKt.emptyAttributesArray(), Collections.emptyList()));
  }

  private static LoginPromptDialogServiceImpl createLoginPromptDialog(
  ) {
    return new LoginPromptDialogServiceImpl();
  }

  private static Class getParamizedVipHalfScreenActivity(
  ) {
    return ParamizedVipHalfScreenActivity.class;
  }

  private static Class getPayActivityV2(
  ) {
    return PayActivityV2.class;
  }

  private static Class getVipActivity(
  ) {
    return VipActivity.class;
  }

  private static Class getVipHalfScreenActivity(
  ) {
    return VipHalfScreenActivity.class;
  }

  private static Class getVipHalfScreenActivityV2(
  ) {
    return VipHalfScreenActivityV2.class;
  }

  private static Class getVipRedeemActivity(
  ) {
    return VipRedeemActivity.class;
  }

  private static Class getPayActivity(
  ) {
    return PayActivity.class;
  }

  private static Class getPayPointActivity(
  ) {
    return PayPointActivity.class;
  }

  /**
   * This is the target of the last route. The getter returns only the class object, so filling the
   * route table creates no instance.
   */
  private static Class getVipRenewHalfScreenDialog(
  ) {
    return VipRenewHalfScreenDialog.class;
  }

  /**
   * Returns a fresh YstVipModule on each call without reading central, in the same way as the
   * ystvideo container's override.
   */
  @Override
  public ModuleApi constructModule(final ServiceCentral central) {
    return new YstVipModule();
  }
}
