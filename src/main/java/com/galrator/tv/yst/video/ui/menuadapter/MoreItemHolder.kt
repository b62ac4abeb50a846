/*
 * Binds one row of a player's secondary menu. It always sets the title, and for six SubMenu types
 * it also sets the row's selected state from a live player setting or a stored preference. Player
 * state is read through the menu panel's PlayerContainer, so when there is no panel or container
 * those rows show as unselected, except type 901. Binding a type 911 row also sends an exposure
 * report built from the current playable params. Instances come from create, which picks one of
 * two layouts.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import app.core.LayoutRes
import app.core.PlayerMenuPanel
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.video.ui.menu.v2.PlayerMenuSecondViewV3
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class MoreItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The title first gets moreItem.name; types outside the listed ones get only that title, and
     * their dot and selection are not touched.
     */
    fun bind(moreItem: SubMenu, menuView: PlayerMenuPanel<*>?, position: Int) {
        val parent = itemView as PlayerMenuSecondViewV3
        val title = parent.findViewById<TextView>(IdRes.text)
        title.text = moreItem.name
        when (moreItem.type) {
            "901" -> {
                // A missing container or danmaku service returns early, so the title stays as
                // moreItem.name and the selection and dot are left as they were.
                val container = menuView?.playerContainer ?: return
                val danmakuVisible =
                    container.danmakuProxyService?.isDanmakuVisible() ?: return
                parent.setDotVisibility(false)

                parent.isSelected = danmakuVisible
                // The label switches between two fixed strings according to danmakuVisible, so the
                // name set above is replaced whenever the service answers.
                title.text = if (danmakuVisible) "弹幕已开" else "弹幕开关"
            }
            "906" -> {
                parent.setDotVisibility(false)

                val showProgress =
                    TvPreferenceHelper.getProgressDisplay(parent.context)
                parent.isSelected = showProgress
            }
            "907" -> {
                parent.setDotVisibility(false)

                // The stored default is true, so a missing key reads as skipping on; a null
                // container or settings service makes the whole expression false.
                val autoSkip = (
                    menuView?.playerContainer?.playerSettingService?.getBoolean(
                        "SkipTitlesAndEndings",
                        true
                    ) == true
                    )
                parent.isSelected = autoSkip
            }
            "908" -> {
                parent.setDotVisibility(false)

                // The stored default is false, and a missing container or service also yields
                // false.
                val result = (
                    menuView?.playerContainer?.playerSettingService?.getBoolean(
                        "player_open_flip_video",
                        false
                    ) == true
                    )
                parent.isSelected = result
            }
            "910" -> {
                parent.setDotVisibility(false)

                val audioLevel =
                    menuView?.playerContainer?.playerCoreService?.getAudioFilterMode()
                // Filter mode 2 is never shown as selected
                if (audioLevel != null && audioLevel == 2) {
                    parent.isSelected = false
                } else {
                    // A null mode reads as 0 and stays unselected; modes such as 1 or 3 mark the
                    // row selected.
                    parent.isSelected = (audioLevel ?: 0) > 0
                }
            }
            "911" -> {
                parent.setDotVisibility(false)

                val show = TvPreferenceHelper.isPeopleNumDisplay(parent.context)
                parent.isSelected = show
                // The report is sent on every bind of this row, so each rebind sends another
                // exposure.
                reportExposure(menuView?.playerContainer)
            }
        }
    }

    private fun reportExposure(container: PlayerContainer?) {
        if (container == null) return
        val videoPlayDirectorService = container.getVideoPlayDirectorService()
        // The current params can only be read as TvPlayableParams if it extends Video.PlayableParams directly
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java.toString())
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        // Params of any other type give null content, and most fields below then fall back to
        // empty strings.
        val content = videoPlayDirectorService.getCurrentPlayableParamsV2() as? TvPlayableParams
        val extras = HashMap<String, String>()
        extras["menu"] = "15"
        extras["cid"] = (content?.getCid()?.toString() ?: "")
        // spmid and from_spmid call toString on a nullable value, so a null becomes the text
        // "null" rather than an empty string.
        extras["spmid"] = content?.spmid.toString()
        extras["from_spmid"] = content?.fromSpmid.toString()
        extras["avid"] = (content?.avid?.toString() ?: "")
        extras["seasonid"] = (content?.seasonId ?: "")
        extras["epid"] = (content?.getEpId()?.toString() ?: "")
        // Stored home mode 1 maps to "default" and 5 to "kid"; every other value becomes "family".
        extras["mode"] = when (BiliConfig.getHomeModeStorage()) {
            1 -> "default"
            5 -> "kid"
            else -> "family"
        }
        PlayControl186Config.appendTrackParams(extras, content?.cardType)
        var autoPlayCard: AutoPlayCard? = null
        // The current video's extra is forwarded only when it is an AutoPlayCard; otherwise null
        // goes to the ad params helper.
        val tvAutoPlayExtra =
            container.getVideoPlayDirectorService().getCurrentVideo()?.getExtra()
        if (tvAutoPlayExtra is AutoPlayCard) {
            autoPlayCard = tvAutoPlayExtra
        }
        EffectAdReportHelper.appendEffectAdParams(extras, autoPlayCard, true)
        NeuronReportHelper.reportExposure(
            "ott-player.ott-play.ott-player.0.show",
            extras
        )
    }

    companion object {
        fun create(parent: ViewGroup, isDecouplingPlayer: Boolean): MoreItemHolder {
            val layout = if (isDecouplingPlayer) {
                LayoutRes.player_text_menu_item_sencond_normal_v3_for_decoupling
            } else {
                LayoutRes.player_text_menu_item_sencond_normal_v3
            }
            // Inflated without a root, so the XML root's layout params are not kept and the
            // RecyclerView supplies its own when attaching.
            val view = LayoutInflater.from(parent.context).inflate(layout, null)
            (view as? PlayerMenuSecondViewV3)?.setDotBg(false)
            return MoreItemHolder(view!!)
        }
    }
}
