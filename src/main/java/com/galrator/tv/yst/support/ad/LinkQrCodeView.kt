/*
 * Shows a QR-code ad pendant whose content is chosen from a list of link ads by playback position.
 * initDataAndShow stores the ads and builds one inclusive millisecond range per ad. In manual mode
 * it shows the ad at the current position at once and runs a one-second countdown that hides it.
 * In progress mode onProgressUpdate shows whichever ad's range holds the position. Hiding in
 * manual mode switches permanently to progress mode, and currentRange records a range the user
 * closed so it stays hidden until the position leaves it.
 */
package com.galrator.tv.yst.support.ad

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.core.DimenRes2
import app.core.LayoutRes3
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.ad.LinkAd
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.vallevan.lib.databinding.LibLayoutLinkAdQrCodeBinding

/**
 * 挂件类型二维码
 */
class LinkQrCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), IQrCodeView {

    companion object {
        const val PROGRESS_MODE = 1
        const val MANUAL_MODE = 2
    }

    /**
     * Input for initDataAndShow; progressControl selects the trigger mode and forbidLinkAd sets
     * the starting suppression flag.
     */
    class LinkQrCodeData(val linkAds: List<LinkAd>?, val progressControl: Boolean, val forbidLinkAd: Boolean) :
        IQrCodeView.QrCodeData()

    /** -- 外部相关 */
    private var qrListener: IQrCodeView.QrListener? = null // 事件回调
    private var positionProvider: (() -> Int)? = null // 播放位置
    private var playingProvider: (() -> Boolean)? = null // 播放状态
    private var linkAds: List<LinkAd>? = null
    /**
     * Built in the same order as linkAds, so an index found here is used directly on linkAds; both
     * ends are inclusive and run from startTime to startTime + duration.
     */
    private var linkRanges: List<LongRange>? = null
    private var currentAd: LinkAd? = null // 当前广告信息

    /** -- 内部相关 */
    private var progressMode = false // false=手动触发模式，true=进度触发模式
    private var forbidLinkAd = false // true 禁止显示广告

    // 手动模式 倒计时回调
    private var countdownRunnable: Runnable? = null

    // 进度模式 手动关闭时所在的区间
    private var currentRange: LongRange? = null

    private val binding: LibLayoutLinkAdQrCodeBinding

    init {
        val root = LayoutInflater.from(context).inflate(LayoutRes3.lib_layout_link_ad_qr_code, this)
        // Inflating with a parent attaches to this view and returns it, so child 0 is the inflated
        // layout's own root.
        binding = LibLayoutLinkAdQrCodeBinding.bind((root as ViewGroup).getChildAt(0))
    }

    private class StartTimeComparator : Comparator<LongRange> {
        override fun compare(o1: LongRange, o2: LongRange): Int {
            return o1.first.compareTo(o2.first)
        }
    }

    // 按起始时间排序后，取最后一个起始时间不晚于当前位置的区间
    private fun indexOfRange(playerPosition: Int): Int {
        val ranges = linkRanges
        if (ranges == null) return 0
        // Example: ranges (5000..8000) and (1000..3000) at position 6000 sort to
        // (1000..3000),(5000..8000); the last start not after 6000 is (5000..8000). At position
        // 500 none qualifies, so the earliest-starting range is used.
        val sortedRanges = ranges.sortedWith(StartTimeComparator())
        val index =
            sortedRanges.indexOfLast { it.first <= playerPosition }.takeIf { it >= 0 } ?: 0
        // Converts back to an index in the unsorted list. With empty ranges indexOf returns -1, so
        // the later getOrNull yields no ad.
        return ranges.indexOf(sortedRanges.getOrNull(index))
    }

