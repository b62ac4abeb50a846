/*
 * Registers two player-core services, codec capabilities and player initialisation, both under
 * "default". Both factories are wrapped in singletonProvider before modularProvider, and
 * deferred() is called on the registry before either registration. No routes are registered and
 * constructModule is not overridden.
 */
package com.bilibili.lib.blrouter.internal.generated;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;

import java.util.Collections;

import tv.danmaku.videoplayer.core.api.media.ICodecCapabilities;
import tv.danmaku.videoplayer.core.api.media.IPlayerInitModule;
import tv.danmaku.videoplayer.core.media.CodecCapabilitiesImpl;
import tv.danmaku.videoplayer.core.media.PlayerInitModule;

class PlayerCoreModule extends ModuleContainer {
  @Override
  public void onRegister(final Registry registry) {
    registry.deferred();
    registry.registerService(ICodecCapabilities.class, "default", BuiltInKt.modularProvider(BuiltInKt.singletonProvider(PlayerCoreModule::createCodecCapabilities), this));
    registry.registerService(IPlayerInitModule.class, "default", BuiltInKt.modularProvider(BuiltInKt.singletonProvider(PlayerCoreModule::createPlayerInitModule), this));
  }

  PlayerCoreModule(
  ) {
    super(new ModuleData("_61564d488939e64d61d34299b59a30f60b754b71", BootStrapMode.ON_INIT, 0, BuiltInKt.emptyAttributesArray(), Collections.emptyList()));
  }

  /**
   * Each factory returns the concrete class, while the registry entry is keyed by the interface
   * class named at the matching registerService call.
   */
  private static CodecCapabilitiesImpl createCodecCapabilities(
  ) {
    return new CodecCapabilitiesImpl();
  }

  private static PlayerInitModule createPlayerInitModule(
  ) {
    return new PlayerInitModule();
  }
}
