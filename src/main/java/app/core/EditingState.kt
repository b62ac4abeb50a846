/*
 * Two-valued marker for an editing session starting or ending.
 */
package app.core

enum class EditingState {
    START_EDITING,
    END_EDITING,
}
