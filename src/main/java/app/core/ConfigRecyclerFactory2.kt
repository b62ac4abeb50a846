/*
 * Looks up a BaseConfigRecycler by class, possibly returning null; createRecycler builds a new
 * SettingConfigFactory on every call.
 */
package app.core

import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler

interface ConfigRecyclerFactory2 {
    fun <E> findRecycler(cls: Class<out BaseConfigRecycler<E>>): BaseConfigRecycler<E>?

    companion object {
        fun createRecycler(): ConfigRecyclerFactory2 {
            return SettingConfigFactory()
        }
    }
}
