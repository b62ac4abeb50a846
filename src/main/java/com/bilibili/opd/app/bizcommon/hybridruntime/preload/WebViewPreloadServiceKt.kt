/*
 * Binds a new BootContext, built from the given strategy and host supplier, to
 * WebViewPreloadService, then asks that service to warm the core.
 */
@file:JvmName("WebViewPreloadServiceKt")

package com.bilibili.opd.app.bizcommon.hybridruntime.preload

import android.content.Context
import app.core.WebViewPreloadConfig

fun startWarm(step: PreloadStrategy, mainHostProvider: () -> Context?) {
  WebViewPreloadService.bind(
    BootContext(WebViewPreloadConfig(strategyMode = step), mainHostProvider)
  )
  WebViewPreloadService.onWarmCore()
}
