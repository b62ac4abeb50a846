package app.core

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode
import com.bilibili.lib.image2.bean.ScaleType
import java.io.File
import java.util.Locale

fun String.parseInterpolator(): Interpolator {

    // Trimming and lowercasing with Locale.ROOT make the match case-insensitive whatever the
    // device locale, so " Accelerate_Interpolator " still selects AccelerateInterpolator; any
    // other text gets a LinearInterpolator.
    val key = this.trim().lowercase(Locale.ROOT)

    return when (key) {
        "linear_interpolator" -> LinearInterpolator()
        "accelerate_interpolator" -> AccelerateInterpolator()
        else -> LinearInterpolator()
    }
}

fun String.parseRepeatMode(): Int {

    // Unrecognised or empty text falls back to RESTART, the same as "restart", so only "reverse"
    // (any case, surrounding spaces allowed) changes the mode.
    val key = this.trim().lowercase(Locale.ROOT)

    return when (key) {
        "reverse" -> ValueAnimator.REVERSE
        "restart" -> ValueAnimator.RESTART
        else -> ValueAnimator.RESTART
    }
}

fun String.parseScaleType(): ScaleType? {

    val key = this.trim().lowercase(Locale.ROOT)

    // Unlike the other parsers there is no default here: an unknown keyword yields null, leaving
    // the choice of scale type to the caller.
    return when (key) {
        "cover" -> ScaleType.CENTER_CROP
        "contain" -> ScaleType.FIT_CENTER
        "center" -> ScaleType.CENTER
        "stretch" -> ScaleType.FIT_XY
        else -> null
    }
}

fun String.resolveAssetUri(dir: String): String {

    // 未解析到本地 assets 文件时，直接返回原值
    val resolvedFile = this.resolveAssetFile(dir)

    if (resolvedFile != null) {
        return "file://${resolvedFile.absolutePath}"
    }

    return this
}

fun Map<String, Any?>.getBooleanProp(key: String): Boolean? {

    if (this[key] == null) {
        return null
    }

    // Matching uses equals against String literals, so only these exact lowercase spellings count;
    // a stored Boolean true, "TRUE" or " yes" all give null.
    return when (this[key]) {
        "yes" -> true
        "no" -> false
        "1" -> true
        "0" -> false
        "true" -> true
        "false" -> false
        else -> null
    }
}

fun Map<String, Any?>.getFloatProp(key: String): Float? {

    if (this[key] == null) {
        return null
    }

    // Any value type is accepted by going through toString: a Double 1.5 or the text "1.5" both
    // give 1.5f, while non-numeric text gives null rather than throwing.
    return this[key]?.toString()?.toFloatOrNull()
}

fun Map<String, Any?>.getIntProp(key: String): Int? {

    if (this[key] == null) {
        return null
    }

    return this[key]?.toString()?.toDouble()?.toInt()
}

fun Map<String, Any?>.getStringProp(key: String): String? {

    // Only real String values are returned; a number such as 10 stored under the key gives null,
    // not "10".
    if (this[key] is String) {
        return this[key] as String
    }

    return null
}

fun String.parseAnchorType(): Int {

    val key = this.trim().lowercase(Locale.ROOT)

    // Unknown keywords map to 1, the same code as "relative_to_self".
    return when (key) {
        "absolute" -> 0
        "relative_to_self" -> 1
        "relative_to_parent" -> 2
        else -> 1
    }
}

fun String.parseGravity(): Int {

    val key = this.trim().lowercase(Locale.ROOT)

    // Only vertical gravity constants come out of this parser; unrecognised input centres
    // vertically.
    return when (key) {
        "top" -> Gravity.TOP
        "bottom" -> Gravity.BOTTOM
        "center" -> Gravity.CENTER_VERTICAL
        else -> Gravity.CENTER_VERTICAL
    }
}

fun String.parseHorizontalGravity(): Int {

    val key = this.trim().lowercase(Locale.ROOT)

    // Uses absolute LEFT and RIGHT rather than START and END, so the result does not flip in
    // right-to-left layouts; unknown input centres horizontally.
    return when (key) {
        "left" -> Gravity.LEFT
        "right" -> Gravity.RIGHT
        "center" -> Gravity.CENTER_HORIZONTAL
        else -> Gravity.CENTER_HORIZONTAL
    }
}

