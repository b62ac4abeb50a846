/*
 * Declares one setter that receives a nullable auto-play subtitle.
 */
package com.galrator.tv.yst.widget.itembinder

interface IPlayAction {
    fun setAutoPlaySubtitle(subtitle: String?)
}
