/*
 * Lays out emoji icons around a search label within a width budget, trims the text to fit and sets
 * it on the label. renderSearchText calls layoutIcons twice. The first pass fills the leading
 * group with position 2 icons, and the width left goes to TextTruncator. The second pass uses the
 * first element of the truncator's result as the budget for the trailing group of position 1
 * icons. Each pass clears only its own group, so both passes must run on every render.
 */
package app.core

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ResizeOption
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.search.EmojiItem
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.util.TAG
import java.util.LinkedList
import tv.danmaku.android.log.BLog

object EmojiIconRenderer {
    /**
     * Returns the width left and whether an ellipsis is needed. Each icon costs 2 units. With 5
     * units and three icons, the third drops the budget to -1, so two icons stay and the result is
     * (0, false) for the leading group or (0, true) for the trailing one.
     */
    private fun layoutIcons(
        leftWidth: Int,
        icons: List<EmojiItem>?,
        first: Boolean,
        textView: TextView?,
        groupFirst: ViewGroup?,
        groupSecond: ViewGroup?,
    ): Pair<Int, Boolean> {
        var width: Int = leftWidth
        if (first) {
            groupFirst?.removeAllViews()
        } else {
            groupSecond?.removeAllViews()
        }
        val (listFirst, listSecond) = splitByPosition(icons)

        var firstCnt = 0
        var secondCnt = 0
        // Below 2 units no icon is placed. The dot flag is then true whenever that side has icons,
        // since its count stays 0.
        if (width >= 2) {
            if (first) {
                if (!listFirst.isNullOrEmpty()) {
                    // 第一个的左右间距
                    textView?.layoutParams = (textView?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        leftMargin = 0
                    }

                    // The leading icon group gets a fixed left margin, while the label's left
                    // margin is reset to 0.
                    groupFirst?.layoutParams = (groupFirst?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        leftMargin = TvUtils.getDimensionPixelSize(Dimens.px_10)
                    }
                    listFirst.forEachIndexed { index, value ->
                        width -= 2
                        firstCnt++
                        if (width < 0) return 0 to false
                        try {
                            // A null textView throws here. The catch only logs it, and the icon's
                            // 2 units stay deducted.
                            val imageView = BiliImageView(textView!!.context)
                            val params = LinearLayout.LayoutParams(
                                TvUtils.getDimensionPixelSize(Dimens.px_28),
                                TvUtils.getDimensionPixelSize(Dimens.px_38),
                            )
                            imageView.setPadding(
                                TvUtils.getDimensionPixelSize(Dimens.px_3),
                                TvUtils.getDimensionPixelSize(Dimens.px_5),
                                TvUtils.getDimensionPixelSize(Dimens.px_3),
                                TvUtils.getDimensionPixelSize(Dimens.px_5),
                            )
                            imageView.layoutParams = params
                            // The image is requested at the same 28 by 38 size as its slot.
                            BiliImageLoader.with(textView.context).url(value.url).resizeOption(
                                ResizeOption(TvUtils.getDimensionPixelSize(Dimens.px_28), TvUtils.getDimensionPixelSize(Dimens.px_38)),
                            ).into(imageView)
                            groupFirst?.addView(imageView, params)
                        } catch (e: Exception) {
                            BLog.d(TAG, "handleSearchShowIcon requireContext error: " + e.message)
                        }
                    }
                }
            } else {
                if (!listSecond.isNullOrEmpty()) {
                    listSecond.forEachIndexed { index, value ->
                        width -= 2
                        secondCnt++
                        if (width < 0) return 0 to true
                        try {
                            val imageView = BiliImageView(textView!!.context)
                            val params = LinearLayout.LayoutParams(
                                TvUtils.getDimensionPixelSize(Dimens.px_28),
                                TvUtils.getDimensionPixelSize(Dimens.px_38),
                            )
                            imageView.setPadding(
                                TvUtils.getDimensionPixelSize(Dimens.px_3),
                                TvUtils.getDimensionPixelSize(Dimens.px_5),
                                TvUtils.getDimensionPixelSize(Dimens.px_3),
                                TvUtils.getDimensionPixelSize(Dimens.px_5),
                            )
                            imageView.layoutParams = params
                            BiliImageLoader.with(textView.context).url(value.url).resizeOption(
                                ResizeOption(TvUtils.getDimensionPixelSize(Dimens.px_28), TvUtils.getDimensionPixelSize(Dimens.px_38)),
                            ).into(imageView)
                            groupSecond?.addView(imageView, params)
                        } catch (e: Exception) {
                            BLog.d(TAG, "handleSearchShowIcon requireContext error: " + e.message)
                        }
                    }
                }
            }
        }
        // If the loop finishes, the count equals the size. So this is true only when the budget
        // started below 2 and the list is non-empty.
        val isNeedDot = if (first) {
            !listFirst.isNullOrEmpty() && (firstCnt < listFirst.size)
        } else {
            !listSecond.isNullOrEmpty() && (secondCnt < listSecond.size)
        }
        return width to isNeedDot
    }

    /**
     * Position 2 goes to the leading list and position 1 to the trailing list. Every other value
     * is dropped. Null or empty input gives (null, null).
     */
    private fun splitByPosition(icons: List<EmojiItem>?): Pair<List<EmojiItem>?, List<EmojiItem>?> {
        if (icons.isNullOrEmpty()) return null to null
        val first = LinkedList<EmojiItem>()
        val second = LinkedList<EmojiItem>()

        for (icon in icons) {
            when (icon?.position) {
                1 -> {
                    second.add(icon)
                }

                2 -> {
                    first.add(icon)
                }

                else -> {
                    continue
                }
            }
        }
        return first to second
    }

    /**
     * Call on each update, because both icon groups are cleared and rebuilt.
     */
    fun renderSearchText(
        textView: TextView?,
        groupFirst: ViewGroup?,
        groupSecond: ViewGroup?,
        maxWidth: Int,
        icons: List<EmojiItem>?,
        originalText: String?,
    ) {
        val builder = StringBuilder()
        var left = layoutIcons(maxWidth, icons, true, textView, groupFirst, groupSecond).first
        val truncatedForKeyword = TextTruncator.truncateToWidth(originalText ?: "", left, "...")

        builder.append(truncatedForKeyword.second)

        val tailLayoutCon = layoutIcons(truncatedForKeyword.first, icons, false, textView, groupFirst, groupSecond)
        // The ellipsis is added only when trailing icons were cut and the truncator reported a
        // non-negative width.
        if (tailLayoutCon.second && truncatedForKeyword.first >= 0) {
            builder.append("...")
        }
        // A blank result, such as a null text with no room, shows the fixed placeholder instead.
        textView?.text = builder.toString().ifBlank { "搜索" }
    }
}
