/*
 * Callbacks for a panel being shown, hidden, or receiving an event.
 */
package app.core

interface PanelListener {
    fun onShow()
    fun onHide()
    fun onEvent(event: CounterPair)
}
