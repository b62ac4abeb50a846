/*
 * Shows one uploader's space on a TV screen: a header with avatar, name, follow, play-all and
 * intro buttons above tabbed card lists supplied through the base card-list activity's overrides.
 * loadDataSync fetches the uploader's data with a blocking call and stores it in upperSpaceData,
 * which tabData, createFragmentAdapter and renderTopArea then read. The follow button calls a
 * follow or unfollow endpoint and, on success, updates the header and broadcasts an
 * UpperFollowEvent; events from other sources update this header through onMessageEvent while the
 * activity is registered between onCreate and onDestroy. The intro button fetches share info on a
 * background task and shows a QR dialog, with shareRequested blocking overlapping requests.
 */
package com.galrator.tv.yst.ui.uploader

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import bl.StringRes2

import bolts.Task

import com.bilibili.droid.ToastHelper
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiParseException
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import app.core.ChannelApi
import com.galrator.tv.yst.base.inter.IOptionData
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.continuous.uploader.UpperSpaceData
import com.galrator.tv.yst.ui.continuous.uploader.UpperSpaceShareInfo
import com.galrator.tv.yst.ui.continuousplayback.IContinuousSaveDataInstance
import com.galrator.tv.yst.ui.dialog.HalfShareDialog
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.util.UpperFollowEvent
import com.galrator.tv.yst.widget.cardlist.AbsCardListActivity
import com.galrator.tv.yst.widget.cardlist.CardListFragmentAdapter
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.ViewUtil

import java.io.IOException

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.danmaku.android.log.BLog

class UploaderCardListActivity : AbsCardListActivity() {

    companion object {

        private const val TAG = "UploaderCardListActivity"

        /**
         * 根据tabAt中的extra来判断该tab的类型
         */
        private const val TAB_TYPE_SEASON = "season"

        /**
         * Runs on the worker thread started by Task.callInBackground, so any exception thrown by
         * fetchShareInfo turns the task into a faulted one instead of crashing.
         */
        private fun fetchShareInfoTask(uploaderCardListActivity: UploaderCardListActivity) {
            fetchShareInfo(uploaderCardListActivity)
        }

        /**
         * Runs on the UI thread executor. On a faulted task it clears shareRequested at once so
         * the user can retry. On success it keeps the flag set and posts shareRunnable 2000 ms
         * later, so further intro presses are ignored for about two seconds after the dialog
         * appears.
         */
        private fun onShareInfoResult(uploaderCardListActivity: UploaderCardListActivity, task: Task<Unit>) {
            if (task.isFaulted) {
                uploaderCardListActivity.shareRequested = false
                ToastHelper.showToastShort(FoundationAlias.getFapp(), "操作失败了，请稍后重试~")
                return
            }

            // Not null here: fetchShareInfo throws whenever the share info or its qrLink is
            // missing, which faults the task and takes the branch above.
            val shareInfo = uploaderCardListActivity.upperSpaceShareInfo!!
            uploaderCardListActivity.showQrCodeDialog(shareInfo)
            HandlerThreads.getHandler(0).postDelayed(uploaderCardListActivity.shareRunnable, 2000)
        }

        private fun runShareCallback(callback: () -> Unit) {
            callback()
        }

        /**
         * Uses execute(), a blocking Retrofit call, so it is only reached through the background
         * task. A missing upperId or account sends an empty string. The result is stored before
         * validation, so a response without a qrLink still replaces any earlier share info.
         */
        private fun fetchShareInfo(uploaderCardListActivity: UploaderCardListActivity) {
            val apiService =
                ServiceGenerator.createService(ChannelApi::class.java)

            val shareInfo = apiService.getUpperSpaceShareQr(
                    uploaderCardListActivity.upperId ?: "",
                    BiliAccount.get(FoundationAlias.getFapp())?.accessKey ?: ""
                ).execute().body()?.data


            uploaderCardListActivity.upperSpaceShareInfo = shareInfo
            // A null body or null data also gives a null qrLink, so those cases throw as well.
            if (shareInfo?.qrLink.isNullOrEmpty()) {
                throw Exception("qrLink cann`t be empty !!!")
            }

            BLog.i(TAG, "shareInfo upperId:${uploaderCardListActivity.upperId}, data:${shareInfo?.qrLink}")

        }

        private fun handlePlayAllClick(activity: UploaderCardListActivity, anchorView: View) {
            activity.onPlayAllClick()
        }

        private fun handleFollowClick(activity: UploaderCardListActivity, anchorView: View) {
            activity.toggleFollow()
        }

        /**
         * Sends the click report before starting the share request, so a press made while a
         * request is pending is still reported.
         */
        private fun handleIntroClick(activity: UploaderCardListActivity, anchorView: View) {
            NeuronReportHelper.reportClick(
                "ott-platform.ott-up-space.introduction-button.0.click",
                mutableMapOf(
                    "up_mid" to (activity.upperId ?: ""),
                    "spmid" to "ott-platform.up-space.0.0"
                )
            )

            activity.requestShareInfo()
        }
    }

