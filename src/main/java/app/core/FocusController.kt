/*
 * Declares the two calls a focus controller implements: requestFakeFocus and reset.
 */
package app.core

/**
 * 焦点控制器接口。
 */
interface FocusController {

    /**
     * 请求假焦点。
     */
    fun requestFakeFocus()

    fun reset()
}
