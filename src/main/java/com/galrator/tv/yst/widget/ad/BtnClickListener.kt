/*
 * Callback through which IconTxtBtn reports a click with the btnId of its bound IconTextData.
 */
package com.galrator.tv.yst.widget.ad

interface BtnClickListener {

    fun onClick(btnId: Int)
}
