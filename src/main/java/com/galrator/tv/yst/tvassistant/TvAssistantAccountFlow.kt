/*
 * Runs the TV side of the account handoff with the phone. For an AUTH_CODE command, the auth_code
 * is exchanged for an access token on a background thread and loaded into BiliAccount. A
 * LOGIN_RESULT is then sent back to the phone, and a LOGIN or SWITCH_ACCOUNT result is posted to
 * registered listeners on the UI thread. handleAuthCode checks the ids and the payload before
 * calling exchangeAuthCode, whose onSuccess and onFail callbacks drive reportResult and
 * postResult. A FIN from the peer is passed to TvAssistantBindingFlow, and notifySwitchAccount
 * sends a FIN the other way.
 */
package com.galrator.tv.yst.tvassistant

import android.content.Context

import app.core.NeuronReporter
import app.core.TvAssistantBoundPeer
import app.core.TvAssistantBootstrap

import bolts.Task

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliApiException
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.passport.BiliPassportApi
import com.bilibili.lib.passport.BiliPassportException
import com.galrator.tv.yst.api.tvassistant.TvAssistantCommand
import com.galrator.tv.yst.ui.account.AccountHelper

import java.util.concurrent.CopyOnWriteArrayList

import tv.danmaku.android.log.BLog

/**
 * 账号侧流程：处理 AUTH_CODE 交换 access key、LOGIN_RESULT 回执、对端 FIN 清理。
 */
object TvAssistantAccountFlow {

    private const val TAG = "TvAssistantAccountFlow"

    /** 账号操作类型：登录 / 切换账号。 */
    enum class AccountOperation { LOGIN, SWITCH_ACCOUNT }

    /** 账号操作结果（操作类型 + 是否成功）。 */
    data class AccountOperationResult(
        val operation: AccountOperation,
        val success: Boolean,
    )

    /**
     * Listeners can be added or removed from any thread while notifyListeners is iterating,
     * because iteration sees a snapshot of the list. addIfAbsent keeps only one entry per lambda
     * instance, so removeListener needs that same instance.
     */
    private val listeners = CopyOnWriteArrayList<(AccountOperationResult) -> Unit>()

    private fun notifyListeners(operation: AccountOperation, success: Boolean) {
        val result = AccountOperationResult(operation, success)
        listeners.forEach {
            // A listener that throws is logged, and the remaining listeners still receive the
            // result.
            runCatching { it(result) }
                .onFailure { e -> BLog.w(TAG, "result listener err", e) }
        }
    }

    /**
     * 处理 AUTH_CODE：
     * 1. 解出 auth_code，调 BiliPassportApi.acquireAccessToken 换 access key；
     * 2. 换完灌进 BiliAccount，必要时 sync 用户信息；
     * 3. 回 LOGIN_RESULT。
     */
    fun handleAuthCode(context: Context, command: TvAssistantCommand, triggerTs: Long) {
        val sessionId = command.tvAssistantSessionId
        val requestId = command.requestId
        // Without both ids a LOGIN_RESULT cannot be addressed, and reportResult would return early
        // anyway. So the command is only reported as failed, and no listener is notified.
        if (sessionId.isNullOrEmpty() || requestId.isNullOrEmpty()) {
            BLog.w(TAG, "handleAuthCode missing sessionId/requestId")
            NeuronReporter.reportCmdReceived(
                "handled",
                "AUTH_CODE",
                sessionId,
                requestId,
                triggerTs,
                1,
                "missing_id"
            )
            return
        }
        // The operation is fixed before the exchange starts. If an account is already logged in,
        // the new code counts as SWITCH_ACCOUNT, otherwise as LOGIN. Listeners receive this value
        // on failure as well as success.
        val operation = if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            AccountOperation.SWITCH_ACCOUNT
        } else {
            AccountOperation.LOGIN
        }

        // A null, empty or unparsable payload gives null here. So bad JSON and a missing auth_code
        // field both end in the empty_auth_code branch.
        val authCode = parsePayload(command.payload)?.getString("auth_code")
        if (authCode.isNullOrEmpty()) {
            BLog.w(TAG, "handleAuthCode empty auth_code")
            NeuronReporter.reportCmdReceived(
                "handled",
                "AUTH_CODE",
                sessionId,
                requestId,
                triggerTs,
                1,
                "empty_payload"
            )
            reportResult(command, false, -1, "empty_auth_code")
            postResult(operation, false)
            return
        }

