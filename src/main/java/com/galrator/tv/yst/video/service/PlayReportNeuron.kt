/*
 * Builds a flat string map describing the current playback and sends it as one player report
 * through NeuronReportHelper. reportPlayer is the entry point: it calls buildReportParams, which
 * gets a play type from resolvePlayType and adds device identifiers. It then adds the current
 * playable's ids when present, and a JSON array of PasterReportInfo entries when the core service
 * reports ads. A null container still yields a report, carrying only the play type and device
 * fields.
 */
package com.galrator.tv.yst.video.service

import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.annotation.JSONField
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.media.resource.PlayerCodecConfig
import com.galrator.tv.yst.report.NeuronReportHelper
import com.vallevan.lib.DrmIdProvider
import tv.danmaku.biliplayerv2.PlayerContainer

object PlayReportNeuron {

    @Keep
    class PasterReportInfo {
        @JSONField(name = "fragment_aid")
        var fragmentAid: String? = ""

        @JSONField(name = "fragment_type")
        var fragmentType: String? = ""

        @JSONField(name = "fragment_avid")
        var fragmentAvid: String? = ""

        @JSONField(name = "fragment_order")
        var fragmentOrder: String? = ""

        @JSONField(name = "fragment_length")
        var fragmentLength: String? = ""
    }


    private fun buildReportParams(playerContainer: PlayerContainer?): Map<String, String> {
        val playtype = resolvePlayType(playerContainer)
        val idfa = NeuronReportHelper.getIdfa(
            FoundationAlias.getFapp(),
        )
        val openUdid = NeuronReportHelper.getOpenudid(
            FoundationAlias.getFapp(),
        )
        val mac = NeuronReportHelper.getMac(
            FoundationAlias.getFapp(),
        )
        val drmId = DrmIdProvider.getDrmId()
        val bundle = mutableMapOf(
            "playtype" to playtype, "idfa" to idfa,
            "openudid" to openUdid,
            "mac" to mac,
            "drmid" to (drmId ?: "")
        )
        playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2?.apply {
            bundle["sid"] = seasonId.toString()
            bundle["avid"] = avid.toString()
            bundle["epid"] = epId.toString()
            bundle.put("spmid", spmid.toString())
        }
        val hasAd = playerContainer?.playerCoreService?.hasAd() ?: false
        if (hasAd) {
            //条目介绍拼接
            val detailList = mutableListOf<PasterReportInfo>()
            // The index counts every ad in the list, so fragment_order keeps the original position
            // even when non-playable entries before it are skipped; for example, ads [non-paster,
            // paster] give order "1".
            playerContainer?.playerCoreService?.getAdList()?.forEachIndexed { index, adItem ->
                if (adItem.isPlayablePaster()) {
                    detailList.add(
                        PasterReportInfo().apply {
                            // A missing adExt reports creative id 0.
                            fragmentAid = (adItem.adExt?.creativeId ?: 0L).toString()
                            fragmentType = adItem.type.toString()
                            fragmentAvid = adItem.aid
                            fragmentOrder = index.toString()
                            // Integer division truncates, so a duration of 15999 becomes "15".
                            fragmentLength = (adItem.duration / 1000).toString()
                        }
                    )
                }
            }
            val detailStr = JSON.toJSONString(detailList)
            bundle["fragment_detail"] = detailStr
        }
        return bundle
    }

    /**
     * playtype参数说明：
     *  1 表示直放mp4；
     *  4 表示remote android_player;
     *  5 表示remote_ijk_software;
     *  6 表示remote_ijk_hard.
     */
    private fun resolvePlayType(playerContainer: PlayerContainer?): String {
        var playtype: String? = null
        val codecConfig = playerContainer?.playerCoreService?.getPlayerCodecConfig()
        when (codecConfig?.mPlayer) {
            PlayerCodecConfig.Player.ANDROID_PLAYER -> playtype = "4"
            PlayerCodecConfig.Player.IJK_PLAYER -> {
                if (codecConfig.mUseIJKMediaCodec) {
                    playtype = "6"
                } else {
                    playtype = "5"
                }
            }
            else -> {}
        }
        // Reached when the container, its codec config or its player is null, or when the player
        // is neither of the two handled kinds.
        if (playtype.isNullOrEmpty()) {
            playtype = "1"
        }
        return playtype
    }

    fun reportPlayer(container: PlayerContainer?) {
        NeuronReportHelper.reportPlayer("ott-player.ott-play.ott-player.0.player", buildReportParams(container))
    }
}
