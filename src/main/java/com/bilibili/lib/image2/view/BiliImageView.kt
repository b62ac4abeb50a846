/*
 * An ImageView that hands image loading, touch handling and attach/detach events to a
 * Fresco-backed ImageViewDelegate, while it applies rounding, a saturation paint layer and a fixed
 * aspect ratio itself. Constructors, the image setters and genericProperties all go through init,
 * which builds the delegate and helpers once. The deprecated setters give the delegate the first
 * chance to take the image. Only when the delegate declines does the view apply rounding and fall
 * back to ImageView. Attach, detach and the temporary-detach pair all update isDetached and
 * forward to the delegate, optionally syncing drawable visibility first.
 */
package com.bilibili.lib.image2.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.CallSuper
import app.core.FrescoImageDelegate
import app.core.ImageViewDelegate
import app.core.RoundingParamsHelper
import app.core.SaturationPaint
import com.facebook.drawee.view.AspectRatioMeasure
import kotlin.jvm.JvmStatic

open class BiliImageView : InnerInsulateImageView {

    private lateinit var imageViewImpl: ImageViewDelegate

    /**
     * Width-to-height ratio handed to AspectRatioMeasure, where zero or below leaves measuring to
     * ImageView. Setting the same value again skips the relayout.
     */
    var aspectRatio: Float = 0F
        set(value) {
            if (value == field) return
            field = value
            requestLayout()
        }
    private val measureSpec = AspectRatioMeasure.Spec()

    /**
     * When true, the drawable's visibility is set to match this view's own visibility at every
     * attach, detach and temporary detach. init turns it on only if the global switch is set and
     * the app targets API 24 or higher.
     */
    private var legacyVisibilityHandlingEnabled: Boolean = false

    internal val imageImpl: ImageViewDelegate
        get() = imageViewImpl

    internal lateinit var roundingParamsHelper: RoundingParamsHelper
        private set
    private lateinit var graHelper: SaturationPaint
    internal val grapHelper: SaturationPaint
        get() = graHelper

    private var initialised = false

    constructor(context: Context) :
            this(context, null)

