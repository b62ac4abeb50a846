/*
 * Holds process-wide tracking fields for play reports. recordClick accumulates click values in
 * insertion order. toJsonString merges fixed fields with those clicks, and a click whose title
 * matches a fixed key, such as "spmid", replaces the fixed value.
 */
package app.core

import android.os.Bundle
import com.vallevan.lib.util.toJSONString

object PlaySpmTracker {
    var fromSpmid: String = ""
    var categoryId: String = ""
    private val clickParams = LinkedHashMap<String, String?>()

    fun toJsonString(): String {
        val map = mutableMapOf(
            "model_type" to modelType.toString(),
            "spmid" to "ott-platform.ott-index.0.0",
            "from_spmid" to fromSpmid,
            "category_id" to categoryId,
        )
        clickParams.forEach { (key, value) ->
            map[key] = value ?: ""
        }
        // Returns an empty string if serialization yields null.
        return toJSONString(map) ?: ""
    }

    private var modelType = -1

    fun reset() {
        fromSpmid = ""
        categoryId = ""
        modelType = -1
        clickParams.clear()
    }

    /**
     * A blank or null spmid drops all clicks. A known spmid keeps only that entry. An unknown one
     * leaves the clicks untouched. modelType resets in every case.
     */
    fun retainClick(spmid: String? = null) {
        if (spmid.isNullOrBlank()) {
            clickParams.clear()
        } else if (clickParams.containsKey(spmid)) {
            val value = clickParams[spmid]
            clickParams.clear()
            clickParams[spmid] = value
        }
        modelType = -1
    }

    fun recordClick(type: Int, clickTitle: String, clickValue: String) {
        clickParams[clickTitle] = clickValue
        modelType = type
    }

    fun getModelType(): String {
        return modelType.toString()
    }

    /**
     * Only "0" to "3" pass through; null, a missing bundle or any other value gives "0".
     */
    fun parsePlayControl(bundle: Bundle?): String {
        val playControl = bundle?.getString("play_control")
        return when (playControl) {
            "0",
            "1",
            "2",
            "3", -> playControl
            else -> "0"
        }
    }
}
