/*
 * Registers two services under the name "default": ICodecCapabilities backed by
 * CodecCapabilitiesImpl, and IPlayerInitModule backed by PlayerInitModule. They come from a module
 * named after its own class and started in ON_INIT mode, and registry.deferred() is called before
 * either registration.
 */
package com.bilibili.lib.blrouter.internal.generated;

import static com.bilibili.lib.blrouter.internal.BuiltInKt.emptyAttributesArray;
import static com.bilibili.lib.blrouter.internal.BuiltInKt.modularProvider;
import static com.bilibili.lib.blrouter.internal.BuiltInKt.singletonProvider;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;

import java.util.Collections;

import tv.danmaku.videoplayer.core.api.media.ICodecCapabilities;
import tv.danmaku.videoplayer.core.api.media.IPlayerInitModule;
import tv.danmaku.videoplayer.core.media.CodecCapabilitiesImpl;
import tv.danmaku.videoplayer.core.media.PlayerInitModule;

class _61564d488939e64d61d34299b59a30f60b754b71 extends ModuleContainer {
  _61564d488939e64d61d34299b59a30f60b754b71() {
    super(new ModuleData("_61564d488939e64d61d34299b59a30f60b754b71", BootStrapMode.ON_INIT, 0, emptyAttributesArray(), Collections.emptyList()));
  }

  @Override
  public void onRegister(Registry registry) {
    registry.deferred();
    // Each factory is wrapped first in singletonProvider and then in modularProvider together with
    // this container, and the next line wraps the second service the same way.
    registry.registerService(ICodecCapabilities.class, "default", modularProvider(singletonProvider(() -> createCodecCapabilities()), this));
    registry.registerService(IPlayerInitModule.class, "default", modularProvider(singletonProvider(() -> createPlayerInitModule()), this));
  }

  /**
   * Returns a new instance on each call, so any reuse depends on the provider that wraps it.
   */
  private static CodecCapabilitiesImpl createCodecCapabilities() {
    return new CodecCapabilitiesImpl();
  }

  private static PlayerInitModule createPlayerInitModule() {
    return new PlayerInitModule();
  }
}
