/*
 * Screen state pairing a loading flag with nullable course content data.
 */
package app.core

data class CourseUiState(
    val isLoading: Boolean,
    val viewData: CourseContentViewData?,
)
