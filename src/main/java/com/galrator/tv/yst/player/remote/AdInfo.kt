/*
 * Holds an ad's title and cover, as carried by PlayItemRef.
 */
package com.galrator.tv.yst.player.remote

data class AdInfo(
    val title: String,
    val cover: String,
)
