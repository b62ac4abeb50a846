/*
 * Finds the launcher object for a route through ServiceCentral. Each lookup has its own fallback
 * when nothing is registered.
 */
package app.core

import com.bilibili.lib.blrouter.GlobalConfiguration
import com.bilibili.lib.blrouter.internal.ServiceCentral

fun ServiceCentral.resolveLauncher(route: InternalRouteInfo, config: GlobalConfiguration): RouteIntentFactory {
    val launcher = route.launcher
    return if (launcher == BaseRouteLauncher::class.java) {
        // The base launcher type is looked up under the route's ordinal as a string, and the
        // global launcher is used when none is found.
        getService(launcher, route.ordinaler.ordinal().toString()) as BaseRouteLauncher? ?: config.globalLauncher
    } else {
        launcher.getServiceOrCreate(config, this)
    }
}

fun <T : Any> Class<out T>.getServiceOrCreate(config: GlobalConfiguration, central: ServiceCentral): T {
    // If the miss factory returns null, an IllegalArgumentException is thrown instead, so this
    // never returns null.
    return central.getService(this, "default") ?: (config.servicesMissFactory.create(this) ?: throw IllegalArgumentException("MissFactory returns null for class $canonicalName"))
}
