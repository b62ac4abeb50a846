/*
 * Pairs an AppendDirection with an optional list of items to add.
 */
package com.galrator.tv.yst.ui.main.content.premium.domain

data class AppendData(val direction: AppendDirection, val data: List<Any>? = null)
