/*
 * A callback contract for a list that reports chosen positions and requests delayed hiding.
 */
package app.core

interface OrderSwitchCallback {

    fun delayHideList()

    fun onItemSelected(position: Int)
}
