/*
 * Holds one option's payload, title, and selected and focused flags.
 */
package app.core

data class PrivacyOptionViewData(
    private var data: Any?,
    var title: String?,
    var selected: Boolean,
    var focused: Boolean,
)
