/*
 * Two calls a holder can hand off: key event handling and default focus requests.
 */
package app.core

import android.view.KeyEvent

interface FocusDelegate {
    fun delegateKeyEvent(event: KeyEvent?): Boolean

    fun requestDefaultFocus(): Boolean
}
