/*
 * Bundles a title, description, optional content items and a BaseConfigRecycler class for element
 * type E.
 */
package app.core

import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler

class ConfigEntry<E : Any>(
    val title: String,
    val desc: String,
    val items: List<ConfigContent>?,
    val clazz: Class<out BaseConfigRecycler<E>>
)
