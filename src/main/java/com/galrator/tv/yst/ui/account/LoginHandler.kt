/*
 * Runs the SMS-code and password login requests for the login screen and turns their outcomes into
 * callbacks and toasts. Each request method first calls onPreLogin on the caller's thread. It then
 * does the network work on a bolts background thread and reports through the shared callback on
 * the UI thread executor. Both login paths load account and TV VIP info with the new token, and
 * log the session out again if that load fails. The parse methods turn an AccountException into a
 * toast, or, when the root cause is an SSL handshake failure, compare the device clock with server
 * time and offer the system date settings.
 */
package com.galrator.tv.yst.ui.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.annotation.UiThread
import app.core.StringRes2
import bolts.Task
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.report.ThumbFollowAdReportHelper
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.widget.TvDialog
import javax.net.ssl.SSLHandshakeException
import tv.danmaku.android.log.BLog

/**
 * 登录流程中的登录相关操作
 */
class LoginHandler(context: Context) {
    /**
     * Read again at every report, so it may be set or cleared while a request runs; a null
     * callback simply drops that result.
     */
    var callback: Callback? = null
    /**
     * Resolved once from the constructor's context and shared by every request.
     */
    private val account: BiliAccount = BiliAccount.get(context)

    /**
     * Only onPreLogin is called directly on the caller's thread; every other hook is delivered
     * through Task.UI_THREAD_EXECUTOR.
     */
    interface Callback {
        @UiThread
        fun onPreLogin()

        @UiThread
        fun onLoginSuccess(isNewUser: Boolean)

        @UiThread
        fun onLoginError(error: Exception?)

        @UiThread
        fun onGetCodeSuccess(authCode: String?)

        @UiThread
        fun onGetCodeError(error: Exception?)
    }

