/*
 * Callback invoked with the string key of a clicked item.
 */
package app.core

interface OnClickKeyListener {
    fun onClick(clickKey: String)
}
