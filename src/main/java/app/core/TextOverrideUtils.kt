/*
 * Chooses a title: a non-empty override wins, else the original minus any prefix up to its first
 * closing brace; a null or empty original gives null even with an override.
 */
package app.core

internal fun applyTextOverride(
    originalTitle: String?,
    overrideTitle: String?,
): String? {
    if (originalTitle.isNullOrEmpty()) return null

    var effectiveTitle = originalTitle

    val lsbIndex = originalTitle.indexOf("}") + 1
    // The brace must not be first: "{a}Title" gives index 3 and "Title", while a leading "}" or no
    // brace leaves the title unchanged.
    if (lsbIndex > 1) {
        effectiveTitle = originalTitle.substring(lsbIndex)
    }

    return if (overrideTitle?.isNotEmpty() == true) {
        overrideTitle
    } else {
        effectiveTitle
    }
}