    /**
     * A null ad leaves whatever was bound before unchanged.
     */
    private fun showAd(ad: LinkAd?) {
        ad?.let {
            // 封面图
            if (it.styleType == 2) {
                BiliImageLoader.with(context).url(it.cover).into(binding.bivCover)
                binding.bivCover.visibility = View.VISIBLE
            } else {
                binding.bivCover.visibility = View.GONE
            }

            // 顶部提示文案
            binding.tvTopTip.text = it.topTipText

            // 产品名称
            it.name?.takeIf { it.isNotEmpty() }?.let {
                val style = SpannableStringBuilder("$it")
                // 缩进
                style.setSpan(LeadingMarginSpan.Standard(TvUtils.getDimensionPixelSize(DimenRes2.px_40), 0),
                    0,
                    it.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.tvName.text = style
            }

            // 链接图标
            BiliImageLoader.with(context).url(it.linkIcon).into(binding.bivLinkIcon)
            // 引导中间图标
            it.qrcodeIcon?.takeIf { it.isNotEmpty() }?.let {
                BiliImageLoader.with(context).url(it).into(binding.bivQrIcon)
                binding.bivQrIcon.visibility = View.VISIBLE
            } ?: let {
                binding.bivQrIcon.visibility = View.GONE
            }

            // 引导文案
            binding.tvQrCodeTip.text = it.qrcodeBottomText

            // 二维码图标
            val bitmap = it.qrcodeStr?.let {
                // A null qrcodeStr gives a null bitmap, which clears the previous ad's code.
                it.getQrCodeBitmap(TvUtils.getDimensionPixelSize(DimenRes2.px_193), roundRect = 0f)
            }
            binding.ivQrCode.setImageBitmap(bitmap)
        }
    }

    /**
     * Shows the count, then re-calls itself each second with one less. From 3 it shows 3, 2, 1, 0
     * and hides one second after 0, four seconds in all.
     */
    private fun startCountdown(bottomTxt: String?, countdownTime: Long?) {
        if (bottomTxt.isNullOrEmpty()) return
        if (countdownTime == null) return
        binding.tvBottomTip.text = String.format(bottomTxt, countdownTime)

        // 倒计时
        countdownRunnable = Runnable {
            if (countdownTime > 0) {
                startCountdown(bottomTxt, countdownTime - 1)
            } else {
                setVisible(false)
            }
        }
        // Each step replaces countdownRunnable, so removing it in setVisible cancels only the step
        // still pending.
        HandlerThreads.postDelayed(0, countdownRunnable, 1000)
    }

    private fun updateBottomTip(timeMs: Int, range: LongRange?) {
        val bottomTxtTemp = currentAd?.bottomTipText
        if (range != null && !bottomTxtTemp.isNullOrEmpty()) {
            // Remaining whole seconds to the range end: range 5000..8000 at 6500 gives 1500 / 1000
            // = 1.
            binding.tvBottomTip.text = String.format(bottomTxtTemp, ((range.last - timeMs) / 1000))
        }
    }

    private fun findCurrentRange(): LongRange? {
        // Without a position provider it tests -1, which falls in none of the usual non-negative
        // ranges.
        return linkRanges?.find { (positionProvider?.invoke() ?: -1) in it.first..it.last }
    }

    override fun getCurrentQrItem(): IQrCodeView.QrItemData? {
        // Falls back to id 0, empty strings, style 1 and reporting on when no ad is current.
        val data = IQrCodeView.QrItemData(
            currentAd?.adId ?: 0,
            currentAd?.name ?: "",
            currentAd?.qrcodeStr ?: "",
            currentAd?.styleType ?: 1,
            currentAd?.needReport ?: true,
        )
        return data
    }

    override fun initDataAndShow(
        data: IQrCodeView.QrCodeData,
        listener: IQrCodeView.QrListener,
        positionProvider: (() -> Int)?,
        playingProvider: (() -> Boolean)?
    ) {
        if (data !is LinkQrCodeData) return

        this.linkRanges = data.linkAds?.map { LongRange(it.startTime, it.startTime + it.duration) }
        this.linkAds = data.linkAds
        this.positionProvider = positionProvider
        qrListener = listener
        this.playingProvider = playingProvider
        progressMode = data.progressControl
        forbidLinkAd = data.forbidLinkAd

        // 手动模式直接展示广告内容
        if (!progressMode) {
            // With no provider, -1 selects the earliest-starting ad.
            val index = indexOfRange(positionProvider?.invoke() ?: -1)
            val adBean = linkAds?.getOrNull(index)
            adBean?.let {
                showAd(adBean)
                currentAd = adBean
                setVisible(true)
                listener.onQrShow()
                startCountdown(adBean.bottomTipText, adBean.countdownTime)
            }
        }
    }

    override fun onProgressUpdate(currentPosition: Int) {
        if (!progressMode) return // 手动模式直接返回
        if (forbidLinkAd) return // 禁止显示广告
        if (playingProvider?.invoke() == true) return
        // When ranges overlap, the first one in list order wins.
        val index = linkRanges?.indexOfFirst { currentPosition in it.first..it.last } ?: -1
        val inCurrentRange = currentRange?.let { currentPosition in it.first..it.last } == true
        // Hides both outside every range and inside the range the user closed.
        if (index < 0 || inCurrentRange) {
            currentAd = null
            setVisible(false)
        } else { // 滑动到广告区间
            val adBean = linkAds?.getOrNull(index)
            // Rebinds only when the ad changes, so later updates in one range refresh just the
            // bottom tip.
            if (currentAd != adBean) {
                showAd(adBean)
                currentAd = adBean
                setVisible(true)
                qrListener?.onQrShow()
            }
            updateBottomTip(currentPosition, linkRanges?.get(index))
        }

        // 手动关闭当前区间之外区间自动显示
        currentRange?.let { range ->
            if (currentPosition !in range.first..range.last) {
                // Once playback leaves the closed range, it may show automatically again.
                currentRange = null
            }
        }
    }

    override fun setVisible(visible: Boolean, userClick: Boolean, countTrigger: Boolean) {
        if (visible) {
            if (userClick) {
                // A user request shows the view even when ads are forbidden or the range was
                // closed.
                binding.root.visibility = View.VISIBLE
            } else {
                if (forbidLinkAd) return // 禁止显示广告
                val index = findCurrentRange()
                // An automatic show needs the position in some range other than the one the user
                // closed.
                if (index != null && index != currentRange) {
                    binding.root.visibility = View.VISIBLE
                }
            }
        } else {
            binding.root.visibility = View.GONE // false 走统一的隐藏逻辑
            if (!progressMode) { // 手动模式
                // Hiding in manual mode stops the countdown and hands control to progress updates,
                // suppressing the current range.
                HandlerThreads.remove(0, countdownRunnable)
                progressMode = true
                currentRange = findCurrentRange()
            } else if (countTrigger) { // 手动关闭时记录当前range,需要后面的操作重置才能进行自动触发
                currentRange = findCurrentRange()
            }
        }
    }

    /**
     * Reports progress mode after a manual-mode ad has been hidden, since that sets progressMode.
     */
    override fun getTriggerMode() = if (progressMode) PROGRESS_MODE else MANUAL_MODE

    override fun isVisible(): Boolean = binding.root.visibility == View.VISIBLE

    override fun stopShowQr() {
        setVisible(false)
    }

    override fun updateQrForbid(forbid: Boolean) {
        forbidLinkAd = forbid
    }
}
