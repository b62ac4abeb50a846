package app.core

/**
 * Both RecommendHolder constructor arguments are null; only btnText is carried.
 */
data class BottomButtonViewData(val btnText: String?) : RecommendHolder(null, null)
