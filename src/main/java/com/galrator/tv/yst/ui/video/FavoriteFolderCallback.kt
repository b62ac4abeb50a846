/*
 * Reacts to a folder picked in the favorite dialog by adding the holder's video to it through the
 * activity's PlayerViewModel. Only when that add returns true does it report, copy the
 * interaction's favorite flag into the detail and mark favorites for refresh.
 */
package com.galrator.tv.yst.ui.video

import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.favorite.revision.FavoriteRightDialog
import com.galrator.tv.yst.ui.favorite.revision.FolderInfo
import com.galrator.tv.yst.ui.main.content.RefreshHelper

class FavoriteFolderCallback constructor(private val activity: VideoDetailActivityV2, private val holder:VideoDetailHeadVH, private val shouldReport:Boolean) : FavoriteRightDialog.FolderSelectListener {
    override fun onFolderSelected(info: FolderInfo?) {
        // Does nothing once the activity is finishing or destroyed.
        if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
            // A missing avid or folder id is passed as 0.
            if (PlayerViewModel.get(activity).addToFolder(activity,
                    holder.avid?.toLong() ?: 0L, info?.name,
                    info?.id ?: 0L)) {
                if (!shouldReport) {
                    ReportHelper.reportEvent("tv_detail_click", "4")
                    ReportHelper.reportDetailClick("1", holder.avid, "6")
                }
                holder.detail?.favoriteStatus =
                    PlayerViewModel.get(activity).getInteraction()?.isHas_favorite ?: false
                RefreshHelper.needFavoriteRefresh = true
            }
        }
    }
}
