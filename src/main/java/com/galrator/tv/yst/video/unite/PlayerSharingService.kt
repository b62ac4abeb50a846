/*
 * Marker service type that adds no members to IPlayerService.
 */
package com.galrator.tv.yst.video.unite

import tv.danmaku.biliplayerv2.service.IPlayerService

interface PlayerSharingService : IPlayerService