    /**
     * online data from network
     */
    private var upperSpaceData: UpperSpaceData? = null
    private var upperSpaceShareInfo: UpperSpaceShareInfo? = null
    private var upperId: String? = null

    private var topAreaView: View? = null
    private var spaceButton: View? = null
    private var followTextView: TextView? = null
    private var followIconView: View? = null
    private var playAllButton: View? = null

    /**
     * True from the moment a share request starts until it fails or until shareRunnable runs after
     * a successful dialog.
     */
    private var shareRequested: Boolean = false
    private val shareCallback: () -> Unit = {
        shareRequested = false
    }
    /**
     * Held as one instance so that onDestroy can remove the exact callback posted in
     * onShareInfoResult.
     */
    private val shareRunnable: Runnable = Runnable { runShareCallback(shareCallback) }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    /**
     * getOrNull returns null for a position outside the tab list, or when no data has loaded,
     * instead of throwing.
     */
    private fun getTabAt(position: Int): UpperSpaceData.Tab? {
        return upperSpaceData?.tabs?.getOrNull(position)
    }

    /**
     * Tab extra is a JSON string. For example, an extra of {"type":"season"} gives "season".
     * Malformed JSON gives null through runCatching, and JSON without the key gives the empty
     * string from optString.
     */
    private fun getTabType(position: Int): String? {
        val tabExtra = getTabAt(position)?.extra
        if (tabExtra.isNullOrEmpty()) {
            return null
        }
        return runCatching {
            JSONObject(tabExtra).optString("type")
        }.getOrNull()
    }

    private fun isSeasonTab(position: Int): Boolean {
        return getTabType(position) == TAB_TYPE_SEASON
    }

    /**
     * The flag is set before the task is launched, so a second press during the request returns at
     * once.
     */
    private fun requestShareInfo() {
        if (shareRequested) {
            return
        }
        shareRequested = true
        Task.callInBackground { fetchShareInfoTask(this) }
            .continueWith({ task -> onShareInfoResult(this, task) }, Task.UI_THREAD_EXECUTOR)
    }

    private fun showQrCodeDialog(shareInfo: UpperSpaceShareInfo) {
        BLog.i(TAG, "display qrcode for upper space")
        HalfShareDialog.show(
            this,
            "手机扫码查看更多视频",
            shareInfo.qrLink,
            shareInfo.qrImg,
            TAG
        ) {
            NeuronReportHelper.reportExposure(
                "ott-platform.ott-up-space.qrcode.0.show",
                mutableMapOf(
                    "up_mid" to (upperId ?: ""),
                    "spmid" to "ott-platform.up-space.0.0"
                )
            )
        }

    }

    /**
     * One label per tab, in server order; an empty list until loadDataSync has stored data.
     */
    override val tabData: List<String?>
        get() = upperSpaceData?.tabs?.map { it.label } ?: emptyList()

