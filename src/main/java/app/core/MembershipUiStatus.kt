/*
 * Immutable snapshot of membership page state: loading flag, optional failure, and page data.
 */
package app.core

data class MembershipUiStatus(
    val isLoading: Boolean,
    val failure: Throwable? = null,
    val viewData: MembershipPageViewData? = null,
    val hideContentOnLoading: Boolean = false,
)
