package app.core

/**
 * Both MultiTypeItem constructor arguments are null; only btnText is carried.
 */
data class BottomButtonViewData(val btnText: String?) : MultiTypeItem(null, null)
