/*
 * Shows a media-resolve error on the player's error view, using the message and the code taken
 * from errorInfo.
 */
package com.galrator.tv.yst.video.controller

import androidx.fragment.app.FragmentActivity
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask

internal class ResolveErrorAction(
    private val owner: AbsNormalPlayer,
    private val activity: FragmentActivity,
    private val errorMsg: String?,
    private val errorInfo: AbsMediaResourceResolveTask.ErrorInfo,
) : Function0<Unit?> {
    override fun invoke(): Unit? {
        // Returns null without showing anything when no error handler is set, and Unit once the
        // error has been shown.
        val playerError = AbsNormalPlayer.getPlayerError(owner) ?: return null
        val errorCode = errorInfo.errorCode
        // The final flag is true only when the play state equals 1.
        playerError.showError(activity, errorMsg, errorCode, AbsNormalPlayer.getPlayState(owner) == 1)
        return Unit
    }
}
