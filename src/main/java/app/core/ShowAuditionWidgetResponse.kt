/*
 * Outcome of showing an audition widget: a success flag and an optional failure.
 */
package app.core

data class ShowAuditionWidgetResponse(
        val showSuccess: Boolean = false,
        val error: Throwable? = null
) {

    override fun toString(): String {
        return "ShowAuditionWidgetResponse(isShowSuccess=$showSuccess, error=$error)"
    }
}
