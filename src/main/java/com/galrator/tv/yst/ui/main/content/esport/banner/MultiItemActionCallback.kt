/*
 * Adds an index argument to each event, and onViewExposure has no default, so implementers must
 * supply it.
 */
package com.galrator.tv.yst.ui.main.content.esport.banner

import android.view.View

interface MultiItemActionCallback {

    fun onClick(v: View?, position: Int, index: Int, item: Any?)

    fun onFocusChange(v: View?, position: Int, index: Int, hasFocus: Boolean, item: Any?)

    fun onViewExposure(v: View?, position: Int, data: BaseSingleViewData?)
}
