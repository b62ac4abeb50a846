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

    /** A null base (attachBaseContext(Context?) overrides) stays null; the result keeps the argument's nullability. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Context?> hookAttachContext(component: Any, base: T): T {
        if (base == null) return base
        return (contextHook?.invoke(component, base) ?: base) as T
    }

    @JvmStatic
    fun <T : Context?> wrapBaseContext(component: Any, base: T): T = hookAttachContext(component, base)
}

/** The same hooks under the names some components use. */
typealias TribeHooks = Hooks
typealias ContextHooks = Hooks
typealias TribeContextHooks = Hooks
