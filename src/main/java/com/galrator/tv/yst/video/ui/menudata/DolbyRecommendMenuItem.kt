/*
 * Builds a player menu tab whose clicks turn Dolby audio on or off. onItemClick looks up the
 * clicked SubMenu and passes it, with the shared RecommandMenuData, to bindDolbyItem. For Dolby
 * item types, bindDolbyItem reports the click and reads the media resource. If Dolby is on, it
 * turns it off. If Dolby is off, it checks codec support and VIP need before switchDolby enables
 * it; a VIP dialog pauses playback meanwhile.
 */
package com.galrator.tv.yst.video.ui.menudata

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import app.core.PlayerReporter
import app.core.ReportingMenuTab
import app.core.StringResourceIds
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.feature.menu.PlayerMenuSecondViewRecommend
import com.galrator.tv.yst.player.menu.getDolbyContent
import com.galrator.tv.yst.player.menu.switchDolby
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.ui.menuadapter.RecommandAdapter
import com.galrator.tv.yst.widget.TvDialog
import com.vallevan.lib.route.schemeUri
import tv.danmaku.videoplayer.core.api.utils.CodecHelper

class DolbyRecommendMenuItem(
    private val recommandMenuData: RecommandMenuData
) : ReportingMenuTab<RecommandMenuData>(recommandMenuData) {

    override fun onItemClick(itemView: View, position: Int) {
        val tabs = menuData.loadItems()
        // The non-null assertion requires loadItems to return a list with a non-null entry at
        // position; otherwise the click throws instead of being ignored.
        bindDolbyItem(itemView, position, tabs?.get(position)!!, recommandMenuData)
    }

    override fun getTitle(): String = recommandMenuData.title
    override fun getMenuType(): Int = 0

    override fun createAdapter(): RecyclerView.Adapter<*> =
        RecommandAdapter(recommandMenuData)

    override fun getDefaultPosition(): Int = 0

    // Items of type 601/602 toggle Dolby playback, asking for VIP first where the content needs it.
    fun bindDolbyItem(itemView: View?, position: Int, item: SubMenu, menuData: RecommandMenuData) {
        // A null view ends the click with no position change and no reporting.
        itemView ?: return
        // A missing or differently typed view under this id makes the cast throw; the found view
        // is what switchDolby updates.
        val menuView = itemView.findViewById<View>(IdRes.player_menu_second_recommend) as PlayerMenuSecondViewRecommend

        // The position is recorded for every item type, before the type check.
        menuData.setPosition(position)

        when (item.type) {
            "601", "602" -> {
                val params = menuData.getCurrentPlayableParams()
                if (params != null) {
                    val playService = menuData.getPlayerContainer().getVideoPlayDirectorService()
                    val autoPlay = playService.currentVideo?.extra as? AutoPlayCard
                    // Reporting needs playable params and runs before any Dolby check, so a click
                    // is reported even if it later returns early.
                    PlayerReporter.also { reporter ->
                        reporter.reportMenuClick(params, "15", "", autoPlay)
                        reporter.reportMenuExposure(params, "15", autoPlay)
                        reporter.reportPlayClick(params, "17", BiliAccount.get(menuData.getPlayerContainer().context).mid())
                    }
                }

                // Without a media resource the click ends here, after reporting but before any
                // toggle.
                val playerInfos = menuData.getPlayerCoreService().mediaResource ?: return
                // The player container's context must be a FragmentActivity, or this cast throws.
                val activity = menuData.getPlayerContainer().context as FragmentActivity
                val playerViewModel = PlayerViewModel.Companion.get(activity)
                // The view model's Dolby message is used when present; getDolbyContent() is the
                // fallback when the interaction data or its message is null.
                val dolbyMsg = playerViewModel.interactionData?.dolbyMsg
                    ?: getDolbyContent()

                if (!playerInfos.isOpenDolby) {
                    // Media without a DASH resource or without Dolby is left untouched, with no
                    // message shown.
                    if (playerInfos.dashResource == null || !playerInfos.hasDolby()) return
                    // Locking on the class object serializes toggles across all instances of this
                    // item.
                    synchronized(DolbyRecommendMenuItem::class.java) {
                        // An invalid Dolby type never tries to enable and calls switchDolby(false)
                        // instead.
                        if (playerInfos.dashResource.dolby.isValidType) {
                            // Without EAC3 decoding support a short toast is shown and Dolby stays
                            // off.
                            if (!CodecHelper.isSupportEac3()) {
                                ToastHelper.showToastShort(FoundationAlias.getFapp(), "不支持杜比解码")
                                return
                            }
                            // Example: content with isNeedVip true and a non-VIP user gets the
                            // dialog; a VIP user, or isNeedVip false, goes straight to
                            // switchDolby(true).
                            if (dolbyMsg.isNeedVip && !TvUtils.isTvVip()) {
                                val dialogData = itemView.context
                                val dialog = TvDialog.Builder(dialogData)
                                    .setType(1)
                                    .setTitle(itemView.context.getString(StringResourceIds.dialog_buy_vip_dolby))
                                    .setPositiveButton(itemView.context.getString(StringResourceIds.dialog_vip_confirm)) { tvDialog, _ ->
                                        menuData.getCurrentPlayableParams()?.seasonId
                                        RouteRequest.Builder(schemeUri("/vip"))
                                            .extras {
                                                put("from", "playhd")
                                                val p = menuData.getCurrentPlayableParams()
                                                // UGC params give a source of "7_" plus avid and
                                                // cid; anything else, including null params, gives
                                                // "2_" plus seasonId and epId, with null values
                                                // rendered as "null".
                                                if (p != null && p.isUgc) {
                                                    put("source", "7_${menuData.getCurrentPlayableParams()?.avid}_${menuData.getCurrentPlayableParams()?.cid}")
                                                } else {
                                                    put("source", "2_${menuData.getCurrentPlayableParams()?.seasonId}_${menuData.getCurrentPlayableParams()?.epId}")
                                                }
                                            }
                                            .requestCode(9993)
                                            .build()
                                            .also { req ->
                                                BLRouter.routeTo(req, TvUtils.getWrapperActivity(itemView.context))
                                            }
                                        // After routing the dialog closes but playback stays
                                        // paused, unlike cancel, which resumes.
                                        tvDialog.dismiss()
                                        menuData.getPlayerCoreService().pause()
                                    }
                                    .setNegativeButton(itemView.context.getString(StringResourceIds.dialog_vip_cancel)) { tvDialog, _ ->
                                        tvDialog.dismiss()
                                        menuData.getPlayerCoreService().resume()
                                    }
                                    .create()
                                dialog.setBackListener(object : TvDialog.OnBackListener {
                                    // Releasing back acts like cancel and consumes the event.
                                    override fun onBackUp(): Boolean {
                                        dialog.dismiss()
                                        menuData.getPlayerCoreService().resume()
                                        return true
                                    }

                                    // Back key down is consumed with no action, so only the
                                    // release closes the dialog.
                                    override fun onBackDown(): Boolean = true
                                })
                                dialog.show()
                                // Playback is paused once the dialog shows, so each dismiss path
                                // either resumes it or leaves it paused.
                                menuData.getPlayerCoreService().pause()
                            } else {
                                switchDolby(true, menuView, menuData.getPlayerContainer())
                            }
                        } else {
                            switchDolby(false, menuView, menuData.getPlayerContainer())
                        }
                    }
                } else {
                    if (playerInfos.dashResource == null || !playerInfos.hasDolby()) return
                    synchronized(DolbyRecommendMenuItem::class.java) {
                        // The same class lock guards turning Dolby off.
                        switchDolby(false, menuView, menuData.getPlayerContainer())
                    }
                }
            }
        }
    }
}
