/*
 * Validates a typed danmaku, sends it to the server asynchronously, and reacts to the result on
 * the player. sendDanmaKu rejects empty or over-long text, an invalid playback position or a
 * missing network, then looks up the current video's cid and avid and hands off to onSend. onSend
 * builds a local CommentItem marked as sent by the user, fills a form-parameter map, chooses an
 * access key and enqueues the request with a SendCallback. The callback then either swaps the
 * item's placeholder id for the server's id or turns the error into a toast, a pause plus error
 * routing, or a sign-out.
 */
package tv.danmaku.biliplayerv2.utils

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.Keep

import app.core.DanmakuErrorRouter
import app.core.NetworkUtils
import app.core.RandomUtil
import app.core.ResStrings

import bolts.Task

import com.alibaba.fastjson.annotation.JSONField
import com.bilibili.api.BiliApiException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator

import java.net.SocketTimeoutException

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.widget.function.danmaku.api.DanmakuApiService
import tv.danmaku.biliplayerv2.widget.toast.PlayerToast
import tv.danmaku.danmaku.external.DanmakuConfig
import tv.danmaku.danmaku.external.comment.CommentItem
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.core.danmaku.comment.CommentItemFactory
import tv.danmaku.videoplayer.core.danmaku.comment.CommentParseException

@Keep
object DanmakuSendHelper {
    /**
     * Checked after CR and LF are stripped, against String.length, so it counts UTF-16 units.
     */
    const val MAX_INPUT_LENGTH = 100
    /**
     * A local placeholder id is built from this prefix plus the current milliseconds and holds
     * until the server returns dmid_str.
     */
    const val FAKE_PREFIX = "fake-"
    /**
     * onError checks these two codes to route the error through DanmakuErrorRouter, pause playback
     * and block the pending comment.
     */
    const val ERROR_NEED_BIND_PHONE = 61001
    const val ERROR_NEED_LEGAL_PHONE = 61002

