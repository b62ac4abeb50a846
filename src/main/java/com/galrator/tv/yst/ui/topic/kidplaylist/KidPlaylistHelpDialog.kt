/*
 * Shows a help panel on the right of a dimmed screen, built from the title and sections that
 * createDialog puts in the arguments. initViews filters out empty content and builds one vertical
 * LinearLayout per section, with a BiliImageView for each image block and a TextView for each line
 * of each text block. Spacing between sections, blocks and lines depends on whether the
 * neighbouring blocks are images or text. Image views start square, and ImageAspectListener
 * resizes them to the loaded picture.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import bl.DimenResources
import bl.IdRes
import bl.LayoutRes
import bl.StringResources
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ImageInfo
import com.bilibili.lib.image2.bean.ImageLoadingListener
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.dialog.YstBaseDialogFragment
import kotlin.math.roundToInt

class KidPlaylistHelpDialog : YstBaseDialogFragment() {
    override fun getLayoutId() = LayoutRes.dialog_kid_playlist_help

    override fun initViews(view: View) {
        val titleView = view.findViewById<TextView>(IdRes.kid_playlist_help_title)
        // Only a non-blank title replaces the layout's own text; bold is applied either way.
        arguments?.getString(KEY_TITLE)?.takeIf(String::isNotBlank)?.let(titleView::setText)
        titleView.typeface = Typeface.create(titleView.typeface, Typeface.BOLD)
        val container = view.findViewById<LinearLayout>(IdRes.kid_playlist_help_blocks)
        // Keeps blocks with an image or at least one non-blank span, then drops sections left
        // empty, so every remaining section has a first() block for the margin check below.
        val sections = arguments?.getParcelableArrayList<KidPlaylistHelpSection>(KEY_SECTIONS).orEmpty()
            .map { section ->
                section.items.filter { block ->
                    block.image.isNotBlank() ||
                        block.lines.any { line -> line.spans.any { span -> span.text.isNotBlank() } }
                }
            }
            .filter(List<KidPlaylistHelpBlock>::isNotEmpty)
        // With nothing to show, one placeholder message is shown and the loop below adds nothing.
        if (sections.isEmpty()) {
            addTextBlock(container, getString(StringResources.kid_playlist_help_empty), 0)
        }
        sections.forEachIndexed { sectionIndex, section ->
            val sectionView = LinearLayout(view.context).apply {
                orientation = LinearLayout.VERTICAL
            }
            container.addView(
                sectionView,
                createFullWidthParams().apply {
                    // The gap after a section depends on how the next one starts: px_41 before
                    // text, px_31 before an image, and none after the last section.
                    bottomMargin = if (sectionIndex == sections.lastIndex) {
                        0
                    } else if (sections[sectionIndex + 1].first().image.isBlank()) {
                        dimenPx(DimenResources.px_41)
                    } else {
                        dimenPx(DimenResources.px_31)
                    }
                },
            )
            section.forEachIndexed { blockIndex, block ->
                val bottomMargin = when {
                    blockIndex == section.lastIndex -> 0
                    block.image.isBlank() && section[blockIndex + 1].image.isNotBlank() ->
                        dimenPx(DimenResources.px_19)
                    block.image.isNotBlank() && section[blockIndex + 1].image.isBlank() ->
                        dimenPx(DimenResources.px_31)
                    else -> dimenPx(DimenResources.px_30)
                }
                if (block.image.isNotBlank()) {
                    addImageBlock(sectionView, block, bottomMargin)
                } else {
                    // Each line gets its own TextView: the last line carries the block's gap, the
                    // first line (when not also last) gets px_20, and middle lines get none; three
                    // lines get px_20, 0, then bottomMargin.
                    block.lines.forEachIndexed { lineIndex, line ->
                        val lineBottomMargin = when {
                            lineIndex == block.lines.lastIndex -> bottomMargin
                            lineIndex == 0 -> dimenPx(DimenResources.px_20)
                            else -> 0
                        }
                        addTextBlock(sectionView, buildLineText(line), lineBottomMargin)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Gives the scroll view focus when the dialog starts, so key presses reach it first.
        view?.findViewById<ScrollView>(IdRes.kid_playlist_help_scroll)?.requestFocus()
    }

    override fun setupDialog(dialog: Dialog?) {
        super.setupDialog(dialog)
        dialog?.setCancelable(true)
    }

    override fun setupWindow(window: Window?) {
        super.setupWindow(window)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (window != null) {
            // The edited attributes are assigned back so the window applies them: anchored right,
            // with the content behind dimmed by 0.4.
            window.attributes = window.attributes?.apply {
                gravity = Gravity.RIGHT
                dimAmount = 0.4f
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
        }
    }

    private fun addTextBlock(container: LinearLayout, text: CharSequence, bottomMargin: Int) {
        container.addView(
            TextView(container.context).apply {
                this.text = text
                includeFontPadding = false
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenPx(DimenResources.px_32).toFloat())
                // Extra height needed to reach a px_44 line from the font's ascent-to-descent
                // height, never negative; e.g. a 44px target and a 37px font height give 7px,
                // padded 3 above and 4 below.
                val targetLineHeight = (dimenPx(DimenResources.px_44) - (paint.fontMetricsInt.run { descent - ascent })).coerceAtLeast(0)
                setLineSpacing(targetLineHeight.toFloat(), 1f)
                // Split the extra line height between top and bottom padding
                val paddingTop = targetLineHeight / 2
                setPadding(0, paddingTop, 0, targetLineHeight - paddingTop)
            },
            createFullWidthParams().apply { this.bottomMargin = bottomMargin },
        )
    }

    private fun buildLineText(line: KidPlaylistHelpLine): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            line.spans.forEach { span ->
                val start = length
                append(span.text)
                // Empty span text adds no characters, so no zero-length span is set.
                if (length > start) {
                    // Opacity becomes the alpha of white text: non-finite values fall back to 1
                    // and others clamp to 0..1; e.g. 0.5 gives alpha 128 from rounding 127.5.
                    val opacity = span.opacity.takeIf(Float::isFinite)?.coerceIn(0f, 1f) ?: 1f
                    setSpan(
                        ForegroundColorSpan(Color.argb((opacity * 255).roundToInt(), 255, 255, 255)),
                        start,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }
    }

    private fun addImageBlock(container: LinearLayout, block: KidPlaylistHelpBlock, bottomMargin: Int) {
        // Square until the image loads, so the view has a height; ImageAspectListener then sets
        // the real ratio.
        val imageView = BiliImageView(container.context).apply {
            aspectRatio = 1f
        }
        container.addView(
            imageView,
            createFullWidthParams().apply { this.bottomMargin = bottomMargin },
        )
        BiliImageLoader.with(this)
            .url(block.image)
            .actualImageScaleType(ScaleType.FIT_CENTER)
            .imageLoadingListener(ImageAspectListener(imageView))
            .into(imageView)
    }

    private fun createFullWidthParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    private fun dimenPx(dimenId: Int) = TvUtils.getDimensionPixelSize(dimenId)

    private class ImageAspectListener(
        private val view: BiliImageView,
    ) : ImageLoadingListener {
        override fun onImageSet(info: ImageInfo?) {
            // Only positive sizes update the ratio, which avoids division by zero; otherwise the
            // view stays square. A 1920x1080 image gives about 1.78.
            if (info != null && info.width > 0 && info.height > 0) {
                view.aspectRatio = info.width.toFloat() / info.height
            }
        }
    }

    companion object {
        private const val KEY_SECTIONS = "sections"
        private const val KEY_TITLE = "title"

        /**
         * Stores the content in the arguments bundle that initViews reads; the list is copied
         * because putParcelableArrayList takes an ArrayList.
         */
        fun createDialog(
            sections: List<KidPlaylistHelpSection>,
            title: String,
        ): KidPlaylistHelpDialog {
            return KidPlaylistHelpDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_SECTIONS, ArrayList(sections))
                    putString(KEY_TITLE, title)
                }
            }
        }
    }
}
