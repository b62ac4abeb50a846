package app.core

import com.bilibili.base.TVSharedPreferenceHelper

/**
 * Extra request headers chosen on the debug environment page (EnvConfigActivity): the bilispy
 * colour saved as "uat.color", sent as "x1-bilispy-color"; empty when none is set.
 */
object RequestHeaderStore {
    fun headers(): Map<String, String> {
        val color = TVSharedPreferenceHelper.getInstance().sharedPreferences.getString("uat.color", "").orEmpty()
        return if (color.isEmpty()) emptyMap() else mapOf("x1-bilispy-color" to color)
    }
}
