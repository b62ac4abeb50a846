/*
 * Turns a JSON array string into a list of LbRule objects using Gson.
 */
package app.core

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import tv.danmaku.bili.bilow.lb.internal.LbRule

object LbRuleParser {
fun parseRules(config: String): List<LbRule>? {
    return try {
        Gson().fromJson(config, object : TypeToken<List<LbRule>>() {}.type)
    } catch (e: Exception) {
        // Any exception, such as malformed JSON or a shape that does not fit the list type, is
        // swallowed and reported as null.
        null
    }
}
}
