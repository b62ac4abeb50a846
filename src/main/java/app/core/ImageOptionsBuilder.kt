package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.bean.ScaleType

/**
 * 可复用的图片加载配置
 */
class ImageOptionsBuilder(private val context: Context) {

    /**
     * Resource ids start at 0 and are passed unchanged to resolveDrawable when never set.
     */
    private var placeholderResId = 0
    private var retryResId = 0
    private var failureResId = 0
    private var pressedResId = 0
    private var backgroundResId = 0
    private var pressedOverlay: Drawable? = null
    private var overlays: List<Drawable>? = null
    private var borderColor = 0
    private var backgroundScaleType: ScaleType? = null
    private var placeholderScaleType: ScaleType? = null
    private var failureScaleType: ScaleType? = null
    private var progressScaleType: ScaleType? = null
    private var actualScaleType: ScaleType? = DEFAULT_ACTUAL_SCALE_TYPE
    private var fadeDurationMs = 0
    private var aspectRatio = 0F
    private var roundingParams: RoundingParams? = null

    /**
     * This runs after the property initializers, so the values from resetDefaults win; for
     * example, fadeDurationMs starts at 300, not 0.
     */
    init {
        resetDefaults()
    }

    /**
     * Resets scale types, overlays, rounding and border only. Resource ids and the aspect ratio
     * set before this are left as they are.
     */
    private fun resetDefaults() {
        fadeDurationMs = 300
        aspectRatio = 0F
        placeholderScaleType = DEFAULT_PLACEHOLDER_SCALE_TYPE
        this.failureScaleType = DEFAULT_PLACEHOLDER_SCALE_TYPE
        this.progressScaleType = DEFAULT_PLACEHOLDER_SCALE_TYPE
        this.backgroundScaleType = DEFAULT_PLACEHOLDER_SCALE_TYPE
        this.actualScaleType = DEFAULT_ACTUAL_SCALE_TYPE
        this.overlays = null
        this.pressedOverlay = null
        this.roundingParams = null
        this.borderColor = 0
    }

    /**
     * Nothing is cached here; every drawable getter resolves its resource id again on each call.
     */
    private fun resolveDrawable(resId: Int): Drawable? {
        return PlaceholderDrawables.getPlaceholderDrawable(context, resId)
    }

