/*
 * Creates recyclers by reflection through the class's no-argument constructor, printing the stack
 * trace and returning null when creation fails.
 */
package app.core

import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler

class SettingConfigFactory : ConfigRecyclerFactory2 {
    override fun <E> findRecycler(clazz: Class<out BaseConfigRecycler<E>>): BaseConfigRecycler<E>? {
        return try {
            val recycler: BaseConfigRecycler<E> =
                Class.forName(clazz.getName()).newInstance() as BaseConfigRecycler<E>
            recycler
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }
}
