/*
 * Player service interface that adds no members beyond IPlayerService.
 */
package com.galrator.tv.yst.player.service

import tv.danmaku.biliplayerv2.service.IPlayerService

interface ISharedParamsService : IPlayerService {
}
