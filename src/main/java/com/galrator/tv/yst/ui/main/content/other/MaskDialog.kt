/*
 * Shows a full-screen overlay dialog whose layout, hint text and highlight area depend on an
 * integer type passed in its arguments. onCreate reads the type, onCreateView inflates the
 * matching layout, and onStart, which runs after both, styles the window and fills in the views
 * that layout holds. For the collect and favorite types, an optional "position" argument shifts
 * the image and text horizontally, and an optional "rect" argument sets the area drawn by the
 * background view. About half a second after start, a key listener is attached that closes the
 * dialog on any key.
 */
package com.galrator.tv.yst.ui.main.content.other

import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.bilibili.droid.thread.HandlerThreads
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.DisplayUtil
import com.galrator.tv.yst.widget.MaskBgView
import com.vallevan.lib.Colors
import com.vallevan.lib.Dimens
import com.vallevan.lib.Drawables
import com.vallevan.lib.Ids
import com.vallevan.lib.Layouts
import com.vallevan.lib.Strings

/**
 * The type constants double as the keys that onCreateView and onStart branch on; a new type needs
 * a branch in both.
 */
class MaskDialog : DialogFragment() {
    companion object {
        const val KEY_MASK_TYPE = "type"
        const val MASK_TYPE_SEARCH = 0
        const val MASK_TYPE_COLLECT = 1
        const val MASK_TYPE_FAVORITE = 2
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the type falls back to the search mask; a missing key inside a present
        // bundle also reads as 0.
        type = arguments?.getInt(KEY_MASK_TYPE) ?: 0
    }
    /**
     * Kept in a field so the delayed key listener can reset the text paint after dismissal.
     */
    private var pageText: TextView? = null
    private var type: Int = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = when (type) {
            MASK_TYPE_SEARCH -> inflater.inflate(Layouts.mask_layout_search, container, false)

            MASK_TYPE_COLLECT, MASK_TYPE_FAVORITE -> inflater.inflate(Layouts.mask_layout_collect, container, false)

            else -> inflater.inflate(0, container, false)
        }
        return view
    }
    override fun onStart() {
        super.onStart()
        // Copied to a local so the null check smart-casts; without a dialog nothing is styled and
        // no key listener is posted.
        val dialog1 = dialog
        if (dialog1 != null) {
            val window = dialog1.window ?: return
            window.setBackgroundDrawableResource(Colors.mask_window_background)
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT

            // Zero dim keeps the screen behind undarkened, so only the window background drawable
            // tints it.
            attributes.dimAmount = 0.0f
            window.attributes = attributes
            // This local lookup shadows the field of the same name and is also stored in that
            // field for the key listener.
            val pageText = window.findViewById<TextView>(Ids.mask_text)
            this.pageText = pageText
            if (type == MASK_TYPE_SEARCH) {
                if (pageText != null) {
                    val spannableString = SpannableString(this.getString(Strings.mask_search_hint))
                    val colorSearchHint = this.getResources().getColor(Colors.mask_highlight_text)
                    // setSpan's end index is exclusive, so characters at indices 6 and 7 of the
                    // resolved hint get the highlight colour.
                    spannableString.setSpan(
                        ForegroundColorSpan(colorSearchHint),
                        6,
                        8,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    pageText.text = spannableString
                }
            } else if (type == MASK_TYPE_COLLECT) {
                // Null only when there are no arguments; a missing key reads as 0, which the
                // positive check below treats as no repositioning.
                val position = arguments?.getInt("position")
                if (position != null && position > 0) {
                    val maskImage = window.findViewById<ImageView>(Ids.mask_image)
                    val maskImageLayoutParams = maskImage?.getLayoutParams()
                    if (maskImageLayoutParams is RelativeLayout.LayoutParams) {
                        maskImageLayoutParams.leftMargin = position
                    }
                    val maskText = pageText?.getLayoutParams()
                    if (maskText is RelativeLayout.LayoutParams) {
                        // The text sits left of the image by a fixed offset, e.g. position 400
                        // with a 100px offset gives a text margin of 300.
                        maskText.leftMargin = position - TvUtils.getDimensionPixelSize(Dimens.mask_collect_text_offset)
                    }
                }
                if (pageText != null) {
                    val spannableString = SpannableString(this.getString(Strings.mask_collect_hint))
                    val colorSearchHint = this.getResources().getColor(Colors.mask_highlight_text)
                    spannableString.setSpan(
                        ForegroundColorSpan(colorSearchHint),
                        2,
                        4,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    pageText.text = spannableString
                }
                val maskBgView = window.findViewById<MaskBgView>(Ids.mask_bg)
                // Without a supplied rect, the highlight band spans the full display width between
                // the top and bottom dimensions.
                val rectangleOffset = arguments?.getParcelable<Rect>("rect") ?: Rect(
                    0,
                    TvUtils.getDimensionPixelSize(Dimens.mask_rect_top),
                    DisplayUtil.getDisplayMetrics().widthPixels,
                    TvUtils.getDimensionPixelSize(Dimens.mask_rect_bottom)
                )
                maskBgView.setRect(rectangleOffset)
            } else if (type == MASK_TYPE_FAVORITE) {
                val position = arguments?.getInt("position")
                if (position != null && position > 0) {
                    val maskImage = window.findViewById<ImageView>(Ids.mask_image)
                    val maskImageLayoutParams = maskImage?.getLayoutParams()
                    if (maskImageLayoutParams is RelativeLayout.LayoutParams) {
                        // Both image and text are offset from the position here, each by its own
                        // dimension, unlike collect where the image sits exactly at the position.
                        maskImageLayoutParams.leftMargin =
                            position - TvUtils.getDimensionPixelSize(Dimens.mask_favorite_image_offset)
                    }

                    // The favorite drawable replaces the layout's image only when a positive
                    // position was given.
                    maskImage.setImageResource(Drawables.mask_favorite_image)
                    val maskText = pageText?.getLayoutParams()
                    if (maskText is RelativeLayout.LayoutParams) {
                        maskText.leftMargin =
                            position - TvUtils.getDimensionPixelSize(Dimens.mask_favorite_text_offset)
                    }
                }
                if (pageText != null) {
                    // Unlike the other two types, this hint gets no coloured span.
                    pageText.setText(Strings.mask_favorite_hint)
                }
                val maskBgView = window.findViewById<MaskBgView>(Ids.mask_bg)
                val rectangleOffset = arguments?.getParcelable<Rect>("rect") ?: Rect(
                    0,
                    TvUtils.getDimensionPixelSize(Dimens.mask_rect_top),
                    DisplayUtil.getDisplayMetrics().widthPixels,
                    TvUtils.getDimensionPixelSize(Dimens.mask_rect_bottom),
                )
                maskBgView.setRect(rectangleOffset)

            }


            // Any key dismisses the mask; the listener is attached after a short delay
            HandlerThreads.postDelayed(0, {
                // The dialog may already be gone when the delayed task runs, so it exits quietly.
                var dialog1 = dialog ?: return@postDelayed
                // Every key, including the one pressed, is consumed by returning true, so nothing
                // reaches views under the mask.
                dialog1.setOnKeyListener { dialogInterface, i, keyEvent ->
                    dismissAllowingStateLoss()
                    this@MaskDialog.pageText?.paint?.isFakeBoldText = false
                    this@MaskDialog.pageText?.invalidate()
                    true
                }
            }, 500)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requested on the dialog after its view is created, before onStart applies the window
        // attributes.
        dialog?.requestWindowFeature(1)
    }
}
