/*
 * Turns a parsed A/B config into one boolean condition per switch name, either from its in-memory
 * node list or from a node stored as JSON in preferences, and writes nodes back to preferences.
 * The name lookup map and the split global white list are built lazily, once per instance, and
 * both lookup paths use the same white-list set.
 */
package com.bilibili.lib.blconfig.internal

import android.content.SharedPreferences
import app.core.ConfigHolder
import com.bilibili.lib.foundation.util.Objects
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.util.Locale

data class ABBean(
        @SerializedName("wl") val whiteList: String? = null,
        @SerializedName("p") val platform: String = "",
        @SerializedName("v") val headerVer: Long = 0L,
        @SerializedName("ab_list") val abList: List<ABNode> = emptyList()
) {

    /**
     * If two nodes share a name, the later one replaces the earlier one in the map.
     */
    private val lazyMap by lazy {
        HashMap<String, ABNode>(abList.size).also {
            for (n in abList) {
                it[n.name] = n
            }
        }
    }

    private val lazyWhite by lazy {
        // A null white list gives an empty set, and "1,2" gives {"1","2"}.
        whiteList?.split(',')?.toHashSet() ?: emptySet<String>()
    }

    fun functionFor(name: String): (() -> Boolean)? {
        return lazyMap[name]?.toCondition(lazyWhite)
    }

    fun loadFunction(name: String, context: ConfigVersionStore): (() -> Boolean)? {
        // A missing key, or JSON that fails to parse, returns null so that the caller can fall
        // back to its own default.
        val value = context.dataSp.getString(name, null) ?: return null
        val node = try {
            Objects.sGlobalGson.fromJson<ABNode>(value, object : TypeToken<ABNode>() {}.type)
        } catch (e: Exception) {
            ConfigHolder.getConfig().error(e, "Unexpected")
            null
        } ?: return null
        return node.toCondition(lazyWhite)
    }

    fun saveTo(editor: SharedPreferences.Editor) {
        // Any platform other than "android", compared case-insensitively, throws before anything
        // is written.
        check(platform.lowercase(Locale.getDefault()) == "android")
        for (n in abList) {
            editor.putString(n.name, Objects.toJsonString(n))
        }
        // The global white list is stored under a reserved key, and ConfigSwitch reads it back
        // from there.
        editor.putString("__global_white_list__", whiteList)
    }

    companion object
}