    /**
     * Clears the container first, so each call rebuilds the header instead of stacking copies.
     */
    override fun renderTopArea(topAreaContainer: ViewGroup?) {
        topAreaContainer?.removeAllViews()
        topAreaView = View.inflate(this, R.layout.ystui_layout_uploader_top_area, null)
        if (topAreaView == null) {
            return
        }

        // The header must be attached before the lookups below, because they go through the
        // activity's findViewById rather than topAreaView.
        topAreaContainer?.addView(topAreaView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val portraitView = findViewById<BiliImageView>(R.id.ystui_civ_portrait)
        val nameView = findViewById<TextView>(R.id.ystui_tv_name)

        // The portrait is drawn as a circle only when an avatar URL exists; otherwise it is
        // hidden.
        if (portraitView != null && !upperSpaceData?.avatar.isNullOrEmpty()) {
            ViewUtil.letVisible(portraitView)
            BiliImageLoader.with(this)
                .url(upperSpaceData?.avatar)
                .roundingParams(RoundingParams().apply { roundAsCircle = true })
                .into(portraitView)
        } else {
            portraitView?.let { ViewUtil.letGone(it) }
        }

        nameView?.text = upperSpaceData?.name ?: ""

        if (upperSpaceData?.name.isNullOrEmpty()) {
            nameView?.let { ViewUtil.letGone(it) }
        } else {
            nameView?.let { ViewUtil.letVisible(it) }
        }

        followIconView = findViewById(R.id.ystui_iv_follow)
        followTextView = findViewById(R.id.ystui_text_follow)
        playAllButton = findViewById(R.id.ystui_btn_playall)
        spaceButton = findViewById(R.id.ystui_btn_space)

        // A null followed flag is treated as not followed. Either branch also posts an
        // UpperFollowEvent, so rendering the header broadcasts the current state.
        if(upperSpaceData?.followed ?: false){
            showFollowedState()
        }else{
            showUnfollowedState()
        }


        playAllButton?.setOnClickListener { view -> handlePlayAllClick(this, view) }
        val followButton = findViewById<View>(R.id.ystui_btn_follow)
        followButton?.setOnClickListener { view -> handleFollowClick(this, view) }


        // The intro button is shown only when the share config has text. With no text it stays
        // hidden and gets no click listener.
        val hasIntro = !upperSpaceData?.shareConfig?.text.isNullOrEmpty()
        if (hasIntro) {
            spaceButton?.let {
                ViewUtil.letVisible(it)
                it.setOnClickListener { view -> handleIntroClick(this, view) }
            }
        } else {
            spaceButton?.let { ViewUtil.letGone(it) }
        }

        // Before any tab gains focus, play-all visibility follows the default tab.
        updatePlayAllVisibility(defaultIndex)
    }

    /**
     * Skips events whose source is this class, which includes those posted by showFollowedState
     * and showUnfollowedState. Without that check, each event would make this handler post another
     * one. Events from other instances of this activity are skipped too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpperFollowEvent) {
        if (UploaderCardListActivity::class.java.name == event.eventSource) {
            return
        }
        // Only events for the same non-empty uploader id change the header.
        if(event.upperId.length > 0 && event.upperId == upperId){
            if (event.follow) {
                showFollowedState()
            } else {
                showUnfollowedState()
            }
        }
    }

    /**
     * Sets the model flag, hides the follow icon and shows the followed label, then broadcasts the
     * new state with this class as the event source.
     */
    private fun showFollowedState(){
        BLog.i(TAG,  "followUI() called" )
        upperSpaceData?.followed = true
        followIconView?.let(ViewUtil::letGone)
        followTextView?.text = "已追更"

        EventBusUtil.sendNormalEvent(UpperFollowEvent(UploaderCardListActivity::class.java.name,
            upperId ?: "", true ))
    }

    private fun showUnfollowedState(){
        BLog.i(TAG,  "unfollowUI() called" )
        upperSpaceData?.followed = false
        followIconView?.let(ViewUtil::letVisible)
        followTextView?.text = "追更"

        EventBusUtil.sendNormalEvent(UpperFollowEvent(UploaderCardListActivity::class.java.name,
            upperId ?: "", false ))
    }

    /**
     * Season tabs hide play-all, and every other tab shows it, including positions with no tab or
     * unreadable extra.
     */
    private fun updatePlayAllVisibility(position: Int) {
        if (isSeasonTab(position)) {
            playAllButton?.let { ViewUtil.letGone(it) }
        } else {
            playAllButton?.let { ViewUtil.letVisible(it) }
        }
    }

    /**
     * Copies the AutoPlayCard items of the current fragment into the shared
     * IContinuousSaveDataInstance before routing, so the continuous page starts from the list
     * already loaded. The page number and hasMore flag default to 1 and false when the fragment
     * has no loaded data.
     */
    private fun onPlayAllClick() {
        BLog.i(TAG, "renderTopArea: play all click")
        val currentFragment = this.adapter?.currentFragment
        val fragmentData = currentFragment?.getLoadedData()
        try {

            val fData = this.adapter?.currentFragment?.adapter?.items as MutableCollection<Any>?

            val proxy = BLRouter.get(IContinuousSaveDataInstance::class.java)
            proxy?.continuousPlaybackData = ArrayList(fData?.filterIsInstance<AutoPlayCard>() ?: emptyList())


            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/uploader_continuous_page"))
                .extras {
                    // The tab is taken from lastSelectPosition(), while the click report below
                    // reads the title from listLeft's last selected option.
                    val tab = getTabAt(lastSelectPosition())
                    put("bundle_title", tab?.title ?: "")
                    put("bundle_upper_id", upperId ?: "")
                    put("bundle_extra", tab?.extraStr ?: "")
                    put("bundle_current_page", (fragmentData?.page ?: 1).toString())
                    put("bundle_has_more", (fragmentData?.hasMore ?: false).toString())
                    put("bundle_from_spmid", "ott-platform.up-space.0.0")
                }.build(), this)
        } catch (ex: Exception) {
        }

        // Sent after the try block, so the click is reported even when copying or routing throws.
        NeuronReportHelper.reportClick(
            "ott-platform.ott-up-space.playall-button.0.click",
            mapOf(
                "tab_name" to (listLeft?.getLastSelectedOption()?.title ?: ""),
                "up_mid" to (upperId ?: "")
            )
        )
    }

