/*
 * Sends plain, up and command danmaku on behalf of a player, and each method returns a Boolean.
 */
package tv.danmaku.biliplayerv2.service

import android.content.Context

import java.util.HashMap

import tv.danmaku.biliplayerv2.IPlayerContainer

interface IDanmakuSender {
    /**
     * The player container and a nullable Context are passed in on every call rather than held by
     * the sender.
     */
    fun send(
    dataContainer: IPlayerContainer,
    context: Context?,
    content: String?,
    danmakuMode: Int,
    fontSize: Int,
    color: Int,
    `newType`: String,
    params: String?,
    sendDmPool: Boolean
    ): Boolean

    fun sendUpDanmaku(
        dataContainer: IPlayerContainer,
        context: Context?,
        content: String
    ): Boolean

    fun sendCommandDanmaku(dataContainer: IPlayerContainer, context: Context?, type: Int, content: HashMap<String, String>): Boolean
}
