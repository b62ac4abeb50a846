/*
 * Registers the RouterCompat module with one service, BaseRouteLauncher, bound to an
 * ActionLauncher factory wrapped in singletonProvider. Its name is "-1" rather than the "default"
 * used by every other binding shown, so it is keyed by "-1".
 */
package com.bilibili.lib.blrouter.internal.generated;

import app.core.BaseRouteLauncher;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.bilibili.lib.router.compat.ActionLauncher;

import java.util.Collections;

class RouterCompat extends ModuleContainer {
    RouterCompat() {
        // The module name "RouterCompat" keeps its capitals, unlike "account", "nirvana" and
        // "player".
        super(new ModuleData("RouterCompat",
                BootStrapMode.ON_INIT,
                0,
                BuiltInKt.emptyAttributesArray(),
                Collections.emptyList()));
    }

    @Override
    public void onRegister(Registry registry) {
        registry.deferred();
        registry.registerService(
                BaseRouteLauncher.class,
                "-1",
                BuiltInKt.modularProvider(BuiltInKt.singletonProvider(RouterCompat::createActionLauncher), this));
    }

    private static ActionLauncher createActionLauncher() {
        return new ActionLauncher();
    }
}
