/*
 * Fills router extras from a section passed as an untyped tag: its position, its top-seven flag,
 * and a track id parsed from the region scene card JSON.
 */
package com.galrator.tv.yst.ui.main.content.recommend

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.ui.main.content.NewSection
import org.json.JSONObject

internal class SectionTagRequestExtras(private val tag: Any) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        val videoSection = tag as NewSection
        extras.put("position", videoSection.position.toString())
        extras.put("top_seven", videoSection.title?.topSeven.toString())
        extras.put("fromoutside", "false")
        // A null or empty card, a missing key or malformed JSON all leave an empty track id in the
        // extras.
        val internalTrackId = try {
            val content: String? = videoSection.content?.regionSceneCard
            if (content == null || content.isEmpty()) null else JSONObject(content).getString("internal_track_id")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        extras.put("internal_track_id", internalTrackId ?: "")
    }
}
