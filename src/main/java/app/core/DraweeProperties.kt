/*
 * Mirrors a Fresco GenericDraweeHierarchy behind IGenericProperties: each setter forwards its
 * change to the hierarchy, and the resource-id setters also record the id and scale type in local
 * fields so the id getters can report them later. The Drawable overloads reset those records,
 * because there is no id to keep. Bounds, actual scale type and fade duration are read straight
 * from the hierarchy. setDraweeHierarchy must run before any call that touches draweeHierarchy, or
 * the lateinit access throws. Rounding params are sent both to the hierarchy and to the
 * DraweeHolder callback.
 */
package app.core

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.view.IGenericProperties
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy

class DraweeProperties(private val context: Context, private val callback: DraweeHolder) :
    IGenericProperties {

    // Set through setDraweeHierarchy before any hierarchy call.
    private lateinit var draweeHierarchy: GenericDraweeHierarchy

    // base properties
    @DrawableRes
    private var backgroundId: Int = 0

    /**
     * Each pair holds a drawable resource id and the Fresco scale type it was set with; the scale
     * type is null for the id-only overloads, and the whole pair is null after a Drawable overload
     * or a clear.
     */
    private var placeholderImagePair: Pair<Int, ScalingUtils.ScaleType?>? = null
    private var retryImagePair: Pair<Int, ScalingUtils.ScaleType?>? = null
    private var failureImagePair: Pair<Int, ScalingUtils.ScaleType?>? = null
    /**
     * Set by setActualImageColorFilter from a color resource and mode; null after a zero color or
     * a raw color value.
     */
    private var colorFilterPair: Pair<Int, PorterDuff.Mode>? = null
    private var overlayImage: Drawable? = null

    /**
     * Only non-null arguments replace this, so setRoundingParams(null) leaves the last non-null
     * params here.
     */
    private var roundingParams: RoundingParams? = null

    /**
     * Null when the holder has no controller or the controller has no animatable; otherwise the
     * animatable is wrapped.
     */
    override fun getAnimatable(): AnimatableHandle? {
        val animatable = callback.getController()?.animatable
        return if (animatable != null) {
            AnimatableWrapper(animatable)
        } else {
            null
        }
    }

    /**
     * These hierarchy-backed getters keep no local copy, so they always show the hierarchy's
     * current state.
     */
    override fun getActualImageBounds(outBounds: RectF) {
        draweeHierarchy.getActualImageBounds(outBounds)
    }

    override fun getActualImageScaleType(): ScaleType? {
        return draweeHierarchy.actualImageScaleType.toBiliScaleType()
    }

    /**
     * The recorded id is returned only when PlaceholderDrawables.isValidResId accepts it;
     * otherwise the result is null.
     */
    override fun getBackgroundId(): Int? {
        val id = backgroundId
        return if (PlaceholderDrawables.isValidResId(id)) id else null
    }

    override fun getFadeDuration(): Int {
        return draweeHierarchy.fadeDuration
    }

    /**
     * Null when no pair is recorded, for example after setFailureImage(drawable); otherwise the
     * same validity check applies.
     */
    override fun getFailureImageId(): Int? {
        val id = failureImagePair?.first
        return if (id != null && PlaceholderDrawables.isValidResId(id)) id else null
    }

    /**
     * Also null when the pair came from setFailureImage(resId), which records no scale type.
     */
    override fun getFailureImageScaleType(): ScaleType? {
        return failureImagePair?.second?.let { it.toBiliScaleType() }
    }

    override fun getOverlayImage(): Drawable? {
        return overlayImage
    }

    override fun getPlaceholderImageId(): Int? {
        val id = placeholderImagePair?.first
        return if (id != null && PlaceholderDrawables.isValidResId(id)) id else null
    }

    override fun getPlaceholderImageScaleType(): ScaleType? {
        return placeholderImagePair?.second?.let { it.toBiliScaleType() }
    }

    override fun getRetryImageId(): Int? {
        val id = retryImagePair?.first
        return if (id != null && PlaceholderDrawables.isValidResId(id)) id else null
    }

    override fun getRetryImageScaleType(): ScaleType? {
        return retryImagePair?.second?.let { it.toBiliScaleType() }
    }

    override fun getRoundingParams(): RoundingParams? {
        return roundingParams
    }

    /**
     * The pair is recorded first. A color of 0 then clears the hierarchy filter rather than
     * resolving resource 0. Any other value is resolved as a color resource and paired with the
     * mode.
     */
    override fun setActualImageColorFilter(@ColorRes color: Int, mode: PorterDuff.Mode) {
        setColorFilterPair(color, mode)
        if (color == 0) {
            draweeHierarchy.setActualImageColorFilter(null)
            return
        }
        draweeHierarchy.setActualImageColorFilter(
            PorterDuffColorFilter(
                context.resources.getColor(color),
                mode
            )
        )
    }

    /**
     * Here color is a raw ARGB value, not a resource, so the recorded pair is cleared (defaults 0
     * and null).
     */
    override fun setActualImageColorFilterByValue(color: Int, mode: PorterDuff.Mode) {
        setColorFilterPair()
        draweeHierarchy.setActualImageColorFilter(
            PorterDuffColorFilter(
                color,
                mode
            )
        )
    }

    override fun setActualImageScaleType(biliScaleType: ScaleType) {
        draweeHierarchy.setActualImageScaleType(biliScaleType.toFrescoScaleType())
    }

    /**
     * The id is recorded before the drawable is loaded and forwarded, so getBackgroundId reflects
     * it.
     */
    override fun setBackground(@DrawableRes resId: Int) {
        setBackgroundId(resId)
        draweeHierarchy.setBackgroundImage(ContextCompat.getDrawable(context, resId))
    }

    override fun setBackground(drawable: Drawable?) {
        setBackgroundId()
        draweeHierarchy.setBackgroundImage(drawable)
    }

    override fun setFadeDuration(durationMs: Int) {
        draweeHierarchy.fadeDuration = durationMs
    }

    override fun setFailureImage(@DrawableRes resId: Int) {
        setFailureImagePair(resId)

        draweeHierarchy.setFailureImage(resId)
    }

    override fun setFailureImage(drawable: Drawable?) {
        setFailureImagePair()
        draweeHierarchy.setFailureImage(drawable)
    }

    /**
     * biliScaleType holds the converted Fresco type; the same value is stored and forwarded, and
     * the getter converts it back.
     */
    override fun setFailureImage(@DrawableRes resId: Int, scaleType: ScaleType) {
        val biliScaleType = scaleType.toFrescoScaleType()
        setFailureImagePair(resId, biliScaleType)
        draweeHierarchy.setFailureImage(resId, biliScaleType)
    }

    override fun setFailureImage(drawable: Drawable, scaleType: ScaleType) {
        setFailureImagePair()
        draweeHierarchy.setFailureImage(drawable, scaleType.toFrescoScaleType())
    }

    /**
     * The argument is stored as given, null included, so getOverlayImage returns exactly the last
     * value set.
     */
    override fun setOverlayImage(drawable: Drawable?) {
        overlayImage = drawable
        draweeHierarchy.setOverlayImage(overlayImage)
    }

    override fun setPlaceholderImage(@DrawableRes resId: Int) {
        setPlaceholderImagePair(resId)

        draweeHierarchy.setPlaceholderImage(resId)
    }

    override fun setPlaceholderImage(drawable: Drawable?) {
        setPlaceholderImagePair()
        draweeHierarchy.setPlaceholderImage(drawable)
    }

    override fun setPlaceholderImage(@DrawableRes resId: Int, scaleType: ScaleType) {
        val biliScaleType = scaleType.toFrescoScaleType()
        setPlaceholderImagePair(resId, biliScaleType)
        draweeHierarchy.setPlaceholderImage(resId, biliScaleType)
    }

    override fun setPlaceholderImage(drawable: Drawable, scaleType: ScaleType) {
        setPlaceholderImagePair()
        draweeHierarchy.setPlaceholderImage(drawable, scaleType.toFrescoScaleType())
    }

    /**
     * Progress bar images are forwarded only; nothing is recorded and no getter reads them.
     */
    override fun setProgressBarImage(drawable: Drawable?) {
        draweeHierarchy.setProgressBarImage(drawable)
    }

    override fun setProgressBarImage(drawable: Drawable, scaleType: ScaleType) {
        draweeHierarchy.setProgressBarImage(drawable, scaleType.toFrescoScaleType())
    }

    override fun setRetryImage(@DrawableRes resId: Int) {
        setRetryImagePair(resId)

        draweeHierarchy.setRetryImage(resId)
    }

    override fun setRetryImage(drawable: Drawable?) {
        setRetryImagePair()
        draweeHierarchy.setRetryImage(drawable)
    }

    override fun setRetryImage(@DrawableRes resId: Int, scaleType: ScaleType) {
        val biliScaleType = scaleType.toFrescoScaleType()
        setRetryImagePair(resId, biliScaleType)
        draweeHierarchy.setRetryImage(resId, biliScaleType)
    }

    override fun setRetryImage(drawable: Drawable, scaleType: ScaleType) {
        setRetryImagePair()
        draweeHierarchy.setRetryImage(drawable, scaleType.toFrescoScaleType())
    }

    /**
     * The params are saved, converted for the hierarchy, and then passed unconverted, possibly
     * null, to the callback.
     */
    override fun setRoundingParams(params: RoundingParams?) {
        saveRoundingParams(params)
        draweeHierarchy.roundingParams = params.toFrescoRoundingParams()
        callback.setRoundingParams(params)
    }

    /**
     * Fresco's setImage with progress 1f and immediate true shows the drawable fully at once, with
     * no fade.
     */
    override fun setImage(drawable: Drawable) {
        draweeHierarchy.setImage(drawable, 1f, true)
    }

    // An id of -1 leaves the stored value unchanged.
    fun setBackgroundId(@DrawableRes id: Int = 0) {
        // With the default 0 the stored id becomes 0, and getBackgroundId reports 0 only if
        // isValidResId accepts it.
        if (id != -1) {
            backgroundId = id
        }
    }

    /**
     * -1 leaves the pair unchanged; a color of 0 or a null mode clears it; otherwise, for example
     * (colorRes, SRC_ATOP), it stores colorRes to SRC_ATOP.
     */
    fun setColorFilterPair(@ColorRes color: Int = 0, mode: PorterDuff.Mode? = null) {
        if (color != -1) {
            colorFilterPair = if (color == 0 || mode == null) null else color to mode
        }
    }

    fun setFailureImagePair(
        @DrawableRes id: Int = 0,
        scaleType: ScalingUtils.ScaleType? = null
    ) {
        // -1 leaves the pair unchanged, the default 0 clears it, and any other id is stored with
        // the given scale type, which may be null.
        if (id != -1) {
            failureImagePair = if (id == 0) null else id to scaleType
        }
    }

    fun saveRoundingParams(params: RoundingParams?) {
        if (params != null) {
            this.roundingParams = params
        }
    }

    fun setRetryImagePair(
        @DrawableRes id: Int = 0,
        scaleType: ScalingUtils.ScaleType? = null
    ) {
        // Same rules as setFailureImagePair, applied to the retry record.
        if (id != -1) {
            retryImagePair = if (id == 0) null else id to scaleType
        }
    }

    fun setPlaceholderImagePair(
        @DrawableRes id: Int = 0,
        scaleType: ScalingUtils.ScaleType? = null
    ) {
        // Same rules as setFailureImagePair, applied to the placeholder record.
        if (id != -1) {
            placeholderImagePair = if (id == 0) null else id to scaleType
        }
    }

    /**
     * This only assigns the hierarchy; records kept from an earlier hierarchy are not applied to
     * the new one.
     */
    fun setDraweeHierarchy(hierarchy: GenericDraweeHierarchy) {
        draweeHierarchy = hierarchy
    }
}
