/*
 * Favorites the current video into the folder picked in the favorite dialog. onItemCLick forwards
 * to doFavorite with type 1. doFavorite stops if the activity is finishing or destroyed, reports a
 * click for badged folders, needs a player timestamp, calls the view model and then dismisses the
 * dialog.
 */
package com.galrator.tv.yst.video.unite

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.favorite.revision.FavoriteRightDialog
import com.galrator.tv.yst.ui.favorite.revision.FolderInfo
import com.galrator.tv.yst.ui.main.content.RefreshHelper

class FavoriteFolderClickListener(
    private val activity: FragmentActivity,
    private val reportFrom: Int,
    private val playerUnite: PlayerUniteWidgetProxy<*>
) : FavoriteRightDialog.ItemClickListener {


    /**
     * The cast requires the activity passed in to be an AppCompatActivity; any other
     * FragmentActivity throws here.
     */
    private fun doFavorite(type: Int, info: FolderInfo?) {
        //收藏
        if ((activity as AppCompatActivity).isFinishing || TvUtils.isActivityDestroy(activity)) {
            return
        }

        // 点击收藏-上报
        val badgeUrl = info?.badge?.iconUrl
        // The click is reported only when the folder has a non-empty badge icon URL, so a null
        // info skips it.
        if (!badgeUrl.isNullOrEmpty()) {
            NeuronReportHelper.reportClick(
                "ott-platform.play-control.half-collection.0.click",
                mapOf("type" to "1")
            )
        }

        // With no timestamp the method returns before favoriting and leaves the dialog open.
        val timestamp = playerUnite.getTimestamp() ?: return
        // A null info sends a null folder name and folder id 0L.
        PlayerViewModel[activity].doFavorite(
            type, activity, timestamp, info?.name, if (info != null) info.id else 0L, reportFrom,
            playerUnite.getResourceFrom(), playerUnite.getPlayableParams()?.spmid, playerUnite.getPlayableParams()
                ?.fromSpmid, PlayerReportUtil.getTrackId(playerUnite.getPlayerContainer())
        ).run {
            // The refresh flag is only set to true here and is never cleared by this class.
            if (this) RefreshHelper.favoriteInfoRefresh = true
        }
        playerUnite.getFavoriteRightDialog()?.dismissAllowingStateLoss()
    }



    override fun onItemCLick(info: FolderInfo?) {
        doFavorite(1, info)
    }

}
