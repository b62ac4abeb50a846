/*
 * Bundles a startup list, startups by string key, and each key's child keys.
 */
package app.core

import com.vallevan.lib.startup.dispatcher.AndroidStartup

data class StartupSortStore(
    val result: List<AndroidStartup<*>>,
    val startupMap: Map<String, AndroidStartup<*>>,
    val startupChildrenMap: Map<String, List<String>>
)
