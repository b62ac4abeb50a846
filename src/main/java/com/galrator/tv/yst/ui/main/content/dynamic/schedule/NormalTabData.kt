/*
 * Holds a tab's title, which may be null.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.schedule

data class NormalTabData(
    var title: String?,
)
