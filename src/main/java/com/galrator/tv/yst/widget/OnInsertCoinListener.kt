/*
 * Receives the coin count picked in InsertCoinsDialog, which is 1 or 2.
 */
package com.galrator.tv.yst.widget

interface OnInsertCoinListener {
    fun onInsertCoin(coinNum: Int)
}