    /**
     * Branches on the stored followed flag. The header changes only after a successful HTTP
     * response, since isSuccessful checks the status code and not the response body. A non-numeric
     * or missing upperId is sent as 0.
     */
    private fun toggleFollow() {
        BLog.i(TAG, "renderTopArea: follow click")
        if(upperSpaceData?.followed ?: false){
            ServiceGenerator.createService(BiliApiApiService::class.java).upUnfollow(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                upperId?.toLongOrNull() ?: 0L,
                402,
                "ott-platform.up-space.0.0",
                0L,
                null, null, null, null, null,
            ).enqueue(object: Callback<GeneralResponse<com.alibaba.fastjson.JSONObject>>{
                override fun onResponse(
                        call: Call<GeneralResponse<com.alibaba.fastjson.JSONObject>>,
                        response: Response<GeneralResponse<com.alibaba.fastjson.JSONObject>>
                    ) {
                    if(response.isSuccessful){
                        showUnfollowedState()
                        TvToastHelper.showToastShort(FoundationAlias.getFapp(), StringRes2.unfollowSuccess)
                    } else {
                        TvToastHelper.showToastShort(FoundationAlias.getFapp(), StringRes2.unfollowFailed)
                    }
                }

                override fun onFailure(
                        call: Call<GeneralResponse<com.alibaba.fastjson.JSONObject>>,
                        t: Throwable
                ) {
                    TvToastHelper.showToastShort(FoundationAlias.getFapp(), StringRes2.unfollowFailed)
                }
            })
            // Reported right after the request is queued, before its result, with "0" for unfollow
            // and "1" for follow.
            reportFollowClick("0")
        } else {
            ServiceGenerator.createService(BiliApiApiService::class.java).upFollow(
                    BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                    upperId?.toLongOrNull() ?: 0L,
                    402,
                    "ott-platform.up-space.0.0",
                    0L,
                    null, null, null, null, null,
            ).enqueue(object: Callback<GeneralResponse<com.alibaba.fastjson.JSONObject>>{
                override fun onResponse(
                        call: Call<GeneralResponse<com.alibaba.fastjson.JSONObject>>,
                        response: Response<GeneralResponse<com.alibaba.fastjson.JSONObject>>
                ) {
                    if(response.isSuccessful){
                        showFollowedState()
                        TvToastHelper.showToastShort(FoundationAlias.getFapp(), StringRes2.followSuccess)
                    } else {
                        TvToastHelper.showToastShort(FoundationAlias.getFapp(), StringRes2.followFailed)
                    }
                }

                override fun onFailure(
                        call: Call<GeneralResponse<com.alibaba.fastjson.JSONObject>>,
                        t: Throwable
                ) {
                    TvToastHelper.showToastShort(FoundationAlias.getFapp(), StringRes2.followFailed)
                }
            })
            reportFollowClick("1")
        }
    }

