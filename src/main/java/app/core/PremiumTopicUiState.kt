package app.core

// Immutable UI state
data class PremiumTopicUiState(
    val firstLoad: Boolean,
    val viewData: List<AutoPlayCardHolder>?,
    val playPosition: Int,
)
