/*
 * Carries a single ExplainGoodEntity as one mutable event payload.
 */
package com.galrator.tv.yst.api.goods

data class ExplainGoodEvent(
    var goodEntity: ExplainGoodEntity
)
