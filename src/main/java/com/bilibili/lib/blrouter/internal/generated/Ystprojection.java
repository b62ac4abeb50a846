/*
 * Binds eight projection-related services and two native routes for the "ystprojection" module and
 * builds its YstProjectionModule. After registry.deferred(), each service interface is registered
 * under a name with a factory lambda that calls a private static helper. Every name is "default"
 * except the one for UPnPRemoteService, which is "nirvana". Only the ILaunchLifecycle factory is
 * wrapped in singletonProvider; the other seven lambdas go straight to modularProvider. Most
 * helpers construct a new object, while two return whatever a static accessor on
 * PushProjectionProvider or CloudProjectionProvider gives back.
 */
package com.bilibili.lib.blrouter.internal.generated;

import app.core.BroadcastPushService;
import app.core.CloudProjectionProvider;
import app.core.LaunchStatusTracker;
import app.core.NirvanaControlService;
import app.core.ProjectionServiceHelperImpl;
import app.core.PushProjectionProvider;
import app.core.WebPageLauncher;
import app.core.YstProjectionModule;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.ModuleApi;
import com.bilibili.lib.blrouter.Runtime;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.ServiceCentral;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.bilibili.lib.blrouter.model.RouteBean;
import com.bilibili.lib.nirvana.api.UPnPRemoteService;
import com.galrator.tv.yst.projection.IProjectionHelper;
import com.galrator.tv.yst.projection.IProjectionServiceHelper;
import com.galrator.tv.yst.projection.ProjectionScreenServiceResolver;
import com.galrator.tv.yst.support.tracer.ILaunchLifecycle;
import com.vallevan.lib.tribe.CloudProjectionLauncher;
import com.vallevan.projection.ProjectionPlayerActivityV2;
import com.vallevan.projection.direct.DirectProjectionHelper;
import com.vallevan.projection.entry.ProjectionEntryActivity;
import com.vallevan.projection.push.CommonPushRegistry;
import com.vallevan.projection.service.ScreenServiceResolverImpl;
import com.vallevan.projection.service.WebPageLauncherImpl;

import java.util.Collections;

class Ystprojection extends ModuleContainer {
  Ystprojection() {
    super(new ModuleData(
        "ystprojection",
        BootStrapMode.ON_INIT,
        0,
        BuiltInKt.emptyAttributesArray(),
      	Collections.emptyList()
        ));
  }

  @Override public void onRegister(Registry registry) {
    // As in Ystprimary, deferred() precedes every registration call in this method.
    registry.deferred();

    // Unlike the Ystprimary services, this factory reaches modularProvider without a
    // singletonProvider wrapper.
    registry.registerService(IProjectionHelper.class, "default", BuiltInKt.modularProvider(() -> Ystprojection.projectionHelper(
), this));
    // The only name in this file other than "default": this entry keys UPnPRemoteService to
    // "nirvana", backed by NirvanaControlService.
    registry.registerService(UPnPRemoteService.class, "nirvana", BuiltInKt.modularProvider(() -> Ystprojection.upnpRemoteService(
), this));
    // The BroadcastPushService entry gets its object from PushProjectionProvider.getPushManager()
    // through pushService instead of constructing one.
    registry.registerService(BroadcastPushService.class, "default", BuiltInKt.modularProvider(() -> Ystprojection.pushService(
), this));
    registry.registerService(CloudProjectionLauncher.class, "default", BuiltInKt.modularProvider(() -> Ystprojection.cloudProjectionLauncher(
), this));
    // The only factory in this file wrapped in singletonProvider; it backs ILaunchLifecycle with
    // LaunchStatusTracker.
    registry.registerService(ILaunchLifecycle.class, "default", BuiltInKt.modularProvider(
      	BuiltInKt.singletonProvider(() -> Ystprojection.launchLifecycle(
)), this));
    // WebPageLauncher is backed by WebPageLauncherImpl, supplied by the helper named
    // projectionService.
    registry.registerService(WebPageLauncher.class, "default", BuiltInKt.modularProvider(() -> Ystprojection.projectionService(
), this));
    registry.registerService(ProjectionScreenServiceResolver.class, "default", BuiltInKt.modularProvider(() -> Ystprojection.screenServiceResolver(
), this));
    registry.registerService(IProjectionServiceHelper.class, "default", BuiltInKt.modularProvider(() -> Ystprojection.projectionServiceHelper(
), this));

    // "/projectionv2" uses the shared host "com.galrator.tv.yst" and leads to
    // ProjectionPlayerActivityV2.
    registry.registerRoutes(BuiltInKt.routesBean(
        "yst://com.galrator.tv.yst/projectionv2",
        new RouteBean[] {
            new RouteBean(
        new String[] { "yst" },
        "com.galrator.tv.yst",
        "/projectionv2"
      )
        },
    Runtime.NATIVE,
        BuiltInKt.emptyAttributesArray(),
        BuiltInKt.emptyArrayProvider(),
        BuiltInKt.stubLauncherProvider(),
        () -> Ystprojection.projectionPlayerActivity(),
        this
    ));
    registry.registerRoutes(BuiltInKt.routesBean(
        "yst://projection/entry",
        new RouteBean[] {
            new RouteBean(
        new String[] { "yst" },
        "projection",
        "/entry"
      )
        },
    Runtime.NATIVE,
        BuiltInKt.emptyAttributesArray(),
        BuiltInKt.emptyArrayProvider(),
        BuiltInKt.stubLauncherProvider(),
        () -> Ystprojection.projectionEntryActivity(),
        this
    ));
  }

  /**
   * Creates a new YstProjectionModule on each call.
   */
  @Override public ModuleApi constructModule(ServiceCentral serviceCentral) {
    return new YstProjectionModule();
  }

  private static DirectProjectionHelper projectionHelper(
) {
    return new DirectProjectionHelper();
  }

  private static NirvanaControlService upnpRemoteService(
) {
    return new NirvanaControlService();
  }

  /**
   * Returns the result of PushProjectionProvider.getPushManager() as a CommonPushRegistry; this
   * helper builds no object itself.
   */
  private static CommonPushRegistry pushService(
) {
    return PushProjectionProvider.getPushManager();
  }

  /**
   * Passes through CloudProjectionProvider.getLauncher(), so the registered
   * CloudProjectionLauncher is whatever that accessor returns.
   */
  private static CloudProjectionLauncher cloudProjectionLauncher(
) {
    return CloudProjectionProvider.getLauncher();
  }

  private static LaunchStatusTracker launchLifecycle(
) {
    return new LaunchStatusTracker();
  }

  private static WebPageLauncherImpl projectionService(
) {
    return new WebPageLauncherImpl();
  }

  private static ScreenServiceResolverImpl screenServiceResolver(
) {
    return new ScreenServiceResolverImpl();
  }

  private static ProjectionServiceHelperImpl projectionServiceHelper(
) {
    return new ProjectionServiceHelperImpl();
  }

  private static Class projectionPlayerActivity(
) {
    return ProjectionPlayerActivityV2.class;
  }

  private static Class projectionEntryActivity(
) {
    return ProjectionEntryActivity.class;
  }
}
