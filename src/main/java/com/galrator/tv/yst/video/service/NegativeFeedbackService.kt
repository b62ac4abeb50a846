/*
 * Runs the player's negative-feedback dialog: it fetches the feedback options, shows them in a
 * list, sends the chosen option to the server, and reports clicks and exposures. showDialog
 * creates the dialog once and makes this service its show and dismiss listener. onShow pauses the
 * player lifecycle and calls loadFeedbackInfos, which fills the dialog's RecyclerView through
 * buildFeedbackItems; onDismiss moves the lifecycle back to resume unless dismissDialog asked
 * otherwise. List clicks come back through onItemClick, which either starts the teen-mode flow or
 * calls submitFeedback and then showFeedbackResult or showFeedbackFailure. bindPlayerContainer
 * must run before the other methods, since nearly every path reads playerContainer, and the teen
 * flow may pass through a login whose result arrives on the player event bus between onStart and
 * onStop.
 */
package com.galrator.tv.yst.video.service

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes6
import app.core.IdRes9
import app.core.NegativeFeedbackDialog
import app.core.OptionData
import app.core.Refreshable
import app.core.StringResourceIds
import app.core.StyleRes2
import app.core.TeenOptionData
import app.core.TitleItem
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.play.FeedBackRes
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.service.negativefeedback.OptionItemBinder
import com.galrator.tv.yst.video.service.negativefeedback.TeenItemBinder
import com.galrator.tv.yst.video.service.negativefeedback.TitleItemBinder
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.route.RouteHelper
import java.lang.ref.WeakReference
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Acts as the dialog's show and dismiss listener and as the list's click listener, so one instance
 * holds the state that ties these callbacks together.
 */
class NegativeFeedbackService : IPlayerService, DialogInterface.OnShowListener, DialogInterface.OnDismissListener, AdapterListener {

    /**
     * Set by bindPlayerContainer; reading it before that throws because it is lateinit.
     */
    private lateinit var playerContainer: PlayerContainer
    /**
     * Created on the first showDialog call and reused for every later one.
     */
    private var dialog: NegativeFeedbackDialog? = null
    private var menuControlRef: WeakReference<Refreshable>? = null
    /**
     * The feedback request last started; submitFeedback cancels it before starting a new one and
     * replaces the reference.
     */
    private var feedbackCall: BiliCall<GeneralResponse<JSONObject>>? = null
    /**
     * Set when buildFeedbackItems adds the teen entry and cleared when loadFeedbackInfos strips it
     * again; it picks the focus position and whether the exposure report is sent.
     */
    private var hasTeenEntry: Boolean = false
    /**
     * One-shot flag: dismissDialog sets it so the next onDismiss skips the lifecycle resume, and
     * onDismiss resets it on every dismiss.
     */
    private var skipResume: Boolean = false
    /**
     * Written in onShow from the core player state; null until the dialog has been shown once.
     */
    private var wasPlaying: Boolean? = null
    /**
     * Jump target taken from the teen entry; handleYouthModeClick does nothing while it is null.
     */
    private var jumpSchema: String? = null
    /**
     * Spacing values in pixels for the list's item decoration, read once when the service is
     * constructed.
     */
    private val titleTopSpacing: Int = TvUtils.getDimensionPixelSize(DimenRes6.px_48)
    private val titleBottomSpacing: Int = TvUtils.getDimensionPixelSize(DimenRes6.px_14)
    private val titleToOptionSpacing: Int = TvUtils.getDimensionPixelSize(DimenRes6.px_4)
    private val optionTopSpacing: Int = TvUtils.getDimensionPixelSize(DimenRes6.px_20)
    /**
     * The rows currently shown; when the teen entry is present, indices 0 and 1 hold its title and
     * option.
     */
    private var items: List<Any>? = ArrayList()

