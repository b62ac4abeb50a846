/*
 * Maps an activity's returned result onto player actions, keyed by request code. Depending on the
 * code, the result is forwarded to the player's own onActivityResult, the current video is
 * replayed through IVideoPrimary, or both. Most replays clear the media cache first, then resume
 * at the current position in whole seconds. The return value tells the caller whether the result
 * was consumed. It is false only for request 100 with a non-OK result and for unlisted codes.
 */
package com.galrator.tv.yst.player.secondary

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.support.RequestCodePool
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent

object SecondaryControllerHelper {

    fun onActResult(player: ICompatiblePlayer?, videoPrimary: IVideoPrimary, requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        // Integer division truncates, so a progress of 12345 gives 12, and a null player gives 0.
        val currentPosition = (player?.getProgress() ?: 0) / 1000
        // Super-preview codes are tested first, so they are forwarded even if they equal one of
        // the codes below.
        if (RequestCodePool.SuperPreview.isSuperPreviewRequestCode(requestCode)) {
            player?.onActivityResult(requestCode, resultCode, intent)
            return true
        }
        // Only an OK result is handled here. Any other result returns false, leaving the request
        // to the caller.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                player?.onActivityResult(requestCode, resultCode, intent)
                player?.replay(true)
                return true
            }
            return false
        }
        if (requestCode == 101) {
            player?.onActivityResult(requestCode, resultCode, intent)
            return true
        }
        when (requestCode) {
            1002 -> {
                // -1 is the value of Activity.RESULT_OK. Both it and 200 trigger a replay, but
                // only -1 hides the preview tip. Every resultCode is reported as handled.
                if (resultCode == -1 || resultCode == 200) {
                    if (resultCode == -1 && player != null) {
                        player.hidePreviewTipWidget()
                    }
                    player?.hideUniteWidget()
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    videoPrimary.replayCurrentVideo(true, "ott-vip.single-pay.0.0", currentPosition)
                }
                return true
            }
            1004 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        IMediaCacheManager.Factory.INSTANCE.clear()
                        val selectedQuality = intent.getIntExtra("selected_index", -1)
                        val previewVideoQuality = intent.getIntExtra("preview_video_index", -1)
                        val isPreview = intent.getBooleanExtra("is_previewing", false)
                        // A preview index takes precedence over the selected one. With preview 2
                        // and selected 3, quality switches to 2 in preview mode, and the widget
                        // for 3 is never shown.
                        if (previewVideoQuality >= 0) {
                            player?.changeQuality(previewVideoQuality, isPreview)
                            videoPrimary.replayCurrentVideo(true, "ott-vip.ott-member.0.0", currentPosition)
                            player?.showBuyPreviewVideoSuccess()
                            player?.hideAndCancelAuditionWidget()
                        } else {
                            // A missing extra defaults to -1, which skips the quality change but
                            // still replays and passes -1 to show4kWidget.
                            if (selectedQuality >= 0) {
                                player?.changeQuality(selectedQuality)
                            }
                            videoPrimary.replayCurrentVideo(true, "ott-vip.ott-member.0.0", currentPosition)
                            player?.show4kWidget(selectedQuality)
                        }
                        return true
                    }
                    if (TextUtils.equals(null, "1")) {
                        restartPlayback(player, videoPrimary, currentPosition, intent)
                    }
                } else if (AccountHelper.isTvVip()) {
                    // A non-OK result for a VIP user replays without passing the saved position.
                    videoPrimary.replayCurrentVideo(true)
                } else {
                    var isLoginStatusChange = false
                    if (intent != null) {
                        isLoginStatusChange = intent.getBooleanExtra("is_login_status_change", false)
                    }
                    if (intent != null) {
                        val isNetworkSwitch = intent.getBooleanExtra("is_network_switch", false)
                        // A network switch for a user who is neither VIP nor guest VIP dispatches
                        // EVENT_NETWORK_SWITCH_OPEN_VIP_CANCEL and returns without replaying, even if login status changed.
                        if (isNetworkSwitch && !TvUtils.isTvVip()) {
                            if (!AccountHelper.isTvGuestVip()) {
                                player?.getPlayerEventBus()?.dispatchEvent(BaseV2ExtraEvent.EVENT_NETWORK_SWITCH_OPEN_VIP_CANCEL)
                                return true
                            }
                        }
                    }
                    // Reached only if the network-switch check did not return. The replay happens
                    // only when login status changed.
                    if (isLoginStatusChange) {
                        videoPrimary.replayCurrentVideo(true)
                    }
                }
                return true
            }
            12342 -> {
                player?.onActivityResult(requestCode, resultCode, intent)
                return true
            }
            9996 -> {
                if (resultCode == -1) {
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    videoPrimary.replayCurrentVideo(true, null, currentPosition)
                }
                // The player is given the result whatever resultCode was, after any replay.
                player?.onActivityResult(requestCode, resultCode, intent)
                return true
            }
            1009 -> {
                if (resultCode == -1) {
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    videoPrimary.replayCurrentVideo(true)
                } else {
                    // Only a non-OK result is forwarded to the player. An OK result replays
                    // instead.
                    player?.onActivityResult(requestCode, resultCode, intent)
                }
                return true
            }
            1003 -> {
                if (resultCode == -1) {
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    videoPrimary.replayCurrentVideo(false, null, currentPosition)
                }
                return true
            }
            1007, 1008, 1033 -> {
                return if (resultCode == -1) {
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    videoPrimary.replayCurrentVideo(true, null, currentPosition)
                    true
                } else {
                    val isLoginStatusChange = (intent != null) && intent.getBooleanExtra("is_login_status_change", false)
                    // Only 1033 replays after a login change here; 1007 and 1008 do nothing on a
                    // non-OK result. All three always return true.
                    if (requestCode == 1033 && isLoginStatusChange) {
                        videoPrimary.replayCurrentVideo(true, null, currentPosition)
                    }
                    true
                }
            }
            2889, 2890, 2891 -> {
                player?.onActivityResult(requestCode, resultCode, intent)
                return true
            }
            1012 -> {
                if (resultCode == Activity.RESULT_OK) {
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    videoPrimary.replayCurrentVideo(false, null, currentPosition)
                    // The player receives the result only on OK, and after the replay has started.
                    player?.onActivityResult(requestCode, resultCode, intent)
                }
                return true
            }
            19984 -> {
                if (resultCode == Activity.RESULT_OK) {
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    videoPrimary.replayCurrentVideo(false, null, currentPosition)
                }
                // Unlike 1012, the player receives the result for any resultCode.
                player?.onActivityResult(requestCode, resultCode, intent)
                return true
            }
            1015 -> {
                if (resultCode == Activity.RESULT_OK) {
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    videoPrimary.replayCurrentVideo(true, "ott-vip.single-pay.0.0", currentPosition)
                }
                return true
            }
            1014 -> {
                if (resultCode == Activity.RESULT_OK) {
                    restartPlayback(player, videoPrimary, currentPosition, intent)
                }
                return true
            }
            1017 -> {
                // Replays whatever resultCode is returned, with no OK check.
                IMediaCacheManager.Factory.INSTANCE.clear()
                videoPrimary.replayCurrentVideo(true, "ott-vip.single-pay.0.0", currentPosition)
                return true
            }
            1011, 1006 -> {
                player?.onActivityResult(requestCode, resultCode, intent)
                return true
            }
            else -> return false
        }
    }

    /**
     * Clears the cache and hides the preview tip and the unite widget before replaying, so the
     * replay starts without them.
     */
    private fun restartPlayback(player: ICompatiblePlayer?, videoPrimary: IVideoPrimary, currentPosition: Int, intent: Intent?) {
        IMediaCacheManager.Factory.INSTANCE.clear()
        player?.hidePreviewTipWidget()
        player?.hideUniteWidget()
        videoPrimary.replayCurrentVideo(true, "ott-vip.single-pay.0.0", currentPosition)
    }
}
