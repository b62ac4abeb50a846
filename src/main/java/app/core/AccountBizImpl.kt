package app.core

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.account.IAccountBiz
import com.galrator.tv.yst.account.IHalfLogin
import com.galrator.tv.yst.account.login.HalfLogin171
import com.galrator.tv.yst.ui.account.AccountHelper

/**
 * The account module's login service: each entry opens the sign-in flow of [AccountHelper]
 * (account switching when a login history exists, else third-party or QR sign-in), with [type]
 * as the request code the result comes back with.
 */
class AccountBizImpl : IAccountBiz {

    override fun loginOrSwitchAccount(
        context: Context,
        type: Int,
        from: String,
        spmId: String?,
        params: HashMap<String, String>?,
    ) {
        if (BiliAccount.get(context).isLogin) {
            AccountHelper.loginOrSwitchAccount(context, type, from, null, params)
        } else {
            AccountHelper.login(context, type, from, loginExtend = params, spmId = spmId)
        }
    }

    /**
     * Opens sign-in from [context]; [stayUrl] is the page to come back to (the login's source).
     * A page that is not the player's goes back home after signing in.
     */
    override fun gotoLogin(
        context: Context,
        type: Int,
        from: String,
        spmId: String?,
        params: HashMap<String, String>?,
        isFromPlayerPage: Boolean,
        stayUrl: String,
        openByActivity: Boolean,
    ) {
        AccountHelper.login(
            context, type, from, loginExtend = params, bundleBackHome = !isFromPlayerPage,
            spmId = spmId, source = stayUrl,
        )
    }

    override fun gotoLogin(
        fragment: Fragment,
        type: Int,
        from: String,
        spmId: String?,
        params: HashMap<String, String>?,
        isFromPlayerPage: Boolean,
    ) {
        AccountHelper.login(fragment, type, from, loginExtend = params, spmId = spmId)
    }

    /** Opens the QR sign-in page directly. */
    override fun gotoLoginQRCode(
        context: Context,
        type: Int,
        from: String,
        spmId: String?,
        params: HashMap<String, String>?,
        isFromPlayerPage: Boolean,
        stayUrl: String,
        openByActivity: Boolean,
    ) {
        AccountHelper.gotoLoginQRCode(
            context, type, from, null, params, false, "", !isFromPlayerPage,
            spmid = spmId, source = stayUrl,
        )
    }

    /** What follows a sign-in (categories, family binding); [showTip] shows the success toast. */
    override fun onLoginSuccess(
        context: Context,
        loginByTransformWindow: Boolean,
        showTip: Boolean,
        appByTransformWindow: Boolean,
        notifyLogin: Boolean,
    ) {
        AccountHelper.onLogin(context, notShowSuccessToast = !showTip)
    }

    /** The half-screen login of [scene] when its experiment and frequency allow it. */
    override fun jumpHalfLoginIfNeeded(
        scene: Int,
        activity: AppCompatActivity,
        iHalfLogin: IHalfLogin?,
        callback: (Int) -> Unit,
    ) {
        HalfLogin171().jumpHalfLoginIfNeeded(scene, activity, block = callback)
    }
}
