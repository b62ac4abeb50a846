/*
 * Interface form of the side-fragment focus contract, taking reload from ReloadData but with no
 * reload flag.
 */
package com.galrator.tv.yst.widget.base

import com.galrator.tv.yst.ui.base.ReloadData

interface IBaseSideFragment : ReloadData {

    /*
    * 是否允许Fragment获取焦点
    * */
    fun isAllowFragmentRequestFocus(): Boolean

    /**
     * 获取 Fragment获取到焦点时的，焦点Position
     */
    fun getFocusedPosition(): Int = -1
}
