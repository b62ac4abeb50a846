/*
 * Shows a live-room negative-feedback dialog inside the player and sends the item the user picks.
 * Calling showFeedback builds the dialog once and shows it, and the dialog's show callback pauses
 * the activity state and fetches the reason list into its RecyclerView. Clicking a reason posts it
 * for the current room and uploader, reports the click, toasts the result and dismisses the
 * dialog, which resumes the activity state. The playable params are read fresh from the player's
 * director service for every request and report, and the class must be bound to a PlayerContainer
 * before any of this runs.
 */
package com.galrator.tv.yst.video.service

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes6
import app.core.IdRes9
import app.core.NegativeFeedbackDialog2
import app.core.Refreshable
import app.core.StringResourceIds
import app.core.StyleRes2
import app.core.TitleItem
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.alibaba.fastjson.JSONObject
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.play.LiveFeedBackRes
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.service.negativefeedback.LiveFeedItemBinder
import com.galrator.tv.yst.video.service.negativefeedback.TitleItemBinder
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import android.content.DialogInterface
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class LiveFeedbackService : IPlayerService, DialogInterface.OnShowListener, DialogInterface.OnDismissListener,
    AdapterListener {

    /**
     * Set only by bindPlayerContainer; the dialog, request and report paths all read it, so they
     * must not run before binding.
     */
    private lateinit var playerContainer: PlayerContainer
    /**
     * Created lazily by showFeedback and then reused, so the loaded list survives between shows.
     */
    private var feedbackDialog: NegativeFeedbackDialog2? = null
    private var menuControlRef: WeakReference<Refreshable>? = null
    /**
     * Holds the latest submission so a new click can cancel one still in flight.
     */
    private var feedbackCall: BiliCall<GeneralResponse<JSONObject>>? = null
    private var wasPlaying: Boolean? = null

    /**
     * The four offsets are resolved once at construction and used by the item decoration in
     * loadFeedbackInfos.
     */
    private val titleTopOffset = TvUtils.getDimensionPixelSize(DimenRes6.px_48)
    private val itemBottomOffset = TvUtils.getDimensionPixelSize(DimenRes6.px_14)
    private val titleBottomOffset = TvUtils.getDimensionPixelSize(DimenRes6.px_4)
    private val itemTopOffset = TvUtils.getDimensionPixelSize(DimenRes6.px_20)

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
    }

    override fun onStop() {
    }

    /**
     * The fetch is started with the shown dialog itself, so its RecyclerView receives the adapter.
     */
    override fun onShow(dialog: DialogInterface?) {
        wasPlaying = playerContainer.playerCoreService.getState() == 4
        loadFeedbackInfos(dialog as? NegativeFeedbackDialog2)
        playerContainer.activityStateService.lifecycleState =
            LifecycleState.ACTIVITY_PAUSE
    }

    /**
     * Undoes the ACTIVITY_PAUSE set in onShow.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        playerContainer.activityStateService.lifecycleState = LifecycleState.ACTIVITY_RESUME
    }

    override fun onItemClick(position: Int, view: View?) {
        // Views without a String tag under item_data are ignored, so nothing is sent or reported
        // for them.
        val content = view?.getTag(IdRes9.item_data) as? String ?: return
        sendFeedback(content)
        NeuronReportHelper.reportClick(
            "ott-platform.play-control.feedback.feedback.click",
            buildFeedbackReport(content).also { it["position_type"] = "2" }
        )
    }
    /**
     * Posts the chosen reason for the current room and uploader, using the account's access key.
     */
    private fun sendFeedback(content: String) {
        val kClazz = TvPlayableParams::class.java
        val mClazz = kClazz.superclass
        val oClazz = Video.PlayableParams::class.java
        var currentPlayableParams: TvPlayableParams? = null
        // Logs and throws IllegalArgumentException if TvPlayableParams does not directly extend
        // Video.PlayableParams; the same guard appears in loadFeedbackInfos and
        // buildFeedbackReport.
        if (mClazz == oClazz) {
            currentPlayableParams = playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        } else {
            val error = IllegalArgumentException("current param is not Video.PlayableParams")
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${kClazz.toString()}")
            throw error
        }
        // If the current params are not TvPlayableParams, no request is made and no toast is
        // shown.
        val params = currentPlayableParams ?: return
        // Only the newest submission gets a callback, because any earlier call is cancelled first.
        feedbackCall?.cancel()
        feedbackCall = ServiceGenerator.createService(BiliApiApiService::class.java)
            .liveFeedback(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                params.roomId,
                params.upId,
                content
            )
        feedbackCall?.enqueue(object : Callback<GeneralResponse<JSONObject>> {
            override fun onFailure(call: Call<GeneralResponse<JSONObject>>, t: Throwable) {
                showFailToast()
            }
            override fun onResponse(
                call: Call<GeneralResponse<JSONObject>>,
                response: Response<GeneralResponse<JSONObject>>
            ) {
                val body = response.body()
                // Only a parsed body with code 0 counts as success; an HTTP error, a null body or
                // any other code shows the failure toast.
                if (body != null && body.code == 0) {
                    showSuccessToast()
                } else {
                    showFailToast()
                }
            }
        })
    }

    /**
     * Both outcomes close the dialog; failure toasts first, success dismisses first.
     */
    private fun showFailToast() {
        TvToastHelper.showToastShort(
            FoundationAlias.getFapp(),
            playerContainer.context.getString(StringResourceIds.live_feedback_fail)
        )
        feedbackDialog?.dismiss()
    }

    private fun showSuccessToast() {
        feedbackDialog?.dismiss()
        TvToastHelper.showToastShort(
            FoundationAlias.getFapp(),
            playerContainer.context.getString(StringResourceIds.live_feedback_success)
        )
    }

    /**
     * Fetches the reasons once per dialog and keeps them: if its adapter already has items, it
     * only scrolls to the top. Loading and error states go to feedbackDialog's loading view, while
     * the list goes to the dialog passed in.
     */
    fun loadFeedbackInfos(dialog: NegativeFeedbackDialog2?) {
        val itemCount = dialog?.recyclerView?.adapter?.itemCount ?: 0
        if (itemCount > 0) {
            // 已加载内容
            dialog?.scrollToTop()
            return
        }
        feedbackDialog?.loadingView?.setRefreshing()

        val kClazz = TvPlayableParams::class.java
        val mClazz = kClazz.superclass
        val oClazz = Video.PlayableParams::class.java
        // Unlike sendFeedback, a non-TvPlayableParams value still sends the request, with room id
        // 0 and an empty uploader id.
        val currentPlayableParams: TvPlayableParams?
        if (mClazz == oClazz) {
            currentPlayableParams = playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        } else {
            val error = IllegalArgumentException("current param is not Video.PlayableParams")
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${kClazz.toString()}")
            throw error
        }

        ServiceGenerator.createService(BiliApiApiService::class.java)
            .liveFeedbackList(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                currentPlayableParams?.roomId ?: 0,
                currentPlayableParams?.upId ?: ""
            )
            .enqueue(object : Callback<GeneralResponse<LiveFeedBackRes>>, AdapterListener {
                override fun onResponse(
                    call: Call<GeneralResponse<LiveFeedBackRes>>,
                    response: Response<GeneralResponse<LiveFeedBackRes>>
                ) {
                    // A non-2xx response shows the error state and leaves the list unchanged.
                    if (!response.isSuccessful) {
                        feedbackDialog?.loadingView?.setRefreshError()
                    } else {
                        // A successful response with no data still completes, and buildItems then
                        // yields an empty list.
                        feedbackDialog?.loadingView?.setRefreshComplete()
                        val data = response.body()?.data
                        val adapter = MultiTypeAdapter()
                        adapter.register(TitleItem::class.java, TitleItemBinder())
                        // Plain String items are the reasons. Their binder holds this service
                        // weakly, so it can be the AdapterListener without keeping it alive.
                        adapter.register(
                            String::class.java,
                            LiveFeedItemBinder(WeakReference(this@LiveFeedbackService))
                        )
                        adapter.items = buildItems(data)
                        val recyclerView = dialog?.recyclerView
                        recyclerView?.let {
                            it.adapter = adapter
                            it.layoutManager = LinearLayoutManager(it.context)
                            for (i in 0 until it.itemDecorationCount) {
                                it.removeItemDecorationAt(i)
                            }
                            // Example for items [TitleItem, "a", "b"]: the title gets the px_48
                            // offset on top and px_4 below because a String follows; each reason
                            // gets px_20 on top. A title with no reasons after it gets px_14
                            // below.
                            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                                override fun getItemOffsets(
                                    outRect: Rect,
                                    view: View,
                                    parent: RecyclerView,
                                    state: RecyclerView.State
                                ) {
                                    // Reads the position from the RecyclerView's adapter, which is
                                    // this same adapter.
                                    val pos = it.getChildAdapterPosition(view)
                                    when (adapter.items[pos]) {
                                        is TitleItem -> {
                                            outRect.top = titleTopOffset
                                            outRect.bottom =
                                                if (isStringItemAt(dialog, pos + 1)) titleBottomOffset else itemBottomOffset
                                        }

                                        is String -> outRect.top = itemTopOffset
                                    }
                                }
                            })
                        }
                    }
                    // Runs after success, HTTP error or empty data alike.
                    dialog?.scrollToTop()
                }

                // A network or parse failure leaves the list as it was and shows the error state.
                override fun onFailure(call: Call<GeneralResponse<LiveFeedBackRes>>, t: Throwable) {
                    feedbackDialog?.loadingView?.setRefreshError()
                }
            })
    }

    /**
     * Answers from the adapter currently on the dialog's RecyclerView. Returns false when there is
     * no dialog or list, the adapter is not a MultiTypeAdapter, or the position is out of range,
     * such as pos + 1 past the last item.
     */
    private fun isStringItemAt(dialog: NegativeFeedbackDialog2?, position: Int): Boolean = dialog?.recyclerView?.adapter
        ?.let { it as? MultiTypeAdapter }
        ?.run {
            if (position < 0 || position >= items.size) {
                false
            } else {
                items[position] is String
            }
        } ?: false

    /**
     * Null data gives an empty list. Otherwise the list is one TitleItem, whose missing subtitle
     * becomes "", followed by any contents in server order.
     */
    private fun buildItems(data: LiveFeedBackRes?): List<Any> {
        data ?: return emptyList()
        val list = mutableListOf<Any>()
        list.add(TitleItem(data.title, data.subTitle ?: ""))
        data.contents?.let { list.addAll(it) }
        return list
    }

    /**
     * The dialog keeps the menu reference from its first creation; later calls only update the
     * field, then show the same dialog again.
     */
    fun showFeedback(menuControlRef: WeakReference<Refreshable>) {
        this.menuControlRef = menuControlRef
        if (feedbackDialog == null) {
            feedbackDialog = NegativeFeedbackDialog2(
                playerContainer.context,
                StyleRes2.Negative_feed_Dialog,
                menuControlRef,
                WeakReference(this)
            ).apply {
                setOnShowListener(this@LiveFeedbackService)
                setOnDismissListener(this@LiveFeedbackService)
            }
        }
        feedbackDialog?.show()

    }

    /**
     * Builds the click-report fields from the current playable params, using empty strings where a
     * value is missing.
     */
    private fun buildFeedbackReport(content: String): HashMap<String, String> {
        val kClazz = TvPlayableParams::class.java
        val mClazz = kClazz.superclass
        val oClazz = Video.PlayableParams::class.java
        var currentPlayableParams: TvPlayableParams? = null
        if (mClazz == oClazz) {
            currentPlayableParams = playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        } else {
            val error = IllegalArgumentException("current param is not Video.PlayableParams")
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${kClazz.toString()}")
            throw error
        }
        return hashMapOf(
            "avid" to (currentPlayableParams?.avid?.toString() ?: ""),
            "cid" to (currentPlayableParams?.cid?.toString() ?: ""),
            "seasonid" to (currentPlayableParams?.seasonId ?: ""),
            "epid" to (currentPlayableParams?.epId?.toString() ?: ""),
            "eptype" to epTypeCode(currentPlayableParams),
            "up_mid" to uploaderMid().toString(),
            "feedback-content" to content,
            "scene" to if (currentPlayableParams?.spmid == "ott-platform.ott-recommend.0.0")
                "1"
            else if ((currentPlayableParams?.spmid ?: "").startsWith("ott-platform.ott-recommend")
            ) "2" else "3",
            "is_ad" to adFlag(currentPlayableParams).toString(),
            "room_id" to (currentPlayableParams?.roomId?.toString() ?: "")
        ).also {
            // Serial card types also carry the card id as collection_id; every other type only
            // gets is_serial_page "0".
            if (AutoPlayUtils.isSerial(currentPlayableParams?.cardType)) {
                it["is_serial_page"] = "1"
                it["collection_id"] = currentPlayableParams?.cardId.toString()
            } else {
                it["is_serial_page"] = "0"
            }
        }
    }

    /**
     * Maps the episode type to its report code, for example epType 1 gives "2", and unknown or
     * null types give "".
     */
    private fun epTypeCode(currentPlayableParams: TvPlayableParams?): String =
        when (currentPlayableParams?.epType) {
            9 -> "1"
            1 -> "2"
            7 -> "3"
            else -> ""
        }

    /**
     * Sent as "1" only when isAd is true; false or missing params give "0".
     */
    private fun adFlag(currentPlayableParams: TvPlayableParams?): Int {
        return if (currentPlayableParams?.isAd == true) 1 else 0
    }

    /**
     * Comes from the current video's extra only when it is an AutoPlayCard with an uploader;
     * otherwise it is 0.
     */
    private fun uploaderMid(): Long {
        return (playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard)?.uploader?.upMid
            ?: 0L
    }

    companion object
}
