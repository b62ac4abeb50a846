/*
 * Receives selection and focus events along with the previously reported option; both handlers
 * default to doing nothing.
 */
package com.galrator.tv.yst.widget.component

interface LeftSideCallback {
    fun onSelected(curData: IOptionData?, lastData: IOptionData?) {}

    fun onFocus(curData: IOptionData?, lastData: IOptionData?) {}
}
