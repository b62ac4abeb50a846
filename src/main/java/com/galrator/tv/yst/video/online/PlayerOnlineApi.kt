/*
 * Declares the player service interface that PlayerOnlineService implements.
 */
package com.galrator.tv.yst.video.online

import tv.danmaku.biliplayerv2.service.IPlayerService

interface PlayerOnlineApi : IPlayerService
