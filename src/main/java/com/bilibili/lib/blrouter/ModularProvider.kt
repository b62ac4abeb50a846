/*
 * A javax.inject Provider that also reports which RouteModule it belongs to.
 */
package com.bilibili.lib.blrouter

import app.core.RouteModule
import javax.inject.Provider

interface ModularProvider<T> : Provider<T> {
    val module: RouteModule
}
