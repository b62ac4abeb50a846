/*
 * Registers one service, IDynamicInteractService under the name "default", after calling
 * deferred() on the registry. The factory goes to modularProvider without a singletonProvider
 * wrapper, unlike the wrapped services in the other containers. Each call of that factory builds a
 * new DanmakuInteractServiceImpl.
 */
package com.bilibili.lib.blrouter.internal.generated;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.vallevan.dynamic.danmaku.impl.DanmakuInteractServiceImpl;

import java.util.Collections;

import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicInteractService;

class DynamicInteractModule extends ModuleContainer {
  @Override
  public void onRegister(final Registry registry) {
    registry.deferred();
    registry.registerService(IDynamicInteractService.class, "default", BuiltInKt.modularProvider(DynamicInteractModule::createDanmakuInteractService, this));
  }

  DynamicInteractModule(
  ) {
    super(new ModuleData("_0c434ae7c0c77e8653bf592964c87ad0a77f66c5", BootStrapMode.ON_INIT, 0, BuiltInKt.emptyAttributesArray(), Collections.emptyList()));
  }

  private static DanmakuInteractServiceImpl createDanmakuInteractService(
  ) {
    return new DanmakuInteractServiceImpl();
  }
}
