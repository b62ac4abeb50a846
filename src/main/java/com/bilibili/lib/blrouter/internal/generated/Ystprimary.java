/*
 * Registers four ad-related services and two native activity routes for the "ystprimary" module,
 * and builds its PrimaryModule. onRegister calls registry.deferred() first, then binds each
 * service interface under the name "default" to a factory lambda, then maps each route URI to a
 * lambda returning an activity Class. The private static helpers serve as those factories: the
 * four service helpers call no-argument constructors of concrete classes, and the two route
 * helpers return Class literals.
 */
package com.bilibili.lib.blrouter.internal.generated;

import app.core.AdBizImpl;
import app.core.AdEventReporter;
import app.core.AutoPlayAdButtonReporter;
import app.core.PrimaryModule;
import app.core.SplashAdBizImpl;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.ModuleApi;
import com.bilibili.lib.blrouter.Runtime;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.ServiceCentral;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.bilibili.lib.blrouter.model.RouteBean;
import com.galrator.tv.yst.ad.IAdBiz;
import com.galrator.tv.yst.ad.ui.AdPlayActivity;
import com.galrator.tv.yst.support.ad.IBiliAdEventReport;
import com.galrator.tv.yst.support.ad.ISplashAdBiz;
import com.galrator.tv.yst.ui.screenOff.ScreenOffGalleryActivity;
import com.galrator.tv.yst.widget.ad.IAdBtnReport;

import java.util.Collections;

class Ystprimary extends ModuleContainer {
  Ystprimary() {
    super(new ModuleData(
        "ystprimary",
        BootStrapMode.ON_INIT,
        0,
        BuiltInKt.emptyAttributesArray(),
      	Collections.emptyList()
        ));
  }

  @Override public void onRegister(Registry registry) {
    // deferred() is invoked before any registration here, as in Ystprojection; Ystcts registers
    // without it.
    registry.deferred();

    // Each of the four service factories is wrapped in singletonProvider before modularProvider
    // ties it to this container; the key is the interface, while the helper returns its concrete
    // class.
    registry.registerService(ISplashAdBiz.class, "default", BuiltInKt.modularProvider(
      	BuiltInKt.singletonProvider(() -> Ystprimary.splashAdBiz(
)), this));
    registry.registerService(IBiliAdEventReport.class, "default", BuiltInKt.modularProvider(
      	BuiltInKt.singletonProvider(() -> Ystprimary.adEventReport(
)), this));
    registry.registerService(IAdBtnReport.class, "default", BuiltInKt.modularProvider(
      	BuiltInKt.singletonProvider(() -> Ystprimary.adBtnReport(
)), this));
    registry.registerService(IAdBiz.class, "default", BuiltInKt.modularProvider(
      	BuiltInKt.singletonProvider(() -> Ystprimary.adBiz(
)), this));

    // Routes follow the services; "/adPlay" maps to AdPlayActivity from the ad.ui package.
    registry.registerRoutes(BuiltInKt.routesBean(
        "yst://com.galrator.tv.yst/adPlay",
        new RouteBean[] {
            new RouteBean(
        new String[] { "yst" },
        "com.galrator.tv.yst",
        "/adPlay"
      )
        },
    Runtime.NATIVE,
        BuiltInKt.emptyAttributesArray(),
        BuiltInKt.emptyArrayProvider(),
        BuiltInKt.stubLauncherProvider(),
        () -> Ystprimary.adPlayActivity(),
        this
    ));
    // The screen-off gallery route uses the same scheme and host as "/adPlay" and differs only in
    // path.
    registry.registerRoutes(BuiltInKt.routesBean(
        "yst://com.galrator.tv.yst/screenOffGallery",
        new RouteBean[] {
            new RouteBean(
        new String[] { "yst" },
        "com.galrator.tv.yst",
        "/screenOffGallery"
      )
        },
    Runtime.NATIVE,
        BuiltInKt.emptyAttributesArray(),
        BuiltInKt.emptyArrayProvider(),
        BuiltInKt.stubLauncherProvider(),
        () -> Ystprimary.screenOffGalleryActivity(),
        this
    ));
  }

  /**
   * A new PrimaryModule is created each time this is called.
   */
  @Override public ModuleApi constructModule(ServiceCentral serviceCentral) {
    return new PrimaryModule();
  }

  /**
   * Like the other three service helpers, this one builds with a no-argument constructor; how many
   * instances exist is set by the singletonProvider wrapping in onRegister, not here.
   */
  private static SplashAdBizImpl splashAdBiz(
) {
    return new SplashAdBizImpl();
  }

  private static AdEventReporter adEventReport(
) {
    return new AdEventReporter();
  }

  private static AutoPlayAdButtonReporter adBtnReport(
) {
    return new AutoPlayAdButtonReporter();
  }

  private static AdBizImpl adBiz(
) {
    return new AdBizImpl();
  }

  private static Class adPlayActivity(
) {
    return AdPlayActivity.class;
  }

  /**
   * Class literal for the "/screenOffGallery" route; the activity is not instantiated here.
   */
  private static Class screenOffGalleryActivity(
) {
    return ScreenOffGalleryActivity.class;
  }
}