    /**
     * Every field is nullable because fastjson fills only the keys the response actually contains.
     */
    @Keep
    data class DanmakuSendResponse(
        @field:JSONField(name = "dmid") var dmid: Long? = null,
        @field:JSONField(name = "dmid_str") var dmidStr: String? = null,
        @field:JSONField(name = "visible") var visible: Boolean? = null,
        @field:JSONField(name = "action") var action: String? = null
    ) : Parcelable {

        /**
         * Reads must follow writeToParcel's order. A null dmid comes back as 0 and a null visible
         * comes back as false, so nulls do not survive a round trip.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readInt() == 1,
            parcel.readString()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(dmid ?: 0L)
            dest.writeString(dmidStr)
            // Encodes visible as 1 only for true, so both false and null are written as 0.
            dest.writeInt(if (visible == true) 1 else 0)
            dest.writeString(action)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable looks up this companion through the name CREATOR.
         */
        companion object CREATOR : Parcelable.Creator<DanmakuSendResponse> {
            override fun createFromParcel(parcel: Parcel): DanmakuSendResponse {
                return DanmakuSendResponse(parcel)
            }

            override fun newArray(size: Int): Array<DanmakuSendResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns false only when the input is rejected before sending: empty, too long or no network.
     * It returns true in every other case, including a negative position and the case where no
     * current video exists and nothing is sent.
     */
    fun sendDanmaKu(
        playerContainer: IPlayerContainer,
        context: Context?,
        danmakuText: String?,
        mode: Int = 1,
        fontsize: Int = 25,
        color: Int = 0xffffff,
        newType: String,
        acronym_id: String?
    ): Boolean {
        // Line breaks are removed rather than rejected; for example "ab\r\ncd" becomes "abcd" with
        // length 4.
        val danmakuStr =
            danmakuText?.replace("\r", "")?.replace("\n", "")
        if (danmakuStr.isNullOrEmpty()) {
            toast(playerContainer, context?.getString(ResStrings.EMPTY_CONTENT))
            return false
        }
        if (danmakuStr.length > MAX_INPUT_LENGTH) {
            toast(playerContainer, context?.getString(ResStrings.TOO_LONG))
            return false
        }
        val progress = playerContainer.playerCoreService.getCurrentPosition()
        // With null reason, null item and no pause, onSendDanmakuFailed shows nothing, so this
        // path fails silently.
        if (progress < 0) {
            onSendDanmakuFailed(playerContainer, null, null, false)
            return true
        }
        if (!NetworkUtils.isConnected(NetworkUtils.getNetworkType(context))) {
            toast(playerContainer, context?.getString(ResStrings.NO_NETWORK))
            // The code "-1" reports this failure as a local one with no server status.
            onSendDanmakuReportResult(playerContainer, "-1", newType)
            return false
        }
        val assetPlayableParams =
            playerContainer.videoPlayDirectorService.currentVideo
        // A null current video skips sending but still returns true.
        if (assetPlayableParams != null) {
            val videoItem = playerContainer.videoPlayDirectorService
                .playerDataSource
                ?.getVideoItem(assetPlayableParams, assetPlayableParams.currentIndex)
            // If displayParams is missing, toString on the null values yields the text "null" for
            // both cid and aid.
            val params = videoItem?.displayParams
            onSend(
                playerContainer, context, danmakuStr, mode, fontsize,
                color, progress, params?.cid.toString(), params?.avid.toString(),
                newType, acronym_id
            )
        }
        return true
    }

    private fun onSend(
        playerContainer: IPlayerContainer, context: Context?, danmakuStr: String, mode: Int,
        fontSize: Int, color: Int, progress: Int, cid: String, aid: String, newType: String,
        acronym_id: String?
    ) {
        // Without an application context, the send is dropped before any item is built or any
        // request is made.
        if (context == null || context.applicationContext == null) {
            onSendDanmakuFailed(playerContainer, null, null, false)
            return
        }
        // The item can be null after a parse error; the safe calls below still let the request go
        // out without a local item.
        val commentItem = obtainDanmakuItem(mode, danmakuStr, progress, fontSize, color)
        commentItem?.mSentFromMe = true
        val rnd = RandomUtil.nextRandom().toString()
        val params = HashMap<String, String>()
        params["type"] = "1"
        params["oid"] = cid
        params["progress"] = progress.toString()
        params["color"] = color.toString()
        params["msg"] = danmakuStr
        params["fontsize"] = fontSize.toString()
        params["mode"] = mode.toString()
        params["pool"] = "0"
        params["plat"] = "2"
        // rnd is added only when the random value renders to non-empty text.
        if (!TextUtils.isEmpty(rnd)) {
            params["rnd"] = rnd
        }
        // parent_id is sent only for a non-empty acronym_id.
        if (!acronym_id.isNullOrEmpty()) {
            params["parent_id"] = acronym_id
        }
        commentItem?.mRemoteDmId = FAKE_PREFIX + System.currentTimeMillis()
        // The account key is used only when the user is logged in, the key is non-empty and mid is
        // nonzero; otherwise an empty string is passed.
        val accessKey = if (BiliAccount.get(context)
                .isLogin && !TextUtils.isEmpty(
                BiliAccount.get(
                    context
                ).accessKey
            ) && BiliAccount.get(
                context
            ).mid() != 0L
        ) BiliAccount.get(
            context
        ).accessKey else ""
        // The request is asynchronous, so the item and params are captured in SendCallback for
        // whichever result comes back.
        ServiceGenerator.createService(
            DanmakuApiService::class.java
        )
            .sendDanmaku(accessKey, aid, cid, params)
            .enqueue(
                SendCallback(
                    comment = commentItem,
                    context = context,
                    container = playerContainer,
                    newType = newType,
                    params = params
                )
            )
    }

    /**
     * Builds the item's type from mode, then sets time in milliseconds from progress, the body,
     * the size and the color. A CommentParseException from any setter discards the item and
     * returns null.
     */
    fun obtainDanmakuItem(
        mode: Int,
        message: String,
        progress: Int,
        fontsize: Int,
        color: Int
    ): CommentItem? {
        var commentItem: CommentItem? = CommentItemFactory.createComment(mode)
        try {
            commentItem!!.setTimeInMilliSeconds(progress.toLong())
            commentItem.setBody(message)
            commentItem.setSize(fontsize)
            commentItem.setTextColor(color)
        } catch (e: CommentParseException) {
            PlayerLog.d("BiliPlayerV2", "Comment parse error:" + e.message)
            commentItem = null
        }
        return commentItem
    }

    /**
     * pauseForBindPhone pauses playback and suppresses the toast, because the error router shows
     * the message in that case. A non-null item is pushed to BLOCK_DANMAKU_ON_SCREEN so the
     * pending comment is hidden.
     */
    fun onSendDanmakuFailed(
        playerContainer: IPlayerContainer,
        failedReason: String?,
        commentItem: CommentItem?,
        pauseForBindPhone: Boolean
    ) {
        if (pauseForBindPhone)
            playerContainer.playerCoreService.pause()
        if (commentItem != null) {
            playerContainer.danmakuService?.setDanmakuOptions(
                DanmakuConfig.DanmakuOptionName.BLOCK_DANMAKU_ON_SCREEN,
                arrayOf(commentItem)
            )
        }
        if (!failedReason.isNullOrEmpty() && !pauseForBindPhone) {
            toast(playerContainer, failedReason)
        }
    }

    /**
     * Null or empty text shows nothing; otherwise a toast appears for 5000 ms.
     */
    fun toast(playerContainer: IPlayerContainer, text: String?) {
        if (!text.isNullOrEmpty()) {
            val toast = PlayerToast.Builder()
                .location(32)
                .setExtraString("extra_title", text)
                .toastItemType(17)
                .duration(5000L)
                .build()
            playerContainer.toastService.showToast(toast)
        }
    }

    /**
     * Maps modes to report codes: 1 and 6 give "3", 4 gives "4", 5 gives "2", and any other mode
     * gives "-1".
     */
    fun getModeForReport(mode: Int): String {
        return when (mode) {
            1, 6 -> "3"
            4 -> "4"
            5 -> "2"
            else -> "-1"
        }
    }

    /**
     * Callers pass "0" on success, "-1" when offline, and the server or default status code on
     * error.
     */
    fun onSendDanmakuReportResult(
        playerContainer: IPlayerContainer,
        code: String,
        newType: String,
    ) {
    }

    /**
     * Marks the item as published by the current account's mid; a null item is ignored.
     */
    fun onSendDanmakuSuccess(context: Context?, item: CommentItem?) {
        if (item == null) {
            return
        }
        val account = BiliAccount.get(context)
        item.setPublisherId(account.mid())
    }

    /**
     * Runs logoutNew on a background thread, passing along the same parameter map the failed
     * request used.
     */
    private fun signOut(context: Context, params: HashMap<String, String>): Task<Void> {
        return Task.callInBackground {
            val account = BiliAccount.get(context)
            account.logoutNew(true, params)
            null
        }
    }

    /**
     * Keeps the request params so that an auth error can forward them to signOut.
     */
    private class SendCallback constructor(
        private val comment: CommentItem?,
        private val context: Context,
        private val container: IPlayerContainer,
        private val newType: String,
        private val params: HashMap<String, String>,
    ) : BiliApiDataCallback<DanmakuSendResponse>() {
        /**
         * Replaces the fake id with the server's dmid_str even when the comment is not visible.
         * Success is reported as "0" in both branches.
         */
        override fun onDataSuccess(data: DanmakuSendResponse?) {
            BLog.d("DanmakuSendHelper", data.toString())
            comment?.mRemoteDmId = data?.dmidStr
            comment?.action = data?.action
            if (data?.visible == true) {
                onSendDanmakuSuccess(context, comment)
            } else {
                PlayerLog.w(
                    "BiliPlayerV2",
                    "danmaku send success, but server say that it is not visible"
                )
            }
            onSendDanmakuReportResult(container, "0", newType)
        }

        /**
         * Defaults are status -1 and a generic message. A timeout changes only the message, while
         * a BiliApiException supplies the server code and, if present, the server message.
         */
        override fun onError(t: Throwable) {
            var statusCode = -1
            var errorMessage = context.getString(ResStrings.SEND_FAILED)
            if (t is SocketTimeoutException) {
                errorMessage = context.getString(ResStrings.TIMEOUT)
            }
            if (t is BiliApiException) {
                statusCode = t.mCode
                errorMessage = t.message ?: errorMessage
                // Phone-binding errors stop here: the router handles the error, playback pauses,
                // the comment is blocked, and the status is reported without a toast.
                if (t.mCode == ERROR_NEED_BIND_PHONE || t.mCode == ERROR_NEED_LEGAL_PHONE) {
                    val errorRouter =
                        BLRouter.get(DanmakuErrorRouter::class.java, "default")
                    errorRouter?.handleError(context as? Activity, errorMessage, statusCode)
                    onSendDanmakuFailed(container, errorMessage, comment, true)
                    onSendDanmakuReportResult(container, statusCode.toString(), newType)
                    return
                }
                // For codes -101 and -2, the user is signed out and the message becomes a login
                // prompt; handling then falls through to the generic failure below.
                if (t.mCode == -101 || t.mCode == -2) {
                    signOut(context, params)
                    errorMessage = context.getString(ResStrings.LOGIN_REQUIRED)
                }
            }
            // No item is passed here, so other errors leave the pending comment unblocked.
            onSendDanmakuFailed(container, errorMessage, null, false)
            onSendDanmakuReportResult(container, statusCode.toString(), newType)
        }
    }

}
