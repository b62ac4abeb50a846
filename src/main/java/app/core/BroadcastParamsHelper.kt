package app.core

import com.alibaba.fastjson.JSON
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.feature.report.broadcasts.beans.EntireVideoParams
import com.galrator.tv.yst.util.AutoPlayUtils
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.Video

object BroadcastParamsHelper {

    private const val APP_SOURCE = "bilibili"

    /**
     * Fills the passed action in place with an instruction to start an activity by URI, then
     * serializes it; buildParams stores the returned string as params.action.
     */
    private fun buildSelsarixAction(selsarixAction: EntireVideoParams.SelsarixAction, byvalue: String): String {
        selsarixAction.packagename = FoundationAlias.getFapps().appId
        selsarixAction.versioncode = FoundationAlias.getFapps().versionCode.toString()
        selsarixAction.dowhat = "startActivity"
        selsarixAction.bywhat = "uri"
        selsarixAction.byvalue = byvalue
        return JSON.toJSONString(selsarixAction)
    }

    fun buildParams(playableParams: TvPlayableParams, video: Video?, duration: Int, position: Int): EntireVideoParams? {
        val params = EntireVideoParams()
        // Bangumi items are keyed by season id, or by an empty string when it is missing; all
        // others are keyed by avid.
        val id = if (playableParams.isBangumi) {
            playableParams.seasonId ?: ""
        } else {
            playableParams.avid.toString()
        }
        params.id = id

        val parser = DefaultMenuParser()
        params.title = parser.getTitle(playableParams)

        val baseData = video?.extra
        // cover stays empty when extra is null or of any other type, so only a null cover field
        // from one of the two known types reaches the fallback below.
        var cover: String? = ""
        when (baseData) {
            is BangumiUniformSeason -> cover = baseData.cover
            is AutoPlayCard -> cover = baseData.verticalUrl
            is Any -> cover = ""
        }

        if (cover == null) {
            cover = playableParams.cover ?: ""
        }

        params.imageUrl = cover
        params.packageName = FoundationAlias.getFapp().packageName
        params.duration = duration
        params.position = position
        params.from = APP_SOURCE
        // A null or non-AutoPlayCard extra passes a null card type to isClass.
        val card = video?.extra as? AutoPlayCard
        val isClass = AutoPlayUtils.isClass(card?.cardType)
        // The action is the JSON of a SelsarixAction that starts an activity from this play URI.
        params.action = buildSelsarixAction(params.SelsarixAction(), buildPlayUri(playableParams, position, "kukai", "kukaihistory", isClass))

        BLog.i("BroadcastParamsHelper","selsarixAction:" + params.action + ",id:" + params.id + ",imageUrl:" + playableParams.cover + ",title:" + params.title)
        return params
    }

    /**
     * progress arrives in milliseconds and is truncated to whole seconds, so 125400 becomes
     * progress=125. Bangumi links carry seasonId and epId and append isClass=1 when asked; other
     * links carry avId and cId and ignore isClass.
     */
    fun buildPlayUri(playableParams: TvPlayableParams, progress: Int, from: String, source: String, isClass: Boolean): String {
        return if (playableParams.isBangumi) {
            var uri = "yst://com.galrator.tv.yst?type=3&isBangumi=1&seasonId=" + playableParams.seasonId +
                    "&epId=" + playableParams.epId + "&progress=" + (progress / 1000) +
                    "&from=$from&resource=$source"
            if (isClass) {
                uri += "&isClass=1"
            }
            uri
        } else {
            "yst://com.galrator.tv.yst?type=3&isBangumi=0&avId=" + playableParams.avid +
                    "&cId=" + playableParams.cid + "&progress=" + (progress / 1000) +
                    "&from=$from&resource=$source"
        }
    }
}
