/*
 * Shows a feedback help page with a title, a QR code image, a caption and a block of device
 * details. initView parses the page data from the "data" argument and keeps it for getTabType. A
 * feedback link in that data is loaded straight into the image view. Without one, a configured URL
 * is encoded into a QR bitmap on a background thread, and QrBitmapCallback sets it on the UI
 * thread. The caption comes from config, and setupDeviceInfoView fills the details text through
 * the binding.
 */
package com.galrator.tv.yst.ui.setting

import android.graphics.Bitmap
import android.widget.TextView
import app.core.DeviceModelProvider
import bolts.Task
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.api.BiliConfig
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.FragmentKefuBinding
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.ui.setting.feedback.view.BaseFeedbackPageFragment
import com.galrator.tv.yst.ui.setting.feedback.view.page.HelpPageViewData
import com.galrator.tv.yst.util.ResolveUtil
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.util.YstMultiSpanBuilder
import com.vallevan.lib.util.parseObject
import com.vallevan.lib.util.res2String
import tv.danmaku.android.log.BLog

class KefuFragment : BaseFeedbackPageFragment() {

    // Binds against the content view, falling back to the fragment's root view
    private var mBinding: FragmentKefuBinding? by ViewBindingBinder<FragmentKefuBinding, KefuFragment> (FragmentKefuBinding::class.java) {
        it.getContentView() ?: it.view
    }
    /**
     * Set in initView and read by getTabType; it stays null before initView runs or when no page
     * data parses.
     */
    private var pageData: HelpPageViewData? = null
    override fun getContentLayoutId() = R.layout.fragment_kefu

    override fun initView() {
        InfoEyesReportHelper.reportVisit("tv_kefu_view")
        val ivQr = view?.findViewById<BiliImageView>(R.id.iv_customer_qrcode)
        val tvQrText = view?.findViewById<TextView>(R.id.tv_qr_text)
        val titleView = view?.findViewById<TextView>(R.id.tvTitle)
        // The parse result is nullable, so every later read of it goes through safe calls.
        val data = BundleUtil.getString(arguments, "data").parseObject (HelpPageViewData::class.java)
        pageData = data
        val feedbackLink = data?.raw?.ext?.feedbackLink
        // orEmpty turns a null title into "", so a missing title and a blank one both fall back to
        // the string resource.
        titleView?.text = pageData?.title.orEmpty()?.let {
            if (it.isBlank()) {
                res2String(R.string.setting_text_kefu)
            } else {
                it
            }
        }

        // A link from the page data wins over the configured URL, and it is loaded as an image URL
        // rather than encoded into a QR code.
        if (!feedbackLink.isNullOrBlank()) {
            // Nothing is loaded when the context or the image view is absent.
            context?.let { context ->
                ivQr?.let {
                    BiliImageLoader.with(context)
                        .url(feedbackLink)
                        .into(it)
                }
            }
        } else {
            // The second argument is the default used when config has no value for the key.
            val kefuQrUrl = ConfigManager.config().get("feedback.kefu_qr", "https://support.example/v2/chat/pc/index.html?sysNum=SYS_NUM_PLACEHOLDER&groupId=GROUP_ID_PLACEHOLDER&robotFlag=32")
            if (!kefuQrUrl.isNullOrBlank()) {
                // Encoding runs off the main thread; onSuccess runs the callback only if the task
                // succeeds, and Task.UI_THREAD_EXECUTOR puts the view update on the UI thread.
                Task.callInBackground {
                    createQrBitmap(kefuQrUrl)
                }.onSuccess(QrBitmapCallback(ivQr), Task.UI_THREAD_EXECUTOR)
            }
        }
        val kefuText = ConfigManager.config().get("feedback.kefu_text", "扫码反馈问题")
        tvQrText?.text = kefuText

        setupDeviceInfoView()
    }

    private fun createQrBitmap(value: String): Bitmap? {
        // The QR edge is the px_480 dimension in pixels; a null result leaves the image view
        // unchanged.
        return value.getQrCodeBitmap(resources.getDimensionPixelSize(R.dimen.px_480))
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The visit is reported each time the fragment becomes visible again, not only from
        // initView.
        if (!hidden) {
            InfoEyesReportHelper.reportVisit("tv_kefu_view")
        }
        PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
    }

    /**
     * Reports success for any index without moving focus.
     */
    override fun requestDefaultFocus(index: Int): Boolean = true

    override fun initData() {

    }

    /**
     * A cached setting other than -1 wins: 1 means H265 and any other value means H264. With no
     * cached value, devices without HEVC support get false, and the rest follow the online switch.
     */
    private fun isH265Enabled(): Boolean {
        val cache = TvPreferenceHelper.getSettingsCodecFormat(requireContext())
        return when {
            cache != -1 -> {
                BLog.i("FormatRecycler","cached format: $cache")
                cache == 1
            }
            !ResolveUtil.isSupportHevc() -> {
                false
            }
            else -> {
                TvUtils.isEnableH265Online()
            }
        }
    }

    private fun setupDeviceInfoView() {
        mBinding?.tvDeviceInfo?.let { infoTextView ->
            val builder = YstMultiSpanBuilder()
                .append("设备型号：")
                .append(DeviceModelProvider.model)
                .appendLine()
                .append("设备ID：")
                .append(TvUtils.getBuvid())
            val accountMid = BiliAccount.get(FoundationAlias.getFapp()).mid()
            // A mid of 0 or less adds no MID line.
            if (accountMid > 0) {
                builder.appendLine().append("MID：").append(accountMid.toString())
            }
            builder.appendLine()
            // If the version or codec lookup throws, the error is only logged, and the text keeps
            // what was appended so far, possibly a label with no value.
            try {
                builder.append("当前版本：").append(BiliConfig.getBiliVersionCode().toString()).appendLine()
                builder.append("编码格式：")
                if (isH265Enabled()) {
                    builder.append("H265");
                } else {
                    builder.append("H264")
                }

            } catch (e: Exception) {
                "crash in KefuFragment, setupDeviceInfoView, message: ${e.message} stack: ${e.stackTraceToString()}".run { BLog.d("KefuFragment", this) }
            }


            infoTextView.text = builder.build()
        }
    }

    override fun getTabType(): String? {
        // Null until the page data is parsed or when it has no raw name.
        return pageData?.raw?.name
    }

    companion object {
        /**
         * Sets no arguments, so when no page data parses, the title uses the string resource and
         * the QR code comes from the configured URL.
         */
        fun newInstance(): KefuFragment {
            return KefuFragment()
        }
    }
}
