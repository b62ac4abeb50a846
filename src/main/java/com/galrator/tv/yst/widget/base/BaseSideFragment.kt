/*
 * Base for right-hand fragments. BaseSideActivity reloads one whose isNeedReload is true when
 * centre or enter is pressed, and subclasses decide whether they may take focus.
 */
package com.galrator.tv.yst.widget.base

import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.ReloadData

abstract class BaseSideFragment : BaseFragment(), ReloadData {

    var isNeedReload = false
    abstract fun isAllowFragmentRequestFocus(): Boolean
    //获取 Fragment 获取到焦点时的，焦点Position
    open fun getFocusedPosition(): Int = -1
    companion object {
        const val DEFAULT_RIGHT_TAG = "right"
    }

}
