/*
 * Draws a half-screen promotion card: a background image with a price row, a struck-through
 * original price, a marketing tag, a remark footer and a countdown badge, all clipped to rounded
 * corners. bind copies a VipPanel content and optional promotion onto the child views, uses
 * default colors where the promotion gives none, shrinks the sale price to fit its row, then calls
 * setResumed. A one-second tick refreshes the badge only while an image is loaded, the host is
 * resumed and the view is attached. setResumed, attach, detach and clear each cancel or restart
 * that tick.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.galrator.tv.yst.R

import com.bilibili.lib.image2.bean.DrawableHolder
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.calligraphy.CalligraphyConfig
import com.galrator.tv.yst.font.calligraphy.CalligraphyUtils
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.util.ViewUtil

class HalfScreenPromotionCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val image = ImageView(context)
    private val priceRow = LinearLayout(context).apply { gravity = Gravity.CENTER }
    private val details = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val sale = text(120, bold = true)
    private val unit = text(28).apply { text = "元" }
    private val original = text(28, bold = true)
    private val marketing = text(28).apply { translationY = -px(1).toFloat() }
    private val footer = text(20)
    private val badge = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
    private val badgePrefix = text(24)
    private val badgeTime = text(24)
    /**
     * Reused by dispatchDraw on every frame, so drawing allocates no new rect or path.
     */
    private val clipBounds = RectF()
    private val clipPath = Path()

    /**
     * A null timer means the badge shows only the promotion's static label, if there is one.
     */
    private var timer: FullScreenNormalCountdown? = null
    private var countdownLabel = ""
    /**
     * These three flags gate the tick. loaded is true only after bind receives a drawable, and
     * clear and detach reset it. resumed comes from setResumed, and attached follows the window.
     */
    private var loaded = false
    private var resumed = false
    private var attached = false

    private val tick = object : Runnable {
        override fun run() {
            updateCountdown()
            // The tick reposts itself only while all three flags hold and time remains. With 3
            // seconds left it runs about four times: three reposts, then a final run that shows
            // the ended state and stops.
            if (loaded && resumed && attached && (timer?.remainingSeconds(SystemClock.elapsedRealtime()) ?: 0L) > 0L) {
                postDelayed(this, 1_000L)
            }
        }
    }

    init {
        // Below API 18, Canvas.clipPath is not supported on hardware layers, so the rounded clip
        // in dispatchDraw needs software rendering there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) setLayerType(LAYER_TYPE_SOFTWARE, null)
        isFocusable = false
        // The card is display-only, so neither it nor any child can take focus.
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        image.scaleType = ImageView.ScaleType.FIT_XY
        addView(image, LayoutParams(-1, -1))

        // The price row is a fixed px(410) by px(210) box. bind relies on that 410 width when it
        // fits the sale price.
        addView(priceRow, LayoutParams(px(410), px(210)).apply {
            leftMargin = px(21)
            topMargin = px(49)
        })
        priceRow.addView(sale)
        details.addView(marketing, LinearLayout.LayoutParams(-2, px(44)))
        details.addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(unit)
            addView(original, LinearLayout.LayoutParams(-2, -2).apply { leftMargin = px(6) })
        }, LinearLayout.LayoutParams(-2, -2).apply { topMargin = px(6) })
        priceRow.addView(details, LinearLayout.LayoutParams(-2, -2).apply { leftMargin = px(4) })
        original.paint.flags = original.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        marketing.setPadding(px(8), 0, px(8), 0)
        // Reserves at least the width of this sample text plus side padding, so short tags keep
        // the same pill size.
        marketing.minimumWidth = Math.ceil(marketing.paint.measureText("低至4.6折").toDouble()).toInt() +
            marketing.paddingLeft + marketing.paddingRight

        footer.maxLines = 3
        footer.gravity = Gravity.CENTER
        // The added spacing is the target line height minus the font's own spacing, so each footer
        // line is exactly px(28) apart.
        footer.setLineSpacing(px(28) - footer.paint.fontSpacing, 1f)
        addView(footer, LayoutParams(px(426), px(84)).apply {
            leftMargin = px(16)
            topMargin = px(256)
        })
        badge.setPadding(px(16), 0, px(16), 0)
        // A weight of 1 lets the prefix take whatever width the time text leaves.
        badge.addView(badgePrefix, LinearLayout.LayoutParams(0, -2, 1f))
        badge.addView(badgeTime)
        // Added with default params; updateCountdown replaces them with a measured width and a
        // px(46) height.
        addView(badge)
    }

    /**
     * Builds the single-line, centred, ellipsized text style shared by every label, with its size
     * given in design units through px.
     */
    private fun text(size: Int, bold: Boolean = false) = TextView(context).apply {
        CalligraphyUtils.applyFontToTextView(context, this, CalligraphyConfig.get(), null)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px(size).toFloat())
        includeFontPadding = false
        gravity = Gravity.CENTER
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        if (bold) boldStyle()
    }

    private fun updateCountdown() {
        // The badge hides only when there is neither a timer nor a label. An expired timer keeps
        // it visible but empty of text.
        badge.visibility = if (timer == null && countdownLabel.isEmpty()) GONE else VISIBLE
        val now = SystemClock.elapsedRealtime()
        // A running timer uses the label, or a default prefix if the label is empty. An expired
        // timer blanks the prefix, and no timer shows the label alone.
        badgePrefix.text = timer?.let { if (it.remainingSeconds(now) > 0L) countdownLabel.ifEmpty { "仅剩" } else "" } ?: countdownLabel
        // The timer's text loses its trailing suffix, because the prefix already frames it.
        badgeTime.text = timer?.timeText(now)?.removeSuffix("后结束").orEmpty()
        // The px(32) matches the badge's 16-unit padding on each side. For example, 60 plus 100
        // plus 32 gives a width of 192, capped at px(442).
        val width = badgePrefix.paint.measureText(badgePrefix.text.toString()) +
            badgeTime.paint.measureText(badgeTime.text.toString()) + px(32)
        badge.layoutParams = LayoutParams(Math.ceil(width.toDouble()).toInt().coerceAtMost(px(442)), px(46))
    }

    fun bind(
        price: VipPanel.Content,
        promotion: VipPanel.Promotion?,
        holder: DrawableHolder?,
        timer: FullScreenNormalCountdown?,
        isResumed: Boolean,
    ) {
        image.setImageDrawable(holder?.get())
        // Calls get a second time, so loaded reflects whether the holder currently yields a
        // drawable.
        loaded = holder?.get() != null
        this.timer = timer
        // A blank label is treated as absent, so the badge-hiding check in updateCountdown sees an
        // empty string.
        countdownLabel = promotion?.countdownText?.takeUnless { it.isBlank() }.orEmpty()
        val style = FullScreenPromotionCard
        sale.text = style.money(price.price)
        // The row hides only when there is both no positive price and no product id.
        priceRow.visibility = if (price.price <= 0L && price.productId == null) GONE else VISIBLE
        val originPrice = promotion?.originPrice ?: 0L
        original.text = "${style.money(originPrice)}元"
        // The original price is shown only when it is positive and differs from the sale price.
        original.visibility = if (originPrice > 0L && originPrice != price.price) VISIBLE else GONE
        val color = style.parseColor(promotion?.priceColor, 0xFF212121.toInt())
        sale.setTextColor(color)
        sale.alpha = promotion?.priceOpacity ?: 1f
        unit.setTextColor(color)
        unit.alpha = sale.alpha
        // The original price takes the sale color unless the promotion gives its own.
        original.setTextColor(style.parseColor(promotion?.originPriceColor, color))
        original.alpha = promotion?.originPriceOpacity ?: 0.5f
        marketing.text = promotion?.badge.orEmpty()
        marketing.visibility = if (marketing.text.isBlank()) INVISIBLE else VISIBLE
        marketing.setTextColor(style.parseColor(promotion?.badgeColor, Color.WHITE))
        marketing.background = GradientDrawable().apply {
            setColor(style.parseColor(promotion?.badgeBackgroundColor, 0xFFFF6699.toInt()))
            val large = px(22).toFloat(); val small = px(2).toFloat()
            // GradientDrawable radii go in pairs from top-left clockwise, so only the bottom-left
            // corner of the tag is nearly square.
            cornerRadii = floatArrayOf(large, large, large, large, large, large, small, small)
        }
        ViewUtil.setHtmlAndText(footer, promotion?.remark)
        // When an opacity is given, the footer text is fully opaque and that alpha applies to it.
        // Otherwise the built-in translucent color is used at full alpha.
        footer.setTextColor(if (promotion?.remarkOpacity != null) 0xFF212121.toInt() else 0xB3212121.toInt())
        footer.alpha = promotion?.remarkOpacity ?: 1f
        footer.visibility = if (footer.text.isBlank()) GONE else VISIBLE
        val badgeColor = style.parseColor(promotion?.countdownColor, Color.WHITE)
        badgePrefix.setTextColor(badgeColor)
        badgeTime.setTextColor(badgeColor)
        badge.background = GradientDrawable().apply {
            setColor(style.parseColor(promotion?.countdownBackgroundColor, 0xFFFF6699.toInt()))
            val edge = px(20).toFloat()
            // Only the top-left and bottom-right corners are rounded.
            cornerRadii = floatArrayOf(edge, edge, 0f, 0f, edge, edge, 0f, 0f)
        }
        // Reset first, so a shrink from an earlier bind doesn't carry over to a shorter price.
        sale.setTextSize(TypedValue.COMPLEX_UNIT_PX, px(120).toFloat())
        val detailsSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        details.measure(detailsSpec, detailsSpec)
        // Details are measured at their natural width. What remains after them and their px(4)
        // margin is the room for the sale text, never below 1.
        val saleWidth = (px(410) - details.measuredWidth - px(4)).coerceAtLeast(1)
        val saleTextWidth = sale.paint.measureText(sale.text.toString())
        // Scales the size in proportion to the overflow. For example, 400 wide text in a 300 wide
        // space drops to 0.75 of px(120).
        if (saleTextWidth > saleWidth) sale.setTextSize(TypedValue.COMPLEX_UNIT_PX, sale.textSize * saleWidth / saleTextWidth)
        // Starts or stops the tick using the state that bind has just set.
        setResumed(isResumed)
    }

    /**
     * Only the image and timer are dropped; the bound texts stay until the next bind.
     */
    fun clear() {
        loaded = false
        timer = null
        removeCallbacks(tick)
        image.setImageDrawable(null)
    }

    override fun dispatchDraw(canvas: Canvas) {
        clipBounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        // Children draw inside a rounded rect of radius px(20) that matches the card's size.
        clipPath.addRoundRect(clipBounds, px(20).toFloat(), px(20).toFloat(), Path.Direction.CW)
        val checkpoint = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(checkpoint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        // Restarts the tick if the card was resumed and loaded before it was attached.
        setResumed(resumed)
    }

    override fun onDetachedFromWindow() {
        attached = false
        loaded = false
        removeCallbacks(tick)
        image.setImageDrawable(null)
        super.onDetachedFromWindow()
    }

    fun setResumed(value: Boolean) {
        resumed = value
        // Removing any pending tick first means at most one tick stays queued, however often this
        // is called.
        removeCallbacks(tick)
        updateCountdown()
        if (loaded && resumed && attached) tick.run()
    }

    /**
     * Converts design units, where 1000 equals the px_1000 dimension. If that dimension is 1500
     * pixels, px(120) gives 180.
     */
    private fun px(value: Int) = (TvUtils.getDimensionPixelSize(R.dimen.px_1000) * value / 1000f).toInt()
}
