/*
 * Switches a cashier page and its payment widget between their current arrangement and a "normal"
 * arrangement by copying view geometry from two inflated template layouts onto the live views.
 * Each tracked view's current geometry and its template geometry are captured once, when the
 * object is built, and are swapped back and forth on request. A separate header switch moves the
 * page up and pushes two of its descendants down, using margins recorded at construction. apply()
 * is the single entry point and ignores flags that have not changed. updateQrMaskLayout() then
 * adjusts the payee bottom margin to the QR mask's current visibility, but only while the normal
 * arrangement is on.
 */
package com.galrator.tv.yst.widget

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import bl.DimenIds
import bl.LayoutIds
import bl.ViewIds

/**
 * Every listed id must already exist under page or widget and in both templates, otherwise
 * construction fails in requireNotNull; the geometry the views have at this moment becomes what
 * disabling restores.
 */
internal class FullScreenNormalLayout(
    private val page: ConstraintLayout,
    widget: View,
) {
    /**
     * Page views whose geometry is taken from the page template while enabled; widgetChanges below
     * does the same for the widget.
     */
    private val pageChanges = LayoutChanges(
        root = page,
        layoutId = LayoutIds.view_vip_normal_190,
        ids = intArrayOf(
            ViewIds.tv_vip_payee_provider,
            ViewIds.tv_vip_record_number,
            ViewIds.btn_order_info,
            ViewIds.btn_service_agreement,
            ViewIds.btn_helper_center,
            ViewIds.tv_redeem_code,
            ViewIds.rcv_content,
        ),
    )
    private val widgetChanges = LayoutChanges(
        root = widget,
        layoutId = LayoutIds.widget_monthly_payment_normal_190,
        ids = intArrayOf(
            ViewIds.payment_bg,
            ViewIds.content,
            ViewIds.qr_code_layout,
            ViewIds.iv_qr_layer,
            ViewIds.tv_qr_prompt_title,
            ViewIds.tv_qr_prompt_desc,
            ViewIds.view_line,
            ViewIds.tv_vip_prompt_an,
            ViewIds.tv_vip_prompt_ok,
            ViewIds.tv_vip_prompt_text,
            ViewIds.tv_vip_payee,
        ),
    )
    private val qrMask = widget.findViewById<View>(ViewIds.group_qr_mask)
    private val payee = widget.findViewById<View>(ViewIds.tv_vip_payee)
    private val headerOffset = page.resources.getDimensionPixelSize(DimenIds.px_43)
    /**
     * Example: if px_43 resolves to 43 and px_30 to 30, the compensation is 13, so the page moves
     * up 43 while the container and the right ad are pushed down 13 inside it.
     */
    private val contentCompensation = headerOffset - page.resources.getDimensionPixelSize(DimenIds.px_30)
    /**
     * Each entry records its view's top margin now and adds its offset to that margin only while
     * the header switch is on.
     */
    private val headerChanges = listOf(
        TopMarginChange(page, -headerOffset),
        TopMarginChange(page.findViewById(ViewIds.container), contentCompensation),
        TopMarginChange(page.findViewById(ViewIds.iv_vip_right_ad), contentCompensation),
    )
    /**
     * Bottom barrier across the order-info button and the record number; it is attached to the
     * page only while the normal arrangement is enabled.
     */
    private val footer = Barrier(page.context).apply {
        id = ViewIds.cashier_footer_bottom
        type = Barrier.BOTTOM
        referencedIds = intArrayOf(
            ViewIds.btn_order_info,
            ViewIds.tv_vip_record_number,
        )
    }

    private var enabled = false
    private var headerEnabled = false

    fun apply(enabled: Boolean, headerEnabled: Boolean) {
        if (this.enabled != enabled) {
            this.enabled = enabled
            // The barrier is added before the template constraints are copied in and removed only
            // after the originals are restored, so it is present whenever template geometry is in
            // place.
            if (this.enabled) page.addView(footer, ConstraintLayout.LayoutParams(0, 0))
            pageChanges.apply(this.enabled)
            widgetChanges.apply(this.enabled)
            if (!this.enabled) page.removeView(footer)
        }
        if (this.headerEnabled != headerEnabled) {
            this.headerEnabled = headerEnabled
            headerChanges.forEach { it.apply(this.headerEnabled) }
        }
        // Runs on every call, even when no flag changed, so the payee margin follows the current
        // QR mask visibility.
        updateQrMaskLayout()
    }

    /**
     * Uses bottom margin px_36 under a visible QR mask and px_20 otherwise; layoutParams is
     * reassigned only when the value differs, which avoids requesting a layout for nothing.
     */
    fun updateQrMaskLayout() {
        if (!enabled) return
        val margin = payee.resources.getDimensionPixelSize(
            if (qrMask.visibility == View.VISIBLE) DimenIds.px_36 else DimenIds.px_20,
        )
        val params = payee.layoutParams as ConstraintLayout.LayoutParams
        if (params.bottomMargin != margin) {
            params.bottomMargin = margin
            payee.layoutParams = params
        }
    }

    private data class Change(
        val view: View,
        val original: Geometry,
        val normal: Geometry,
    )

    private class LayoutChanges(
        root: View,
        layoutId: Int,
        ids: IntArray,
    ) {
        // The normal layout is inflated once and only used as a geometry template.
        private val changes = LayoutInflater.from(root.context)
            .inflate(layoutId, null, false)
            .let { normalRoot ->
                ids.map { id ->
                    val original = requireNotNull(root.findViewById<View>(id))
                    // Captured before any apply() call, so this is the geometry that apply(false)
                    // restores.
                    val originalGeometry = Geometry(original)
                    val normal = requireNotNull(normalRoot.findViewById<View>(id))
                    Change(
                        original,
                        originalGeometry,
                        Geometry(normal, text = true),
                    )
                }
            }

        /**
         * Restores captured state instead of computing deltas, so repeated calls with the same
         * flag give the same result.
         */
        fun apply(enabled: Boolean) {
            changes.forEach { change ->
                (if (enabled) change.normal else change.original).apply(change.view)
            }
        }
    }

    private class Geometry(view: View, text: Boolean = false) {
        /**
         * Stored as a copy, so later edits to the view's own params do not alter the snapshot.
         */
        private val params = ConstraintLayout.LayoutParams(view.layoutParams as ConstraintLayout.LayoutParams)
        /**
         * ConstraintLayout keeps its own minHeight apart from View.minimumHeight, so the matching
         * property is read here and written in apply().
         */
        private val minHeight = when (view) {
            is ConstraintLayout -> view.minHeight
            else -> view.minimumHeight
        }
        /**
         * Padding is copied and restored only for these four views; every other view keeps
         * whatever padding it has.
         */
        private val copyPadding = view.id == ViewIds.btn_order_info ||
            view.id == ViewIds.btn_service_agreement ||
            view.id == ViewIds.btn_helper_center ||
            view.id == ViewIds.tv_redeem_code
        private val paddingStart = view.paddingStart
        private val paddingTop = view.paddingTop
        private val paddingEnd = view.paddingEnd
        private val paddingBottom = view.paddingBottom
        /**
         * The text flag reaches TextGeometry as its normal flag, so only template snapshots carry
         * fixed line heights.
         */
        private val text = (view as? TextView)?.let { TextGeometry(it, text) }

        fun apply(view: View) {
            // A new params object on each apply keeps the stored snapshot separate from later
            // in-place edits, such as the payee margin in updateQrMaskLayout.
            view.layoutParams = ConstraintLayout.LayoutParams(params)
            when (view) {
                is ConstraintLayout -> view.minHeight = minHeight
                else -> view.minimumHeight = minHeight
            }
            if (copyPadding) view.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
            (view as? TextView)?.let { text?.apply(it) }
        }
    }

    private class TextGeometry(view: TextView, normal: Boolean) {
        private val size = view.textSize
        private val minHeight = view.minHeight
        private val gravity = view.gravity
        private val fontPadding = view.includeFontPadding
        private val spacingExtra = view.lineSpacingExtra
        private val spacingMultiplier = view.lineSpacingMultiplier
        /**
         * Typeface and fake bold are copied only for these three ids; the title color is copied
         * only for the QR prompt title.
         */
        private val copyTypeface = view.id == ViewIds.tv_qr_prompt_title ||
            view.id == ViewIds.tv_vip_prompt_an ||
            view.id == ViewIds.tv_vip_prompt_text
        private val typeface = view.typeface
        private val fakeBold = view.paint.isFakeBoldText
        private val titleColor = if (view.id == ViewIds.tv_qr_prompt_title) view.textColors else null
        /**
         * A non-zero line height applies only to template snapshots of the listed ids; original
         * snapshots always hold 0 and fall back to the saved line spacing.
         */
        private val lineHeight = if (!normal) 0 else when (view.id) {
            ViewIds.tv_qr_prompt_title,
            ViewIds.tv_vip_prompt_an,
            ViewIds.tv_vip_prompt_text,
            -> view.resources.getDimensionPixelSize(DimenIds.px_38)
            ViewIds.tv_qr_prompt_desc -> view.resources.getDimensionPixelSize(DimenIds.px_40)
            ViewIds.tv_vip_payee -> view.resources.getDimensionPixelSize(DimenIds.px_34)
            ViewIds.tv_vip_payee_provider,
            ViewIds.tv_vip_record_number,
            -> view.resources.getDimensionPixelSize(DimenIds.px_30)
            else -> 0
        }

        fun apply(view: TextView) {
            if (copyTypeface) {
                view.typeface = typeface
                view.paint.isFakeBoldText = fakeBold
            }
            titleColor?.let(view::setTextColor)
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            view.minHeight = minHeight
            view.gravity = gravity
            view.includeFontPadding = fontPadding
            if (lineHeight != 0) {
                // Line spacing is reset to neutral before a fixed line height is set, so an extra
                // spacing left from the original geometry does not add to it.
                view.setLineSpacing(0f, 1f)
                TextViewCompat.setLineHeight(view, lineHeight)
            } else {
                view.setLineSpacing(spacingExtra, spacingMultiplier)
            }
        }
    }

    private class TopMarginChange(
        private val view: View,
        private val offset: Int,
    ) {
        /**
         * Read once at construction, so apply(true) twice adds the offset only once instead of
         * accumulating.
         */
        private val original = (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin

        fun apply(enabled: Boolean) {
            view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = original + if (enabled) offset else 0
            }
        }
    }
}