    /**
     * Sends the number under MOBILE_COUNTRY_CODE with HwIdHelper's getDid16 value and the common
     * login params. The returned string goes to onGetCodeSuccess; any thrown exception goes to
     * onGetCodeError.
     */
    fun getPhoneAuthCode(phoneNum: String, loginSessionId: String, spmId: String, extend: String) {
        if (callback != null) {
            callback!!.onPreLogin()
        }
        Task.callInBackground {
            account.getPhoneAuthCode(MOBILE_COUNTRY_CODE, phoneNum, "", HwIdHelper.getDid16(FoundationAlias.getFapp()), LoginParamHelper.getLoginCommonParams(), loginSessionId, spmId, extend)
        }.continueWith({ task ->
            if (task.isFaulted) {
                if (callback != null) {
                    callback!!.onGetCodeError(task.error)
                }
            } else if (task.isCompleted) {
                if (callback != null) {
                    callback!!.onGetCodeSuccess(task.result)
                }
            }
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    fun loginNew(username: String?, password: String?, captchaKey: String?, loginSessionId: String, spmId: String, extend: String) {
        if (callback != null) {
            callback!!.onPreLogin()
        }
        // If loginTvNew itself throws, the task faults before the try block, so no logout is
        // attempted.
        Task.callInBackground {
            val beanToken: String = account.loginTvNew(
                username,
                password,
                captchaKey,
                HwIdHelper.getDid16(FoundationAlias.getFapp()),
                LoginParamHelper.getLoginCommonParams(), loginSessionId, spmId, extend
            )

            try {
                account.requestForAccountInfoByAccessKey(beanToken)
                AccountHelper.requestForAccountInfoByTvVip(account, beanToken)
            } catch (e: Exception) {
                // Undoes the partial sign-in, then rethrows so the task still faults and
                // onLoginError gets the original exception.
                account.logoutNew(true, LoginParamHelper.getLoginCommonParams())
                throw e
            }
            Unit
        }.continueWith({ task ->
            if (task.isFaulted) {
                val error: Exception = task.error
                BLog.e(TAG, "loginNew e: $error")
                if (callback != null) {
                    callback!!.onLoginError(error)
                }
            } else if (task.isCompleted) {
                // Marks the login type as "4" for reporting; authCodeLogin marks "3".
                ThumbFollowAdReportHelper.markLoginType("4")
                if (callback != null) {
                    callback!!.onLoginSuccess(false)
                }
            }
            true
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Logs in with phone number and SMS code under MOBILE_COUNTRY_CODE. Unlike loginNew it sends
     * no device id, and it logs the info-fetch failure before logging out.
     */
    fun authCodeLogin(phoneNum: String?, authCode: String?, captchaKey: String?, loginSessionId: String, spmId: String, extend: String) {
        if (callback != null) {
            callback!!.onPreLogin()
        }
        Task.callInBackground {
            val beanToken: String = account.authCodeLogin(
                MOBILE_COUNTRY_CODE, phoneNum, authCode, captchaKey,
                LoginParamHelper.getLoginCommonParams(), loginSessionId, spmId, extend
            )
            try {
                account.requestForAccountInfoByAccessKey(beanToken)
                AccountHelper.requestForAccountInfoByTvVip(account, beanToken)
            } catch (e: Exception) {
                BLog.e(TAG, "authCodeLogin Exception:$e")
                account.logoutNew(true, LoginParamHelper.getLoginCommonParams())
                throw e
            }
            Unit
        }.continueWith({ task ->
            if (task.isFaulted) {
                BLog.e(TAG, "authCodeLogin fault", task.error)
                if (callback != null) {
                    callback!!.onLoginError(task.error)
                }
            } else if (task.isCompleted) {
                ThumbFollowAdReportHelper.markLoginType("3")
                if (callback != null) {
                    callback!!.onLoginSuccess(false)
                }
            }
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * If the time fetch faults, onSuccess skips this block and no toast appears.
     */
    fun setTimeResult(context: Context) {
        ServerClock.fetchCurrentTimeMillis().onSuccess({ task: Task<Long> ->
            val serverTime: Long = task.result
            val systemTime = System.currentTimeMillis()
            // For example, a local clock 2 days ahead differs by 172,800,000 ms, which is above
            // ONE_DAY_TIME's 86,400,000, so the fail text is shown. abs makes a lagging clock
            // count the same way.
            val result: String = if (Math.abs(systemTime - serverTime) > ONE_DAY_TIME) {
                context.getString(StringRes2.set_time_fail)
            } else {
                context.getString(StringRes2.set_time_success)
            }
            ToastHelper.showToastLong(context, result)
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * 获取验证码发送错误的消息
     */
    fun parseAuthCodeErrorMessage(context: Activity, e: AccountException) {
        val cause = e.cause
        BLog.e(TAG, "login send phone auth code account error,code:" + e.code() + " ,message:" + e.message + ",cause:" + e.cause + ", error:", e)
        // An SSL handshake failure two levels down (the cause's cause) is treated as a clock
        // problem, so the time dialog replaces the toast.
        if (cause != null && cause.cause is SSLHandshakeException) {
            showSetTimeDialog(context)
            return
        }
        var message = ""
        // Codes 86203 to 86205 have fixed texts. Any other code shows the exception message, or
        // 获取失败 when that message is empty.
        message = when (e.code()) {
            86203 -> context.getString(StringRes2.message_send_time_upper_limit)
            86204 -> context.getString(StringRes2.message_send_time_too_much)
            86205 -> context.getString(StringRes2.message_already_invalid)
            else -> if (!TextUtils.isEmpty(e.message)) e.message!! else "获取失败"
        }
        ToastHelper.showToastLong(context, message)
    }

    fun parseErrorMessage(context: Activity, e: AccountException) {
        BLog.e(TAG, "parseErrorMessage e: $e")
        val cause = e.cause
        if ((cause != null && cause.cause is SSLHandshakeException)) {
            showSetTimeDialog(context)
            BLog.e(TAG, "SSLHandshakeException : " + e.cause)
            return
        }
        val errorCode = e.code()
        // -629 and -627 both give the password error text. For example, -625 selects
        // login_error_password_retry_too_many and reaches the final toast.
        val errorStringId: Int =
            if (errorCode == -629) {
                StringRes2.login_error_password_error
            } else if (errorCode == -627) {
                StringRes2.login_error_password_error
            } else if (errorCode == -626) {
                StringRes2.login_error_user_not_exist
            } else if (errorCode == -625) {
                StringRes2.login_error_password_retry_too_many
            } else if (errorCode == -1) {
                StringRes2.login_error_login_failed
            } else {
                // Uses the exception message first, then null when there is no cause, then the
                // cause's message or, failing that, its toString.
                val message = if (!TextUtils.isEmpty(e.message)) {
                    e.message
                } else if (cause == null) {
                     null
                } else {
                     cause.message?:cause.toString()
                }
                // Returns early because this branch has already shown its formatted toast and has
                // no string id for the final call.
                TvToastHelper.showToastLong(context, context.getString(StringRes2.login_error_fmt, message), false)
                return
            }
        TvToastHelper.showToastLong(context, context.getString(errorStringId), false)
    }

    /**
     * Shows nothing if the activity is finishing or destroyed. Otherwise it offers date settings
     * only when the clock differs from server time by more than 2592000000 ms, a wider margin than
     * setTimeResult's ONE_DAY_TIME.
     */
    fun showSetTimeDialog(context: Activity) {
        if (!context.isFinishing && !TvUtils.isActivityDestroy(context)) {
            ServerClock.currentTimeMillis().onSuccess { task: Task<Long> ->
                val serverTime: Long = task.result
                val systemTime = System.currentTimeMillis()
                if (Math.abs(systemTime - serverTime) > 2592000000L) {
                    val tvDialog = TvDialog.Builder(context)
                        .setType(1)
                        .setTitle(context.getString(StringRes2.system_time_set_msg))
                        .setPositiveButton(context.getString(StringRes2.journey_immediately)) { dialog: TvDialog, _: View ->
                            try {
                                val intent = Intent()
                                intent.action = Settings.ACTION_DATE_SETTINGS
                                // The activity receives the settings result under
                                // SET_TIME_REQUEST_CODE. If the intent cannot be started, the
                                // catch shows can_not_enter_time_set instead.
                                context.startActivityForResult(intent, SET_TIME_REQUEST_CODE)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastHelper.showToastLong(context, context.getString(StringRes2.can_not_enter_time_set))
                            }
                            dialog.dismiss()
                        }
                        .setNegativeButton(context.getString(StringRes2.treatment_abandoning)) { dialog: TvDialog, _: View ->
                            dialog.dismiss()
                        }
                        .create()
                    tvDialog.show()
                }
            }
        }
    }

    companion object {
        const val TAG = "LogInHandler"
        const val MOBILE_COUNTRY_CODE = "86"
        const val OTHER_FROM = "5"
        /**
         * One day in milliseconds: 60 × 60 × 24 × 1000 = 86,400,000.
         */
        const val ONE_DAY_TIME = 60 * 60 * 24 * 1000L
        const val SET_TIME_REQUEST_CODE = 100
    }
}
