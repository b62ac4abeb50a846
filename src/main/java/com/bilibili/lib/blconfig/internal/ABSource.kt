/*
 * Answers A/B switch lookups by key from a per-key cache of decision functions, and runs the
 * cached function on every call. Both listeners set up in init clear that cache. One fires when
 * the stored uid preference changes. The other fires when a new data version is observed, and it
 * also rebuilds the bean from the stored white list.
 */
package com.bilibili.lib.blconfig.internal

import android.content.SharedPreferences
import bl.DelegateFactory
import rx.functions.Action1

internal class ABSource(private val context: TypedContext) : Function2<String, Boolean?, Boolean?> {

    /**
     * The map holds decision functions rather than results, so each lookup re-evaluates its
     * decision, and every access locks on the map itself.
     */
    private val resultCache = HashMap<String, () -> Boolean>()

    private var mBean: ABBean by DelegateFactory.lazyVar {
        ABBean(
            context.dataSp.getString("__global_white_list__", null),
            "android", -1, emptyList()
        )
    }


    init {
        CommonContext.baseSp.registerOnSharedPreferenceChangeListener(object : SharedPreferences.OnSharedPreferenceChangeListener {
            override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
                if (key == "blconfig.uid") {
                    synchronized(resultCache) {
                        resultCache.clear()
                    }
                }
            }
        })
        context.observeDataVersion.subscribe(object : Action1<String> {
            override fun call(t: String?) {
                mBean = ABBean(
                    context.dataSp.getString("__global_white_list__", null),
                    "android", -1, emptyList()
                )
                synchronized(resultCache) {
                    resultCache.clear()
                }
            }
        })
    }


    override fun invoke(key: String, defaultValue: Boolean?): Boolean? {
        // Only the cache lookup and the build run under the lock, while the decision itself runs
        // after the lock is released.
        val decision = synchronized(resultCache) {
            resultCache.getOrPut(key) {
                resolveDecision(key)
            }
        }
        return decision()
    }

    private fun resolveDecision(key: String): () -> Boolean {
        // A null from either branch, whether the bean path or a missing or unmatched prebuilt set,
        // falls through to DecisionTree.fallback().
        return if (context.hasDataVersion) {
            mBean.decide(key, context)
        } else {
            context.envContext.preBuiltAB?.run {
                find(key)
            }
        } ?: DecisionTree.fallback()
    }
}
