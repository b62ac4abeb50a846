/*
 * Single-method observer that IconTextData notifies so a bound IconTxtBtn redraws itself.
 */
package com.galrator.tv.yst.widget.ad

interface DataObserver {

    fun onDataChange()
}
