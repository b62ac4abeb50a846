/*
 * Routes an activity result back to the feed's player by request code. Most branches clear the
 * media cache and call replay, often with a position taken from the player's progress. Some
 * branches forward the result to the player's own onActivityResult. The Boolean return tells the
 * caller whether the code was consumed here: super-preview codes go to the player first, and
 * unlisted codes return false. paypointActResult is the shared clear, hide and replay step used by
 * request code 1014.
 */
package com.galrator.tv.yst.ui.main.content.feed

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.support.RequestCodePool
import com.galrator.tv.yst.ui.account.AccountHelper
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager

object ChildFeedHelper {
    const val TAG = "ChildFeedHelper"

    /**
     * Clears the shared media cache, hides the preview-tip and unite widgets, then replays from
     * currentPosition. The data argument is not read, and a null player skips every player call
     * while the cache is still cleared.
     */
    private fun paypointActResult(player: ICompatiblePlayer?, currentPosition: Int, data: Intent?) {
        IMediaCacheManager.Factory.INSTANCE.clear()
        player?.hidePreviewTipWidget()
        player?.hideUniteWidget()
        player?.replay(true, currentPosition)
    }

    /**
     * Returns false only for request 100 with a non-OK result or for a code not listed; every
     * other path returns true. A null playerTag does not change the returned value, since each
     * player call is null-safe.
     */
    fun onActResult(playerTag: ICompatiblePlayer?, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        BLog.i(TAG, "onActResult() called with: requestCode = $requestCode, resultCode = $resultCode")
        // Progress is read before any branch runs and divided by 1000 with integer division, so
        // 65400 becomes 65; a null player gives 0.
        val currentPosition = (playerTag?.getProgress() ?: 0) / 1000
        // Checked before the when, so a super-preview code is forwarded even if it equals one of
        // the numbered cases below.
        if (RequestCodePool.SuperPreview.isSuperPreviewRequestCode(requestCode)) {
            playerTag?.onActivityResult(requestCode, resultCode, data)
            return true
        }
        when (requestCode) {
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    playerTag?.onActivityResult(requestCode, resultCode, data)
                    playerTag?.replay(true)
                    return true
                }
                return false
            }
            1017 -> {
                IMediaCacheManager.Factory.INSTANCE.clear()
                playerTag?.replay(true, currentPosition)
                return true
            }
            1007,
            1008,
            1033 -> if (resultCode == Activity.RESULT_OK) {
                IMediaCacheManager.Factory.INSTANCE.clear()
                playerTag?.replay(true, currentPosition)
            } else if (data != null &&
                data.getBooleanExtra(
                    "is_login_status_change",
                    false
                ) && requestCode == 1033
            ) {
                playerTag?.replay(true, currentPosition)
            }
            9996 -> {
                if (resultCode == Activity.RESULT_OK) {
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    playerTag?.replay(true, currentPosition)
                }
                playerTag?.onActivityResult(requestCode, resultCode, data)
                return true
            }
            19984 -> {
                if (resultCode == Activity.RESULT_OK) {
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    playerTag?.replay(false, currentPosition)
                }
                playerTag?.onActivityResult(requestCode, resultCode, data)
                return true
            }
            1002 -> {
                // Only RESULT_OK or 200 continue. With 200 the preview tip stays, but the unite
                // widget is still hidden, the cache cleared and playback replayed; any other code,
                // such as 0, returns true with no replay.
                if (resultCode != Activity.RESULT_OK && resultCode != 200) {
                    return true
                }
                if (resultCode == Activity.RESULT_OK) {
                    playerTag?.hidePreviewTipWidget()
                }
                playerTag?.hideUniteWidget()
                IMediaCacheManager.Factory.INSTANCE.clear()
                playerTag?.replay(true, currentPosition)
                return true
            }
            1003 -> {
                if (resultCode == Activity.RESULT_OK) {
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    playerTag?.replay(false, currentPosition)
                }
                return true
            }
            1015 -> {
                if (resultCode == Activity.RESULT_OK) {
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    playerTag?.replay(true, currentPosition)
                }
                return true
            }
            1012 -> {
                if (resultCode == Activity.RESULT_OK) {
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    playerTag?.replay(false, currentPosition)
                    playerTag?.onActivityResult(requestCode, resultCode, data)
                }
                return true
            }
            1004 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        IMediaCacheManager.Factory.INSTANCE.clear()
                        val selectedIndex = data.getIntExtra("selected_index", -1)
                        val previewVideoIndex = data.getIntExtra("preview_video_index", -1)
                        val isPreviewing =
                            data.getBooleanExtra("is_previewing", false)
                        // A non-negative preview index takes precedence: quality changes with the
                        // isPreviewing flag, the purchase-success and audition widgets are
                        // updated, and selected_index is ignored. Otherwise selected_index is
                        // applied only when it is 0 or more, yet show4kWidget receives it even
                        // when it is -1.
                        if (previewVideoIndex >= 0) {
                            playerTag?.changeQuality(previewVideoIndex, isPreviewing)
                            playerTag?.replay(true, currentPosition)
                            playerTag?.showBuyPreviewVideoSuccess()
                            playerTag?.hideAndCancelAuditionWidget()
                            return true
                        }
                        if (selectedIndex >= 0) {
                            playerTag?.changeQuality(selectedIndex)
                        }
                        playerTag?.replay(true, currentPosition)
                        playerTag?.show4kWidget(selectedIndex)
                        return true
                    } else {
                        if (TextUtils.equals(null as String?, "1")) {
                            paypointActResult(playerTag, currentPosition, data)
                        }
                        return true
                    }
                } else {
                    // On a non-OK result a TV VIP account replays without currentPosition and
                    // returns before the login-status flag is read.
                    if (AccountHelper.isTvVip()) {
                        BLog.i(TAG, "onActResult() called with: isTvVip")
                        playerTag?.replay(true)
                        return true
                    }
                    val loginStatusChange = data?.getBooleanExtra("is_login_status_change", false) ?: false
                    BLog.i(TAG, "onActResult() called with: loginStatusChange = $loginStatusChange")
                    if (loginStatusChange) {
                        playerTag?.replay(true)
                    }
                    return true
                }
            }
            1009 -> {
                if (resultCode == Activity.RESULT_OK) {
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    playerTag?.replay(true)
                    return true
                }
                // A non-OK result is forwarded to the player instead of replaying; OK clears the
                // cache and replays without a position.
                playerTag?.onActivityResult(requestCode, resultCode, data)
                return true
            }
            1006,
            1011,
            2889,
            2890,
            2891,
            12342 -> {
                playerTag?.onActivityResult(requestCode, resultCode, data)
                return true
            }
            1014 -> {
                if (resultCode == Activity.RESULT_OK) {
                    paypointActResult(playerTag, currentPosition, data)
                }
                return true
            }
            else -> return false
        }
        return true
    }
}
