/*
 * Interface with a single callback to finish the VIP activity.
 */
package com.galrator.tv.yst.widget

interface IDialogControl {

    fun finishVipActivity()
}
