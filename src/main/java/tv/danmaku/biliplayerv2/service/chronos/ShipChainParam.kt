package tv.danmaku.biliplayerv2.service.chronos

import tv.danmaku.biliplayerv2.service.chronos.dynamic.RelationShipChain

/**
 * The relationship-chain flags (like, coin, favorite, ...) that the player hands to the interact
 * services: the dynamic RelationShipChain.Param under the name its callers use.
 */
typealias ShipChainParam = RelationShipChain.Param
