/*
 * Shows a marketing panel with an animated background, a title and a skip-ad countdown, and hands
 * sale state and timing to SaleViewModel. create packs the activity info, title and tracking ids
 * into arguments, while the event and callback are set directly as fields. onViewCreated reads the
 * arguments, configures the view model and starts observing the countdown flow. onStart reports
 * exposure on the first start and refreshes sale data on later starts, and onStop pauses it.
 * onAdClick routes to the activity URL with tracking parameters added, then reports the click.
 */
package com.galrator.tv.yst.ui.individuation.marketing_sale

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.ActivityInfo
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.databinding.UiFragmentRecommendAdBgBinding
import com.galrator.tv.yst.report.NeuronReportHelper
import com.vallevan.lib.route.RouteHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 营销组件 fragment，通过 fragment 的生命周期控制营销逻辑
 */
class FgRecommendAdBg : Fragment() {

    private val saleViewModel by viewModels<SaleViewModel>()
    private var activityInfo: ActivityInfo? = null
    private var upEvent: UpEvent? = null
    /**
     * Defaults to a no-op, so setSaleInfo always receives something callable even when create was
     * not used.
     */
    private var playNextCallback: (() -> Unit) = {}

    /**
     * 跳转与上报使用的追踪参数
     */
    private var internalTrackId = ""
    private var fromSpmid = ""

    companion object {
        private const val KEY_OF_ACTIVITY_INFO = "keyOfActivityInfo"
        private const val KEY_OF_FEED_TITLE = "keyOfFeedTitle"
        private const val KEY_INTERNAL_TRACK_ID = "internal_track_id"
        private const val KEY_FROM_SPMID = "from_spmid"

        /**
         * Only event and playNextCallback bypass the Bundle; they are assigned directly on the new
         * instance.
         */
        fun create(
            activityInfo: ActivityInfo,
            feedTitle: String,
            internalTrackId: String,
            fromSpmid: String,
            event: UpEvent?,
            playNextCallback: () -> Unit
        ): FgRecommendAdBg {

            return Bundle().apply {
                putParcelable(KEY_OF_ACTIVITY_INFO, activityInfo)
                putString(KEY_OF_FEED_TITLE, feedTitle)
                putString(KEY_INTERNAL_TRACK_ID, internalTrackId)
                putString(KEY_FROM_SPMID, fromSpmid)
            }.run {
                FgRecommendAdBg().apply {
                    arguments = this@run
                    this.upEvent = event
                    this.playNextCallback = playNextCallback
                }
            }
        }
    }

    private fun bindArguments() {
        val info = arguments?.getParcelable<ActivityInfo>(KEY_OF_ACTIVITY_INFO)
        activityInfo = info
        internalTrackId = arguments?.getString(KEY_INTERNAL_TRACK_ID) ?: ""
        fromSpmid = arguments?.getString(KEY_FROM_SPMID) ?: ""
        // Without an ActivityInfo in the arguments, the view model is neither configured nor
        // refreshed and no background loads; only the skip label and title below are set.
        info?.let {
            saleViewModel.setSaleInfo(it, internalTrackId, fromSpmid, upEvent, playNextCallback)
            saleViewModel.dispatch(SaleAction.RefreshSale)
            BiliImageLoader.with(binding.coverBg.context)
                .enableAnimate(true)
                .enableAutoPlayAnimation(true)
                .url(it.background)
                .into(binding.coverBg)
        }

        // Stays hidden but keeps its layout space until the countdown flow reports it visible.
        binding.tvSkipAd.visibility = View.INVISIBLE
        binding.tvSaleName.text = arguments?.getString(KEY_OF_FEED_TITLE).orEmpty()
    }

