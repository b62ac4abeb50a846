/*
 * Registers the nirvana module with a single service, NirvanaService under the name "default",
 * built by createNirvanaService as a new NirvanaServiceImpl. The factory goes to modularProvider
 * without singletonProvider. The class does not override constructModule, so the ModuleContainer
 * behaviour for that call applies unchanged.
 */
package com.bilibili.lib.blrouter.internal.generated;

import app.core.NirvanaServiceImpl;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.bilibili.lib.nirvana.api.NirvanaService;

import java.util.Collections;

class Nirvana extends ModuleContainer {
    Nirvana() {
        super(new ModuleData("nirvana",
                BootStrapMode.ON_INIT,
                0,
                BuiltInKt.emptyAttributesArray(),
                Collections.emptyList()));
    }

    @Override
    public void onRegister(Registry registry) {
        registry.deferred();
        registry.registerService(
                NirvanaService.class,
                "default",
                BuiltInKt.modularProvider(Nirvana::createNirvanaService, this));
    }

    private static NirvanaServiceImpl createNirvanaService() {
        return new NirvanaServiceImpl();
    }
}
