/*
 * Answers boolean switch queries by key. One condition is cached per key and evaluated on each
 * call, and defVal is ignored. Conditions come from stored nodes when a newer header version
 * exists, and from the prebuilt bean otherwise. An unknown key falls back to always true. The
 * cache is cleared when the stored uid changes or the data version changes, and the data-version
 * case also rebuilds the bean from the stored global white list.
 */
package com.bilibili.lib.blconfig.internal

import android.content.SharedPreferences
import app.core.resettableLazy

internal class ConfigSwitch(private val context: ConfigVersionStore) : (String, Boolean?) -> Boolean? {
    private val cache = HashMap<String, () -> Boolean>()

    /**
     * The bean has an empty node list, so only its loadFunction path, which reads preferences, is
     * useful.
     */
    private var mBean by resettableLazy {
        ABBean(context.dataSp.getString("__global_white_list__", null), "android", -1)
    }

    init {
        val blSp = BLConfigHolder.baseSp
        blSp.registerOnSharedPreferenceChangeListener(object : SharedPreferences.OnSharedPreferenceChangeListener {
            override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
                if (key == "blconfig.uid") {
                    // Cached conditions hold the white-list result for the old uid, so they must
                    // be rebuilt.
                    synchronized(cache) { cache.clear() }
                }
            }
        })
        context.observeDataVersion().subscribe { _ ->
            mBean = ABBean(context.dataSp.getString("__global_white_list__", null), "android", -1)
            synchronized(cache) { cache.clear() }
        }
    }

    private fun createFunction(key: String): () -> Boolean {
        val fn = if (context.hasNewHeaderVersion()) {
            mBean.loadFunction(key, context)
        } else {
            val preBuiltBean = context.envContext.preBuiltAB ?: return DecisionTree.alwaysTrue
            preBuiltBean.functionFor(key)
        }
        // A key with no node becomes always true.
        return fn ?: DecisionTree.alwaysTrue
    }

    override fun invoke(key: String, defVal: Boolean?): Boolean? {
        val fn = synchronized(cache) {
            // Creation happens under the lock, so each key's condition is built at most once per
            // cache generation. Evaluation on the next line runs outside the lock.
            cache.getOrPut(key) { createFunction(key) }
        }
        return fn()
    }

}
