/*
 * Default IDanmakuSender: plain sends go to DanmakuSendHelper, while command and up-danmaku sends
 * do nothing and report false.
 */
package tv.danmaku.biliplayerv2.service

import android.content.Context
import java.util.HashMap
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.utils.DanmakuSendHelper

class DefaultDanmakuSender : IDanmakuSender {
    override fun send(
        playerContainer: IPlayerContainer,
        context: Context?,
        content: String?,
        fontSize: Int,
        color: Int,
        mode: Int,
        colorfulSrc: String,
        recommendId: String?,
        isPlaying: Boolean
    ): Boolean {
        // Passes every argument except isPlaying to the helper and returns its result as the send
        // outcome.
        return DanmakuSendHelper.sendDanmaKu(
            playerContainer,
            context,
            content,
            fontSize,
            color,
            mode,
            colorfulSrc,
            recommendId
        )
    }

    /**
     * Returns false on every call and ignores progress and extraConfig.
     */
    override fun sendCommandDanmaku(
        playerContainer: IPlayerContainer,
        context: Context?,
        progress: Int,
        extraConfig: HashMap<String, String>
    ): Boolean = false

    /**
     * Returns false on every call and ignores the content.
     */
    override fun sendUpDanmaku(
        playerContainer: IPlayerContainer,
        context: Context?,
        content: String
    ): Boolean = false
}
