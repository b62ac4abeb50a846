/*
 * Builds report strings for playback events, either from an AutoPlayCard or from the card and
 * playable params held by a PlayerContainer's play director service. The card-based and
 * container-based getters mirror each other: each picks an entity kind from the card type and an
 * entity id from card or params data, then wraps the pair into a small JSON object through
 * buildEntityJson. Track ids prefer a recommend or launch id and fall back to a plain one when the
 * first is null or empty. Missing inputs mostly end in empty-string defaults, but the container
 * getters that read params can throw from their class-hierarchy check.
 */
package com.galrator.tv.yst.player.utils

import com.alibaba.fastjson.JSONObject
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.util.AutoPlayUtils
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

object PlayerReportUtil {

    /**
     * Produces a JSON object string with two keys; for example, entity "ep" and id "42" give an
     * object with entity "ep" and entity_id "42".
     */
    private fun buildEntityJson(entity: String, entityId: String): String {
        val extend = JSONObject()
        extend["entity"] = entity
        extend["entity_id"] = entityId
        return extend.toJSONString()
    }

    @JvmStatic
    fun getCardFollowEntity(card: AutoPlayCard?): String {
        // The checks run in order, so a type matching several predicates takes the first; an
        // unmatched type yields "video".
        return when {
            AutoPlayUtils.isLive(card?.cardType) -> "live"
            AutoPlayUtils.isOGV(card?.cardType) -> "ep"
            AutoPlayUtils.isClass(card?.cardType) -> "pugv"
            else -> "video"
        }
    }

    @JvmStatic
    fun getCardFollowEntityId(card: AutoPlayCard?): String {
        var entityId = ""
        when {
            AutoPlayUtils.isLive(card?.cardType) -> entityId = AutoPlayUtils.getRoomID(card)
            // Only the first cid entry is read. An empty or null list, or a videoId of zero or
            // below, leaves the id empty.
            AutoPlayUtils.isOGV(card?.cardType) || AutoPlayUtils.isClass(card?.cardType) -> {
                entityId = card?.autoPlay?.cidList?.firstOrNull()?.videoId?.takeIf { it > 0 }?.toString() ?: entityId
            }
            else -> entityId = AutoPlayUtils.getAID(card).takeIf { it > 0 }?.toString() ?: entityId
        }
        return entityId
    }

    @JvmStatic
    fun getCardFollowExtendContent(card: AutoPlayCard?): String {
        // An empty id switches to the uploader fallback; for example, an OGV card whose first
        // videoId is 0 and which has no uploader gives entity "user" with entity_id "0".
        val entityId = getCardFollowEntityId(card)
        if (entityId.isNotEmpty()) {
            return buildEntityJson(getCardFollowEntity(card), entityId)
        } else {
            val uploadMid = card?.uploader?.upMid ?: 0L
            return buildEntityJson("user", uploadMid.toString())
        }
    }

    @JvmStatic
    fun getCardTrackId(card: AutoPlayCard?): String {
        // ifEmpty turns an empty recommend id into null so the elvis falls through. For example,
        // "" with a plain id "t1" gives "t1", while "r1" wins over any plain id.
        return card?.internalTrackIdForRecommend?.ifEmpty { null } ?: card?.internalTrackId ?: ""
    }

    @JvmStatic
    fun getFollowEntity(container: PlayerContainer?): String {
        // The card is the extra of the director's current video; a value that is not an
        // AutoPlayCard counts as null and maps to "video".
        val card = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val cardType = card?.cardType
        return when {
            AutoPlayUtils.isLive(cardType) -> "live"
            AutoPlayUtils.isOGV(cardType) -> "ep"
            AutoPlayUtils.isClass(cardType) -> "pugv"
            else -> "video"
        }
    }

