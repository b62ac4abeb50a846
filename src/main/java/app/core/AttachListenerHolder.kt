/*
 * Wraps one View.OnAttachStateChangeListener in a holder exposing it read-only as listener.
 */
package app.core

import android.view.View

internal class AttachListenerHolder(val listener: View.OnAttachStateChangeListener)
