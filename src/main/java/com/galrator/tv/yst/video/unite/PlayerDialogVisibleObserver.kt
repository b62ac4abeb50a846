/*
 * Reacts to visibility changes of the player's dialog: on state 8 it may resume playback, requests
 * focus through the view model and resets the favorite state.
 */
package com.galrator.tv.yst.video.unite

import androidx.appcompat.app.AppCompatActivity
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.widget.dialogfs.DialogVisibleObserver

/**
 * 弹窗展示消失时需要处理的逻辑
 */
class PlayerDialogVisibleObserver(
    private val resumePlayer: Boolean,
    private val playerUnite: PlayerUniteWidgetProxy<*>,
    private val activity: AppCompatActivity
) : DialogVisibleObserver {

    override fun dialogVisibleChange(state: Int) {
        // Every other state value is ignored.
        if (state == 8) {
            //弹窗消失，视频状态是播放中，需要恢复播放
            if (resumePlayer) {
                // resumePlayer is fixed when the observer is built, not read from the player at
                // this moment.
                playerUnite.getPlayerContainer()?.playerCoreService?.resume()
            }

            PlayerViewModel[activity].mShowDemandFocus.value = true
            playerUnite.resetFavoriteState()
        }
    }

}
