/*
 * Callback for back-button presses that answers each press with a Boolean result.
 */
package app.core

public interface BackPressHandler2 {
    public fun onBackPressed(): Boolean
}