    /**
     * switch is "0" for an unfollow press and "1" for a follow press; the other two fields are
     * always the same.
     */
    private fun reportFollowClick(switch: String){
        NeuronReportHelper.reportClick(
            "ott-platform.ott-up-space.follow-button.0.click",
            mapOf(
                "switch" to switch,
                "up_follow" to "1",
                "module_location" to "2"
            )
        )
    }

    /**
     * The id is read before super.initData so that later loading can use it; a missing extra gives
     * the empty string.
     */
    override fun initData() {
        upperId = BundleUtil.getString(intent.extras, "upper_id", "")
        super.initData()
    }

    /**
     * Before data loads the tab list is empty; once loaded, the adapter receives the same tabs
     * that tabData labels.
     */
    override fun createFragmentAdapter() {
        adapter = (
            CardListFragmentAdapter(
            supportFragmentManager,
            upperSpaceData?.tabs ?: emptyList(),
            upperId ?: ""
            )
        )
    }

    override val titleText: String
        get() = "TA的作品"

    /**
     * Blocking call that stores the result before checking it, so a response without tabs still
     * replaces upperSpaceData. A null body, null data or an empty tab list all throw, which marks
     * the load as failed.
     */
    @Throws(BiliApiParseException::class, IOException::class)
    override fun loadDataSync() {
        val apiService = ServiceGenerator.createService(ChannelApi::class.java)

        val dataBean = apiService.getUpperSpace(
            upperId ?: "",
            BiliAccount.get(FoundationAlias.getFapp())?.accessKey ?: ""
        ).execute().body()?.data

        upperSpaceData = dataBean

        if (upperSpaceData?.tabs.isNullOrEmpty()) {
            BLog.e(TAG, "loadDataSync: 请求失败, upperId:$upperId")

            throw Exception("数据异常")
        } else {
            BLog.i(TAG, "loadDataSync: 请求成功。upperid:$upperId, data:${upperSpaceData?.tabs}")

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate so that onMessageEvent can receive UpperFollowEvent from
        // other screens.
        EventBusUtil.register(this)
    }

    override fun onDestroy() {
        EventBusUtil.unregister(this)
        // Drops a pending shareRunnable so it cannot run against a destroyed activity.
        HandlerThreads.getHandler(0).removeCallbacks(shareRunnable)
        super.onDestroy()
    }

    override fun onFocus(optionRow: IOptionData?, oldRow: IOptionData?) {
        super.onFocus(optionRow, oldRow)
        // With no focused row, visibility falls back to the default tab.
        updatePlayAllVisibility(optionRow?.position ?: defaultIndex)

        NeuronReportHelper.reportClick(
            "ott-platform.ott-up-space.space-tab.0.click",
            mapOf(
                "tab_name" to (optionRow?.title ?: ""),
                "position" to ((optionRow?.position ?: 0) + 1).toString(),
                "up_mid" to (upperId ?: "")
            )
        )
    }
}
