package app.core

import com.galrator.tv.yst.ui.setting.feedback.view.page.HelpPageViewData

/**
 * State of the help and feedback page: loading and error flags, the left tabs and, at the same
 * indexes, the pages they show. Tabs and pages stay null until a load succeeds.
 */
data class FeedbackUiState(
    val isLoading: Boolean,
    val isError: Boolean = false,
    val tabs: List<HelpTabViewData>? = null,
    val pages: List<HelpPageViewData>? = null
)
