package com.galrator.tv.yst.api.kids

/**
 * Event signalling that the kid blacklist has changed.
 */
class KidBlacklistChangedEvent