fun SapNode.getBlurIterations(): String? {

    // Reads the style key spelled "blur-iteractions"; the as String? cast gives null when the
    // style is absent but throws ClassCastException if it holds a non-String value.
    return this.styles["blur-iteractions"] as String?
}

/**
 * Returns the raw style text unparsed, under the same cast rule as getBlurIterations.
 */
fun SapNode.getBlurRadius(): String? = this.styles["blur-radius"] as String?

fun SapNode.getDuration(): Int? {

    // Like every props-backed Int accessor, this goes through getIntProp, so a stored "300.7"
    // yields 300.
    return this.props.getIntProp("duration")
}

fun SapNode.getEndProgress(): Int? {

    return this.props.getIntProp("endProgress")
}

fun SapNode.getFillAfter(): Boolean? {

    // Boolean props return null, not false, when the key is missing or the text is not one of
    // getBooleanProp's spellings, so callers can tell unset from false.
    return this.props.getBooleanProp("fillAfter")
}

fun SapNode.getFillBefore(): Boolean? {

    return this.props.getBooleanProp("fillBefore")
}

fun SapNode.getFocusTag(): String? {

    return this.props.getStringProp("focusTag")
}

fun SapNode.getFramesNum(): Int? {

    return this.props.getIntProp("framesNum")
}

fun SapNode.getFromAlpha(): Float? {

    return this.props.getFloatProp("fromAlpha")
}

fun SapNode.getFromDegrees(): Float? {

    return this.props.getFloatProp("fromDegrees")
}

fun SapNode.getFromXDelta(): Float? {

    return this.props.getFloatProp("fromXDelta")
}

fun SapNode.getFromXScale(): Float? {

    return this.props.getFloatProp("fromXScale")
}

fun SapNode.getFromXType(): String? {

    // Returns the type keyword as text; parseAnchorType can turn it into its 0 to 2 code.
    return this.props.getStringProp("fromXType")
}

fun SapNode.getFromYDelta(): Float? {

    return this.props.getFloatProp("fromYDelta")
}

fun SapNode.getFromYScale(): Float? {

    return this.props.getFloatProp("fromYScale")
}

fun SapNode.getFromYType(): String? {

    return this.props.getStringProp("fromYType")
}

fun SapNode.getGainFocusCustom(): String? {

    return this.props.getStringProp("gainFocusCustom")
}

/** The image's scale type ("scale_type", as ImageViewInterpreter reads it). */
fun SapNode.getScaleType(): String? {
    return this.props.getStringProp("scale_type")
}

fun SapNode.getImageAlign(): String? {
    // Style accessors read styles rather than props and skip the typed helpers, so the text comes
    // back untrimmed and unvalidated.
    return styles["image-align"] as String?
}

fun SapNode.getImageAlignVertical(): String? {
    return styles["image-align-vertical"] as String?
}

fun SapNode.getInnerColor(): String? {
    return styles["innerColor"] as String?
}

fun SapNode.getInnerRadius(): String? {
    return styles["innerRadius"] as String?
}

fun SapNode.getInterpolator(): String? {

    return this.props.getStringProp("interpolator")
}

fun SapNode.getLoadHeight(): String? {

    return this.props.getStringProp("loadHeight")
}

fun SapNode.getLoadWidth(): String? {

    return this.props.getStringProp("loadWidth")
}

fun SapNode.getOneShot(): Boolean? {

    return this.props.getBooleanProp("oneShot")
}

fun SapNode.getOriginImageHeight(): Int? {

    return this.props.getIntProp("originImageHeight")
}

fun SapNode.getOriginImageWidth(): Int? {

    return this.props.getIntProp("originImageWidth")
}

fun SapNode.getPickType(): Int? {

    return this.props.getIntProp("pickType")
}

fun SapNode.getPivotX(): Float? {

    return this.props.getFloatProp("pivotX")
}

fun SapNode.getPivotXType(): String? {

    return this.props.getStringProp("pivotXType")
}

fun SapNode.getPivotY(): Float? {

    return this.props.getFloatProp("pivotY")
}

fun SapNode.getPivotYType(): String? {

    return this.props.getStringProp("pivotYType")
}

fun SapNode.getPlaceholderColor(): String? {

    return this.props.getStringProp("placeholderColor")
}

fun SapNode.getPlaceholderDrawable(dynamicContext: DynamicContext): Drawable? {

    // Returns null early when the placeholderColor prop is absent or not a String.
    val v = this.getPlaceholderColor() ?: return null

    // The prop text is trimmed before DynamicContext.parseDrawable, and a null from that call is
    // returned as null.
    val color = dynamicContext.parseDrawable(v.trim()) ?: return null

    return color
}

