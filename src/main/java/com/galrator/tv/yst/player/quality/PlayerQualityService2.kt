/*
 * Extends the player service contract without adding any members.
 */
package com.galrator.tv.yst.player.quality

import tv.danmaku.biliplayerv2.service.IPlayerService

interface PlayerQualityService2 : IPlayerService
