/*
 * Supplies a mod installer: the delegate if set, otherwise a reflectively created
 * DefaultModDelegate cached after its first successful load, otherwise a fresh NullModInstaller.
 */
package app.core

import com.bilibili.lib.mod.ModInstaller
import com.bilibili.lib.mod.NullModInstaller
import kotlin.jvm.JvmStatic

object ModDelegateHolder {

    private var defaultDelegate: ModInstaller? = null
    private var delegate: ModInstaller? = null

    private fun loadDefaultDelegate(): ModInstaller? {
        if (defaultDelegate == null) {
            // Any failure yields null and is not cached, so later calls retry the reflection.
            defaultDelegate = runCatching { Class.forName("com.bilibili.lib.mod.DefaultModDelegate").newInstance() as ModInstaller? }.getOrNull()
        }
        return defaultDelegate
    }

    @JvmStatic
    fun getDelegate(): ModInstaller {
        delegate?.let { return it }
        val loaded = loadDefaultDelegate()
        return loaded ?: NullModInstaller()
    }
}
