/*
 * Screen state holding a loading flag and an optional list of content filters.
 */
package app.core

import com.galrator.tv.yst.api.history.ContentFilter

data class ContentFilterUiState(
    val isLoading: Boolean,
    val filterTexts: List<ContentFilter>?,
)
