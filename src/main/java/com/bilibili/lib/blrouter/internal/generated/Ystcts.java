/*
 * Registers six native activity routes under the "yst" scheme and supplies the module object for
 * the "ystcts" module container. The constructor fixes the module's name and boot mode. onRegister
 * receives a Registry and records one routesBean per destination path. constructModule returns the
 * ModuleApi instance. Each route hands over a lambda that calls one of the private static helpers
 * at the bottom, so an activity Class is only fetched when that lambda is invoked.
 */
package com.bilibili.lib.blrouter.internal.generated;

import app.core.TvCtsModule;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.ModuleApi;
import com.bilibili.lib.blrouter.Runtime;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.ServiceCentral;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.bilibili.lib.blrouter.model.RouteBean;
import com.galrator.tv.yst.ui.continuous.activity.CtsActivity;
import com.galrator.tv.yst.ui.continuous.activity.RollTopicActivity;
import com.galrator.tv.yst.ui.continuous.continuousplayback.ContinuousPlaybackActivity;
import com.galrator.tv.yst.ui.continuous.smartchannel.SmartChannelActivity;
import com.galrator.tv.yst.ui.uploader.UploaderCardListActivity;
import com.galrator.tv.yst.ui.continuous.uploader.UploaderContinuousPlaybackActivity;

import java.util.Collections;

/**
 * All routes in this container share the scheme "yst" and the host "com.galrator.tv.yst" and
 * differ only in path.
 */
class Ystcts extends ModuleContainer {
  /**
   * Only the name "ystcts" sets this module apart: the other two containers in this package also
   * build ModuleData with ON_INIT, 0, empty attributes and an empty list.
   */
  Ystcts() {
    super(new ModuleData(
        "ystcts",
        BootStrapMode.ON_INIT,
        0,
        BuiltInKt.emptyAttributesArray(),
      	Collections.emptyList()
        ));
  }

  /**
   * Every registration below passes Runtime.NATIVE, empty attributes, an empty array provider, a
   * stub launcher provider and this container as owner, so the entries differ only in URI,
   * RouteBean path and target lambda.
   */
  @Override public void onRegister(Registry registry) {

    // The full URI must equal scheme + "://" + host + path from the RouteBean: "yst" + "://" +
    // "com.galrator.tv.yst" + "/continuous". If one side is edited without the other, the two
    // disagree.
    registry.registerRoutes(BuiltInKt.routesBean(
        "yst://com.galrator.tv.yst/continuous",
        new RouteBean[] {
            new RouteBean(
        new String[] { "yst" },
        "com.galrator.tv.yst",
        "/continuous"
      )
        },
    Runtime.NATIVE,
        BuiltInKt.emptyAttributesArray(),
        BuiltInKt.emptyArrayProvider(),
        BuiltInKt.stubLauncherProvider(),
        () -> Ystcts.ctsActivity(),
        this
    ));
    // As with the first route, the URI string and the RouteBean path must agree, here on
    // "/rollTopic".
    registry.registerRoutes(BuiltInKt.routesBean(
        "yst://com.galrator.tv.yst/rollTopic",
        new RouteBean[] {
            new RouteBean(
        new String[] { "yst" },
        "com.galrator.tv.yst",
        "/rollTopic"
      )
        },
    Runtime.NATIVE,
        BuiltInKt.emptyAttributesArray(),
        BuiltInKt.emptyArrayProvider(),
        BuiltInKt.stubLauncherProvider(),
        () -> Ystcts.rollTopicActivity(),
        this
    ));
    // "/continuous_page" is a separate path from "/continuous" above and leads to
    // ContinuousPlaybackActivity rather than CtsActivity.
    registry.registerRoutes(BuiltInKt.routesBean(
        "yst://com.galrator.tv.yst/continuous_page",
        new RouteBean[] {
            new RouteBean(
        new String[] { "yst" },
        "com.galrator.tv.yst",
        "/continuous_page"
      )
        },
    Runtime.NATIVE,
        BuiltInKt.emptyAttributesArray(),
        BuiltInKt.emptyArrayProvider(),
        BuiltInKt.stubLauncherProvider(),
        () -> Ystcts.continuousPlaybackActivity(),
        this
    ));
    registry.registerRoutes(BuiltInKt.routesBean(
        "yst://com.galrator.tv.yst/smartchannel",
        new RouteBean[] {
            new RouteBean(
        new String[] { "yst" },
        "com.galrator.tv.yst",
        "/smartchannel"
      )
        },
    Runtime.NATIVE,
        BuiltInKt.emptyAttributesArray(),
        BuiltInKt.emptyArrayProvider(),
        BuiltInKt.stubLauncherProvider(),
        () -> Ystcts.smartChannelActivity(),
        this
    ));
    // The only path here with two segments: "/uploader/cardlist" appears whole in both the URI and
    // the RouteBean, and its activity comes from the ui.uploader package rather than
    // ui.continuous.
    registry.registerRoutes(BuiltInKt.routesBean(
        "yst://com.galrator.tv.yst/uploader/cardlist",
        new RouteBean[] {
            new RouteBean(
        new String[] { "yst" },
        "com.galrator.tv.yst",
        "/uploader/cardlist"
      )
        },
    Runtime.NATIVE,
        BuiltInKt.emptyAttributesArray(),
        BuiltInKt.emptyArrayProvider(),
        BuiltInKt.stubLauncherProvider(),
        () -> Ystcts.uploaderCardListActivity(),
        this
    ));
    // "/uploader_continuous_page" opens UploaderContinuousPlaybackActivity from the
    // continuous.uploader package, not the UploaderCardListActivity of the route above.
    registry.registerRoutes(BuiltInKt.routesBean(
        "yst://com.galrator.tv.yst/uploader_continuous_page",
        new RouteBean[] {
            new RouteBean(
        new String[] { "yst" },
        "com.galrator.tv.yst",
        "/uploader_continuous_page"
      )
        },
    Runtime.NATIVE,
        BuiltInKt.emptyAttributesArray(),
        BuiltInKt.emptyArrayProvider(),
        BuiltInKt.stubLauncherProvider(),
        () -> Ystcts.uploaderContinuousPlaybackActivity(),
        this
    ));
  }

  /**
   * Builds the module object this container stands for, creating a new TvCtsModule on each call.
   */
  @Override public ModuleApi constructModule(ServiceCentral serviceCentral) {
    return new TvCtsModule();
  }

  /**
   * Target supplier for "/continuous"; it returns the Class object rather than an instance of the
   * activity.
   */
  private static Class ctsActivity(
) {
    return CtsActivity.class;
  }

  private static Class rollTopicActivity(
) {
    return RollTopicActivity.class;
  }

  private static Class continuousPlaybackActivity(
) {
    return ContinuousPlaybackActivity.class;
  }

  private static Class smartChannelActivity(
) {
    return SmartChannelActivity.class;
  }

  private static Class uploaderCardListActivity(
) {
    return UploaderCardListActivity.class;
  }

  private static Class uploaderContinuousPlaybackActivity(
) {
    // Last supplier, paired with "/uploader_continuous_page"; renaming any of these helpers means
    // editing the lambda in onRegister that calls it.
    return UploaderContinuousPlaybackActivity.class;
  }
}
