/*
 * Holds display settings for texts, buttons with their schemas, images, sizes and a pop timing;
 * every field has a default, so callers set only what they need.
 */
package app.core

/**
 * Only showTime is a var and can change after construction; equals, hashCode and copy cover all
 * thirteen fields.
 */
data class AuditionAppearanceBean(
    val mainText: String? = null,
    val countText: String? = null,
    val buttonRightText: String? = null,
    val buttonRightSchema: String? = null,
    val isShowDivider: Boolean = true,
    val buttonLeft: String? = null,
    val buttonLeftSchema: String? = null,
    val backgroundUrl: String? = null,
    val iconUrl: String? = null,
    val iconSize: Int? = null,
    val mainTextSize: Float? = null,
    val popType: PopTiming? = null,
    var showTime: Long? = null
)
