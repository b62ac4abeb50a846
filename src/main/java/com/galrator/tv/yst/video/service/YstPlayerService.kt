/*
 * Declares a marker interface that adds no members beyond IPlayerService.
 */
package com.galrator.tv.yst.video.service

import tv.danmaku.biliplayerv2.service.IPlayerService

interface YstPlayerService : IPlayerService
