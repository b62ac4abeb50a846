/*
 * Shows a feedback page on a TV screen with six quick-report buttons, two configurable QR codes
 * and their captions, and the page title read from the "data" argument. Clicking a button records
 * an option label and a numeric issue code, then submits the report, requests short help text and
 * sends click analytics. The tip observer waits for that request's result and opens a dialog only
 * when a returned tip matches the stored issue code. Clicks write feedbackType and feedbackOption,
 * and the observer reads them later, so those two fields carry state from the click to the dialog.
 */
package com.galrator.tv.yst.ui.setting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bilibili.api.BiliConfig
import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.FragmentFeedbackBinding
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.setting.feedback.view.BaseFeedbackPageFragment
import com.galrator.tv.yst.ui.setting.feedback.view.page.HelpPageViewData
import com.galrator.tv.yst.widget.DrawTextView
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.parseObject
import tv.danmaku.android.log.BLog

class FeedBackFragment : BaseFeedbackPageFragment(), View.OnClickListener {

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_feedback
    }

    private fun setBinding(binding: FragmentFeedbackBinding?) {
        this.binding = binding
    }

    /**
     * Falls back to an empty string when the page data, its raw object or the name is missing.
     */
    override fun getTabType() = helpPageData?.raw?.name.orEmpty()

    /**
     * The binding is taken from the content view when there is one, otherwise from the fragment's
     * root view.
     */
    @set:JvmName("assignBinding")
    private var binding: FragmentFeedbackBinding? by ViewBindingBinder(FragmentFeedbackBinding::class.java) {
        this.getContentView() ?: this.view
    }

    override fun initView() {
        // The page description arrives as a serialized string under the "data" argument and is
        // parsed into HelpPageViewData.
        helpPageData =
            BundleUtil.getString(arguments, "data")
                .parseObject(HelpPageViewData::class.java)
        binding?.tvTitle?.text =
            helpPageData?.title
        binding?.reprot1?.setOnClickListener(this@FeedBackFragment)
        binding?.reprot2?.setOnClickListener(this@FeedBackFragment)
        binding?.reprot3?.setOnClickListener(this@FeedBackFragment)
        binding?.reprot4?.setOnClickListener(this@FeedBackFragment)
        binding?.reprot5?.setOnClickListener(this@FeedBackFragment)
        binding?.reprot6?.setOnClickListener(this@FeedBackFragment)
        listOf(
            binding?.reprot1,
            binding?.reprot2,
            binding?.reprot3,
            binding?.reprot4,
            binding?.reprot5,
            binding?.reprot6
        ).forEach { view ->
            view?.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus -> view.toggleFocusStyle(v, hasFocus) }
        }
        // Falls back to false when the flag is absent.
        labEnabled =
            ConfigManager.ab().get("player.enable_lab") ?: false

        // Uses viewLifecycleOwner, so this has to run after the view exists; the observer is
        // removed when the view is destroyed.
        observeTips()

        //配置二维码
        val leftQrCode = ConfigManager.config()
            .get(
                "feedback.left_qr",
                "https://i0.hdslb.com/bfs/activity-plat/static/20230207/704b55e9b972baf7a38c1412859ea03a/sl7TuSshsP.png"
            )

        val leftText = ConfigManager.config()
            .get("feedback.left_text", "反馈QQ群")

        binding?.ivQq?.setHolderImageUrl(leftQrCode)
        binding?.tvLeft?.text = leftText

        val rightQrCode = ConfigManager.config().get(
            "feedback.right_qr",
            "https://i0.hdslb.com/bfs/activity-plat/static/20230207/704b55e9b972baf7a38c1412859ea03a/IZxSBvcSK4.png"
        )
        val rightText = ConfigManager.config().get("feedback.right_text", "微信公众号")

        binding?.ivWx?.setHolderImageUrl(rightQrCode)
        binding?.tvRight?.text = rightText
    }

    /**
     * Only shows a dialog when the stored feedbackType is set, a successful result holds a tip
     * with that exact type, and the tip's content is non-empty. A failed result just logs.
     */
    private fun tipObserver(): Observer<Result<List<FeedBackTipRes>>> {
        return Observer {
            if (it.isSuccess.orFalse()) {
                val item = it.data?.firstOrNull { model ->
                    model.type.isNullOrEmpty().not() && model.type == feedbackType
                }

                val content = item?.content
                if (!content.isNullOrEmpty()) {
                    val type = feedbackType

                    if (!type.isNullOrEmpty()) {
                        FeedbackDialogFragment
                            .newInstance(type, content, feedbackOption)
                            .show(parentFragmentManager)
                    }
                }
            } else {
                BLog.e("FeedBackFragment", "feedbackObserver: 引导文案请求失败")
            }
        }
    }

    private fun observeTips() {
        viewModel.getResultLiveData().observe(viewLifecycleOwner, tipObserver())
    }

    /**
     * The view parameter is not used; the style change applies to the receiver.
     */
    private fun DrawTextView.toggleFocusStyle(view: View?, hasFocus: Boolean) {
        toggleStyle(hasFocus)
    }

    /**
     * Only the first and fourth buttons count here.
     */
    fun hasReportFocus(): Boolean {
        return binding?.reprot1?.isFocused == true || binding?.reprot4?.isFocused == true
    }

    override fun focusDefaultView(): Boolean {
        // Because of short-circuit evaluation, the agent is only asked for default focus when one
        // of those buttons already has focus. A null agent gives false.
        return hasReportFocus() && foreignAgent?.requestDefaultFocus().orFalse()
    }

    override fun initData() {
    }

    /**
     * Every branch sets issueType, and a view not in the list gets an empty issueType. In that
     * case feedbackOption keeps the value from an earlier click.
     */
    override fun onClick(v: View?) {
        val issueType: String
        when (v) {
            binding?.reprot1 -> {
                feedbackOption = "播放卡顿"
                issueType = "483"
            }

            binding?.reprot2 -> {
                feedbackOption = "音画不同步"
                issueType = "484"
            }

            binding?.reprot3 -> {
                feedbackOption = "黑屏 花屏"
                issueType = "482"
            }

            binding?.reprot4 -> {
                feedbackOption = "频繁加载失败"
                issueType = "486"
            }

            binding?.reprot5 -> {
                feedbackOption = "闪退、设备响应慢"
                issueType = "487"
            }

            binding?.reprot6 -> {
                feedbackOption = "无法播放"
                issueType = "488"
            }

            else -> issueType = ""

        }
        val option = feedbackOption

        // Only a recognized button passes this check. Storing feedbackType before loading lets the
        // tip observer match the result against this click, for example issue code "483" for the
        // first button.
        if (!option.isNullOrEmpty() && issueType.isNotEmpty()) {
            feedbackType = issueType
            reportHelper.submitReport(issueType, option)
            viewModel.loadShortFeedbackDoc()
            NeuronReportHelper.reportClick(
                "ott-platform.quick-feed.assembly.all.click",
                mapOf("option_name" to option)
            )
        }
        // This second analytics event is sent on every click, even when the report above was
        // skipped.
        val params = hashMapOf<String, String>()
        params["feedback"] = feedbackOption!!

        params["cpu"] = BiliConfig.getCpuInfo()
        params["mpi_id"] = BiliConfig.getMpiId()
        params["mpi_type"] = BiliConfig.getMpiType()
        params["mpi_model"] = BiliConfig.getMpiModel()
        NeuronReportHelper.reportClick("ott-platform.ott-fb.feedback.0.click", params)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so it exists before any click or permission callback touches the lateinit
        // field.
        reportHelper = FeedbackReporter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the cached binding so it stops pointing at the destroyed views.
        setBinding(null)
    }

    private lateinit var reportHelper: FeedbackReporter
    private var feedbackType: String? = null
    private var feedbackOption: String? = null
    private var helpPageData: HelpPageViewData? = null
    private var labEnabled = true

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are forwarded so the reporter can continue a submission that was
        // waiting on a permission.
        reportHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private val viewModel: FeedbackModel by viewModels()

    /**
     * The index is ignored; focus always goes to the first button.
     */
    override fun requestDefaultFocus(index: Int): Boolean {
        return binding?.reprot1?.requestFocus().orFalse()
    }

    companion object {
        /**
         * No arguments are attached here, so the "data" argument is not set by this factory.
         */
        fun createInstance(): Fragment {
            return FeedBackFragment()
        }
    }

}
