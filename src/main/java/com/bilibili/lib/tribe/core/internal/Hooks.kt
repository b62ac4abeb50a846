package com.bilibili.lib.tribe.core.internal

import android.app.Application
import android.content.Context

/**
 * Where the app's components hand their base context to the bundle runtime before attaching it.
 * Once the runtime installs a [contextHook], components get a context that also sees the loaded
 * bundles' classes and resources; until then the base context is used as it is.
 */
object Hooks {
    /** The runtime's context hook: (component, base context) -> context to attach. */
    @Volatile
    @JvmStatic
    var contextHook: ((Any, Context) -> Context)? = null

    /** The application, once its base context was handed over. */
    @Volatile
    @JvmStatic
    var application: Application? = null
        private set

    @JvmStatic
    fun hookAttachApplicationContext(base: Context, app: Application) {
        application = app
    }

    @JvmStatic
    fun hookAttachContext(component: Any, base: Context): Context =
        contextHook?.invoke(component, base) ?: base

    @JvmStatic
    fun wrapBaseContext(component: Any, base: Context): Context = hookAttachContext(component, base)
}

/** The same hooks under the names some components use. */
typealias TribeHooks = Hooks
typealias ContextHooks = Hooks
typealias TribeContextHooks = Hooks
