/*
 * Lets a component be asked, through one method, to take fake focus.
 */
package app.core

interface FakeFocusRequester {
    /**
     * 请求伪焦点
     */
    fun requestFakeFocus()
}
