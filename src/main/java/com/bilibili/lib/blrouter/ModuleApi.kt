/*
 * Base class for a module's entry point with two lifecycle hooks; because of @CallSuper, overrides
 * must call super.
 */
package com.bilibili.lib.blrouter

import androidx.annotation.CallSuper
import app.core.ModuleContext

abstract class ModuleApi {

    /**
     * 模块被初始化
     */
    @CallSuper
    open fun onCreate(context: ModuleContext) {

    }

    /**
     * 运行态信息确认. 此时[RouteModule]信息已经被加载
     */
    @CallSuper
    open fun onPostCreate() {

    }
}
