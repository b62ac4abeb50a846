/*
 * Value object with subscribed and success flags, an optional throwable, and a nullable toast flag
 * that defaults to true.
 */
package com.galrator.tv.yst.player.facade.viewmodel

data class SubscribeResult(
    val subscribed: Boolean,
    val success: Boolean,
    val throwable: Throwable? = null,
    val canShowToast: Boolean? = true
)
