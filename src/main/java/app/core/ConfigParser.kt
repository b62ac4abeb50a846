package app.core

import com.bilibili.lib.blconfig.internal.ConfigVersionStore
import com.bilibili.lib.foundation.util.Objects
import com.google.gson.reflect.TypeToken
import okio.BufferedSource

/**
 * Saves a downloaded config file, a JSON object of key to (encrypted) value, into the store's
 * data preferences, replacing what was there; EncryptedPrefsReader reads them back.
 */
class ConfigParser : (BufferedSource, ConfigVersionStore) -> Unit {
    override fun invoke(source: BufferedSource, versionStore: ConfigVersionStore) {
        val map = source.inputStream().bufferedReader().use {
            Objects.getSGlobalGson().fromJson<Map<String, String>>(
                it, object : TypeToken<Map<String, String>>() {}.type
            )
        }
        val editor = versionStore.dataSp.edit().clear()
        for ((k, v) in map) {
            editor.putString(k, v)
        }
        editor.apply()
    }
}