        // Only the length of the auth code is logged, not its value.
        BLog.i(TAG, "handleAuthCode sessionId=$sessionId requestId=$requestId codeLen=${authCode.length}")
        exchangeAuthCode(
            context = context,
            authCode = authCode,
            onSuccess = {
                BLog.i(TAG, "exchange success, reply LOGIN_RESULT")
                reportResult(command, true, 0, "")
                postResult(operation, true)
            },
            onFail = { code, msg ->
                BLog.w(TAG, "exchange failed code=$code msg=$msg")
                reportResult(command, false, code, msg)
                postResult(operation, false)
            }
        )
        // This runs as soon as exchangeAuthCode returns, before the background exchange finishes.
        // It therefore records that the command was handled, not the login outcome, which travels
        // in LOGIN_RESULT.
        NeuronReporter.reportCmdReceived(
            "handled",
            "AUTH_CODE",
            sessionId,
            requestId,
            triggerTs
        )
    }

    /** 处理对端 FIN：交给 [TvAssistantBindingFlow]，并上报 handled 事件。 */
    fun handleFin(command: TvAssistantCommand, triggerTs: Long) {
        BLog.i(TAG, "handleFin sessionId=${command.tvAssistantSessionId} requestId=${command.requestId}")
        TvAssistantBindingFlow.onUnbound(command)
        NeuronReporter.reportCmdReceived(
            "handled",
            "FIN",
            command.tvAssistantSessionId,
            command.requestId,
            triggerTs
        )
    }

    /** 切换账号：发 FIN 给手机端。 */
    fun notifySwitchAccount(peer: TvAssistantBoundPeer) {
        BLog.i(TAG, "notifySwitchAccount sessionId=${peer.sessionId} mobileMid=${peer.mobileMid} mobileBuvid=${peer.mobileBuvid}")
        TvAssistantUplinkImpl.sendFin(peer.sessionId, peer.mobileMid, peer.mobileBuvid)
    }

    /** 在主线程把结果派发给监听者。 */
    private fun postResult(operation: AccountOperation, success: Boolean) {
        // Listeners run on the UI thread whichever path calls this: the early empty-code failure
        // on the caller's thread, or the exchange continuation.
        Task.UI_THREAD_EXECUTOR.execute { notifyListeners(operation, success) }
    }

    /** 订阅账号操作结果（登录/切换账号）。 */
    fun addListener(listener: (AccountOperationResult) -> Unit) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: (AccountOperationResult) -> Unit) {
        listeners.remove(listener)
    }

    /** 用 auth_code 换 access token，再灌入 BiliAccount。 */
    private fun exchangeAuthCode(
        context: Context,
        authCode: String,
        onSuccess: () -> Unit,
        onFail: (Int, String) -> Unit,
    ) {
        // The account is fetched on the calling thread and then captured by the background task.
        val account = BiliAccount.get(FoundationAlias.getFapp())
        Task.callInBackground {
            // A null response or a null accessToken is turned into a BiliPassportException. The
            // task then faults, and the continuation routes it to onFail.
            val authInfo = BiliPassportApi.acquireAccessToken(authCode, "authorization_code")
                ?: throw BiliPassportException("empty auth info")
            val accessToken = authInfo.accessToken ?: throw BiliPassportException("empty access token")
            // This is called before mobileAccessKeyLogin, so the bootstrap hears about the account
            // change before the new credentials are written.
            TvAssistantBootstrap.onRemoteAccountChangePrepared()
            account.mobileAccessKeyLogin(authInfo)
            // 有 access key 时拉取账号信息与会员信息。
            if (!accessToken.mAccessKey.isNullOrEmpty()) {
                account.requestForAccountInfoByAccessKey(accessToken.mAccessKey)
                AccountHelper.requestForAccountInfoByTvVip(account, accessToken.mAccessKey)
            }
        }.continueWith({ task ->
            if (task.isFaulted) {
                val e = task.error
                val (code, msg) = extractError(e)
                BLog.w(TAG, "exchangeAccessKey failed code=$code msg=$msg", e)
                onFail(code, msg)
            } else {
                BLog.i(TAG, "exchangeAccessKey success")
                AccountHelper.onLogin(context, false, false, true, false)
                onSuccess()
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Maps a failure to the code and message sent in LOGIN_RESULT. For BiliPassportException the
     * code is the message parsed as an integer. For example, "empty access token" gives -1, and a
     * message of "-105" gives -105. A null error gives -1 and "".
     */
    private fun extractError(e: Throwable?): Pair<Int, String> = when (e) {
        is AccountException -> e.code() to (e.message ?: "")
        is BiliApiException -> e.mCode to (e.message ?: "")
        is BiliPassportException -> (e.message?.toIntOrNull() ?: -1) to (e.message ?: "")
        else -> -1 to (e?.message ?: "")
    }

    private fun parsePayload(payload: String?): JSONObject? {
        if (payload.isNullOrEmpty()) return null
        return runCatching { JSON.parseObject(payload) }
            .onFailure { BLog.w(TAG, "parse payload failed", it) }
            .getOrNull()
    }

    private fun reportResult(
        command: TvAssistantCommand,
        success: Boolean,
        code: Int,
        msg: String,
    ) {
        // If either id is missing, no LOGIN_RESULT is sent and nothing is logged.
        val sessionId = command.tvAssistantSessionId ?: return
        val requestId = command.requestId ?: return
        TvAssistantUplinkImpl.sendLoginResult(
            sessionId,
            requestId,
            command.mobileMid,
            command.mobileBuvid,
            success,
            code,
            msg
        )
    }
}
