package app.core

/**
 * State of the home feed's sale card: the skip-ad countdown text and whether it is shown.
 */
data class SaleUiState(
    val countdown: String = "",
    val visible: Boolean = false,
)
