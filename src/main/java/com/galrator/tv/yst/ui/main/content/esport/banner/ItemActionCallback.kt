/*
 * Receives click, focus and exposure events for one item; exposure defaults to doing nothing.
 */
package com.galrator.tv.yst.ui.main.content.esport.banner

import android.view.View

interface ItemActionCallback {

    fun onClick(v: View?, position: Int, item: Any?)

    fun onFocusChange(v: View?, position: Int, hasFocus: Boolean, item: Any?)

    fun onViewExposure(v: View?, position: Int, data: BaseSingleViewData?) {}
}
