/*
 * A contract for anything whose red-dot badge can be shown or hidden.
 */
package app.core

interface RedDotHolder {

    fun showRedDot(isShowBadge: Boolean)
}
