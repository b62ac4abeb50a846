/*
 * Mutable banner state: loading and failure flags plus optional page data.
 */
package com.galrator.tv.yst.ui.main.content.premium.view

data class BannerUiState(
    var isLoading: Boolean = false,
    var isFailure: Boolean = false,
    var data: PremiumPageData? = null
)
