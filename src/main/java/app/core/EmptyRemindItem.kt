package app.core

/** A one-line reminder row shown in place of an empty or failed module. */
data class EmptyRemindItem(val remindText: String? = null) : RecommendHolder(null, null)
