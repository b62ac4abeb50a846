/*
 * Handles an expired login token by logging the user out and showing a re-login dialog, and keeps
 * the icons and texts that dialog displays. doBiliCall requests that content, and exitCallback
 * stores it through applyExitInfo into the object-wide icons and texts lists. showDialog logs out,
 * then posts showDialogOnMain, which reads whatever those lists hold at that moment, or null if no
 * response has arrived. The dialog's login button starts a new login. Cancel refreshes categories,
 * resets home state and routes to the main screen.
 */
package com.galrator.tv.yst.account.support

import android.app.Activity
import app.core.TimeoutLoginDialog
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.account.event.TokenExpireEvents
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.account.bean.AccountExitInfoBean
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.galrator.tv.yst.widget.dialogfs.base.IBaseDialog
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.DialogListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager

object TokenFailureHandling {

    /**
     * texts and icons are parallel lists, so index i of each belongs to the same node. Both are
     * null until the first successful response.
     */
    private var texts: ArrayList<String?>? = null

    private var icons: ArrayList<String?>? = null

    /**
     * The call is kept only so that clear can cancel it. Each doBiliCall overwrites it, so only
     * the latest call can be cancelled.
     */
    private var currentCall: BiliCall<GeneralResponse<AccountExitInfoBean>>? = null

    private val exitCallback = object : Callback<GeneralResponse<AccountExitInfoBean>> {
        override fun onFailure(call: Call<GeneralResponse<AccountExitInfoBean>>, t: Throwable) {
            // A failure only logs. icons and texts keep their previous contents, or stay null if
            // nothing has loaded yet.
            BLog.d("main activity loadTokenFailureDialogIconAndText error message :" + t.message)
        }

        override fun onResponse(call: Call<GeneralResponse<AccountExitInfoBean>>, response: Response<GeneralResponse<AccountExitInfoBean>>) {
            // A missing body or missing data reaches applyExitInfo as null. That leaves both lists
            // empty but non-null.
            applyExitInfo(response.body()?.data)
        }
    }

    /**
     * Both lists are replaced rather than appended to. Every node adds one entry to each list,
     * even null ones, so the lists stay the same length. For example, three nodes give two lists
     * of size three.
     */
    private fun applyExitInfo(bean: AccountExitInfoBean?) {
        icons = ArrayList()
        texts = ArrayList()
        bean?.retainMsg?.iconTextNodeList?.run {
            for (i in this) {
                icons?.add(i?.iconUrl)
                texts?.add(i?.text)
            }
        }
    }

    private fun showDialogOnMain(activity: Activity, icon: String, name: String, listener: DialogListener?) {
        TimeoutLoginDialog.Builder(activity).setAvatarUrl(icon).setUserName(name)
            .setImageUrls(icons).setTexts(texts)
            .setListener(object : TimeoutLoginDialog.Listener {
                override fun onClick(dialog: IBaseDialog) {
                    // emit is a suspend call, so it is launched on the IO dispatcher instead of
                    // running inside the click handler. Each click creates a new scope.
                    CoroutineScope(Dispatchers.IO).launch {
                        TokenExpireEvents.clickFlow.emit("login_clicked")
                    }
                    AccountHelper.buildLoginSessionId()
                    val extend = AccountHelper
                        .buildLoginExtend("ott-platform.again-login-popup.login.0.click")
                    // The same click id string is used for both the login extend and the click
                    // report.
                    NeuronReportHelper.reportClick("ott-platform.again-login-popup.login.0.click")
                    AccountHelper.login(activity, 200, "5", null, extend, tigger = "1")
                    dialog.hideDialog()
                }

                // Cancel notifies the listener, starts a category refresh and routes to main
                // immediately, without waiting for the refresh.
                override fun onCancel() {
                    listener?.dismiss("")
                    CategoryManager.refresh(
                        WeakReference(activity),
                        true,
                        object : CategoryManager.UpdateListener {
                            // These resets run only after the category refresh finishes, which may
                            // be after the main screen has already opened.
                            override fun onFinished(categories: List<CategoryMeta>) {
                                MainFragmentHelper.needRefreshTab = true
                                IMediaCacheManager.Factory.INSTANCE.clear()
                                HomeModeStorage.getInstance().setCurrentAccountMode(FoundationAlias.getFapp(), 3)
                                ContentFilterSwitch.clearSwitchFilter()
                            }
                        })
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/main"))
                            .extras {
                                put("fromOutside", "false")
                                put("showExit", "true")
                                put("zoneId", "0")
                                put("from", "")
                            }
                            .build(),
                        activity
                    )
                }
            }).build().showDialog()
    }

    fun showDialog(activity: Activity?, name: String, icon: String, listener: DialogListener? = null) {
        // A missing, finishing or destroyed activity makes the call a no-op. No tracking, no
        // logout and no dialog happen.
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return
        }
        Neurons.trackT(true, "ott.account.token.dialog", emptyMap())
        // Logout happens here, before the dialog is posted. It still takes effect even if the
        // dialog never shows.
        AccountHelper.onLogout(false)
        HandlerThreads.post(0) {
            showDialogOnMain(activity, icon, name, listener)
        }
    }

    fun doBiliCall() {
        // queryAccountExitInfo may return null. In that case currentCall becomes null and nothing
        // is enqueued.
        val call = ServiceGenerator.createService(BiliApiApiService::class.java)
            .queryAccountExitInfo(null)
        currentCall = call
        call?.enqueue(exitCallback)
    }

    fun clear() {
        // Only the in-flight request is cancelled. The reference and the loaded icons and texts
        // are kept.
        currentCall?.cancel()
    }

}
