/*
 * Contract for a projection screen's end page: its visibility, user clicks, finish type, returning
 * home and closing the activity.
 */
package com.galrator.tv.yst.util

interface IProjectionEndPageTypeHelper {

    val endPageVisible:Boolean

    fun endPageVisible(visible: Boolean)

    fun backToHomeFromEndPage()

    fun enableShowEndPage():Boolean

    /**
     * 不要结束页了
     */
    fun disableEndPage()

    fun endPageClickByUser(flag: Boolean)

    fun setFinishType(type: Int)

    fun finishProjectionActivity()

    fun showLiveMsg()

}
