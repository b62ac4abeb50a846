/*
 * Declares the account login contract: fixed integer result codes, a nullable lookup of the
 * implementation, and login entry points started from a Context or a Fragment, including a QR-code
 * variant. It also declares a hook for the post-login step and a half-screen login gate that
 * reports back through an Int callback.
 */
package com.galrator.tv.yst.account

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bilibili.lib.blrouter.BLRouter

interface IAccountBiz {

    /**
     * Result code values: success is 1, no-need is 0, fail is 2, cancel is 3, transform-window
     * cancel is 4 and jump-to-login-page is 11, so callers must compare against these names and
     * not assume a contiguous range.
     */
    companion object {
        const val LOGIN_SUCCESS = 1
        const val LOGIN_NO_NEED = 0
        const val LOGIN_FAIL = 2
        const val LOGIN_CANCEL = 3
        const val LOGIN_TRANSFORM_WINDOW_CANCEL = 4
        const val LOGIN_JUMP_LOGIN_PAGE = 11

        /**
         * The custom getter repeats the BLRouter lookup under the name "default" on every read,
         * and the nullable type makes each caller handle a missing implementation.
         */
        val instance: IAccountBiz?
            get() = BLRouter.get(IAccountBiz::class.java, "default")
    }

    fun loginOrSwitchAccount(
        context: Context,
        type: Int,
        from: String,
        spmId: String?,
        params: HashMap<String, String>?,
    )

    fun gotoLogin(
        context: Context,
        type: Int,
        from: String,
        spmId: String?,
        params: HashMap<String, String>?,
        isFromPlayerPage: Boolean,
        stayUrl: String,
        openByActivity: Boolean,
    )

    fun gotoLogin(
        fragment: Fragment,
        type: Int,
        from: String,
        spmId: String?,
        params: HashMap<String, String>?,
        isFromPlayerPage: Boolean,
    )

    fun gotoLoginQRCode(
        context: Context,
        type: Int,
        from: String,
        spmId: String?,
        params: HashMap<String, String>?,
        isFromPlayerPage: Boolean,
        stayUrl: String,
        openByActivity: Boolean,
    )

    /**
     * Every flag has a default, so a call passing only a Context shows the tip and notifies login,
     * with both transform-window flags false.
     */
    fun onLoginSuccess(
        context: Context,
        loginByTransformWindow: Boolean = false,
        showTip: Boolean = true,
        appByTransformWindow: Boolean = false,
        notifyLogin: Boolean = true,
    )

    fun jumpHalfLoginIfNeeded(
        scene: Int,
        activity: AppCompatActivity,
        iHalfLogin: IHalfLogin?,
        callback: (Int) -> Unit,
    )
}
