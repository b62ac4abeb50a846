/*
 * Single-method callback taking a nullable AutoPlayCard; accepts a Kotlin lambda.
 */
package com.galrator.tv.yst.ui.main.content.ugc.adapter

import com.galrator.tv.yst.api.AutoPlayCard

fun interface OnCardItemFocusedCallBack {
    fun invoke(card: AutoPlayCard?)
}