    // Continues the teen-mode entry once the login started from it has succeeded.
    private val playerEventListener: PlayerEventReceiver = object : PlayerEventReceiver {
        // Only the activity-result event is handled; its payload is request code, result code and
        // an optional Intent, checked by type before casting so a differently shaped payload is
        // ignored.
        override fun onEvent(eventId: Int, vararg data: Any) {
            when (eventId) {
                BaseV2ExtraEvent.PLAYER_SERVICE_ACTIVITY_RESULT -> {
                    if (data[0] is Int && data[1] is Int && (data[2] == null || data[2] is Intent)) {
                        val requestCode = data[0] as Int
                        val resultCode = data[1] as Int
                        // 1012 is the request code onItemClick passes to AccountHelper.login, so
                        // only that login's success continues the teen flow; without a context the
                        // event is dropped.
                        if (resultCode == Activity.RESULT_OK && requestCode == 1012) {
                            handleYouthModeClick(playerContainer.context ?: return)
                        }
                    }
                    return
                }
            }
        }
    }

    /**
     * Flattens the response into adapter rows in display order. Example: a teen entry to show plus
     * groups A with two contents and B with one give [Title(teen), TeenOption, Title A, Option,
     * Option, Title B, Option]. A null response gives an empty list.
     */
    private fun buildFeedbackItems(res: FeedBackRes?): List<Any> {
        if (res == null) return emptyList()
        val data = ArrayList<Any>()

        // The teen entry is added only when the server marks it shown and neither teenager mode
        // nor child lock is on; a fixed title is used when the server sends none.
        if (res.teenEntry != null && res.teenEntry?.show == true &&
            !BiliConfig.isTeenagerMode() &&
            !ChildModeManager.isChildLock()) {
            data.add(TitleItem(res.teenEntry?.title ?: "开启青少年守护", ""))
            data.add(TeenOptionData(res.teenEntry))
            // Remembers the jump target and the flag for the later click and for focus placement.
            jumpSchema = res.teenEntry?.jumpSchema
            hasTeenEntry = true
        }

        // Each group adds its title row, using the group type as text, followed by one option row
        // per content; a group with null content adds only its title.
        res.list?.forEach {
            data.add(TitleItem(it.type, it.subTitle ?: ""))
            it.content?.forEach { content ->
                data.add(OptionData(it.id, it.type, content))
            }
        }
        return data
    }

    /**
     * Shows the failure toast and closes the dialog; used both for a non-zero response code and
     * for a network failure.
     */
    private fun showFeedbackFailure() {
        TvToastHelper.showToastShort(FoundationAlias.getFapp(), playerContainer.context.getString(StringResourceIds.feedback_fail))
        dialog?.dismiss()
    }

