/*
 * Reacts to mod resource events by logging each one and deferring the follow-up work through
 * HandlerThreads.post with the argument 2, so none of it runs inside the callback. Upgrade
 * conditions go to ModConfigurationsHolderV2.onVersionChange, successful updates are loaded into
 * its config, and removals edit that config.
 */
package app.core

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.mod.ModResource
import com.bilibili.lib.mod.ModResourceClient
import com.bilibili.opd.app.bizcommon.hybridruntime.web.ModConfigurationsHolderV2

import tv.danmaku.android.log.BLog

class ModResourceUpdateObserver : ModResourceClient.OnUpdateObserver {

    override fun onMeetUpgradeCondition(poolName: String, modName: String) {
        BLog.i("ModResourceInterceptor", "mod observer upgrade")
        HandlerThreads.post(2) { notifyVersionChange(poolName, modName) }
    }

    override fun onRemove(poolName: String, modName: String) {
        BLog.i("ModResourceInterceptor", "mod observer remove")
        // Removals from any other pool are logged but change nothing.
        if (poolName == "feOffline") {
            HandlerThreads.post(2) { removeOfflineMod(modName) }
        }
    }

    override fun onSuccess(mod: ModResource) {
        BLog.i("ModResourceInterceptor", "mod observer update")
        HandlerThreads.post(2) { updateModConfig(mod) }
    }

    private fun removeOfflineMod(modName: String) {
        with(ModConfigurationsHolderV2.config) {
            removeEntriesOfMod(entries, modName)
        }
    }

    private fun updateModConfig(mod: ModResource) {
        // Loads into the config first, then registers the mod in ModResourceCache.
        ModConfigurationsHolderV2.config.loadMod(mod)
        ModResourceCache.register(mod)
    }

    private fun notifyVersionChange(poolName: String, modName: String) {
        ModConfigurationsHolderV2.onVersionChange(poolName, modName)
    }
}
