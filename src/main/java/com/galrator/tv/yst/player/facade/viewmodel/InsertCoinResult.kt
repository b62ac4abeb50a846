/*
 * Pairs a success flag with an optional throwable, which defaults to null.
 */
package com.galrator.tv.yst.player.facade.viewmodel

data class InsertCoinResult (val success: Boolean , val throwable : Throwable? = null )
