/*
 * Builds a single horizontal row of category text, separators, tag labels, icon images, uploader
 * avatars and a hidden people-count view, from the different data shapes that cards and player
 * overlays supply. Each public entry point (setData, setNewStyleData, setPlayerControlData) first
 * clears every child, then appends views in list order through the private build helpers, so the
 * child order is the display order. The build helpers only create and configure views; the entry
 * points decide which of them to add and where. A placeholder label with style -1 marks where the
 * people-count view goes in the label-based layouts.
 */
package com.galrator.tv.yst.widget.unite

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.DimenRes2
import app.core.DrawableIds8
import app.core.ResourceIds4
import com.bilibili.api.BiliConfig
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Label
import com.galrator.tv.yst.api.SubTitle
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.calligraphy.CalligraphyConfig
import com.galrator.tv.yst.font.calligraphy.CalligraphyUtils
import com.galrator.tv.yst.player.facade.PlayerGetter
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.util.res2Dimension
import tv.danmaku.android.log.BLog

class UniteCategoryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Default text size for plain text and uploader names; boxed and background labels use a
     * smaller fixed size instead.
     */
    private var textSize = TvUtils.getDimensionPixelSize(DimenRes2.px_28).toFloat()
    /**
     * Default text color for every text view, and the fallback when an uploader label's textColor
     * cannot be parsed.
     */
    private var textColor = ContextCompat.getColor(context, ResourceIds4.white_text_70)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Appends the people-count view hidden (GONE), with a 20px end margin. It is skipped entirely
     * when the ad check is true. The second argument tells the view whether any child already
     * precedes it.
     */
    private fun addPeopleSumView(card: AutoPlayCard? = null) {
        if (isEffectAdUseUgcPlayControl(card)) return
        addView(
            PeopleSumView(context, childCount > 0).apply {
                visibility = View.GONE
            },
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginEnd = DimenRes2.px_20.res2Dimension()
            }
        )
    }

    /**
     * Inserts a style -1 placeholder just before the first style-2 (image) label, or at the end if
     * none exists. For example, styles [1, 2, 1] become [1, -1, 2, 1], and [1, 1] become [1, 1,
     * -1].
     */
    private fun appendPeopleSumLabel(list: MutableList<Label>) {
        val index = list.indexOfFirst {
            it.style == 2
        }
        val peopleSumLabel = Label()
        peopleSumLabel.style = -1
        if (index == -1) {
            list.add(peopleSumLabel)
        } else {
            list.add(index, peopleSumLabel)
        }
    }

    /**
     * Creates the separator placed between items. The new full-screen style uses a plain 2x16px
     * bar; otherwise it uses a drawable 12px tall with 10px top and bottom margins. Both share
     * center gravity and a 20px right margin, set on the same params object before it is attached.
     */
    private fun buildImg(): View {
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val logoImg = if (BiliConfig.isNewFullScreenStyle) {
            View(context).apply {
                layoutParams.also {
                    it.height = TvUtils.getDimensionPixelSize(DimenRes2.px_16)
                    it.width = TvUtils.getDimensionPixelSize(DimenRes2.px_2)
                }
                setBackgroundResource(ResourceIds4.white_text_40)
            }
        } else {
            ImageView(context).apply {
                setImageResource(DrawableIds8.unite_pgc_category_split)
                layoutParams.also {
                    it.height = TvUtils.getDimensionPixelSize(DimenRes2.px_12)
                    it.topMargin = TvUtils.getDimensionPixelSize(DimenRes2.px_10)
                    it.bottomMargin = TvUtils.getDimensionPixelSize(DimenRes2.px_10)
                }
            }
        }
        val spacing = TvUtils.getDimensionPixelSize(DimenRes2.px_20)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        layoutParams.rightMargin = spacing
        logoImg.layoutParams = layoutParams
        return logoImg
    }

    /**
     * Creates a 38px-high text label. Boxed labels get a 2px outline from borderColor, a 116px
     * minimum width and the 24px size. Unboxed labels with a bgColor get a filled, bold, padded
     * background. Unboxed labels without a bgColor are plain text. isLastBgLabel only adds its 8px
     * left margin in the filled-background branch.
     */
    @Suppress("SameParameterValue")
    private fun buildLabel(
        label: Label,
        isBox: Boolean = false,
        isLastBgLabel: Boolean = false
    ): TextView {
        val textView = TextView(context)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, TvUtils.getDimensionPixelSize(DimenRes2.px_38))
        val end = TvUtils.getDimensionPixelSize(DimenRes2.px_20)
        layoutParams.rightMargin = end
        textView.layoutParams = layoutParams
        textView.gravity = Gravity.CENTER
        textView.setTextColor(textColor)
        if (isBox) {
            val padding = TvUtils.getDimensionPixelSize(DimenRes2.px_10)
            textView.setPadding(padding, 0, padding, 0)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimension(DimenRes2.px_24))
            val shape = GradientDrawable()
            // An unparseable or null borderColor falls back to this fixed color through safeColor.
            shape.setStroke(2, safeColor(label.borderColor, Color.parseColor("#E9653A")))
            shape.cornerRadius = TvUtils.getDimension(DimenRes2.px_4)
            textView.background = shape
            textView.minWidth = TvUtils.getDimensionPixelSize(DimenRes2.px_116)
        } else {
            if (label.bgColor.isNullOrEmpty()) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            } else {
                val padding = TvUtils.getDimensionPixelSize(DimenRes2.px_10)
                textView.setPadding(padding, 0, padding, 0)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimension(DimenRes2.px_24))
                textView.boldStyle()
                val shape = GradientDrawable()
                shape.setColor(safeColor(label.bgColor, Color.TRANSPARENT))
                shape.cornerRadius = TvUtils.getDimension(DimenRes2.px_4)
                textView.background = shape
                // The params object was already attached, so it is set again after the left margin
                // changes.
                if (isLastBgLabel) {
                    val marginStart = TvUtils.getDimensionPixelSize(DimenRes2.px_8)
                    layoutParams.leftMargin = marginStart
                    textView.layoutParams = layoutParams
                }
            }
        }
        textView.text = label.text ?: ""
        // The configured font is applied last, after the text is set.
        CalligraphyUtils.applyFontToTextView(context, textView, CalligraphyConfig.get().fontPath)
        return textView
    }

    /**
     * Creates a 40px-high image label with a 20px right margin; the image is loaded from
     * label.link at that same height. isLastBgLabel adds an 8px left margin, matching the filled
     * text labels.
     */
    private fun buildLabelImg(
        label: Label,
        isLastBgLabel: Boolean = false
    ): BiliImageView {
        val imageView = BiliImageView(context)
        val iconHeight = TvUtils.getDimensionPixelSize(DimenRes2.px_40)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, iconHeight)
        val end = TvUtils.getDimensionPixelSize(DimenRes2.px_20)
        layoutParams.rightMargin = end
        if (isLastBgLabel) {
            val marginStart = TvUtils.getDimensionPixelSize(DimenRes2.px_8)
            layoutParams.leftMargin = marginStart
        }
        imageView.layoutParams = layoutParams
        imageView.loadUrlWithHeight(label.link, iconHeight)
        return imageView
    }

    /**
     * Creates plain text at the default size and color with a 15px right margin. Gravity is set on
     * the params object after it is attached, which works because the view holds that same object.
     */
    private fun buildText(text: String): TextView {
        val textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val end = TvUtils.getDimensionPixelSize(DimenRes2.px_15)
        layoutParams.rightMargin = end
        textView.layoutParams = layoutParams
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        textView.setTextColor(textColor)
        textView.text = text
        CalligraphyUtils.applyFontToTextView(context, textView, CalligraphyConfig.get().fontPath)
        return textView
    }

    /**
     * Builds a nested row of an optional circular avatar and a name that is single-line, capped at
     * 280px and ellipsized at the end. When couldOverrideColor is false, label.textColor is
     * ignored and the default color is used.
     */
    @Suppress("SameParameterValue")
    private fun buildUploader(label: Label, couldOverrideColor: Boolean = true): View {
        val rootLay = LinearLayout(context)
        rootLay.orientation = LinearLayout.HORIZONTAL
        rootLay.gravity = Gravity.CENTER_VERTICAL

        val iconHeight = TvUtils.getDimensionPixelSize(DimenRes2.px_38)
        // The avatar is added only when link is non-empty, so a label without a link shows just
        // the name.
        if (!label.link.isNullOrEmpty()) {
            val avatarView = BiliImageView(rootLay.context).apply {
                genericProperties.setPlaceholderImage(DrawableIds8.default_avater_my, ScaleType.FIT_XY)
                BiliImageLoader.with(context)
                    .url(label.link)
                    .roundingParams(RoundingParams().apply { roundAsCircle = true })
                    .into(this)
            }
            val avatarLayoutParams = LayoutParams(iconHeight, iconHeight)
            avatarLayoutParams.marginEnd = TvUtils.getDimensionPixelSize(DimenRes2.px_10)
            avatarView.layoutParams = avatarLayoutParams
            rootLay.addView(avatarView)
        }
        val uploaderName = TextView(rootLay.context).apply {
            gravity = Gravity.CENTER
            isSingleLine = true
            maxWidth = TvUtils.getDimensionPixelSize(DimenRes2.px_280)
            ellipsize = TextUtils.TruncateAt.END
            if (couldOverrideColor) {
                setTextColor(safeColor(label.textColor, textColor))
            } else {
                setTextColor(textColor)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@UniteCategoryLayout.textSize)
            text = label.text ?: ""
        }
        val textLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, TvUtils.getDimensionPixelSize(DimenRes2.px_40))
        textLayoutParams.marginEnd = TvUtils.getDimensionPixelSize(DimenRes2.px_20)
        uploaderName.layoutParams = textLayoutParams
        rootLay.addView(uploaderName)
        return rootLay
    }

    /**
     * Splits one subtitle on " | " into copies that differ only in text. For example, "Drama |
     * Action" gives two copies with texts "Drama" and "Action". It returns null when the subtitle
     * or its text is null.
     */
    private fun getSubtitles(title: SubTitle?): List<SubTitle>? {
        if (title == null) return null
        return title.text?.split(" | ")?.map {
            val copy = title.copy()
            copy.text = it
            copy
        }
    }

    /**
     * Uses the given card, or else the extra of the current video from the player bound to the
     * hosting Activity. If the context is not an Activity, or no card can be resolved, null is
     * passed to the check.
     */
    private fun isEffectAdUseUgcPlayControl(currentCard: AutoPlayCard? = null): Boolean {
        return AutoPlayUtils.isEffectAdUseUgcPlayControl(currentCard ?: PlayerGetter.getPlayer(context as? Activity)?.getCurrentVideo()?.extra as? AutoPlayCard)
    }

    /**
     * Inserts an image label at a specific child position; labels with a null or empty link add
     * nothing.
     */
    fun addImgLabel(index: Int, label: Label) {
        if ((label.link?.length ?: 0) > 0)
            addView(buildLabelImg(label), index)
    }

    /**
     * Clears the row, fills it through realSetData, then appends the hidden people-count view. It
     * returns true when list or subtitle data was processed, and false when the relevant inputs
     * were all empty.
     */
    fun setData(
        list: List<String>?,
        subTitles: List<SubTitle>? = null,
        isPlayerOpen: Boolean? = false,
        labels: List<Pair<Boolean, Label>>? = null,
        card: AutoPlayCard? = null
    ): Boolean {
        removeAllViews()
        val res = realSetData(card, this, list, subTitles, isPlayerOpen, labels)
        addPeopleSumView(card)
        return res
    }

    /**
     * Lays out labelType-2 labels in order, with the people-count placeholder inserted, and then
     * appends every labelType-3 label as a boxed label. When the player is open there are no
     * separators and style-3 uploader labels are dropped. Otherwise a separator precedes every
     * style-1 label except the one at position 0, and style-3 labels become uploader rows.
     */
    fun setNewStyleData(
        labels: List<Label>?,
        isPlayerOpen: Boolean? = false,
        card: AutoPlayCard? = null
    ) {
        BLog.d("UniteCategoryLayout", "setNewStyleData")
        removeAllViews()
        if (isPlayerOpen == true) {
            if (!labels.isNullOrEmpty()) {
                val labelList = labels.filter {
                    it.labelType == 2
                }.toMutableList()
                // 手动补一个热度标签
                appendPeopleSumLabel(labelList)
                // The first label with a background color or an image style gets the extra left
                // margin. This can only match a label present in labelList, and the style -1
                // placeholder never matches through style.
                val firstBgIndex = labelList.indexOfFirst {
                    it.bgColor.isNullOrEmpty().not() || it.style == 2
                }
                labelList.forEachIndexed { index, label ->
                    when (label.style) {
                        1 -> addView(buildLabel(label, isLastBgLabel = firstBgIndex == index))
                        2 -> {
                            // Image labels with a null or empty link are skipped, and no
                            // placeholder view takes their place.
                            if ((label.link?.length ?: 0) > 0) {
                                addView(buildLabelImg(label, isLastBgLabel = firstBgIndex == index))
                            }
                        }

                        -1 -> {
                            addPeopleSumView(card)
                        }
                    }
                }
                labels.filter {
                    it.labelType == 3
                }.forEach {
                    addView(buildLabel(it, true))
                }
            }
        } else {
            if (!labels.isNullOrEmpty()) {
                val labelList = labels.filter {
                    it.labelType == 2
                }.toMutableList()
                // 手动补一个热度标签
                appendPeopleSumLabel(labelList)
                val firstBgIndex = labelList.indexOfFirst {
                    it.bgColor.isNullOrEmpty().not() || it.style == 2
                }
                labelList.forEachIndexed { index, label ->
                    when (label.style) {
                        1 -> {
                            // The check uses list position rather than the child count. If a label
                            // at position 0 adds no view, the next style-1 label still gets a
                            // leading separator.
                            if (index != 0) {
                                addView(buildImg())
                            }
                            addView(buildLabel(label, isLastBgLabel = firstBgIndex == index))
                        }

                        2 -> {
                            if ((label.link?.length ?: 0) > 0) {
                                addView(buildLabelImg(label, isLastBgLabel = firstBgIndex == index))
                            }
                        }

                        3 -> {
                            addView(buildUploader(label))
                        }

                        -1 -> {
                            addPeopleSumView(card)
                        }
                    }
                }
                labels.filter {
                    it.labelType == 3
                }.forEach {
                    addView(buildLabel(it, true))
                }
            }
        }
    }

    /**
     * Shows only labelType-1 labels. Style-3 labels become uploader rows that keep the default
     * color, and all others become plain text. A separator follows each item except the one equal
     * to the list's last element. The people-count view is always appended, with its card resolved
     * from the player.
     */
    fun setPlayerControlData(labels: List<Label>?) {
        removeAllViews()
        (labels?.filter { it.labelType == 1 })?.let {
            if (it.isNotEmpty()) {
                it.forEach { label ->
                    if (label.style == 3) {
                        addView(buildUploader(label, false))
                    } else {
                        addView(buildText(label.text ?: ""))
                    }
                    if (label != it.last()) {
                        addView(buildImg())
                    }
                }
            }
        }
        addPeopleSumView()
    }

    /**
     * Appends a boxed label after any existing children.
     */
    fun addBorderLabel(label: Label) {
        addView(buildLabel(label, true))
    }

    /**
     * Two branches decide the content. When the player is open, list is rendered. When it is
     * closed, subTitles take priority over list. For each list item, a true flag in borderLabels
     * at the same index replaces the text and its trailing separator with a boxed label. For
     * example, list [a, b, c] with flags [false, true, false] gives text a, separator, boxed b,
     * text c.
     */
    private fun realSetData(
        card: AutoPlayCard?,
        rootLay: UniteCategoryLayout,
        list: List<String>?,
        subTitles: List<SubTitle>?,
        isPlayerOpen: Boolean?,
        borderLabels: List<Pair<Boolean, Label>>?
    ): Boolean {
        if (isPlayerOpen == true) {
            if (!list.isNullOrEmpty()) {
                var index = 0
                list.forEach {
                    if (index != list.lastIndex) {
                        // Indexing borderLabels by the list position assumes it has at least as
                        // many entries as list.
                        if (borderLabels?.get(index)?.first == true) {
                            rootLay.addView(rootLay.buildLabel(borderLabels[index].second, true))
                        } else {
                            rootLay.addView(rootLay.buildText(it))
                            rootLay.addView(rootLay.buildImg())
                        }
                    } else {
                        // A null borderLabels means every item is plain text, and the last item
                        // gets no trailing separator.
                        if (borderLabels == null) {
                            rootLay.addView(rootLay.buildText(it))
                        } else {
                            if (borderLabels[index].first) {
                                rootLay.addView(
                                    rootLay.buildLabel(
                                        borderLabels[index].second,
                                        true
                                    )
                                )
                            } else {
                                rootLay.addView(rootLay.buildText(it))
                            }
                        }
                    }
                    index++
                }
                return true
            }
        } else {
            if (!subTitles.isNullOrEmpty()) {
                // Under the ad check, all subtitles are used as given. Otherwise only the first
                // subtitle is used, split into parts on " | ".
                val realSubTitles = if (AutoPlayUtils.isEffectAdUseUgcPlayControl(card)) {
                    subTitles
                } else {
                    rootLay.getSubtitles(subTitles[0])
                }
                // maxIndex is -1 when no subtitles remain, so nothing is added, yet the branch
                // still returns true.
                val maxIndex = (realSubTitles?.size ?: 0) - 1
                realSubTitles?.forEachIndexed { index, it ->
                    rootLay.addView(rootLay.buildText(it.text ?: ""))
                    if (index != maxIndex) {
                        rootLay.addView(rootLay.buildImg())
                    }
                }
                return true
            } else if (!list.isNullOrEmpty()) {
                var index = 0
                list.forEach {
                    if (index != list.lastIndex) {
                        if (borderLabels?.get(index)?.first == true) {
                            rootLay.addView(rootLay.buildLabel(borderLabels[index].second, true))
                        } else {
                            rootLay.addView(rootLay.buildText(it))
                            rootLay.addView(rootLay.buildImg())
                        }
                    } else {
                        if (borderLabels == null) {
                            rootLay.addView(rootLay.buildText(it))
                        } else {
                            if (borderLabels[index].first) {
                                rootLay.addView(
                                    rootLay.buildLabel(
                                        borderLabels[index].second,
                                        true
                                    )
                                )
                            } else {
                                rootLay.addView(rootLay.buildText(it))
                            }
                        }
                    }
                    index++
                }
                return true
            }
        }
        return false
    }

    /**
     * Parses a color string and returns defaultColor on any failure, including a null or malformed
     * string.
     */
    private fun safeColor(colorStr: String?, defaultColor: Int): Int {
        return try {
            Color.parseColor(colorStr)
        } catch (ignore: Throwable) {
            defaultColor
        }
    }
}
