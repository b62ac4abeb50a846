/*
 * Provides the promotion card shown at the top of a cashier list and the list surface drawn behind
 * it. installPromotionListSurface hooks a pre-draw listener that on every frame tells each visible
 * card how far it has scrolled above the list, then clips and stretches the list background so it
 * starts at the second row. FullScreenPromotionCard is a FrameLayout that inserts itself into its
 * owner row and takes the place of the row's regular container once an image has loaded. bind()
 * supplies prices, colors and countdown data, and render() sets the focused or unfocused layout
 * and starts the once-a-second countdown tick. The companion holds the URL check, an image preload
 * that suspends until the loader finishes, and price and color formatting.
 */
package com.galrator.tv.yst.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import bl.ViewIds
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import bl.DimenIds
import bl.DrawableIds
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.DrawableHolder
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.ImageDataSubscriber
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.calligraphy.CalligraphyConfig
import com.galrator.tv.yst.font.calligraphy.CalligraphyUtils
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.util.ViewUtil
import java.math.BigDecimal
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Clips the background of [background] above the second list row's anchor on every pre-draw
 * and stretches it upward by the gap between the background and the list.
 * Returns a callback that restores the original background, or null if there is none.
 */
internal fun installPromotionListSurface(
    list: RecyclerView,
    background: View,
    updateDividers: () -> Unit,
): (() -> Unit)? {
    // A view without a background is left untouched and gets no restore callback.
    val original = background.background ?: return null
    // Restored when the surface is removed.
    val originalPivotY = background.pivotY
    val originalScaleY = background.scaleY
    val cashierList = list as? FullScreenCashierRecyclerView
    // Top edge in the background's own unscaled coordinates; the listener updates it and the
    // replacement drawable clips to it.
    var backgroundTop = 0
    val rect = Rect()
    // Draws the original background only below backgroundTop.
    background.background = object : Drawable() {
        override fun draw(canvas: Canvas) {
            original.bounds = bounds
            val count = canvas.save()
            // Everything above backgroundTop is clipped away, so the list background starts at the
            // anchor row.
            canvas.clipRect(bounds.left, backgroundTop, bounds.right, bounds.bottom)
            original.draw(canvas)
            canvas.restoreToCount(count)
        }

        override fun setAlpha(alpha: Int) = original.setAlpha(alpha)
        override fun setColorFilter(colorFilter: ColorFilter?) = original.setColorFilter(colorFilter)

        @Suppress("OVERRIDE_DEPRECATION")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
    // Returning true lets every frame draw; this listener only adjusts state before drawing.
    val listener = ViewTreeObserver.OnPreDrawListener {
        updateDividers()
        // Reports how far the background's top lies below the list's top, never negative.
        cashierList?.normalContentTop = (background.top - list.top).coerceAtLeast(0)
        var targetTop: Int? = null
        var gap = 0
        for (i in 0 until list.childCount) {
            val item = list.getChildAt(i)
            val card = item.findViewById<FullScreenPromotionCard>(ViewIds.vip_promotion_card) ?: continue
            if (card.visibility != View.VISIBLE) continue
            rect.set(0, 0, card.width, card.height)
            list.offsetDescendantRectToMyCoords(card, rect)
            // rect.top is the card's top in list coordinates, so its negation is how far the card
            // extends above the list; the card clips that part away.
            card.updateVisibleTop(-rect.top.toFloat())
            // The anchor is searched only while the first adapter item is unfocused, and is taken
            // from the view_bg of the item at position 1.
            if (list.getChildAdapterPosition(item) == 0 && !item.hasFocus()) {
                val rowItem = list.findViewHolderForAdapterPosition(1)?.itemView
                val row = rowItem?.findViewById<View>(ViewIds.view_bg)
                if (rowItem != null && row != null) {
                    rect.set(0, 0, row.width, row.height)
                    list.offsetDescendantRectToMyCoords(row, rect)
                    var top = rect.top
                    // A focused row with the corner poster bitmap shifts the anchor down.
                    val poster = row.background?.current as? BitmapDrawable
                    val bitmap = poster?.bitmap
                    val cornerPoster = rowItem.hasFocus() &&
                        bitmap?.width == 2396 &&
                        (bitmap.height == 396 || bitmap.height == 624)
                    if (cornerPoster) {
                        // Integer math: for a row 396 high over a bitmap 396 high the anchor moves
                        // down 18; over a bitmap 624 high it moves down 11.
                        top += row.height * 18 / bitmap!!.height
                    }
                    targetTop = list.top + top
                    // The background is stretched upward by the gap only while the second row is
                    // also unfocused; otherwise gap stays 0 and the scale stays 1.
                    if (!rowItem.hasFocus()) {
                        gap = (background.top - list.top).coerceAtLeast(0)
                    }
                }
            }
        }
        var scale = 1f
        if (background.height > 0) {
            // Example: a background 600 high with a gap of 60 gets scale 1.1, growing it by 60
            // upward.
            scale = 1f + gap.toFloat() / background.height
        }
        // Pivoting at the bottom keeps the bottom edge fixed, so all of the stretch goes upward.
        background.pivotY = background.height.toFloat()
        background.scaleY = scale
        var y = 0
        targetTop?.let {
            // Converts the anchor into unscaled background coordinates: with the anchor 240 below
            // the background top, gap 60 and scale 1.1, (240 + 60) / 1.1 gives 272, which maps
            // back to 239 on screen.
            y = ((it - background.top + gap) / scale).toInt().coerceIn(0, background.height)
        }
        // Invalidating only on change avoids redrawing the background on every pre-draw.
        if (backgroundTop != y) {
            backgroundTop = y
            background.invalidate()
        }
        true
    }
    list.viewTreeObserver.addOnPreDrawListener(listener)
    // Undoes every change made above, including the content top reported to the cashier list.
    return {
        list.viewTreeObserver.removeOnPreDrawListener(listener)
        background.background = original
        background.pivotY = originalPivotY
        background.scaleY = originalScaleY
        cashierList?.normalContentTop = 0
    }
}

/**
 * Adds itself to owner at construction and toggles owner's container off whenever an image is
 * loaded, so only one of the two is visible at a time.
 */
internal class FullScreenPromotionCard(private val owner: LinearLayout) : FrameLayout(owner.context) {

    private val normal = owner.findViewById<View>(ViewIds.container)
    private val border = View(context)
    private val canvas = FrameLayout(context)
    private val image = object : ImageView(context) {
        private val imagePath = Path()
        private val imageBounds = RectF()

        // Top corners are always rounded; the bottom corners are rounded only while owner has
        // focus.
        override fun onDraw(target: Canvas) {
            val radius = px(8).toFloat()
            val bottomRadius = if (owner.hasFocus()) radius else 0f
            imageBounds.set(0f, 0f, width.toFloat(), height.toFloat())
            imagePath.reset()
            imagePath.addRoundRect(
                imageBounds,
                floatArrayOf(radius, radius, radius, radius, bottomRadius, bottomRadius, bottomRadius, bottomRadius),
                Path.Direction.CW,
            )
            val restore = target.save()
            target.clipPath(imagePath)
            super.onDraw(target)
            target.restoreToCount(restore)
        }
    }
    private val arrow = ImageView(context)
    private val priceRow = LinearLayout(context).apply {
        gravity = Gravity.CENTER_VERTICAL
    }
    private val priceDetails = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }
    /**
     * Sizes are design units converted through px(); the bold flag chooses boldStyle() in text().
     */
    private val sale = text(100, true)
    private val unit = text(28)
    private val original = text(28)
    private val marketing = text(20)
    private val equalsSign = text(32, true).apply { text = "=" }
    private val countdownBadge = LinearLayout(context).apply {
        gravity = Gravity.CENTER_VERTICAL
    }
    private val countdownPrefix = text(24)
    private val countdownValue = text(24)
    private val footer = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
    }
    private val renewal = text(20)
    private var boundPrice: VipPanel.Content? = null
    private var boundImage: DrawableHolder? = null
    private var countdown: FullScreenNormalCountdown? = null
    private var countdownLabel = ""
    /**
     * True only when bind() found a non-null drawable and a valid http or https image URL;
     * render() shows the card only then.
     */
    private var loaded = false
    private var resumed = false
    private var attached = false
    /**
     * Distance from the card top hidden above the list, set from the list listener; dispatchDraw
     * clips above it.
     */
    private var visibleTop = 0f
    private val visibleCard = RectF()
    private val visibleCardPath = Path()

    // Refreshes the countdown once a second while the card is shown and time remains.
    private val tick = object : Runnable {
        override fun run() {
            updateCountdown()
            // Reposts only while the image is loaded, the screen is resumed, the view is attached
            // and seconds remain; at zero the last update shows the expired text and ticking
            // stops.
            if (loaded && resumed && attached && (countdown?.remainingSeconds(SystemClock.elapsedRealtime()) ?: 0L) > 0L) {
                postDelayed(this, 1_000L)
            }
        }
    }

    init {
        // Before API 18 Canvas.clipPath is unsupported with hardware acceleration, so the path
        // clipping in this card needs a software layer there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        id = ViewIds.vip_promotion_card
        visibility = View.GONE
        isFocusable = false
        // The card never takes focus itself; focus state is always read from owner.
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        clipChildren = false
        clipToPadding = false

        border.setBackgroundResource(DrawableIds.vip_promotion_card_border)
        arrow.setImageResource(DrawableIds.icon_arrow_right_linear)

        addView(border)
        addView(canvas)
        addView(arrow)

        canvas.addView(image, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        image.scaleType = ImageView.ScaleType.FIT_XY
        canvas.addView(priceRow)
        canvas.addView(equalsSign)
        canvas.addView(countdownBadge)
        canvas.addView(footer)
        priceRow.addView(sale)
        priceDetails.addView(
            marketing,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, px(34)),
        )
        val pricePair = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(unit)
            addView(original, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = px(6)
            })
        }
        priceDetails.setPadding(0, 0, 0, px(1))
        priceDetails.addView(
            pricePair,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = px(6) + px(1)
            },
        )
        priceRow.addView(
            priceDetails,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = px(4)
            },
        )
        // Adds strike-through to the original price while keeping the existing paint flags.
        original.paint.flags = original.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        footer.addView(renewal)
        renewal.maxLines = 2
        // Extra spacing equals the 28-unit target minus the font's own line height, so each of the
        // two remark lines takes 28 units.
        val lineHeight = px(28) - renewal.paint.getFontMetricsInt(null)
        renewal.setLineSpacing(lineHeight.toFloat(), 1f)
        countdownBadge.setPadding(px(16), px(6), px(16), px(6))
        countdownBadge.addView(countdownPrefix, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        countdownBadge.addView(countdownValue)
        marketing.setPadding(px(8), 0, px(8), 0)
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        owner.addView(this)
    }

    /**
     * Clears the bound data and image, so the next bind() always reloads, and render() then hides
     * the card and shows the regular container again.
     */
    fun recycle() {
        boundPrice = null
        boundImage = null
        loaded = false
        countdown = null
        image.setImageDrawable(null)
        render()
    }

    /**
     * Colors, texts and countdown are refreshed on every call, while the image is replaced only
     * when the price object or the drawable holder is a different instance.
     */
    fun bind(price: VipPanel.Content, promotion: VipPanel.Promotion?, countdown: FullScreenNormalCountdown?, resumed: Boolean, boundImage: DrawableHolder?) {
        this.countdown = countdown
        countdownLabel = promotion?.countdownText?.takeIf(String::isNotBlank).orEmpty()
        this.resumed = resumed
        sale.text = money(price.price)
        unit.text = "元"
        // The price row and the equals sign stay visible for a zero price only when a product id
        // is present.
        val priceVisible = price.price > 0L || price.productId != null
        priceRow.visibility = if (priceVisible) View.VISIBLE else View.GONE
        equalsSign.visibility = if (priceVisible) View.VISIBLE else View.GONE
        val originPrice = promotion?.originPrice ?: 0L
        original.text = "${money(originPrice)}元"
        // The struck original price appears only when it is positive and differs from the sale
        // price.
        original.visibility = if (originPrice > 0L && originPrice != price.price) View.VISIBLE else View.GONE
        val contentColor = parseColor(promotion?.priceColor, 0xFF222222.toInt())
        sale.setTextColor(contentColor)
        sale.alpha = promotion?.priceOpacity ?: 1f
        unit.setTextColor(contentColor)
        unit.alpha = sale.alpha
        equalsSign.setTextColor(parseColor(promotion?.equalColor, 0xFF212121.toInt()))
        original.setTextColor(parseColor(promotion?.originPriceColor, contentColor))
        original.alpha = promotion?.originPriceOpacity ?: 0.5f
        ViewUtil.setHtmlAndText(renewal, promotion?.remark)
        val remarkOpacity = promotion?.remarkOpacity
        // Without a remark opacity the text color carries its own transparency; with one, the
        // color is opaque and the opacity goes to alpha.
        renewal.setTextColor(if (remarkOpacity == null) 0xB3212121.toInt() else 0xFF212121.toInt())
        renewal.alpha = remarkOpacity ?: 1f
        renewal.visibility = if (renewal.text.isBlank()) View.GONE else View.VISIBLE
        marketing.text = promotion?.badge?.takeIf(String::isNotBlank).orEmpty()
        marketing.visibility = if (marketing.text.isBlank()) View.INVISIBLE else View.VISIBLE
        marketing.setTextColor(parseColor(promotion?.badgeColor, Color.WHITE))
        marketing.background = marketingBackground(parseColor(promotion?.badgeBackgroundColor, 0xFFFF6699.toInt()))
        val countdownColor = parseColor(promotion?.countdownColor, Color.WHITE)
        countdownPrefix.setTextColor(countdownColor)
        countdownValue.setTextColor(countdownColor)
        countdownBadge.background = GradientDrawable().apply {
            setColor(parseColor(promotion?.countdownBackgroundColor, 0xFFFF6699.toInt()))
            val radius = px(8).toFloat()
            setCornerRadii(floatArrayOf(radius, radius, 0f, 0f, radius, radius, 0f, 0f))
        }
        if (boundPrice !== price || this.boundImage !== boundImage) {
            boundPrice = price
            this.boundImage = boundImage
            val loadedDrawable = boundImage?.get()
            // An image counts as loaded only when the holder still yields a drawable and the
            // promotion URL passes validImageUrl.
            loaded = loadedDrawable != null && validImageUrl(promotion?.image?.trim())
            image.setImageDrawable(if (loaded) loadedDrawable else null)
        }
        render()
    }

    // While unfocused, clip the card to its visible part below visibleTop with rounded top corners.
    override fun dispatchDraw(target: Canvas) {
        // While owner has focus, or with no image, children draw unclipped.
        if (!loaded || owner.hasFocus()) {
            super.dispatchDraw(target)
            return
        }
        // The visible area runs from the scaled canvas bounds, cut at visibleTop when the card has
        // scrolled partly above the list.
        visibleCard.set(
            canvas.x,
            max(canvas.y, visibleTop),
            canvas.x + canvas.width * canvas.scaleX,
            canvas.y + canvas.height * canvas.scaleY,
        )
        // A card scrolled entirely above the list draws nothing at all.
        if (visibleCard.isEmpty) return
        visibleCardPath.reset()
        val radius = px(8).toFloat()
        visibleCardPath.addRoundRect(
            visibleCard,
            floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f),
            Path.Direction.CW,
        )
        val restore = target.save()
        target.clipPath(visibleCardPath)
        super.dispatchDraw(target)
        target.restoreToCount(restore)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        render()
    }

    override fun onDetachedFromWindow() {
        attached = false
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    fun render() {
        // Regular container and card switch visibility on the same flag, and any pending tick is
        // dropped before deciding whether to restart it.
        normal.visibility = if (loaded) View.GONE else View.VISIBLE
        visibility = if (loaded) View.VISIBLE else View.GONE
        removeCallbacks(tick)
        if (!loaded) return
        // While the card is shown, the row's benefits list stops auto-scrolling.
        owner.findViewById<SmoothAutoScrollRecyclerView>(ViewIds.rv_benefits)?.stopAutoScroll()
        val focused = owner.hasFocus()
        image.invalidate()
        val scale = if (focused) 1f else .9661017f
        val left = px(if (focused) 45 else 67)
        val width = px(if (focused) 1188 else 1140)
        val height = if (focused) px(302) else (px(294) * scale).toInt()
        val padding = if (focused) px(5) else 0
        val top = if (focused) px(14) - padding - px(4) else 0
        val cardParams = layoutParams
        // In design units a focused card is 12 + 45 + 1188 + 24 = 1269 wide and 5 + 302 + 10 = 317
        // high; an unfocused one is 12 + 67 + 1140 + 24 = 1243 wide.
        cardParams.width = px(12) + left + width + px(24)
        cardParams.height = top + height + 2 * padding + (if (focused) 0 else px(9))
        layoutParams = cardParams

        border.layoutParams = LayoutParams(width + 2 * padding, height + 2 * padding).apply {
            leftMargin = left - padding
            topMargin = top
        }
        border.visibility = if (focused) View.VISIBLE else View.INVISIBLE
        // The canvas keeps a fixed 1180 by 294 size and is scaled from its top-left corner, so the
        // unfocused state only shrinks it.
        canvas.layoutParams = LayoutParams(px(1180), px(294)).apply {
            leftMargin = left + if (focused) px(4) else 0
            topMargin = (if (focused) px(4) + padding else 0) + top
        }
        canvas.pivotX = 0f
        canvas.pivotY = 0f
        canvas.scaleX = scale
        canvas.scaleY = scale
        arrow.layoutParams = LayoutParams(px(24), px(40)).apply {
            leftMargin = left + width + px(12)
            topMargin = top + (height - this.height) / 2 + padding
        }
        arrow.visibility = if (focused) View.VISIBLE else View.INVISIBLE

        priceRow.layoutParams = LayoutParams(px(328), px(172)).apply {
            leftMargin = px(6)
            topMargin = px(47)
        }
        priceRow.gravity = Gravity.CENTER
        // Shrink the sale price so it fits beside the detail column.
        sale.setTextSize(TypedValue.COMPLEX_UNIT_PX, px(100).toFloat())
        val measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        priceDetails.measure(measureSpec, measureSpec)
        // Text size is reset to 100 first, then reduced in proportion: a price 400 wide in a 200
        // gap drops to size 50.
        val availableWidth = (px(328) - priceDetails.measuredWidth - px(4)).coerceAtLeast(1).toFloat()
        val saleWidth = sale.paint.measureText(sale.text.toString())
        if (saleWidth > availableWidth) sale.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            sale.textSize * availableWidth / saleWidth,
        )
        equalsSign.layoutParams = LayoutParams(px(24), px(40)).apply {
            leftMargin = px(334)
            topMargin = px(127)
        }
        footer.layoutParams = LayoutParams(px(328), px(60)).apply {
            leftMargin = px(16)
            topMargin = px(217)
        }
        updateCountdown()
        // Runs the tick at once, which updates and then reposts itself, instead of waiting a
        // second for the first refresh.
        if (resumed && attached) tick.run()
    }

    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
        render()
    }

    internal fun updateVisibleTop(visibleTop: Float) {
        if (this.visibleTop == visibleTop) return
        this.visibleTop = visibleTop
        invalidate()
    }

    /**
     * The badge shows if there is a countdown or a label; without a countdown it shows the label
     * only.
     */
    private fun updateCountdown() {
        val remaining = countdown?.remainingSeconds(SystemClock.elapsedRealtime()) ?: 0L
        countdownBadge.visibility = if (countdown != null || countdownLabel.isNotEmpty()) View.VISIBLE else View.GONE
        countdownPrefix.text = when {
            countdown == null -> countdownLabel
            // With time left and no label, a default prefix is used; once expired the prefix is
            // cleared.
            remaining > 0L -> countdownLabel.ifEmpty { "仅剩" }
            else -> ""
        }
        // Over a day, the countdown's own time text is used with its suffix removed; otherwise
        // 3725 seconds reads 01:02:05, and zero gives the expired text.
        val countdownLineText = countdown?.let {
            when {
                remaining == 0L -> "已失效"
                remaining > 86_400L -> it.timeText(SystemClock.elapsedRealtime()).removeSuffix("后结束")
                else -> String.format(Locale.US, "%02d:%02d:%02d", remaining / 3_600, remaining / 60 % 60, remaining % 60)
            }
        }.orEmpty()
        countdownValue.text = countdownLineText
        // Badge width is both texts plus 32 units of horizontal padding, rounded up and capped at
        // 360.
        val width = countdownPrefix.paint.measureText(countdownPrefix.text.toString()) +
            countdownValue.paint.measureText(countdownValue.text.toString()) + px(32)
        countdownBadge.layoutParams = LayoutParams(
            ceil(width.toDouble()).toInt().coerceAtMost(px(360)),
            px(46),
        )
    }

    /**
     * Every card text is a single line ending in an ellipsis, centered, without font padding, with
     * the app font applied first.
     */
    private fun text(size: Int, bold: Boolean = false): TextView = TextView(context).apply {
        CalligraphyUtils.applyFontToTextView(context, this, CalligraphyConfig.get(), null)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px(size).toFloat())
        includeFontPadding = false
        gravity = Gravity.CENTER
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        if (bold) boldStyle() else setTypeface(typeface, Typeface.NORMAL)
    }

    private fun marketingBackground(color: Int): GradientDrawable {
        val radius = px(17).toFloat()
        val bottomRight = px(2).toFloat()
        return GradientDrawable().apply {
            setColor(color)
            // Corner pairs run top-left, top-right, bottom-right, bottom-left, so only the
            // bottom-left corner gets the small radius.
            setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, bottomRight, bottomRight))
        }
    }

    // Scales a design size against the 1000px reference dimension.
    private fun px(value: Int) = (TvUtils.getDimensionPixelSize(DimenIds.px_1000) * value / 1000f).toInt()

    companion object {

        internal fun validImageUrl(url: String?): Boolean {
            if (url.isNullOrBlank()) return false
            val uri = Uri.parse(url)
            return (uri.scheme == "https" || uri.scheme == "http") && !uri.host.isNullOrBlank()
        }

        // Resumes with the loaded holder, or null on failure, cancellation or an empty result; a
        // returned holder is owned by the caller, who must close it.
        internal suspend fun preload(activity: FragmentActivity, url: String): DrawableHolder? {
            val source = BiliImageLoader.acquire(activity).useOrigin().asDrawable().url(url).submit()
            var ownedDrawable: DrawableHolder? = null
            return try {
                suspendCancellableCoroutine { continuation ->
                    val subscriber = object : ImageDataSubscriber<DrawableHolder> {
                        private fun finish() {
                            if (continuation.isActive) continuation.resume(null)
                        }

                        override fun onResult(data: ImageDataSource<DrawableHolder>?) {
                            // Intermediate results are ignored; only a finished data source
                            // decides the outcome.
                            if (data == null || !data.isFinished) return
                            val result = data.result
                            if (continuation.isActive && result?.get() != null) {
                                ownedDrawable = result
                                continuation.resume(result)
                            } else {
                                // Results that are not handed to the caller are closed here so
                                // they are not kept open.
                                if (result !== ownedDrawable && result != null) result.close()
                                finish()
                            }
                        }

                        override fun onCancellation(data: ImageDataSource<DrawableHolder>?) = finish()

                        override fun onFailure(data: ImageDataSource<DrawableHolder>?) = finish()
                    }
                    // On coroutine cancellation, both the delivered holder and the data source are
                    // closed.
                    continuation.invokeOnCancellation {
                        ownedDrawable?.close()
                        source.close()
                    }
                    source.subscribe(subscriber)
                }
            } finally {
                // The data source is closed after the coroutine finishes, whatever the outcome.
                source.close()
            }
        }

        // Treats the value as hundredths: 1999 gives "19.99" and 3000 gives "30", with trailing
        // zeros removed and no exponent form.
        internal fun money(cents: Long) = BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString()

        // Only the #RRGGBB form is accepted, so "#80FF0000" or a missing value falls back.
        internal fun parseColor(value: String?, fallback: Int) = value?.takeIf {
            it.matches(Regex("^#[0-9a-fA-F]{6}$"))
        }?.let { Color.parseColor(it) } ?: fallback
    }
}
