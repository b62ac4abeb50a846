/*
 * Turns a JSON attribute string into a Bundle of page-view parameters. The "from" field picks one
 * of two shapes: "in" yields from_spmid, spmid and other, and anything else yields chidfrom and
 * chidresource. When the caller gives no from-spmid, a fixed table maps the "resource" field to
 * one.
 */
package com.galrator.tv.yst.util

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSON

object NeuronAttributeUtil {
    const val SPMID = "spmid"

    @JvmStatic
    fun generatePvBundle(json: String?, spmid: String, fromSpmid: String = ""): Bundle? {
        try {
            val attributeJSONObject = JSON.parseObject(json)
            if (attributeJSONObject != null) {
                val from = attributeJSONObject.getString("from")
                if (!TextUtils.isEmpty(from)) {
                    val pvpsMap = Bundle()
                    if ("in" == from) {
                        pvpsMap.putString(
                            "from_spmid",
                            if (fromSpmid.isEmpty()) {
                                resourceToSpmid(attributeJSONObject.getString("resource"))
                            } else fromSpmid,
                        )
                        pvpsMap.putString("spmid", spmid)
                        // The "other" value is copied as is and is null if the key is absent.
                        pvpsMap.putString("other", attributeJSONObject.getString("other"))
                    } else {
                        // Other sources pass the raw from and resource values through unchanged.
                        pvpsMap.putString("chidfrom", from)
                        pvpsMap.putString("chidresource", attributeJSONObject.getString("resource"))
                    }
                    return pvpsMap
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Exact, case-sensitive match on the resource name; a null or unlisted resource yields an
     * empty string, so from_spmid is then set to empty rather than omitted.
     */
    private fun resourceToSpmid(resource: String?): String {
        var result = ""
        if (resource != null) {
            when (resource) {
                "titlebar" -> {
                    result = "ott-platform.ott-topbar.titlebar.all"
                }
                "favorites" -> {
                    result = "ott-platform.ott-favorites.0.0"
                }
                "detail" -> {
                    result = "ott-platform.ott-detail.0.0"
                }
                "follow" -> {
                    result = "ott-platform.ott-follow.0.0"
                }
                "layout" -> {
                    result = "ott-platform.ott-layout.0.0"
                }
                "search" -> {
                    result = "ott-platform.ott-search.searchlist.all"
                }
                "me" -> {
                    result = "ott-platform.ott-me.0.0"
                }
                "sub" -> {
                    result = "ott-platform.ott-sub.0.0"
                }
                "vip" -> {
                    result = "ott-vip.ott-member.0.0"
                }
                "area" -> {
                    result = "ott-platform.ott-region.0.0"
                }
                "home" -> {
                    result = "ott-platform.ott-home.0.0"
                }
                "play" -> {
                    result = "ott-player.ott-play.0.0"
                }
                "index" -> {
                    result = "ott-platform.ott-index.0.0"
                }
                "history" -> {
                    result = "ott-platform.ott-history.0.0"
                }
                "dynamic" -> {
                    result = "ott-platform.ott-dynamic.0.0"
                }
            }
        }
        return result
    }
}
