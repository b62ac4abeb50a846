/*
 * Turns APM reporting on or off from an A/B config flag, which defaults to on.
 */
package com.galrator.tv.yst.report

import bl.ApmReporter
import com.bilibili.lib.blconfig.ConfigManager

fun reportSetup() {
    val enable =
        ConfigManager.ab().get("ff_misaka_main_enable") ?: true

    ApmReporter.setEnabled {
        enable
    }
}
