/*
 * Parses the stream as JSON into an ABBean with the shared Gson instance, then overwrites the
 * version store's data preferences with that bean.
 */
package app.core

import com.bilibili.lib.blconfig.internal.ABBean
import com.bilibili.lib.blconfig.internal.ConfigVersionStore
import com.bilibili.lib.foundation.util.Objects

import okio.BufferedSource

class AbConfigLoader : (BufferedSource, ConfigVersionStore) -> Unit {
    override fun invoke(source: BufferedSource, versionStore: ConfigVersionStore) {
        val bean = source.inputStream().bufferedReader().use {
            Objects.getSGlobalGson().fromJson<ABBean>(
                it, AbBeanTypeToken().type
            )
        }
        // clear() runs first, so keys missing from the new bean are removed rather than kept from
        // an earlier load.
        val editor = versionStore.dataSp.edit().clear()
        bean.saveTo(editor)
        editor.apply()
    }
}
