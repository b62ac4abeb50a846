/*
 * Single event payload; jumpAndScrollToTop always sends the default type 0.
 */
package com.galrator.tv.yst.ui.main

data class FollowJumpParam(
    val type: Int = 0
)
