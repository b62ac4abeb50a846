/*
 * Polls the QR sign-in query every 3 seconds while the scope is active and the account is not
 * logged in. The error code decides whether AccountHelper.pollJob is cancelled or the shared
 * failure counter n is reset. A non-empty access key leads to an account-info lookup, a VIP
 * refresh, an exposure report and AccountHelper.onLogin, in that order. If any of these throws,
 * the account is logged out and the exception leaves poll.
 */
package com.galrator.tv.yst.ui.account

import android.content.Context
import android.os.SystemClock

import kotlinx.coroutines.yield

import com.bilibili.lib.account.AccountException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.bilow.LoginParamHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

import kotlin.jvm.internal.Ref

import tv.danmaku.android.log.BLog

internal class QrLoginPoller(
    private val oauthKey: String,
    private val spmId: String,
    private val extend: String,
    private val n: Ref.IntRef,
    private val context: Context,
) {
    suspend fun poll(scope: CoroutineScope) {
        // isLogin() is checked again before every query, so the loop ends as soon as the account
        // reports logged in by any path.
        while (scope.isActive && !BiliAccount.get(FoundationAlias.getFapp())
                .isLogin()
        ) {
            val result = try {
                Result.success(
                    BiliAccount.get(FoundationAlias.getFapp()).callQRQuerySignIn(
                        oauthKey,
                        (AccountHelper.mSessionId
                            ?: ""),
                        spmId,
                        extend,
                        LoginParamHelper.getLoginCommonParams()
                    )
                )
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // An error that is not an AccountException gives a null code and falls to the else
            // branch, where it counts as an ordinary failure.
            result.exceptionOrNull()?.let { error ->
                when ((error as? AccountException)?.code()) {
                    // QR code expired
                    86038 -> {
                        BLog.e("AccountHelper", "二维码失效")
                        NeuronReportHelper.reportExposure(
                            "ott-platform.transfer-vip.login.0.show",
                            mapOf("status" to "2")
                        )
                        // Cancelling pollJob does not leave the loop by itself; the sleep still
                        // runs, and yield() or the isActive check then ends the loop.
                        AccountHelper.pollJob?.cancel()
                    }

                    // resets the failure counter
                    86039 -> {
                        n.element = 0
                    }

                    else -> {
                        // The post-increment compares the old value. Starting from 0, the first
                        // eleven failures raise n to 11, and the twelfth (11 > 10) cancels the
                        // job. n is a shared reference, so the caller sees the count.
                        if (n.element++ > 10) {
                            BLog.e("AccountHelper", "二维码超次数取消")
                            AccountHelper.pollJob?.cancel()
                        }
                    }
                }
            }
            if (result.isSuccess) {
                val accessKey = result.getOrNull()
                BLog.i("AccountHelper", "轮询登录成功")
                // An empty key does nothing here, and polling continues.
                if (accessKey!!.isNotEmpty()) {
                    try {
                        val info = BiliAccount.get(FoundationAlias.getFapp())
                            .requestForAccountInfoByAccessKey(accessKey)
                        AccountHelper.refreshVipInfo(accessKey)
                        val mid = info?.mid?.toString() ?: "0"
                        NeuronReportHelper.reportExposure(
                            "ott-platform.transfer-vip.login.0.show",
                            mapOf("status" to "1", "mid" to mid)
                        )
                        AccountHelper.onLogin(context, false, false)
                    } catch (ex: Exception) {
                        // A failure after a key is received undoes the sign-in with a full logout
                        // before the exception is rethrown out of poll.
                        BiliAccount.get(FoundationAlias.getFapp())
                            .logoutNew(true, LoginParamHelper.getLoginCommonParams())
                        NeuronReportHelper.reportExposure(
                            "ott-platform.transfer-vip.login.0.show",
                            mapOf("status" to "2")
                        )
                        throw ex
                    }
                    // This line is reached only when every step above succeeded.
                    AccountHelper.pollJob?.cancel()
                }
            }
            // Waits 3000 ms between queries. yield() then throws CancellationException if the
            // coroutine has been cancelled.
            SystemClock.sleep(3000)
            yield()
        }
    }
}
