/*
 * Holds the data for one benefit tile, drawn by FullScreenNormalBenefitBinder.
 */
package com.galrator.tv.yst.widget

data class FullScreenNormalBenefit(
    val name: String?,
    val icon: String?,
    val description: String? = null,
    val width: Int,
    val pinkStyle: Boolean = false
)
