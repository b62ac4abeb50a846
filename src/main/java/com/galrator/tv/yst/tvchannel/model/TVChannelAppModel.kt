/*
 * Holds an app channel's icon, name and jump schema, each defaulting to an empty string.
 */
package com.galrator.tv.yst.tvchannel.model

data class TVChannelAppModel(
    val icon: String = "",
    val appChannelName: String = "",
    val appJumpSchema: String = ""
)
