package app.core

/**
 * Look of the soft keyboard input box: texts and colours as the page sends them (colours are
 * strings, parsed when shown).
 */
data class InputOptions(
    val hint: String?,
    val text: String?,
    val textColor: String?,
    val hintColor: String?,
    val backgroundColor: String?,
    val confirmIconUrl: String?,
    val confirmText: String?,
    val confirmTextColor: String?
)
