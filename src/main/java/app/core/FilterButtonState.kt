package app.core

/**
 * Label shown on the history filter button. Null until a label is set, so the course list falls
 * back to the global filter text.
 */
class FilterButtonState(var buttonText: CharSequence? = null)
