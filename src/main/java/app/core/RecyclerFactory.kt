package app.core

import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigGridRecycler

/**
 * Builds the grid config recyclers of the settings pages (SettingConfigGrigFactory creates them by
 * reflection, so each needs a no-arg constructor).
 */
interface RecyclerFactory {
    fun <E> createConfigRecycler(clazz: Class<out BaseConfigGridRecycler<E>>): BaseConfigGridRecycler<E>?

    companion object {
        // A new factory on each call; nothing is cached.
        fun getInstance(): RecyclerFactory = SettingConfigGrigFactory()
    }
}
