/*
 * Decides whether the main fragment is added on resume. This is possible only when
 * LauncherManager.isTcl() is true, in which case the AB flag decides.
 */
package com.galrator.tv.yst.ui.main

import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.player.feature.report.broadcasts.LauncherManager

object ShouldAddFragmentOnResume : Function0<Boolean> {
    override fun invoke() =
        if (LauncherManager.isTcl()) {
            // An unset or null flag counts as true.
            ConfigManager.ab().get("main_fragment_add_on_resume", true) ?: true
        } else {
            false
        }
}
