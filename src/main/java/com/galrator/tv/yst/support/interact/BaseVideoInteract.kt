/*
 * Drives an on/off action on a video card with an optimistic UI update. A caller binds the card,
 * the current state and the spm ids, optionally sets a context, then calls submit. submit hands
 * the uploader mid, aid and device and account ids to the subclass's sendRequest, marks a request
 * in flight, flips targetState and asks the subclass to redraw. The shared InteractCallback routes
 * the reply to handleResponse, which shows login prompts or a toast, or to handleError, which
 * rolls the flip back. Both handlers clear loading so the next submit can run.
 */
package com.galrator.tv.yst.support.interact

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.core.R
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliApiException
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LikeLoginPromptBus
import com.galrator.tv.yst.util.AutoPlayUtils
import java.lang.ref.WeakReference

abstract class BaseVideoInteract {
    private var card: AutoPlayCard? = null
    /**
     * Before submit this is the state already shown. After the flip in submit it is the requested
     * state, which subclasses read in refreshUi and getToastResId.
     */
    private var targetState = false
    private var contextRef: WeakReference<Context>? = null
    /**
     * Blocks overlapping requests: submit returns early while this is true, and only the two reply
     * handlers clear it.
     */
    private var loading = false
    private var spmId: String? = null
    private var fromSpmId: String? = null
    private val tag = "BaseVideoInteract"
    /**
     * Built on the first getCallback call, so every request of this instance reuses one callback.
     */
    private val lazyCallback = lazy {
        InteractCallback(this)
    }

    /**
     * Holds the handler weakly. isCancel reports true once the handler is gone, and the reply
     * methods then do nothing.
     */
    class InteractCallback(handler: BaseVideoInteract) : BiliApiDataCallback<JSONObject>() {
        private val handlerRef = WeakReference<BaseVideoInteract>(handler)

        override fun onDataSuccess(result: JSONObject?) {
            handlerRef.get()?.handleResponse(result)
        }

        override fun isCancel(): Boolean {
            return handlerRef.get() == null
        }

        override fun onError(t: Throwable) {
            handlerRef.get()?.handleError(t)
        }
    }

    fun bind(targetState: Boolean, card: AutoPlayCard?, spmId: String?, fromSpmId: String?) {
        this.targetState = targetState
        this.card = card
        this.spmId = spmId
        this.fromSpmId = fromSpmId
    }

    fun setContext(context: Context?) {
        contextRef = WeakReference(context)
    }

    private fun handleError(t: Throwable) {
        // Undo the optimistic toggle made in submit()
        targetState = !targetState
        refreshUi()
        if (t is BiliApiException) {
            val toastMessage = t.message
            if (!toastMessage.isNullOrEmpty()) {
                TvToastHelper.showToastShort(fapp, toastMessage)
            }
            // For API code 65006 the rollback is overridden after the error toast: the state is
            // set to true and the UI redrawn again.
            if (65006 == t.mCode) {
                targetState = true
                refreshUi()
            }
        }
        loading = false
    }

    private fun handleResponse(response: JSONObject?) {
        // Each flag is true only when its key exists and holds true, so a null response gives
        // false for both.
        val loginBubble = response?.containsKey("login_bubble") == true && response.getBoolean("login_bubble")
        val hitMaximum = response?.containsKey("hit_maximum") == true && response.getBoolean("hit_maximum")
        val context = contextRef?.get()
        if (loginBubble) {
            val params = HashMap<String, String>()
            params["from"] = "in"
            params["resource"] = "detail"
            val args3 = InfoEyesReportHelper.handleArgs3(params)
            if (context is Activity) {
                LikeLoginPromptBus.get().showLikeOrFollowLoginDialog(context, 200, "5", args3)
            }
        }
        // A user who is not logged in and hit the maximum gets a toast and the login screen
        // instead of the success toast. A logged-in user still reaches the else branch and gets
        // the success toast unless loginBubble is set.
        if (hitMaximum && !BiliAccount.get(fapp).isLogin) {
            if (context is Activity) {
                val message = fapp.getString(R.string.like_or_follow_login_toast)
                TvToastHelper.showToastShort(context, message)
                if (!TextUtils.isEmpty(BiliConfig.touristId)) {
                    val report = mapOf("device_tourist_id" to BiliConfig.touristId)
                    NeuronReportHelper.reportClick("ott-platform.login.automatic-login.0.click", report)
                }
                val extend = AccountHelper.buildLoginExtend("ott-platform.login.automatic-login.0.click")
                AccountHelper.login(context, 200, "5", null, extend)
            }
        } else if (!loginBubble) {
            TvToastHelper.showToastShort(fapp, getToastResId())
        }
        loading = false
    }

    fun submit() {
        if (loading) {
            return
        }
        // A card without an uploader sends mid 0.
        val upMid = card?.uploader?.upMid ?: 0L
        sendRequest(
            upMid,
            AutoPlayUtils.getAID(card),
            spmId,
            fromSpmId,
            TvUtils.getBuvid(),
            HwIdHelper.getDid(fapp),
            BiliAccount.get(fapp).accessKey
        )
        // The flip comes after sendRequest, so subclasses choose the request from the pre-toggle
        // state. For example, false sends the "do" request, then becomes true for the redraw and
        // the toast.
        loading = true
        targetState = !targetState
        refreshUi()
    }

    protected abstract fun refreshUi()

    protected abstract fun getToastResId(): Int

    protected abstract fun sendRequest(mid: Long, aid: Long, spmid: String?, fromSpmid: String?, buvid: String, deviceId: String?, accessKey: String?)

    protected fun getCard(): AutoPlayCard? {
        return card
    }

    protected fun getTargetState(): Boolean {
        return targetState
    }

    protected fun getContextRef(): WeakReference<Context>? {
        return contextRef
    }

    protected fun getCallback(): InteractCallback {
        return lazyCallback.value
    }
}