    constructor(context: Context, set: AttributeSet?) :
            this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        init(context)
        imageViewImpl.initAttributes(context, set)
        applyAttributes(set, i, 0)
    }

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        set,
        defStyleAttr,
        defStyleRes
    ) {
        init(context)
        imageViewImpl.initAttributes(context, set)
        applyAttributes(set, defStyleAttr, defStyleRes)
    }

    private fun init(context: Context) {
        // The setters and genericProperties also call init, so whichever call runs first builds
        // the delegate and helpers, and every later call returns here.
        if (initialised) return
        initialised = true
        imageViewImpl = FrescoImageDelegate(context)
        imageViewImpl.bindView(this)
        imageViewImpl.init()
        roundingParamsHelper = RoundingParamsHelper()
        graHelper = SaturationPaint()
        // imageTintList exists from Lollipop onward. A tint present at construction is applied
        // once as a colour filter using its default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val tint = imageTintList
            if (tint != null) setColorFilter(tint.defaultColor)
        }

        legacyVisibilityHandlingEnabled =
            sGlobalLegacyVisibilityHandlingEnabled && context.applicationInfo.targetSdkVersion >= 24
    }

    open fun applyAttributes(set: AttributeSet?, i: Int, i1: Int) {}

    protected fun disableRoundingParamsHelper() {
        roundingParamsHelper.setDisabled(true)
    }

    @CallSuper
    override fun draw(canvas: Canvas) {
        roundingParamsHelper.prepareDraw(canvas, width, height)
        var layerId = 0
        // When refreshPaint reports an active paint, drawing goes to an offscreen layer composited
        // with that paint. saveLayer returns the save count, and a layerId of 0 means no layer was
        // saved, so nothing is restored.
        if (grapHelper.refreshPaint()) {
            layerId = canvas.saveLayer(
                null, grapHelper.paint,
                Canvas.ALL_SAVE_FLAG
            )
        }
        super.draw(canvas)
        if (layerId > 0) {
            canvas.restoreToCount(layerId)
        }
    }

    val genericProperties: IGenericProperties
        get() {
            init(context)
            return imageViewImpl.genericProperties
        }

    @CallSuper
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        maybeOverrideVisibilityHandling()
        isDetached = false
        imageViewImpl.onAttach()
    }

    @CallSuper
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        maybeOverrideVisibilityHandling()
        isDetached = true
        imageViewImpl.onDetach()
    }

    fun attachOrDetachByVisibility(show: Boolean) {
        imageViewImpl.attachOrDetachByVisibility(show)
    }

    @CallSuper
    override fun onVisibilityChanged(changedView: View, changedVisibility: Int) {
        // The drawable is shown only if this view is itself VISIBLE, but it is hidden whenever the
        // change is away from VISIBLE. Example: if this view is INVISIBLE and an ancestor becomes
        // VISIBLE, isVisible is false and tryTurnOn is true, so the call is skipped. If this view
        // is VISIBLE and an ancestor goes GONE, setVisible(false) is called.
        val isVisible = visibility == View.VISIBLE
        val tryTurnOn = changedVisibility == View.VISIBLE
        if (isVisible || !tryTurnOn) {
            drawable?.setVisible(tryTurnOn, false)
        }
    }

    private fun maybeOverrideVisibilityHandling() {
        if (legacyVisibilityHandlingEnabled) {
            drawable?.setVisible(visibility == View.VISIBLE, false)
        }
    }

    final override fun onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach()
        maybeOverrideVisibilityHandling()
        isDetached = false
        imageViewImpl.onAttach()
    }

    /**
     * Together with onFinishTemporaryDetach, this makes the delegate treat a temporary detach like
     * a full detach followed by a reattach.
     */
    final override fun onStartTemporaryDetach() {
        super.onStartTemporaryDetach()
        maybeOverrideVisibilityHandling()
        isDetached = true
        imageViewImpl.onDetach()
    }

    @CallSuper
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureSpec.width = widthMeasureSpec
        measureSpec.height = heightMeasureSpec
        // Example: with aspectRatio 2, a width spec of EXACTLY 200, no padding and a layout height
        // of WRAP_CONTENT, the height spec becomes EXACTLY 100 before ImageView measures.
        AspectRatioMeasure.updateMeasureSpec(
            measureSpec,
            aspectRatio,
            layoutParams,
            paddingLeft + paddingRight,
            paddingTop + paddingBottom
        )
        super.onMeasure(measureSpec.width, measureSpec.height)
    }

    @CallSuper
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        roundingParamsHelper.onSizeChanged()
    }

    @CallSuper
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The delegate sees each touch first, and ImageView handles it only when the delegate
        // returns false.
        return imageViewImpl.onTouchEvent(event) || super.onTouchEvent(event)
    }

    @Deprecated("Use getGenericProperties().setImage() instead.")
    final override fun setImageBitmap(bitmap: Bitmap?) {
        init(context)
        // A true result means the delegate took the bitmap, so both rounding and the ImageView
        // path are skipped. The other setters below follow the same pattern.
        if (imageViewImpl.interceptImageBitmap(bitmap)) return
        roundingParamsHelper.applyRoundingParams(this, null)
        super.setImageBitmap(bitmap)
    }

    @Deprecated("Use getGenericProperties().setImage() instead.")
    final override fun setImageDrawable(drawable: Drawable?) {
        init(context)
        if (imageViewImpl.interceptImageDrawable(drawable)) return
        roundingParamsHelper.applyRoundingParams(this, null)
        super.setImageDrawable(drawable)
    }

    @Deprecated("Use getGenericProperties().setImage() instead.")
    final override fun setImageResource(resId: Int) {
        init(context)
        if (imageViewImpl.interceptImageResource(resId)) return
        roundingParamsHelper.applyRoundingParams(this, null)
        super.setImageResource(resId)
    }

    /**
     * Goes straight to ImageView, skipping init, the delegate's intercept and rounding.
     */
    internal fun setSuperImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
    }

    final override fun setImageURI(uri: Uri?) {
        init(context)
        if (imageViewImpl.interceptImageURI(uri)) return
        roundingParamsHelper.applyRoundingParams(this, null)
        super.setImageURI(uri)
    }

    private var isDetached: Boolean = false

    fun setLegacyVisibilityHandlingEnabled(legacyVisibilityHandlingEnabled: Boolean) {
        this.legacyVisibilityHandlingEnabled = legacyVisibilityHandlingEnabled
    }

    override fun toString(): String {
        // Before init runs the delegate is unassigned, so a fixed name is returned instead of
        // calling it.
        return if (initialised) imageViewImpl.tag() else "BiliImageView"
    }

    companion object {
        /**
         * A process-wide default that only init reads, so changing it affects only views built
         * afterwards. setLegacyVisibilityHandlingEnabled overrides it for a single view.
         */
        private var sGlobalLegacyVisibilityHandlingEnabled = false

        @JvmStatic
        fun setGlobalLegacyVisibilityHandlingEnabled(z: Boolean) {
            sGlobalLegacyVisibilityHandlingEnabled = z
        }
    }
}
