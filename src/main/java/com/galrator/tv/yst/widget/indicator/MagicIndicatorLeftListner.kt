/*
 * Callback asked when left is pressed on the first title tab.
 */
package com.galrator.tv.yst.widget.indicator

interface MagicIndicatorLeftListner {

    fun onMagicIndicatorLeft(): Boolean;

}
