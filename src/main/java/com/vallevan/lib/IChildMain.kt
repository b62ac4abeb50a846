/*
 * Operations an implementer offers: history and mine-tab navigation, the current region position
 * and tab focus. Exit is handled through a dialog, through a callback that receives an int code,
 * or directly.
 */
package com.vallevan.lib

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager

interface IChildMain {
    fun isHistoryBtnVisible(): Boolean
    fun jumpToHistory()
    fun hasMineTab(): Boolean
    fun focus2Mine()
    fun getCurrentRegionPos(): Int
    fun focusCurrentTab()
    fun showExitDialog(
        activity: Activity?,
        fragmentManager: FragmentManager,
        listener: DialogInterface.OnClickListener?
    )

    fun exitWithCallback(callback: ((code: Int) -> Unit)?)
    fun exitApp()
}
