/*
 * Shows one of four watch-task panels (list play, full list, complete play, return watch) inside a
 * FrameLayout, each inflated from a ViewStub in the base layout on first use and bound once from
 * the stored WatchTask. updateWatchTask stores the data and mode, then routes to the task panels
 * via setProgressMode or to the return panel. updateProgress sends ticks to whichever task panel
 * setProgressMode last chose. showLayout hides every inflated panel before showing one, so at most
 * one is visible. The lateinit data must be set through updateWatchTask before any panel is first
 * bound.
 */
package com.galrator.tv.yst.ui.individuation.watchtask

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.databinding.TabViewReturnWatchBinding
import com.galrator.tv.yst.databinding.TabViewWatchTaskBinding
import com.galrator.tv.yst.databinding.TabViewWatchTaskCompletePlayBinding
import com.galrator.tv.yst.databinding.TabViewWatchTaskFullListBinding
import com.galrator.tv.yst.databinding.TabViewWatchTaskListPlayBinding
import com.galrator.tv.yst.support.TvUtils

class WatchTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    
    private val binding: TabViewWatchTaskBinding
    private var listPlayBinding: TabViewWatchTaskListPlayBinding? = null
    private var fullListBinding: TabViewWatchTaskFullListBinding? = null
    private var completePlayBinding: TabViewWatchTaskCompletePlayBinding? = null
    private var returnWatchBinding: TabViewReturnWatchBinding? = null
    
    private lateinit var data: MainIndividuation.WatchTask
    /**
     * Stays null until setProgressMode first runs; while null, updateProgress ignores ticks.
     */
    private var progressMode: Boolean? = null // true: task mode, false: full mode
    var showMode: Int = TASK_MODE
        private set
    /**
     * Holds the number token and full text last styled, so updateProgress can swap in the new
     * remaining time; stays null if the title never contained the total.
     */
    private var countDownData: CountDownData? = null
    
    init {
        inflate(context, R.layout.tab_view_watch_task, this)
        binding = TabViewWatchTaskBinding.bind(this)
    }

    private fun bindCompletePlay() {
        val binding = completePlayBinding ?: return
        binding.bivIcon.loadIcon(data.listPlayContent?.doneIcon)
        binding.tvComplete.setTextIfNotEmpty(data.listPlayContent?.doneText?.title)
        binding.tvVip.setHighlightText(
            data.listPlayContent?.doneText?.prefix,
            data.listPlayContent?.doneText?.highlight
        )
    }
    
    private fun initFullListViews() {
        // data.progress is the total in seconds, so the full-list bar fills at that value, with an
        // "s" suffix on its number.
        fullListBinding?.pvTask?.setMax(data.progress)
        fullListBinding?.pvTask?.setTextSuf("s")
    }

    private fun bindListPlay() {
        val binding = listPlayBinding ?: return
        val maxProgress = data.progress
        val todoText = data.listPlayContent?.todoText
        binding.bivIcon.loadIcon(data.listPlayContent?.todoIcon)
        // The countdown is styled only if the title contains the total as a token, e.g. a progress
        // of 30 needs "30秒" in the title; otherwise tvCountDown keeps its layout text and later
        // ticks cannot update it.
        setCountDownText("${maxProgress}秒", todoText?.title)
        binding.tvGive.setHighlightText(todoText?.prefix, todoText?.highlight)

        binding.pbTask.max = maxProgress
    }

    private fun bindReturnWatch() {
        val binding = returnWatchBinding ?: return
        binding.bivIcon.loadIcon(data.ReturnWatchContent?.icon)
        binding.tvReturn.setTextIfNotEmpty(data.ReturnWatchContent?.text?.getOrNull(0))
        binding.tvContinue.setTextIfNotEmpty(data.ReturnWatchContent?.text?.getOrNull(1))
    }
    
    private fun TextView.setHighlightText(prefix: String?, highlight: String?) {
        // Both parts are needed; otherwise the view keeps its current text.
        if (prefix.isNullOrEmpty() || highlight.isNullOrEmpty()) return
        val text = prefix + highlight
        val spanString = SpannableString(text)
        // The span covers only the highlight, e.g. prefix "Get " (4 chars) and highlight "VIP"
        // give a span from 4 to 7.
        val start = prefix.length
        val end = prefix.length + highlight.length
        spanString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spanString.setSpan(ForegroundColorSpan(TvUtils.getColor(R.color.pink)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        this.text = spanString
    }

    private fun setCountDownText(seconds: String, reference: String?) {
        // start is -1 when reference is null or does not contain the token, and the early return
        // then leaves the view and countDownData unchanged.
        val start = reference?.indexOf(seconds) ?: -1
        if (reference == null || start < 0) return

        val spanString = SpannableString(reference)
        spanString.setSpan(StyleSpan(Typeface.BOLD), start, start + seconds.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spanString.setSpan(ForegroundColorSpan(TvUtils.getColor(R.color.white_text)), start, start + seconds.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        listPlayBinding?.tvCountDown?.text = spanString
        countDownData = CountDownData(seconds, reference)
    }
    
    private fun BiliImageView.loadIcon(icon: String?) {
        if (!icon.isNullOrEmpty()) {
            BiliImageLoader.with(this@WatchTaskView.context).url(icon).into(this)
        }
    }
    
    private fun TextView.setTextIfNotEmpty(text: String?) {
        if (!text.isNullOrEmpty()) {
            this.text = text
        }
    }

    /**
     * Only inflated panels are hidden; a null showView leaves every panel hidden.
     */
    private fun showLayout(showView: View?) {
        listPlayBinding?.llRootView?.visibility = View.GONE
        fullListBinding?.flRootView?.visibility = View.GONE
        completePlayBinding?.llRootView?.visibility = View.GONE
        returnWatchBinding?.llRootView?.visibility = View.GONE
        showView?.visibility = View.VISIBLE
    }

    fun updateWatchTask(data: MainIndividuation.WatchTask, mode: Int, isEnterFullScreen: Boolean = false) {
        this.data = data
        // showMode is set before setProgressMode because that method returns early unless showMode
        // is TASK_MODE; any mode other than TASK_MODE and RETURN_MODE is stored but changes no
        // view.
        this.showMode = mode
        when (mode) {
            TASK_MODE -> setProgressMode(isEnterFullScreen)
            RETURN_MODE -> showReturnWatch()
        }
    }

    fun showCompletePlay() {
        // A ViewStub can be inflated only once, so the binding is created and filled only on the
        // first call; later calls just show it.
        completePlayBinding ?: run {
            completePlayBinding = TabViewWatchTaskCompletePlayBinding.bind(binding.vsCompletePlay.inflate())
            bindCompletePlay()
        }
        this.showMode = COMPLETE_MODE
        showLayout(completePlayBinding?.llRootView)
    }

    fun showReturnWatch() {
        returnWatchBinding ?: run {
            returnWatchBinding = TabViewReturnWatchBinding.bind(binding.vsReturnWatch.inflate())
            bindReturnWatch()
        }
        this.showMode = RETURN_MODE
        showLayout(returnWatchBinding?.llRootView)
    }
    
    fun updateProgress(progress: Int) {
        when(progressMode) {
            true -> {
                countDownData?.let {
                    // Remaining seconds clamp at zero, e.g. a total of 30 with progress 12 gives
                    // 18, and progress 35 gives 0.
                    val seconds = (data.progress - progress).let { remaining ->
                        if (remaining < 0) 0 else remaining
                    }
                    // Replaces the previous token, e.g. "30秒" with "18秒", in the last full text;
                    // setCountDownText then stores the new pair so the next tick replaces "18秒".
                    val countDownText = it.totalText.replace(it.secondText, "${seconds}秒")
                    setCountDownText("${seconds}秒", countDownText)
                }
                listPlayBinding?.pbTask?.progress = progress
            }
            // The full-list view gets raw progress; its max was set to data.progress when it was
            // first inflated.
            false -> fullListBinding?.pvTask?.setProgress(progress)
            else -> {}
        }
    }
    
    fun setProgressMode(isTaskMode: Boolean) {
        // Does nothing outside task mode or when the sub-mode is unchanged; since progressMode
        // starts null, the first call in task mode always proceeds.
        if (showMode != TASK_MODE || progressMode == isTaskMode) return
        
        if (isTaskMode) {
            listPlayBinding ?: run {
                listPlayBinding = TabViewWatchTaskListPlayBinding.bind(binding.vsListPlay.inflate())
                bindListPlay()
            }
            showLayout(listPlayBinding?.llRootView)
        } else {
            fullListBinding ?: run {
                fullListBinding = TabViewWatchTaskFullListBinding.bind(binding.vsFullPlay.inflate())
                initFullListViews()
            }
            showLayout(fullListBinding?.flRootView)
        }
        // Set only after the panel is shown, so updateProgress switches targets only once the
        // matching binding exists.
        progressMode = isTaskMode
    }
    
    data class CountDownData(val secondText: String, val totalText: String)

    companion object {
        private const val TASK_MODE = 1
        private const val COMPLETE_MODE = 2
        private const val RETURN_MODE = 3
    }
}
