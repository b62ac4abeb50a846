/*
 * Shared helpers for route and service registration: path splitting, cached empty arrays and stub
 * providers, and factory functions that wrap providers in module-aware or memoizing forms and
 * build route tables. The routesBean overload without a name derives it from the first RouteBean's
 * first scheme, host and path, then delegates to the named overload.
 */
package com.bilibili.lib.blrouter.internal

import app.core.ActionRoutes
import app.core.BaseRouteLauncher
import com.bilibili.lib.blrouter.ModularProvider
import com.bilibili.lib.blrouter.Ordinaler
import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.model.RouteBean
import javax.inject.Provider

/**
 * Splits on '/' and drops empty segments from leading or repeated slashes, but keeps the text
 * after the last slash even when it is empty: "/a//b/" gives ["a", "b", ""]. A string with no
 * slash comes back whole as the only element.
 */
internal fun String.normalizePath(): List<String> {
    var s = 0
    var e = indexOf('/', s)
    if (e < 0) {
        return listOf(this)
    }
    val result = mutableListOf<String>()
    while (true) {
        if (s < e) {
            result.add(substring(s, e))
        }
        s = e + 1
        e = indexOf('/', s)
        if (e < 0) {
            result.add(substring(s))
            break
        }
    }
    return result
}

private val EMPTY_CLASS_ARRAY_PROVIDER = Provider { emptyClassArray() }

private fun emptyClassArray() = arrayOf<Class<*>>()

/**
 * The cast is unchecked; it holds because both array types erase to the same Class array and the
 * shared array is empty, so it has no element that could mismatch.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> emptyArrayProvider(): Provider<Array<Class<out T>>> {
    return EMPTY_CLASS_ARRAY_PROVIDER as Provider<Array<Class<out T>>>
}

private val EMPTY_ATTRIBUTES = arrayOf<Pair<String, String>>()

internal fun emptyAttributesArray() = EMPTY_ATTRIBUTES

/**
 * Default launcher provider, which yields the base launcher class itself.
 */
private val STUB_LAUNCHER_PROVIDER: Provider<Class<out BaseRouteLauncher>> = Provider { stubLauncherClass() }

private fun stubLauncherClass() = BaseRouteLauncher::class.java

internal fun stubLauncherProvider() = STUB_LAUNCHER_PROVIDER

/**
 * @param provider never return null
 */
internal fun <T> modularProvider(
    provider: Provider<T>,
    module: ModuleWrapper
): ModularProvider<T> {
    return ModuleProvider(provider, module)
}

internal fun <T> singletonProvider(provider: Provider<T>): Provider<T> {
    return MemoizedProvider(provider)
}

internal fun routesBean(
    routeArray: Array<RouteBean>,
    ordinaler: Ordinaler,
    attributesArray: Array<Pair<String, String>>,
    interceptorsProvider: Provider<Array<Class<out RouteInterceptor>>>,
    launcherProvider: Provider<Class<out BaseRouteLauncher>>,
    clazzProvider: Provider<Class<*>>,
    module: ModuleWrapper
): IRoutes {
    // first() throws NoSuchElementException on an empty array, so callers must pass at least one
    // RouteBean; scheme[0] likewise needs a non-empty scheme array.
    val first = routeArray.first()
    return routesBean(
        buildRouteName(
            first.scheme[0],
            first.host,
            first.path
        ),
        routeArray,
        ordinaler,
        attributesArray,
        interceptorsProvider,
        launcherProvider,
        clazzProvider,
        module
    )
}

private fun buildRouteName(
    scheme: String,
    host: String,
    path: String
): String {
    val p = if (path.isEmpty()) {
        ""
    } else if (path.startsWith('/')) {
        path
    } else {
        "/$path"
    }
    return "$scheme://$host$p"
}

internal fun routesBean(
    routeName: String,
    routeArray: Array<RouteBean>,
    ordinaler: Ordinaler,
    attributesArray: Array<Pair<String, String>>,
    interceptorsProvider: Provider<Array<Class<out RouteInterceptor>>>,
    launcherProvider: Provider<Class<out BaseRouteLauncher>>,
    clazzProvider: Provider<Class<*>>,
    module: ModuleWrapper
): IRoutes {
    return RoutesBean(
        routeName,
        routeArray,
        ordinaler,
        attributesArray,
        interceptorsProvider,
        launcherProvider,
        clazzProvider,
        module
    )
}

internal fun actionRoutesBean(
    uris: Array<String>,
    clazz: Provider<Class<*>>,
    moduleWrapper: ModuleWrapper
): ActionRoutes {
    return ActionRoutes(uris, clazz, moduleWrapper)
}

/**
 * Only a leading '*' is rewritten to "{}", e.g. "*.html" becomes "{}.html"; a '*' anywhere else is
 * left unchanged.
 */
internal fun replaceWildcard(pattern: String): String {
    return if (pattern.startsWith("*")) {
        "{}${pattern.substring(1)}"
    } else {
        pattern
    }
}

/**
 * Unlike Kotlin's requireNotNull, which throws IllegalArgumentException, this throws
 * NullPointerException with the given message.
 */
internal fun <T> requireNonNull(
    t: T?,
    msg: String
): T {
    return t ?: throw NullPointerException(msg)
}
