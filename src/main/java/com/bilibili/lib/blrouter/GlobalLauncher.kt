/*
 * Extends RouteIntentFactory with two hooks: onInterceptIntent can rewrite an intent built for a
 * matched route, and launch starts the final intent array from a context or an optional fragment.
 * createIntent may return null.
 */
package com.bilibili.lib.blrouter

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.core.RouteIntentFactory

interface GlobalLauncher : RouteIntentFactory {
    fun onInterceptIntent(context: Context, request: RouteRequest, route: RouteInfo, intent: Intent) : Intent

    override fun createIntent(context: Context, request: RouteRequest, route: RouteInfo): Intent?
    /**
     * 启动流程
     */
    fun launch(
        context: Context,
        fragment: Fragment?,
        request: RouteRequest,
        intents: Array<Intent>
    ): RouteResponse
}
