/*
 * When handed a player action receiver, starts autoplay by building PlayerParams from the stored
 * activity, report data, video detail, progress and episode index.
 */
package com.galrator.tv.yst.ui.video

import android.app.Activity
import bl.PlayerActionReceiver
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.player.compatible.PlayerParams
import com.galrator.tv.yst.player.facade.data.CommonData

class PlayerRequestConfig constructor(private val reportData: CommonData.ReportData, private val activity: Activity, private val video: BiliVideoDetail, private val progress: Long, private val epIndex: Int) : Function1<PlayerActionReceiver, Unit> {
    override fun invoke(r: PlayerActionReceiver) {
        r.play(PlayerParams().apply {
            setActivity(activity)
            setReportData(reportData)
            setVideoDetail(video)
            setSeason(null)
            setProgress(progress)
            // Playback goes into the bangumi_play container of the activity's layout.
            setContainerId(R.id.bangumi_play)
            setEpIndex(epIndex)
            // The activity must be a VideoDetailActivityV2, otherwise this cast throws.
            setPlayerBundle((activity as VideoDetailActivityV2).getPlayerBundle())
            setAutoPlay(true)
        })
    }
}
