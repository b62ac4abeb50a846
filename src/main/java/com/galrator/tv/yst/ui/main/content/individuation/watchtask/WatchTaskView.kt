/*
 * Shows one of four watch-task panels, each inflated from a ViewStub in the root binding the first
 * time it is needed and filled once from the current WatchTask. setTaskData stores the data and
 * routes by mode: mode 1 goes through setProgressMode to the list-play or full-list panel, and
 * mode 3 goes to the return-watch panel. showCompletePlay switches to mode 2. showOnly hides every
 * inflated panel and reveals the chosen one. updateProgress then feeds elapsed seconds to
 * whichever progress panel listPlayMode selects. setTaskData must run before any panel is shown,
 * because the bind methods read the lateinit data.
 */
package com.galrator.tv.yst.ui.main.content.individuation.watchtask

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import bl.ColorRes
import bl.LayoutRes
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.tab.databinding.TabViewReturnWatchBinding
import com.vallevan.tab.databinding.TabViewWatchTaskBinding
import com.vallevan.tab.databinding.TabViewWatchTaskCompletePlayBinding
import com.vallevan.tab.databinding.TabViewWatchTaskFullListBinding
import com.vallevan.tab.databinding.TabViewWatchTaskListPlayBinding

class WatchTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: TabViewWatchTaskBinding

    /**
     * Each panel binding stays null until its stub is inflated and is never cleared, so every stub
     * is inflated at most once.
     */
    private var listPlayBinding: TabViewWatchTaskListPlayBinding? = null
    private var fullListBinding: TabViewWatchTaskFullListBinding? = null
    private var completePlayBinding: TabViewWatchTaskCompletePlayBinding? = null
    private var returnWatchBinding: TabViewReturnWatchBinding? = null

    private lateinit var data: MainIndividuation.WatchTask

    /**
     * Null means no progress panel is chosen yet, so the next setProgressMode call always
     * switches. True selects list play and false selects the full list; updateProgress ignores
     * progress while this is null.
     */
    private var listPlayMode: Boolean? = null
    /**
     * Holds the number text last highlighted and the sentence it sits in, so the next tick can
     * swap the old number for the new one.
     */
    private var countDownData: CountDownData? = null // 倒计时显示数据
    // 1: progress (list play / full list), 2: complete play, 3: return watch
    private var mode = 1

    companion object

    data class CountDownData(val secondText: String, val totalText: String)

    /**
     * The layout is attached to this view first, and then the generated binding is bound over it.
     */
    init {
        inflate(context, LayoutRes.watchTask, this)
        binding = TabViewWatchTaskBinding.bind(this)
    }

    /**
     * Panels that are not inflated yet are skipped through the null checks. Passing null hides
     * every panel.
     */
    private fun showOnly(view: View?) {
        listPlayBinding?.llRootView?.visibility = View.GONE
        fullListBinding?.flRootView?.visibility = View.GONE
        completePlayBinding?.llRootView?.visibility = View.GONE
        returnWatchBinding?.llRootView?.visibility = View.GONE
        view?.visibility = View.VISIBLE
    }

    /**
     * Empty done fields leave the layout's default text and image in place.
     */
    private fun bindCompletePlay() {
        completePlayBinding?.apply {
            val playContent = data.listPlayContent
            bivIcon.loadIcon(playContent?.doneIcon)
            tvComplete.setTextIfNotEmpty(playContent?.doneText?.title)
            tvVip.setHighlightText(playContent?.doneText?.prefix, playContent?.doneText?.highlight)
        }
    }

    private fun bindFullList() {
        fullListBinding?.apply {
            pvTask?.setMax(data.progress)
            pvTask?.setTextSuf("s")
        }
    }

    private fun bindListPlay() {
        listPlayBinding?.apply {
            val total = data.progress
            val title = data.listPlayContent?.todoText
            bivIcon.loadIcon(data.listPlayContent?.todoIcon)
            setCountDownText("$total秒", title?.title)
            tvGive.setHighlightText(title?.prefix, title?.highlight)
            pbTask.setMax(total)
        }
    }

    private fun bindReturnWatch() {
        returnWatchBinding?.apply {
            val content = data.ReturnWatchContent
            bivIcon.loadIcon(content?.icon)
            tvReturn.setTextIfNotEmpty(content?.text?.getOrNull(0))
            tvContinue.setTextIfNotEmpty(content?.text?.getOrNull(1))
        }
    }

    /**
     * Draws prefix followed by highlight, with the highlight in bold and coloured. With a prefix
     * of 4 characters and a highlight of 3, the spans cover 4 to 7. If either part is empty, the
     * text is left unchanged.
     */
    private fun TextView.setHighlightText(prefix: String?, highlight: String?) {
        if (prefix.isNullOrEmpty() || highlight.isNullOrEmpty()) return
        val string = prefix + highlight
        val span = SpannableString(string)
        val start = prefix.length
        val end = string.length
        val boldSpan = StyleSpan(Typeface.BOLD)
        span.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val colorRes = ColorRes.highlightColor
        val colorSpan = ForegroundColorSpan(TvUtils.getColor(colorRes))
        span.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        this.text = span
    }

    /**
     * Only the first match of secondText is styled. countDownData is updated only when a match is
     * found, so a failed lookup keeps the previous pair.
     */
    private fun setCountDownText(secondText: String, totalText: String?) {
        val index = totalText?.indexOf(secondText) ?: -1
        if (totalText == null || index < 0) return
        val span = SpannableString(totalText)
        val boldSpan = StyleSpan(Typeface.BOLD)
        span.setSpan(boldSpan, index, index + secondText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val colorRes = ColorRes.countDownColor
        val colorSpan = ForegroundColorSpan(TvUtils.getColor(colorRes))
        span.setSpan(colorSpan, index, index + secondText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        listPlayBinding?.tvCountDown?.text = span
        countDownData = CountDownData(secondText, totalText)
    }


    /**
     * An empty URL keeps the image that is already shown.
     */
    private fun BiliImageView.loadIcon(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        BiliImageLoader.with(this@WatchTaskView.context)
            .url(url)
            .into(this)
    }

    private fun TextView.setTextIfNotEmpty(text: String?) {
        if (text.isNullOrEmpty()) {
            return
        }
        this.text = text
    }

    fun showCompletePlay() {
        if (completePlayBinding == null) {
            completePlayBinding = binding.vsCompletePlay.inflate().run { TabViewWatchTaskCompletePlayBinding.bind(this) }
            bindCompletePlay()
        }
        mode = 2
        showOnly(completePlayBinding?.llRootView)
    }

    fun setTaskData(data: MainIndividuation.WatchTask, mode: Int, listPlay: Boolean = false) {
        this.data = data
        // Coming back to mode 1 from another mode, the progress panel has been hidden by showOnly.
        // Clearing the choice forces setProgressMode to show it again, even if listPlay has not
        // changed.
        if (mode == 1 && this.mode != 1) listPlayMode = null
        this.mode = mode
        // Mode 2 only records the mode here; the complete panel appears through showCompletePlay.
        when (mode) {
            1 -> setProgressMode(listPlay)
            3 -> showReturnWatch()
        }
    }

    fun showReturnWatch() {
        if (returnWatchBinding == null) {
            returnWatchBinding = binding.vsReturnWatch.inflate().run { TabViewReturnWatchBinding.bind(this) }
            bindReturnWatch()
        }
        mode = 3
        showOnly(returnWatchBinding?.llRootView)
    }

    fun updateProgress(second: Int) {
        if (listPlayMode == true) {
            val countDownData = countDownData
            if (countDownData != null) {
                // 如果倒计时到0还不切换，保持0s
                val updateSec = (data.progress - second).let { if (it < 0) 0 else it }
                val newSec = "$updateSec秒"
                // 更新tv内容
                setCountDownText(newSec, countDownData.totalText.replace(countDownData.secondText, newSec))
            }
            val progressBar = listPlayBinding?.pbTask
            // The bar counts elapsed seconds up towards the max set in bindListPlay, while the
            // text counts down.
            progressBar?.progress = second
        } else if (listPlayMode == false) {
            fullListBinding?.pvTask?.setProgress(second)
        }
    }

    // 设置进度条是否为列表轮播模式
    fun setProgressMode(listPlay: Boolean) {
        // Acts only in mode 1 and only when the choice changes. Repeated calls with the same
        // value, or calls in modes 2 and 3, do nothing.
        if (mode == 1 && listPlayMode != listPlay) {
            if (listPlay) {
                if (listPlayBinding == null) {
                    listPlayBinding = binding.vsListPlay.inflate().run { TabViewWatchTaskListPlayBinding.bind(this) }
                    bindListPlay()
                }
                showOnly(listPlayBinding?.llRootView)
            } else {
                if (fullListBinding == null) {
                    fullListBinding = binding.vsFullPlay.inflate().run { TabViewWatchTaskFullListBinding.bind(this) }
                    bindFullList()
                }
                showOnly(fullListBinding?.flRootView)
            }
            listPlayMode = listPlay
        }
    }

}
