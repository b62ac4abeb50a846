/*
 * Creates a config grid recycler by reflection through the class's no-argument constructor,
 * returning null and printing the stack trace when loading or instantiation fails.
 */
package app.core

import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigGridRecycler

class SettingConfigGrigFactory : RecyclerFactory {
    override fun <E> createConfigRecycler(clazz: Class<out BaseConfigGridRecycler<E>>): BaseConfigGridRecycler<E>? {
        try {
            return Class.forName(clazz.name).newInstance() as BaseConfigGridRecycler<E>
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
