/*
 * Builds one logger on first access from the global config's debug flag and handler, so later
 * config changes do not reach it.
 */
package com.bilibili.cm.core.utils

import app.core.BcmLogger
import app.core.CmSdkManager

object CmLoggerHolder {
    @get:JvmName("logger")
    val logger by lazy {
        BcmLogger.Builder()
            .setEnabled(CmSdkManager.globalConfig.isDebug)
            .setTagName("bcm")
            .setHandler(CmSdkManager.globalConfig.logHandler)
            .build()
    }

    fun getLogger(): BcmLogger = logger
}
