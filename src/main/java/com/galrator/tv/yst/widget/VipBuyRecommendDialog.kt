/*
 * Shows a full-screen VIP purchase recommendation over an activity, built from an optional
 * VipPayWindow. The companion show() first sets the activity's result, then adds the dialog
 * through the fragment manager. onViewCreated either shows a lone OK button when no window data
 * exists, or binds titles, images, up to two configured buttons and a horizontal list. The shared
 * tracking map feeds the adapter, the exposure report and every click report, and onViewCreated
 * rewrites its buy_window_type. Focus is saved in onPause and restored in afterStart.
 */
package com.galrator.tv.yst.widget

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager

import app.core.DimenIds
import app.core.LayoutIds
import app.core.ViewIds

import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.vip.VipPayWindow
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.setLeftMargin

/**
 * payText becomes the highlighted title, and the four tracking ids seed map.
 */
class VipBuyRecommendDialog(
    val windowData: VipPayWindow?,
    payText: String,
    source: String,
    fromSpmid: String,
    spmid: String,
    spm_id: String,
) : FullScreenDialog() {

    companion object {
        private const val TAG = "DemandProductDialog"
        /**
         * The preview index wins over the selected index: previewIndex=0 with selectedIndex=3
         * returns only preview_video_index=0 and is_previewing. A null or negative value in both
         * gives a plain RESULT_OK with no extras. commitAllowingStateLoss lets the dialog be added
         * even after the activity saved its state.
         */
        fun show(
            activity: AppCompatActivity,
            window: VipPayWindow? = null,
            payText: String,
            source: String,
            fromSpmid: String,
            spmid: String,
            spm_id: String,
            previewIndex: Int?,
            selectedIndex: Int?,
            isPreviewing: Boolean,
        ): VipBuyRecommendDialog {
            if (previewIndex != null && previewIndex >= 0) {
                // 回传当前试看集数
                val intent = Intent()
                intent.putExtra("preview_video_index", previewIndex)
                intent.putExtra("is_previewing", isPreviewing)
                activity.setResult(Activity.RESULT_OK, intent)
            } else if (selectedIndex != null && selectedIndex >= 0) {
                // 回传当前选中集数
                val intent = Intent()
                intent.putExtra("selected_index", selectedIndex)
                activity.setResult(Activity.RESULT_OK, intent)
            } else {
                activity.setResult(Activity.RESULT_OK)
            }

            val dialog = VipBuyRecommendDialog(window, payText, source, fromSpmid, spmid, spm_id)
            activity.supportFragmentManager.beginTransaction()
                .add(dialog, TAG)
                .commitAllowingStateLoss()
            return dialog
        }
    }

    /**
     * Holds the view focused at the last onPause. It is null until the first pause, so the first
     * afterStart restores nothing.
     */
    private var currentFocus: View? = null

    /**
     * Tracking fields sent with every report. buy_window_type stays "1" for the no-window layout
     * and becomes "3" for ogv or "2" for other window types. internal_track_id is an empty string
     * when there is no window.
     */
    val map = mutableMapOf(
        "source" to source,
        "from_spmid" to fromSpmid,
        "spmid" to spmid,
        "spm_id" to spm_id,
        "buy_window_type" to "1",
        "internal_track_id" to (windowData?.window?.internalTrackId ?: "")
    )

    /**
     * windowEvent 2 closes only the dialog. Event 3 routes to a non-blank url and keeps the
     * activity, or else finishes it. A null or any other event finishes the activity.
     */
    private fun btnClick(view: View, windowEvent: Int?, url: String?, requestFocus: Boolean?) {
        when (windowEvent) {
            2 -> {
                dismiss()
            }
            3 -> {
                //有传url优先跳url，否则直接返回上一页
                if (!url.isNullOrBlank()) {
                    activity?.let {
                        val routeHelper = RouteHelper(it)
                        routeHelper.handStrUrl(url)
                    }
                    return
                }

                activity?.finish()
            }
            else -> { //直接返回上一页
                activity?.finish()
            }
        }
    }

    /**
     * Each lookup runs once on first access and caches its result, including null. Read these only
     * after mRootView exists.
     */
    val tvBigTitle: TextView? by lazy {
        mRootView?.findViewById(ViewIds.tv_big_title)
    }
    val ivIcon: BiliImageView? by lazy {
        mRootView?.findViewById(ViewIds.iv_icon)
    }
    val ivTop: BiliImageView? by lazy {
        mRootView?.findViewById(ViewIds.iv_top)
    }
    val tvTitle: TextView? by lazy {
        mRootView?.findViewById(ViewIds.tv_title)
    }
    val tvSubTitle: TextView? by lazy {
        mRootView?.findViewById(ViewIds.tv_subtitle)
    }
    val rcvContent: TvRecyclerView? by lazy {
        mRootView?.findViewById(ViewIds.rcv_content)
    }
    val btnLeft: BoldTextView? by lazy {
        mRootView?.findViewById(ViewIds.tv_left)
    }
    val btnRight: BoldTextView? by lazy {
        mRootView?.findViewById(ViewIds.tv_right)
    }
    val btnOK: BoldTextView? by lazy {
        mRootView?.findViewById(ViewIds.tv_ok)
    }
    val group: Group? by lazy {
        mRootView?.findViewById(ViewIds.group)
    }

    // "##" 分隔的奇数段高亮显示
    val title: SpannableStringBuilder by lazy {
        val split = payText.split("##")
        if (split.isNullOrEmpty()) {
            SpannableStringBuilder(payText)
        } else {
            val ssb = SpannableStringBuilder()
            split.forEachIndexed { index, t ->
                if (index % 2 == 0) {
                    ssb.append(t)
                } else {
                    ssb.append(SpannableString(t).apply {
                        this.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FF6186")),
                            0,
                            this.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    })
                }
            }
            ssb
        }
    }

    /**
     * Built on first use in onViewCreated, and given the same map instance the dialog reports
     * with.
     */
    val adapter: VipBuyRecommendAdapter by lazy {
        VipBuyRecommendAdapter(
            windowData?.window?.windowType,
            windowData?.window?.internalTrackId,
            windowData?.window?.windowExtras,
            map
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle?.text = title
        val window = windowData?.window
        // With no window, only the OK button is shown. It reports button_click 0, closes the
        // dialog and finishes the activity, and the grouped views are hidden.
        if (window == null) {
            btnOK?.requestFocus()
            btnOK?.let { ViewUtil.letVisible(it) }
            btnOK?.setOnClickListener {
                val reportMap = map.toMutableMap()
                reportMap["button_click"] = "0"
                NeuronReportHelper.reportClick(
                    "ott-platform.vip-buywindow-screen.0.0.click",
                    reportMap
                )
                dismiss()
                activity?.finish()
            }
            group?.let { ViewUtil.letGone(it) }
            return
        }
        // Clears the icon background so only the loaded image shows.
        ivIcon?.background = null
        group?.let { ViewUtil.letVisible(it) }
        btnOK?.let { ViewUtil.letGone(it) }
        val layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rcvContent?.layoutManager = layoutManager
        tvBigTitle?.text = window.title
        tvSubTitle?.text = window.subtitle
        // For ogv windows, a list with more than two extras (for example three) gets a left
        // margin.
        if (window.windowType == "ogv") {
            map["buy_window_type"] = "3"
            if ((window.windowExtras?.size ?: 0) > 2) {
                rcvContent?.setLeftMargin(TvUtils.getDimensionPixelSize(DimenIds.px_31))
            }
            //top需要记录上一个选中的条目
            btnLeft?.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    layoutManager.findViewByPosition(adapter.currentFocus)?.requestFocus()
                }
                return@setOnKeyListener false
            }
            btnRight?.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    layoutManager.findViewByPosition(adapter.currentFocus)?.requestFocus()
                }
                return@setOnKeyListener false
            }
        } else {
            map["buy_window_type"] = "2"
        }
        //设置图片
        ivIcon?.apply {
            BiliImageLoader.with(context)
                .url(window.icon)
                .into(this)
        }
        ivTop?.apply {
            BiliImageLoader.with(context)
                .url(window.barCover)
                .into(this)
        }

        // 按钮是否显示
        if (window.leftButton == null) {
            btnLeft?.let { ViewUtil.letGone(it) }
        } else {
            btnLeft?.let { ViewUtil.letVisible(it) }
        }
        if (window.rightButton == null) {
            btnRight?.let { ViewUtil.letGone(it) }
        } else {
            btnRight?.let { ViewUtil.letVisible(it) }
        }
        window.leftButton?.let { leftButton ->
            btnLeft?.apply {
                text = leftButton.title
                // If both configs set requestFocus, the right button wins because it asks later.
                if (leftButton.requestFocus == true) {
                    btnLeft?.requestFocus()
                }
                // Each click copies the map so button_click never stays in the shared map. The
                // click is reported even after btnClick dismisses or finishes.
                setOnClickListener { view ->
                    btnClick(view, leftButton.windowEvent, leftButton.url, leftButton.requestFocus)
                    val tmpMap = map.toMutableMap()
                    tmpMap["button_click"] = "0"
                    NeuronReportHelper.reportClick(
                        "ott-platform.vip-buywindow-screen.0.0.click",
                        tmpMap
                    )
                }
            }
            //left右移配置
            if (btnRight != null && window.rightButton != null) {
                btnLeft?.nextFocusRightId = btnRight?.id ?: 0
            } else {
                btnLeft?.nextFocusRightId = btnLeft?.id ?: 0
            }
            // Moving up from a button goes to the list.
            rcvContent?.let { btnLeft?.nextFocusUpId = it.id }
        }
        window.rightButton?.let { rightButton ->
            btnRight?.apply {
                text = rightButton.title
                if (rightButton.requestFocus == true) {
                    btnRight?.requestFocus()
                }
                setOnClickListener { view ->
                    val tmpMap = map.toMutableMap()
                    btnClick(view, rightButton.windowEvent, rightButton.url, rightButton.requestFocus)
                    tmpMap["button_click"] = "1"
                    NeuronReportHelper.reportClick(
                        "ott-platform.vip-buywindow-screen.0.0.click",
                        tmpMap
                    )
                }
            }
            //right左移配置
            if (btnLeft != null && window.leftButton != null) {
                btnRight?.nextFocusLeftId = btnLeft?.id ?: 0
            } else {
                btnRight?.nextFocusLeftId = btnRight?.id ?: 0
            }
            rcvContent?.let { btnRight?.nextFocusUpId = it.id }
        }
        // The adapter is attached after the layout manager and buttons are configured.
        rcvContent?.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back, Escape and the 1 key are consumed (true): they close the dialog and finish the
        // activity. All other keys return false and pass on.
        setOnKeyListener(object : FullScreenDialog.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                return when (keyCode) {
                    KeyEvent.KEYCODE_BACK,
                    KeyEvent.KEYCODE_ESCAPE,
                    KeyEvent.KEYCODE_1 -> {
                        dismiss()
                        activity?.finish()
                        true
                    }
                    else -> false
                }
            }
        })
    }

    override fun afterStart() {
        super.afterStart()
        // Exposure is reported with the map's current buy_window_type, then the focus saved at the
        // last pause is restored.
        NeuronReportHelper.reportExposure(
            "ott-platform.vip-buywindow-screen.0.0.show",
            map
        )
        currentFocus?.requestFocus()
    }

    override fun onPause() {
        super.onPause()
        // Checks the buttons in the order OK, left, right, then falls back to the list's focused
        // child. The result is null if nothing in the list holds focus.
        currentFocus = when {
            (btnOK?.hasFocus() == true) -> btnOK
            (btnLeft?.hasFocus() == true) -> btnLeft
            (btnRight?.hasFocus() == true) -> btnRight
            else -> rcvContent?.layoutManager?.focusedChild
        }
    }

    override fun getLayoutId(): Int {
        // Layout inflated by FullScreenDialog, which provides every view looked up above.
        return LayoutIds.dialog_buy_recommend
    }

    override fun getTagOfDialog(): String {
        return "VipBuyRecommendDialog"
    }
}
