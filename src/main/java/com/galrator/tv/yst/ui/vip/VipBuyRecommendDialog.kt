/*
 * Shows a full-screen dialog confirming how many months of membership were bought and until when,
 * optionally followed by a recommendation window with buttons and a horizontal content list. The
 * companion's show sets the host activity's result first, then adds the dialog through a fragment
 * transaction. onViewCreated picks one of two layouts: a lone OK button when the pay data has no
 * window, or the button group plus list. trackParams is one shared map read by the adapter and the
 * exposure and click reports, and onViewCreated rewrites its buy_window_type. Back-style keys and
 * most button events dismiss the dialog and finish the host activity.
 */
package com.galrator.tv.yst.ui.vip

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.vip.VipPayWindow
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.setLeftMargin

/**
 * Only data is stored as a field; month and overdueTime live on only through the titleText
 * initializer, and the tracking strings only through trackParams.
 */
class VipBuyRecommendDialog(
    data: VipPayWindow?,
    month: Int,
    overdueTime: String,
    source: String,
    fromSpmid: String,
    spmid: String,
    spm_id: String
) : FullScreenDialog() {

    /**
     * Written in onPause and read back in afterStart, so focus returns to the same control when
     * the dialog resumes.
     */
    private var focusedView: View? = null
    private val payWindow: VipPayWindow? = data

    /**
     * Each lookup runs once, on first access, against mRootView; if it is first read before the
     * root view exists, lazy keeps that null for good.
     */
    val bigTitleView: TextView? by lazy { mRootView?.findViewById(R.id.tv_big_title) }
    val iconView: BiliImageView? by lazy { mRootView?.findViewById(R.id.iv_icon) }
    val topImageView: BiliImageView? by lazy { mRootView?.findViewById(R.id.iv_top) }
    val titleView: TextView? by lazy { mRootView?.findViewById(R.id.tv_title) }
    val subtitleView: TextView? by lazy { mRootView?.findViewById(R.id.tv_subtitle) }
    val contentList: TvRecyclerView? by lazy { mRootView?.findViewById(R.id.rcv_content) }
    val leftButton: BoldTextView? by lazy { mRootView?.findViewById(R.id.tv_left) }
    val rightButton: BoldTextView? by lazy { mRootView?.findViewById(R.id.tv_right) }
    val okButton: BoldTextView? by lazy { mRootView?.findViewById(R.id.tv_ok) }
    val buttonGroup: Group? by lazy { mRootView?.findViewById(R.id.group) }

    /**
     * Lazy is required because trackParams is declared below and would still be null during
     * construction; it is first read in onViewCreated, after buy_window_type is set, and gets the
     * same map instance.
     */
    val adapter: VipBuyRecommendAdapter by lazy {
        VipBuyRecommendAdapter(data?.window?.windowType, data?.window?.internalTrackId, data?.window?.windowExtras, trackParams)
    }

    /**
     * "1" survives only in the no-window path; onViewCreated overwrites it with "2" or "3". A
     * missing track id is sent as an empty string.
     */
    val trackParams: MutableMap<String, String> = mutableMapOf<String, String>().apply {
        this["source"] = source
        this["from_spmid"] = fromSpmid
        this["spmid"] = spmid
        this["spm_id"] = spm_id
        this["buy_window_type"] = "1"
        this["internal_track_id"] = data?.window?.internalTrackId ?: ""
    }

    /**
     * Built as opening phrase, then the month count, then a fixed middle phrase, then the expiry
     * text; for month = 3 the highlighted part reads "3个月", and overdueTime follows in the same
     * colour.
     */
    val titleText: SpannableStringBuilder by lazy {
        val result = SpannableStringBuilder("您已开通")
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading onto text appended right after
        // the span.
        val remonth = SpannableString("${month}个月").also {
            it.setSpan(ForegroundColorSpan(Color.parseColor("#FF6186")), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val overdue = SpannableString(overdueTime).also {
            it.setSpan(ForegroundColorSpan(Color.parseColor("#FF6186")), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        result.append(remonth)
        result.append("超级大会员，有效期至")
        result.append(overdue)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_buy_recommend
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back, the digit 1 and Escape all close the dialog and the host activity together; every
        // other key returns false and is handled as usual.
        setOnKeyListener(object : FullScreenDialog.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                return when (keyCode) {
                    KeyEvent.KEYCODE_BACK,
                    KeyEvent.KEYCODE_1,
                    KeyEvent.KEYCODE_ESCAPE -> {
                        dismiss()
                        activity?.finish()
                        true
                    }
                    else -> false
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Checks the three buttons in order; if none holds focus it falls back to the list's
        // focused child, which may be null.
        focusedView = when {
            okButton?.hasFocus() == true -> okButton
            leftButton?.hasFocus() == true -> leftButton
            rightButton?.hasFocus() == true -> rightButton
            else -> contentList?.layoutManager?.focusedChild
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView?.text = titleText
        // Without a window there is nothing to list, so only the OK button is shown and focused,
        // and setup stops before the list gets a layout manager or adapter.
        if (payWindow?.window == null) {
            okButton?.requestFocus()
            okButton?.let { ViewUtil.letVisible(it) }
            okButton?.setOnClickListener { onOkClick(it) }
            buttonGroup?.let { ViewUtil.letGone(it) }
            return
        }
        iconView?.background = null
        buttonGroup?.let { ViewUtil.letVisible(it) }
        okButton?.let { ViewUtil.letGone(it) }
        val linearlayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        contentList?.layoutManager = linearlayoutManager
        // Re-reads the window into a non-null local for the rest of the method; the check above
        // already showed it is present.
        val window = payWindow?.window ?: return
        bigTitleView?.text = window.title
        subtitleView?.text = window.subtitle
        // Only "ogv" windows get type "3", the extra list margin and the up-key handlers. With 3
        // extras the list is shifted by px_51; with 2 or fewer it keeps its default margin.
        if (window.windowType == "ogv") {
            trackParams["buy_window_type"] = "3"
            if ((window.windowExtras?.size ?: 0) > 2) {
                contentList?.setLeftMargin(TvUtils.getDimensionPixelSize(R.dimen.px_51))
            }
            leftButton?.setOnKeyListener { _, keyCode, event -> onLeftKey(linearlayoutManager, keyCode, event) }
            rightButton?.setOnKeyListener { _, keyCode, event -> onRightKey(linearlayoutManager, keyCode, event) }
        } else {
            trackParams["buy_window_type"] = "2"
        }
        iconView?.let {
            BiliImageLoader.with(it.context)
                .url(window.icon)
                .into(it)
        }
        topImageView?.let {
            BiliImageLoader.with(it.context)
                .url(window.barCover)
                .into(it)
        }
        // Each button is shown only when the window defines it, independently of the other.
        if (window.leftButton == null) {
            leftButton?.let { ViewUtil.letGone(it) }
        } else leftButton?.let { ViewUtil.letVisible(it) }
        if (window.rightButton == null) {
            rightButton?.let { ViewUtil.letGone(it) }
        } else rightButton?.let { ViewUtil.letVisible(it) }
        window.leftButton?.let { left ->
            leftButton?.text = left.title
            if (left.requestFocus == true) {
                leftButton?.requestFocus()
            }
            leftButton?.setOnClickListener { onLeftClick(left, it) }
            // D-pad right goes to the right button when it exists, otherwise it points at the left
            // button itself, so focus does not leave it.
            rightButton?.takeIf { window.rightButton != null }?.apply { leftButton?.nextFocusRightId = id } ?: leftButton?.apply { nextFocusRightId = id }
            // Inside apply, id is the list's id, so D-pad up from this button targets the list.
            contentList?.apply { leftButton?.nextFocusUpId = id }
        }
        window.rightButton?.let { right ->
            rightButton?.text = right.title
            if (right.requestFocus == true) {
                rightButton?.requestFocus()
            }
            rightButton?.setOnClickListener { onRightClick(right, it) }
            // Mirrors the left side: left goes to the left button if present, otherwise focus
            // stays on the right button.
            leftButton?.takeIf { window.leftButton != null }?.apply { rightButton?.nextFocusLeftId = id } ?: rightButton?.apply { nextFocusLeftId = id }
            contentList?.apply { rightButton?.nextFocusUpId = id }
        }
        // The adapter is attached only here, after the layout manager and focus links are set.
        contentList?.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Runs the window event first, then reports with button_click "0" on a copy, leaving the
     * shared trackParams unchanged.
     */
    private fun onLeftClick(left: VipWindow.LeftButton, view: View) {
        handleWindowEvent(view, left.windowEvent, left.url, left.requestFocus)
        val params = mutableMapOf<String, String>()
        params.putAll(trackParams)
        params["button_click"] = "0"
        NeuronReportHelper.reportClick("ott-platform.vip-buywindow-screen.0.0.click", params)
    }

    /**
     * Same as the left click but reports button_click "1".
     */
    private fun onRightClick(right: VipWindow.RightButton, view: View) {
        val params = mutableMapOf<String, String>()
        params.putAll(trackParams)
        handleWindowEvent(view, right.windowEvent, right.url, right.requestFocus)
        params["button_click"] = "1"
        NeuronReportHelper.reportClick("ott-platform.vip-buywindow-screen.0.0.click", params)
    }

    /**
     * Reports as a left-button click ("0"), then closes both the dialog and the host activity.
     */
    private fun onOkClick(v: View) {
        val params = mutableMapOf<String, String>()
        params.putAll(trackParams)
        params["button_click"] = "0"
        NeuronReportHelper.reportClick("ott-platform.vip-buywindow-screen.0.0.click", params)
        dismiss()
        activity?.finish()
    }

    /**
     * On D-pad up, focuses the list item at the adapter's focusedPosition; if that item is not
     * laid out, findViewByPosition gives null and nothing moves. It returns false in every case,
     * so the key event still goes on to normal handling.
     */
    private fun onLeftKey(manager: LinearLayoutManager, keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                manager.findViewByPosition(adapter.focusedPosition)?.requestFocus()
                return false
            }
            else -> {}
        }
        return false
    }

    /**
     * Same behaviour as onLeftKey, for the right button.
     */
    private fun onRightKey(manager: LinearLayoutManager, keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                manager.findViewByPosition(adapter.focusedPosition)?.requestFocus()
                return false
            }
            else -> {}
        }
        return false
    }

    // 2 closes only the dialog, 3 opens the url inside this app, anything else finishes the host activity
    private fun handleWindowEvent(view: View, windowEvent: Int?, url: String?, requestFocus: Boolean?) {
        when (windowEvent) {
            2 -> {
                dismiss()
            }
            3 -> {
                if (url.isNullOrBlank()) {
                    activity?.finish()
                } else {
                    activity?.let {
                        // setPackage limits resolution to this app's own activities;
                        // FLAG_ACTIVITY_NEW_TASK starts it as a new task.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                            setPackage(it.packageName)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        it.startActivity(intent)
                    }
                }
            }
            else -> {
                activity?.finish()
            }
        }
    }

    /**
     * Matches the tag used when show adds the fragment.
     */
    override fun getTagOfDialog(): String = "DemandProductDialog"

    /**
     * Sends the exposure with the current trackParams, then restores focus saved by an earlier
     * onPause; on the first start focusedView is still null and nothing is focused.
     */
    override fun afterStart() {
        super.afterStart()
        NeuronReportHelper.reportExposure("ott-platform.vip-buywindow-screen.0.0.show", trackParams)
        focusedView?.requestFocus()
    }

    companion object {
        fun show(
            activity: AppCompatActivity,
            window: VipPayWindow? = null,
            month: Int,
            overdueTime: String,
            source: String,
            fromSpmid: String,
            spmid: String,
            spm_id: String,
            previewVideoIndex: Int?,
            selectedIndex: Int?,
            isPreviewing: Boolean
        ): VipBuyRecommendDialog {
            // A preview index takes priority over a selected index, and negative values count as
            // absent. For example, previewVideoIndex = -1 and selectedIndex = 2 yields a result
            // holding only selected_index = 2. The result is set before the dialog opens, so a
            // later finish() delivers it.
            if (previewVideoIndex != null && previewVideoIndex >= 0) {
                activity.setResult(AppCompatActivity.RESULT_OK, Intent().apply {
                    putExtra("preview_video_index", previewVideoIndex)
                    putExtra("is_previewing", isPreviewing)
                })
            } else if (selectedIndex != null && selectedIndex >= 0) {
                activity.setResult(AppCompatActivity.RESULT_OK, Intent().apply {
                    putExtra("selected_index", selectedIndex)
                })
            } else {
                activity.setResult(AppCompatActivity.RESULT_OK)
            }
            return VipBuyRecommendDialog(window, month, overdueTime, source, fromSpmid, spmid, spm_id)
                .also {
                    // commitAllowingStateLoss lets the add proceed even after the activity has
                    // saved its state.
                    activity.supportFragmentManager
                        .beginTransaction()
                        .add(it, "DemandProductDialog")
                        .commitAllowingStateLoss()
                }
        }
    }
}