    @JvmStatic
    fun getFollowEntityId(container: PlayerContainer?): String {
        val service = container?.videoPlayDirectorService
        val card = service?.currentVideo?.extra as? AutoPlayCard
        val cardType = card?.cardType
        // The hierarchy test looks only at classes, not at the current value, so it ends the same
        // way on every call. When it passes, params stay null unless the current playable params
        // are a TvPlayableParams.
        val params = if (service != null) {
            // TvPlayableParams must extend Video.PlayableParams directly
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            service.currentPlayableParamsV2 as? TvPlayableParams
        } else {
            null
        }
        var entityId = ""

        when {
            AutoPlayUtils.isLive(cardType) -> {
                // A non-empty room id from the card wins; otherwise the params roomId is used only
                // when positive, and if neither applies the id stays empty.
                entityId = AutoPlayUtils.getRoomID(card).ifEmpty { null } ?: params?.roomId?.takeIf { it > 0 }?.toString() ?: entityId
            }
            AutoPlayUtils.isOGV(cardType) || AutoPlayUtils.isClass(cardType) -> {
                // Unlike the card variant, epId and avid are used without a positive check, so a
                // zero id is reported as "0".
                entityId = params?.epId?.toString() ?: entityId
            }
            else -> entityId = params?.avid?.toString() ?: entityId
        }
        return entityId
    }

    @JvmStatic
    fun getFollowExtendContent(container: PlayerContainer?): String {
        // There is no user fallback here, so an empty id is written as an empty entity_id.
        return buildEntityJson(getFollowEntity(container), getFollowEntityId(container))
    }

    @JvmStatic
    fun getTrackId(container: PlayerContainer?): String {
        val source = container?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
        val report = source?.reportData
        // The launch track id is preferred; an empty one falls back to the plain trackId, and
        // missing report data gives "".
        return report?.launchTrackId?.ifEmpty { null } ?: report?.trackId ?: ""
    }

    @JvmStatic
    fun map2StringForExtra(map: Map<String, String>): String {
        // Builds a single-quoted object literal in the map's iteration order; for example, a=1,
        // b=2 becomes {'a':'1','b':'2'}, and an empty map gives {}.
        val stringBuilder: StringBuilder = StringBuilder("{")
        for ((key, value) in map) {
            stringBuilder.append("'").append(key).append("':'").append(value).append("',")
        }
        // drop the trailing comma, but keep the opening brace of an empty map
        if (map.isNotEmpty()) {
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
        }
        stringBuilder.append("}")
        return stringBuilder.toString()
    }

    fun getCommonReportMap(container: PlayerContainer?): MutableMap<String, String> {
        val card = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val service = container?.videoPlayDirectorService
        val params = if (service != null) {
            // TvPlayableParams must extend Video.PlayableParams directly
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            service.currentPlayableParamsV2 as? TvPlayableParams
        } else {
            null
        }
        val source = container?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
        val report = source?.reportData
        val data = hashMapOf(
            "avid" to (params?.avid?.toString() ?: ""),
            "cid" to (params?.cid?.toString() ?: ""),
            "seasonid" to (params?.seasonId ?: ""),
            "epid" to (params?.epId?.toString() ?: ""),
            "from_spmid" to (report?.fromSpmid ?: ""),
            "spmid" to (report?.spmid ?: ""),
        )
        val cardType = card?.cardType
        // The first matching predicate sets vider_type to a code from 1 to 6. An unmatched or null
        // type stores an empty string, so the key is always present.
        when {
            AutoPlayUtils.isUGC(cardType) -> data.put("vider_type", "1")
            AutoPlayUtils.isOGV(cardType) -> data.put("vider_type", "2")
            AutoPlayUtils.isSerial(cardType) -> data.put("vider_type", "3")
            AutoPlayUtils.isClass(cardType) -> data.put("vider_type", "4")
            AutoPlayUtils.isLive(cardType) -> data.put("vider_type", "5")
            AutoPlayUtils.isAd(cardType) -> data.put("vider_type", "6")
            else -> data.put("vider_type", "")
        }
        return data
    }

    @JvmStatic
    fun getActionId(): String = PageViewTracker.getInstance().currentPolarisActionId() ?: ""
}