    /**
     * Closes the dialog and broadcasts the feedback event first, then picks the toast text.
     */
    private fun showFeedbackResult(scene: Int, typeId: Int) {
        dialog?.dismiss()
        dispatchFeedbackEvent(typeId)
        val toast = resolveToast()
        // resolveToast gives null or empty when there is no server text; both fall back to a
        // string chosen by scene, where scenes 1 and 2 use the feed message and scenes 3 and 4 the
        // normal one.
        if (toast != null && toast.isNotEmpty()) {
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), toast)
        } else {
            val successId = if (scene == 1 || scene == 2) {
                StringResourceIds.feed_feedback_success
            } else {
                StringResourceIds.normal_feedback_success
            }
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), playerContainer.context.getString(successId))
        }
    }

    /**
     * Maps the player episode type to the value sent to the server: 9 becomes 1, 7 becomes 3, and
     * anything else, including null params, becomes 2.
     */
    private fun resolveEpType(params: TvPlayableParams?): Int {
        return when (params?.epType) {
            9 -> {
                1
            }
            7 -> {
                3
            }
            else -> {
                2
            }
        }
    }

    /**
     * 1 for an ad and 0 otherwise, including when params are null.
     */
    private fun resolveIsAd(params: TvPlayableParams?): Int = if (params?.isAd == true) 1 else 0

    /**
     * Order matters: the exact recommend id is tested before the prefix test, which would also
     * match it. Example: "ott-platform.ott-recommend.0.0" gives 1, "ott-platform.ott-recommend.x"
     * gives 2, and a null spmid gives 3.
     */
    private fun resolveScene(params: TvPlayableParams?): Int {
        return when {
            params?.spmid == "ott-platform.ott-recommend.0.0" -> 1
            params?.spmid?.startsWith("ott-platform.ott-recommend") == true -> 2
            params?.spmid == "ott-platform.ott-update-recommand" -> 4
            else -> 3
        }
    }

    /**
     * Returns null when the current video carries no AutoPlayCard or no interactions, an empty
     * string when no interaction of type "34" exists or its toast is empty, and that toast
     * otherwise.
     */
    private fun resolveToast(): String? {
        val auto = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
        val list = auto?.ugcExt?.ugcInteractions ?: return null
        val toast = list.firstOrNull { it.type == "34" }?.toast
        return if (toast == null || toast.isEmpty()) "" else toast
    }

    /**
     * Builds the report parameters for a chosen option; absent ids become empty strings and up_mid
     * falls back to 0.
     */
    private fun buildFeedbackParams(rk: OptionData): HashMap<String, String> {

        val directorService = playerContainer.videoPlayDirectorService
        // Compares classes, not the current value, so the outcome is the same on every call; when
        // it fails, nothing is built and the exception reaches the caller.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        // Params of another type give null here, and every field below then takes its default.
        val param = directorService.currentPlayableParamsV2 as? TvPlayableParams
        val avid = param?.avid?.toString() ?: ""
        val cid = param?.cid?.toString() ?: ""
        val epId = param?.epId?.toString() ?: ""
        val seasonId = param?.seasonId ?: ""
        val epType = resolveEpType(param)
        val upMid = resolveUpMid()
        val params = hashMapOf(
            "avid" to avid,
            "cid" to cid,
            "seasonid" to seasonId,
            "epid" to epId,
            "eptype" to epType.toString(),
            "up_mid" to upMid.toString(),
            "type" to rk.content.id.toString(),
            "feedback-content" to (rk.content.content ?: ""),
            "scene" to resolveScene(param).toString(),
            "is_ad" to resolveIsAd(param).toString()
        )
        // Serial cards add is_serial_page 1 and the card id as collection_id; other cards add only
        // is_serial_page 0.
        if (AutoPlayUtils.isSerial(param?.cardType)) {
            params["is_serial_page"] = "1"
            params["collection_id"] = param?.cardId.toString()
        } else {
            params["is_serial_page"] = "0"
        }

        return params
    }

    /**
     * Uploader id from the current video's AutoPlayCard, or 0 when there is none.
     */
    private fun resolveUpMid(): Long {
        val extra = playerContainer.videoPlayDirectorService.currentVideo?.extra
        val detail = (extra as? AutoPlayCard)
        return detail?.uploader?.upMid ?: 0L
    }

    /**
     * Continues the teen-mode entry: it acts only when the stored account mode is not 5 and a jump
     * target is known, reports the click, then either switches home mode or opens the link.
     */
    private fun handleYouthModeClick(context: Context) {
        val instance = HomeModeStorage.getInstance()
        if (instance.currentAccountMode != 5 && jumpSchema != null) {
            val directorService = playerContainer.videoPlayDirectorService
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            val param = directorService.currentPlayableParamsV2 as? TvPlayableParams
            val avid = param?.avid?.toString() ?: ""
            val cid = param?.cid?.toString() ?: ""
            val epId = param?.epId?.toString() ?: ""
            val seasonId = param?.seasonId ?: ""

            NeuronReportHelper.reportClick("ott-platform.play-control.feedback.youth_type.click", hashMapOf(
                "avid" to avid,
                "cid" to cid,
                "seasonid" to seasonId,
                "epid" to epId))
            // "/main" switches to child mode via HomeModeStorage; a target with the fixed scheme
            // prefix is parsed and routed through RouteHelper; any other target is only reported.
            when(jumpSchema) {
                "/main" -> {
                    HomeModeStorage.switchToChildMode(null, null, WeakReference(context), 3, param?.spmid, "ott-platform.play-control.feedback.youth_type.click")
                }
                else -> {
                    if (jumpSchema != null && jumpSchema!!.startsWith("yst://com.galrator.tv.yst?")) {
                        val deepLinkUri = Uri.parse(jumpSchema).buildUpon().toString()
                        RouteHelper(context).handStrUrl(deepLinkUri)
                        return
                    }
                }
            }
        }
    }

    /**
     * Broadcasts the negative-feedback event with the current card id, video id and the given type
     * id; nothing is sent when the event bus is null.
     */
    private fun dispatchFeedbackEvent(typeId: Int) {
        val directorService = playerContainer.videoPlayDirectorService
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val param = directorService.currentPlayableParamsV2 as? TvPlayableParams
        playerContainer.videoPlayDirectorService.playerEventBus?.run {
            dispatchEvent(BaseV2ExtraEvent.EVENT_NEGATIVE_FEEDBACK, param?.cardId, param?.videoId, typeId)
        }
    }

    /**
     * Exposure report for the teen entry, sent each time focus is placed while the teen entry is
     * present.
     */
    private fun reportYouthTypeExposure() {
        val directorService = playerContainer.videoPlayDirectorService
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val param = directorService.currentPlayableParamsV2 as? TvPlayableParams
        val avid = param?.avid?.toString() ?: ""
        val cid = param?.cid?.toString() ?: ""
        val epId = param?.epId?.toString() ?: ""
        val seasonId = param?.seasonId ?: ""

        NeuronReportHelper.reportExposure("ott-platform.play-control.feedback.youth_type.show", hashMapOf(
            "avid" to avid,
            "cid" to cid,
            "seasonid" to seasonId,
            "epid" to epId))
    }

    /**
     * Closes a showing dialog without letting onDismiss resume the lifecycle; when the dialog is
     * hidden or absent the flag is left untouched.
     */
    fun dismissDialog() {
        dialog?.run {
            if (isShowing) {
                skipResume = true
                dismiss()
            }
        }
    }

    /**
     * Sends one option to the server and hands the result to the caller's callback; with null
     * params it returns without a request. A season id that is not a number is sent as 0.
     */
    fun submitFeedback(optionData: OptionData, playableParams: TvPlayableParams?, callback: Callback<GeneralResponse<JSONObject>>) {
        val param = playableParams ?: return
        val upMid = resolveUpMid()
        val epType = resolveEpType(playableParams)
        val isAd = resolveIsAd(playableParams)
        val scene = resolveScene(playableParams)
        feedbackCall?.cancel()
        feedbackCall = ServiceGenerator.createService(BiliApiApiService::class.java).feedback(
            param.avid,
            param.cid,
            param.seasonId?.toLongOrNull() ?: 0L,
            param.epId,
            epType,
            upMid,
            BiliAccount.get(FoundationAlias.getFapp()).accessKey,
            optionData.typeId,
            "${optionData.content.id}",
            scene,
            param.fromSpmid ?: "",
            param.spmid ?: "",
            isAd
        )
        feedbackCall?.enqueue(callback)
        // Kept for onFeedbackSuccess, which dispatches it as the type id.
        lastFeedbackId = optionData.content.id
    }

    // The content id of the last feedback sent, for onFeedbackSuccess.
    private var lastFeedbackId = 0

    /**
     * A feedback sent from outside the dialog (submitFeedback) went through: as on the dialog's
     * own success, the dialog closes and the feedback event goes out; the caller shows its toast.
     */
    fun onFeedbackSuccess() {
        dialog?.dismiss()
        dispatchFeedbackEvent(lastFeedbackId)
    }

    /**
     * Closes the dialog and broadcasts the feedback event with type id 0.
     */
    fun dismissFeedback() {
        dialog?.dismiss()
        dispatchFeedbackEvent(0)
    }

    /**
     * Fills the dialog's list, reusing the loaded list when the adapter already has rows, so
     * reopening does not fetch again.
     */
    fun loadFeedbackInfos(feedbackDialog: NegativeFeedbackDialog?) {
        if ((feedbackDialog?.recyclerView?.adapter?.itemCount ?: 0) > 0) {
            // Teenager mode is already on: drop the teen entry header and option from the loaded list
            if (BiliConfig.isTeenagerMode() && items?.getOrNull(1) is TeenOptionData) {
                // Drops the teen title and option at indices 0 and 1 and keeps the groups.
                items = items?.subList(2, items!!.size)
                (feedbackDialog?.recyclerView?.adapter as MultiTypeAdapter).items = items!!
                feedbackDialog?.recyclerView?.adapter?.notifyDataSetChanged()
                hasTeenEntry = false
            }
            // Focus goes to index 3 with the teen entry (after the teen title, the teen option and
            // the first group title) and to index 1 without it; either is the first option when
            // the first group has content.
            if (hasTeenEntry) {
                feedbackDialog?.scrollToPositionAndFocus(3)
                reportYouthTypeExposure()
            } else {
                feedbackDialog?.scrollToPositionAndFocus(1)
            }
            return
        }

        // The spinner belongs to the dialog field while the list goes into the passed dialog; when
        // called from onShow both are the dialog made in showDialog.
        dialog?.loadingView?.setRefreshing()

        ServiceGenerator.createService(BiliApiApiService::class.java).feedbackList().enqueue(object : Callback<GeneralResponse<FeedBackRes>>, AdapterListener {
            override fun onResponse(call: retrofit2.Call<GeneralResponse<FeedBackRes>>, response: Response<GeneralResponse<FeedBackRes>>) {
                if (response.isSuccessful) {
                    dialog?.loadingView?.setRefreshComplete()
                    val feedBackRes = response.body()?.data
                    // A new adapter on each load, with one binder per row type; the option and
                    // teen binders hold weak references back to this service for clicks.
                    val adapter = MultiTypeAdapter()
                    adapter.register(TitleItem::class.java, TitleItemBinder())
                    adapter.register(OptionData::class.java, OptionItemBinder(WeakReference(this@NegativeFeedbackService)))
                    adapter.register(TeenOptionData::class.java, TeenItemBinder(WeakReference(this@NegativeFeedbackService)))
                    items = buildFeedbackItems(feedBackRes)
                    adapter.items = items!!

                    feedbackDialog?.recyclerView?.apply {
                        this.adapter = adapter
                        layoutManager = LinearLayoutManager(context)
                        for (i in 0 until itemDecorationCount) {
                            removeItemDecorationAt(i)
                        }

                        // Spacing per row type: a title gets the large top gap plus the small
                        // bottom gap when an option follows and the larger one otherwise; an
                        // option gets its own top gap; the teen option gets none.
                        addItemDecoration(object : RecyclerView.ItemDecoration() {
                            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                                val position = getChildAdapterPosition(view)
                                val item = adapter.items[position]
                                when (item) {
                                    is TitleItem -> {
                                        outRect.top = titleTopSpacing
                                        val nextPosition = position + 1
                                        outRect.bottom = if (isOptionAt(nextPosition)) {
                                            titleToOptionSpacing
                                        } else {
                                            titleBottomSpacing
                                        }
                                    }
                                    is OptionData -> {
                                        outRect.top = optionTopSpacing
                                    }
                                }
                            }
                        })
                    }
                } else {
                    dialog?.loadingView?.setRefreshError()
                }

                // Focus and the exposure report run after any HTTP response, successful or not,
                // but not after onFailure.
                if (hasTeenEntry) {
                    feedbackDialog?.scrollToPositionAndFocus(3)
                    reportYouthTypeExposure()
                } else {
                    feedbackDialog?.scrollToPositionAndFocus(1)
                }
            }

            override fun onFailure(call: retrofit2.Call<GeneralResponse<FeedBackRes>>, t: Throwable) {
                dialog?.loadingView?.setRefreshError()
            }

            // True only when the index lies within the current adapter list and holds an option; a
            // missing adapter or an out-of-range index gives false.
            private fun isOptionAt(index: Int): Boolean {
                val adapter = feedbackDialog?.recyclerView?.adapter as? MultiTypeAdapter ?: return false
                return index in adapter.items.indices && adapter.items[index] is OptionData
            }
        })
    }

    /**
     * Stores the menu reference and shows the dialog, creating it the first time with this service
     * as show and dismiss listener; a reused dialog keeps the reference it was created with.
     */
    fun showDialog(menuControlRef: WeakReference<Refreshable>) {
        val blowlike = this
        blowlike.menuControlRef = menuControlRef
        if (dialog == null) {
            dialog = NegativeFeedbackDialog(
                    playerContainer.context,
                    StyleRes2.Negative_feed_Dialog,
                    menuControlRef,
                    WeakReference(this)
                ).apply {
                    setOnShowListener(blowlike)
                    setOnDismissListener(blowlike)
                }
        }
        dialog?.show()
    }


    /**
     * False before the first showDialog.
     */
    fun isDialogShowing() = dialog?.isShowing() ?: false

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    /**
     * After the dialog closes, resumes the player lifecycle only when dismissDialog did not ask to
     * skip it and the activity is neither stopped nor destroyed.
     */
    override fun onDismiss(dialogInterface: DialogInterface?) {
        val shouldResume = !skipResume &&
                playerContainer.activityStateService.getLifecycleState() != LifecycleState.ACTIVITY_STOP &&
                playerContainer.activityStateService.getLifecycleState() != LifecycleState.ACTIVITY_DESTROY
        // The flag is cleared after it has been read, so the skip applies to one dismiss only.
        skipResume = false
        if (shouldResume) {
            // Ensure the player service transitions back to the resumed state once the dialog is closed.
            playerContainer.activityStateService.setLifecycleState(LifecycleState.ACTIVITY_RESUME)
        }
    }

    /**
     * Teen option rows close the dialog and either start a login with request code 1012, later
     * continued by playerEventListener, or go straight to handleYouthModeClick; other rows must
     * carry an OptionData tag or the click is ignored.
     */
    override fun onItemClick(position: Int, view: View?) {
        if (view != null && view.getTag(IdRes9.item_data) is TeenOptionData) {
            dialog?.dismiss()
            if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                AccountHelper.login(
                    playerContainer.context,
                    1012,
                    "5",
                    "",
                    AccountHelper.buildLoginExtend("ott-platform.play-control.feedback.youth_type.click"),
                    false,
                    "change_mode"
                )
            } else {
                handleYouthModeClick(view.context)
            }
            return
        }
        val rk = view?.getTag(IdRes9.item_data) as? OptionData ?: return
        val directorService = playerContainer.videoPlayDirectorService
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val param = directorService.currentPlayableParamsV2 as? TvPlayableParams
        // Scene is taken before the request, so the toast choice follows the params at click time.
        val scene = resolveScene(param)
        submitFeedback(
            rk,
            param,
            object : Callback<GeneralResponse<JSONObject>> {
                override fun onResponse(
                    call: retrofit2.Call<GeneralResponse<JSONObject>>,
                    response: Response<GeneralResponse<JSONObject>>
                ) {
                    // Success means a body with code 0; an HTTP error or a missing body counts as
                    // failure.
                    val isSuccess = response.body()?.code == 0
                    if (isSuccess) {
                        showFeedbackResult(scene, rk.content.id)
                    } else {
                        showFeedbackFailure()
                    }
                }

                override fun onFailure(call: retrofit2.Call<GeneralResponse<JSONObject>>, t: Throwable) {
                    showFeedbackFailure()
                }
            })

        // The click report goes out right after the request is enqueued, without waiting for the
        // server's answer, with position_type 1 added.
        val params = buildFeedbackParams(rk).apply {
            this["position_type"] = "1"
        }
        NeuronReportHelper.reportClick("ott-platform.play-control.feedback.feedback.click", params)
    }

    /**
     * Records the core state, loads the list, then pauses the player lifecycle while the dialog is
     * open; onDismiss undoes the pause.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        wasPlaying = playerContainer.playerCoreService.getState() == 4
        loadFeedbackInfos(dialogInterface as? NegativeFeedbackDialog)
        playerContainer.activityStateService.setLifecycleState(LifecycleState.ACTIVITY_PAUSE)
    }

    /**
     * Activity results are received only between onStart and onStop, the window in which a login
     * started from the teen option can continue.
     */
    override fun onStart(bundle: PlayerSharingBundle?) {
        playerContainer?.videoPlayDirectorService?.run {
            playerEventBus?.register(playerEventListener, BaseV2ExtraEvent.PLAYER_SERVICE_ACTIVITY_RESULT)
        }
    }

    override fun onStop() {
        playerContainer?.videoPlayDirectorService?.run {
            playerEventBus?.unregister(playerEventListener)
        }
    }

    companion object

}