fun SapNode.getPlay(): Int? {

    return this.props.getIntProp("play")
}

fun SapNode.getProgress(): Int? {

    return this.props.getIntProp("progress")
}

fun SapNode.getProgressColor(): String? {
    return styles["progressColor"] as String?
}

fun SapNode.getRepeatCount(): Int? {

    return this.props.getIntProp("repeatCount")
}

fun SapNode.getRepeatMode(): String? {

    // Raw text only; parseRepeatMode maps it to a ValueAnimator constant.
    return this.props.getStringProp("repeatMode")
}

fun SapNode.getResizeMode(): String? {

    return this.styles["resize-mode"] as String?
}

fun SapNode.getRingColor(): String? {
    return styles["ringColor"] as String?
}

fun SapNode.getRingRadius(): String? {
    return styles["ringRadius"] as String?
}

fun SapNode.getRingWidth(): String? {
    return styles["ringWidth"] as String?
}

fun SapNode.getScrollToPosition(): Int? {

    // Returns null when unset; a fractional position truncates, so "4.6" gives 4.
    return this.props.getIntProp("scrollToPosition")
}

fun SapNode.getSource(): String? {

    return this.props.getStringProp("source")
}

fun SapNode.getSourcePrefix(): String? {

    return this.props.getStringProp("sourcePrefix")
}

fun SapNode.getSourceSuffix(): String? {

    return this.props.getStringProp("sourceSuffix")
}

fun SapNode.getSpecialFocusTagByFocusDown(): String? {

    return this.props.getStringProp("specialFocusTagByFocusDown")
}

fun SapNode.getSpecialFocusTagByFocusLeft(): String? {

    return this.props.getStringProp("specialFocusTagByFocusLeft")
}

fun SapNode.getSpecialFocusTagByFocusRight(): String? {

    return this.props.getStringProp("specialFocusTagByFocusRight")
}

fun SapNode.getSpecialFocusTagByFocusUp(): String? {

    return this.props.getStringProp("specialFocusTagByFocusUp")
}

fun SapNode.getStartAngle(): Int? {

    return this.props.getIntProp("startAngle")
}

fun SapNode.getStartOffset(): Int? {

    return this.props.getIntProp("startOffset")
}

fun SapNode.getStartProgress(): Int? {

    return this.props.getIntProp("startProgress")
}

fun SapNode.getTintColor(): String? {
    return styles["tintColor"] as String?
}

fun SapNode.getToAlpha(): Float? {

    return this.props.getFloatProp("toAlpha")
}

fun SapNode.getToDegrees(): Float? {

    return this.props.getFloatProp("toDegrees")
}

fun SapNode.getToXDelta(): Float? {

    return this.props.getFloatProp("toXDelta")
}

fun SapNode.getToXScale(): Float? {

    return this.props.getFloatProp("toXScale")
}

fun SapNode.getToXType(): String? {

    return this.props.getStringProp("toXType")
}

fun SapNode.getToYDelta(): Float? {

    return this.props.getFloatProp("toYDelta")
}

fun SapNode.getToYScale(): Float? {

    return this.props.getFloatProp("toYScale")
}

fun SapNode.getToYType(): String? {

    return this.props.getStringProp("toYType")
}

fun SapNode.isAlpha(): Boolean? {

    // The is* accessors share getBooleanProp's rules: "1" gives true, "0" gives false, and any
    // unlisted text gives null.
    return this.props.getBooleanProp("isAlpha")
}

fun SapNode.isAnimate(): Boolean? {

    return this.props.getBooleanProp("isAnimate")
}

fun SapNode.isColorPick(): Boolean? {

    return this.props.getBooleanProp("isColorPick")
}

fun SapNode.isFrame(): Boolean? {

    return this.props.getBooleanProp("isFrame")
}

fun SapNode.isGif(): Boolean? {

    return this.props.getBooleanProp("isGif")
}

fun SapNode.isRotate(): Boolean? {

    return this.props.getBooleanProp("isRotate")
}

fun SapNode.isScale(): Boolean? {

    return this.props.getBooleanProp("isScale")
}

fun SapNode.isTranslate(): Boolean? {

    // A prop stored as a real Boolean rather than text also returns null here, because
    // getBooleanProp only matches strings.
    return this.props.getBooleanProp("isTranslate")
}
