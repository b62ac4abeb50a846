package com.galrator.tv.yst.api.category

/**
 * EventBus message about the tab regions: msg names what happened, e.g.
 * "com.galrator.tv.yst.REGION_GET_FINISH" when a new region list has arrived.
 */
class RegionGetMessage(val msg: String)
