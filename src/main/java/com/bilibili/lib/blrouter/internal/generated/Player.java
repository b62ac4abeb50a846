/*
 * Registers the player module: three player services under "default", each factory wrapped in
 * singletonProvider before modularProvider, and a constructModule that returns a PlayerModule.
 * onRegister first calls deferred(), then binds IBiliPlayerImplService, IMediaCacheManager and
 * IMediaPreloadTracker to the implementation classes built by the three private factories.
 */
package com.bilibili.lib.blrouter.internal.generated;

import app.core.PlayerModule;
import app.core.PlayerServiceImpl;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.ModuleApi;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.ServiceCentral;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;

import java.util.Collections;

import tv.danmaku.biliplayerimpl.cache.MediaCacheManagerImpl;
import tv.danmaku.biliplayerimpl.cache.MediaPreloadTrackerImpl;
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager;
import tv.danmaku.biliplayerv2.cache.IMediaPreloadTracker;
import tv.danmaku.biliplayerv2.playerimpl.IBiliPlayerImplService;

class Player extends ModuleContainer {
    Player() {
        super(new ModuleData("player",
                BootStrapMode.ON_INIT,
                0,
                BuiltInKt.emptyAttributesArray(),
                Collections.emptyList()));
    }

    @Override
    public void onRegister(Registry registry) {
        registry.deferred();
        // All three services here use singletonProvider, whereas Account wraps only two of its
        // eight. A binding added here without the wrap would differ in reuse from its neighbours.
        registry.registerService(
                IBiliPlayerImplService.class,
                "default",
                BuiltInKt.modularProvider(BuiltInKt.singletonProvider(Player::createPlayerService), this));
        registry.registerService(
                IMediaCacheManager.class,
                "default",
                BuiltInKt.modularProvider(BuiltInKt.singletonProvider(Player::createMediaCacheManager), this));
        registry.registerService(
                IMediaPreloadTracker.class,
                "default",
                BuiltInKt.modularProvider(BuiltInKt.singletonProvider(Player::createMediaPreloadTracker), this));
    }

    @Override
    public ModuleApi constructModule(ServiceCentral serviceCentral) {
        // ServiceCentral is unused; each call returns a new PlayerModule.
        return new PlayerModule();
    }

    /**
     * Each factory is a plain no-argument constructor call. Sharing of the result is left to the
     * singletonProvider wrapping in onRegister.
     */
    private static PlayerServiceImpl createPlayerService() {
        return new PlayerServiceImpl();
    }

    private static MediaCacheManagerImpl createMediaCacheManager() {
        return new MediaCacheManagerImpl();
    }

    private static MediaPreloadTrackerImpl createMediaPreloadTracker() {
        return new MediaPreloadTrackerImpl();
    }
}
