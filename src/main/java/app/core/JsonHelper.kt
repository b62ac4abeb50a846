/*
 * Wraps fastjson parsing and serialization so that each failure is logged through ChronosLogger
 * and turned into a null result instead of an exception. Callers therefore cannot tell a failed
 * conversion from one that yielded null.
 */
package app.core

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

object JsonHelper {
    fun <T : Any> parseObject(json: String, type: Class<T>): T? {
        return try {
            JSON.parseObject(json, type)
        } catch (e: Exception) {
            ChronosLogger.debug("JsonHelper", e.message ?: "parse json object exception")
            null
        }
    }

    fun <T> toJavaObject(obj: JSONObject, type: Class<T>): T? {
        return try {
            JSON.toJavaObject(obj, type)
        } catch (e: Exception) {
            ChronosLogger
                .debug("JsonHelper", e.message ?: "transform jons object to java object exception")
            null
        }
    }

    fun <T> toJsonString(o: T): String? {
        return try {
            JSON.toJSONString(o)
        } catch (e: Exception) {
            ChronosLogger.debug("JsonHelper", e.message ?: "to json string exception")
            null
        }
    }

    fun <T> toJsonObject(o: T): JSONObject? {
        return try {
            // The cast throws when toJSON returns something other than a JSONObject, e.g. an array
            // or a plain string, and that is caught and returned as null.
            JSON.toJSON(o) as JSONObject
        } catch (e: Exception) {
            ChronosLogger.debug("JsonHelper", e.message ?: "to json object exception")
            null
        }
    }
}