    private fun observeSkipCountdown() {
        // Collection runs in the view lifecycle scope, so it ends together with the view.
        saleViewModel.skipCountdownInfo().onEach {
            binding.tvSkipAd.visibility = if (it.visible) View.VISIBLE else View.INVISIBLE
            var countdown = it.countdown
            // An empty countdown from the flow falls back to the countdown stored in the
            // argument's ActivityInfo.
            if (countdown.isEmpty()) {
                countdown = arguments?.getParcelable<ActivityInfo>(KEY_OF_ACTIVITY_INFO)?.countdown.toString()
            }
            // Text changes only while the label is visible, so a hidden label keeps its last text.
            if (it.visible) {
                binding.tvSkipAd.text = "${countdown}秒后可跳过广告"
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    //上报参数
    private fun buildReportParams(): Map<String, String> {
        // Falls back to "查看详情" when iconText is null or empty.
        val name = activityInfo?.iconText.orEmpty().ifEmpty { "查看详情" }
        val endTitle = arguments?.getString(KEY_OF_FEED_TITLE).orEmpty()
        val panelType = activityInfo?.salePanel?.panelType.orEmpty()
        // A missing panel or id becomes the string "null" through toString.
        val id = activityInfo?.salePanel?.id.toString()
        val activityUrl = activityInfo?.activityUrl.orEmpty()

        val params = mutableMapOf(
            "name" to name,
            "internal_track_id" to internalTrackId,
            "title" to endTitle,
            "panel_type" to panelType,
            "id" to id,
            "url" to activityUrl
        )
        return params
    }

    private var _binding: UiFragmentRecommendAdBgBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = UiFragmentRecommendAdBgBinding.inflate(inflater, container, false)
        return binding.root
    }

    //首次 onStart 时不刷新营销数据
    private var firstStart = true
    override fun onStart() {
        super.onStart()
        // The first start skips the refresh because bindArguments has already dispatched
        // RefreshSale in onViewCreated. Later starts call refreshSale(true), which also reports
        // exposure.
        if (!firstStart) {
            refreshSale(true)
        } else {
            //营销模块曝光
            NeuronReportHelper.reportExposure("ott-platform.ott-recommend.activity.detail.show", buildReportParams())
        }
        firstStart = false
    }

    override fun onStop() {
        super.onStop()
        // Pauses the view model and cancels its auto-hide delay while the fragment is not visible.
        saleViewModel.pause()
        saleViewModel.cancelAutoHiddenDelay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindArguments()
        observeSkipCountdown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun onAdClick() {
        // Returns without routing or reporting when the URL is null or empty.
        val activityUrl = activityInfo?.activityUrl.orEmpty().also { if (it.isEmpty()) return }
        // Any exception from parsing, routing or reporting is swallowed, so a failure before
        // reportClick skips both the click report and the view model click.
        runCatching {
            val initialUri: Uri = Uri.parse(activityUrl)
            //查询参数片段
            val queryParameterName = initialUri.getQueryParameter("link")?.let { Uri.parse(it).queryParameterNames }.orEmpty()
            //如果上面没有带着参数
            val trackJointFlag = queryParameterName.contains("internal_track_id")
            val newUriBuilder = initialUri.buildUpon().apply {
                if (!trackJointFlag) {
                    appendQueryParameter("internal_track_id", internalTrackId)
                }
                appendQueryParameter("from_spmid", fromSpmid)
            }.build()
            // A null Activity is passed when context is null or not an Activity.
            val routerHelper = RouteHelper(context as? Activity)
            routerHelper.handStrUrl(newUriBuilder.toString())
            //营销模块点击事件
            NeuronReportHelper.reportClick("ott-platform.ott-recommend.activity.detail.click", buildReportParams())
            saleViewModel.onAdClick()
        }
    }

    /**
     * 重新加载营销数据并上报曝光
     */
    fun refreshSale(retry: Boolean = false) {
        saleViewModel.refreshSaleData()
        saleViewModel.refreshSaleCurrency()
        // retry is true only when called from onStart; external callers get false by default.
        saleViewModel.triggerSaleRequest(retry)
        saleViewModel.handleAutoHiddenDelay()
        // Exposure is reported on every refresh, including refreshes triggered from outside.
        NeuronReportHelper.reportExposure("ott-platform.ott-recommend.activity.detail.show", buildReportParams())
    }

    fun updateSaleState(middleMenuVisible: Boolean) {
        saleViewModel.controlSaleShow(middleMenuVisible)
    }

    fun pauseSale() {
        saleViewModel.pause()
    }
}
