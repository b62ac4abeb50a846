/*
 * Actions that the sale view model receives through dispatch.
 */
package com.galrator.tv.yst.ui.individuation.marketing_sale

sealed class SaleAction {
    data object RefreshSale : SaleAction() {
        override fun toString(): String {
            return "RefreshSaleInfo"
        }
    }
}
