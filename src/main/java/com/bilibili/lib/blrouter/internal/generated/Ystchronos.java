/*
 * Describes the module named "ystchronos" to the router's module container and registers its three
 * service implementations. The constructor fixes the module's metadata, and constructModule
 * supplies the module's API object as a TopicState. onRegister marks the registry deferred and
 * then adds each service under the name "default".
 */
package com.bilibili.lib.blrouter.internal.generated;

import com.vallevan.dynamic.danmaku.impl.DanmakuInteractServiceImpl;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.ModuleApi;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.ServiceCentral;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.example.tv_danmaku.impl.LiteDanmakuServiceImpl;

import java.util.Collections;

import tv.danmaku.biliplayerv2.service.chronos.IOpenChronos;
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicInteractService;
import tv.danmaku.biliplayerv2.service.chronos.lite.IOpenLiteDanmakuService;
import tv.danmaku.chronos.wrapper.OpenChronosWrapper;
import tv.danmaku.chronos.wrapper.TopicState;

class Ystchronos extends ModuleContainer {
  /**
   * Metadata is fixed at construction: boot mode ON_INIT, empty attributes and an empty list; the
   * literal 0 is passed through unchanged.
   */
  Ystchronos() {
    super(new ModuleData("ystchronos", BootStrapMode.ON_INIT, 0, BuiltInKt.emptyAttributesArray(), Collections.emptyList()));
  }

  @Override
  public ModuleApi constructModule(ServiceCentral central) {
    return new TopicState();
  }

  @Override
  public void onRegister(Registry registry) {
    // Kept ahead of the registrations so that all three are made after the registry has been
    // marked deferred.
    registry.deferred();
    // Each provider wraps a lambda, so an implementation object is constructed only when the
    // provider invokes it, not during onRegister; each provider also receives this container.
    registry.registerService(
      IDynamicInteractService.class,
      "default",
      BuiltInKt.modularProvider(() -> new DanmakuInteractServiceImpl(), this)
    );
    registry.registerService(
      IOpenLiteDanmakuService.class,
      "default",
      BuiltInKt.modularProvider(() -> new LiteDanmakuServiceImpl(), this)
    );
    registry.registerService(
      IOpenChronos.class,
      "default",
      BuiltInKt.modularProvider(() -> new OpenChronosWrapper(), this)
    );
  }
}