    /**
     * @param drawable the drawable shown when the user presses the view
     * @return the builder for chaining.
     */
    fun setPressedOverlay(drawable: Drawable?): ImageOptionsBuilder {
        // Null clears the pressed overlay instead of wrapping null in a state list.
        if (drawable == null) {
            this.pressedOverlay = null
            return this
        }

        // The only state added is pressed, so the overlay draws while pressed and nothing in any
        // other state.
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), drawable)
        pressedOverlay = stateListDrawable
        return this
    }

    /**
     * @param  drawable the drawable overlay
     * @return the builder for chaining.
     */
    fun setOverlay(drawable: Drawable?): ImageOptionsBuilder {
        if (drawable == null) {
            this.overlays = null
            return this
        }

        // Each call replaces the list with a single drawable; earlier overlays are dropped, not
        // appended to.
        this.overlays = listOf(drawable)
        return this
    }

    /**
     * Sets the background drawable resId.
     *
     * @param resId the background resId
     * @return the builder for chaining.
     */
    fun setBackgroundResId(resId: Int): ImageOptionsBuilder {
        this.backgroundResId = resId
        return this
    }

    /**
     * Sets the failure drawable resId.
     *
     * @param resId the failure drawable resId
     * @return the builder for chaining.
     */
    fun setFailureResId(resId: Int): ImageOptionsBuilder {
        this.failureResId = resId
        return this
    }

    /**
     * Sets the actual image scale type.
     *
     * <p> The default is [ScaleType.CENTER_CROP].
     *
     * @param scaleType the actual scale type to be used.
     */
    fun setActualScaleType(scaleType: ScaleType?) {
        // This setter and the ones below return Unit, so unlike the resId setters they cannot be
        // chained.
        this.actualScaleType = scaleType
    }

    /**
     * Sets the desired aspect ratio (w/h).
     *
     * <p> The default is 0 (undefined).
     *
     * @param ratio the desired aspect ratio.
     */
    fun setAspectRatio(ratio: Float) {
        this.aspectRatio = ratio
    }

    /**
     * Sets the fade duration.
     *
     * <p> The default is 300.
     *
     * @param durationMs fade duration in milliseconds
     */
    fun setFadeDurationMs(durationMs: Int) {
        this.fadeDurationMs = durationMs
    }

    /**
     * Sets the scale type of the progress drawable.
     *
     * <p> The default is [DEFAULT_PLACEHOLDER_SCALE_TYPE].
     *
     * @param scaleType the progress scale type to be used.
     */
    fun setProgressScaleType(scaleType: ScaleType?) {
        this.progressScaleType = scaleType
    }

    /**
     * Sets the scale type of the placeholder.
     *
     * <p> The default is [DEFAULT_PLACEHOLDER_SCALE_TYPE].
     *
     * @param scaleType the placeholder scale type to be used.
     */
    fun setPlaceholderScaleType(scaleType: ScaleType?) {
        this.placeholderScaleType = scaleType
    }

    /**
     * Sets the border color.
     *
     * <p> The default is 0.
     *
     * @param border the border color.
     */
    fun setProgressBarAutoRotateInterval(border: Int) {
        this.borderColor = border
    }

    /**
     * Sets the scale type of the background drawable.
     *
     * <p> The default is [DEFAULT_PLACEHOLDER_SCALE_TYPE].
     *
     * @param scaleType the background scale type to be used.
     */
    fun setRetryScaleType(scaleType: ScaleType?) {
        this.backgroundScaleType = scaleType
    }

    /**
     * Sets the scale type of the failure drawable.
     *
     * <p> The default is [DEFAULT_PLACEHOLDER_SCALE_TYPE].
     *
     * @param scaleType the failure scale type to be used.
     */
    fun setFailureScaleType(scaleType: ScaleType?) {
        this.failureScaleType = scaleType
    }

    /**
     * Sets the rounding params.
     *
     * <p> The default is null.
     *
     * @param roundingParams desired rounding params.
     */
    fun setRoundingParams(roundingParams: RoundingParams?) {
        this.roundingParams = roundingParams
    }

    /**
     * Sets the drawable resId to be used for the pressed state.
     *
     * @param resId the pressed overlay resId
     * @return the builder for chaining.
     */
    fun setProgressResId(resId: Int): ImageOptionsBuilder {
        this.pressedResId = resId
        return this
    }

    /**
     * Sets the drawable resId to be used for retrying.
     *
     * @param resId the retry drawable resId
     * @return the builder for chaining.
     */
    fun setRetryResId(resId: Int): ImageOptionsBuilder {
        this.retryResId = resId
        return this
    }

    fun getActualScaleType(): ScaleType? {
        return actualScaleType
    }

    /**
     * Returns the drawable resolved from the pressed resId.
     */
    fun getPlaceholderDrawable(): Drawable? {
        return resolveDrawable(this.pressedResId)
    }

    fun getPressedResId(): Int {
        return pressedResId
    }

    fun getAspectRatio(): Float {
        return aspectRatio
    }

    fun getFadeDurationMs(): Int {
        return fadeDurationMs
    }

    fun getRetryDrawable(): Drawable? {
        return resolveDrawable(retryResId)
    }

    fun getRetryResId(): Int {
        return retryResId
    }

    fun getProgressScaleType(): ScaleType? {
        return progressScaleType
    }

    fun getOverlays(): List<Drawable>? {
        return overlays
    }

    fun getPlaceholderDrawableByResId(): Drawable? {
        return resolveDrawable(placeholderResId)
    }

    fun getPlaceholderResId(): Int {
        return placeholderResId
    }

    fun getPlaceholderScaleType(): ScaleType? {
        return placeholderScaleType
    }

    fun getPressedOverlay(): Drawable? {
        return pressedOverlay
    }

    fun getBorderColor(): Int {
        return borderColor
    }

    fun getBackgroundDrawable(): Drawable? {
        return resolveDrawable(backgroundResId)
    }

    fun getBackgroundScaleType(): ScaleType? {
        return backgroundScaleType
    }

    fun getFailureDrawable(): Drawable? {
        return resolveDrawable(failureResId)
    }

    fun getFailureResId(): Int {
        return failureResId
    }

    fun getFailureScaleType(): ScaleType? {
        return failureScaleType
    }

    fun getRoundingParams(): RoundingParams? {
        return roundingParams
    }

    /**
     * Sets the drawable to be used as the placeholder resId.
     *
     * @param resId the placeholder drawable resId
     * @return the builder for chaining.
     */
    fun setPlaceholderResId(resId: Int): ImageOptionsBuilder {
        this.placeholderResId = resId
        return this
    }

    companion object {
        // Defaults
        private val DEFAULT_PLACEHOLDER_SCALE_TYPE = ScaleType.CENTER_INSIDE
        /**
         * Only the loaded image itself defaults to center-crop.
         */
        private val DEFAULT_ACTUAL_SCALE_TYPE = ScaleType.CENTER_CROP
    }
}
