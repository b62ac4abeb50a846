/*
 * A player-service marker type that adds no members to IPlayerService.
 */
package com.galrator.tv.yst.video.history

import tv.danmaku.biliplayerv2.service.IPlayerService

interface HistoryPlayerService : IPlayerService
