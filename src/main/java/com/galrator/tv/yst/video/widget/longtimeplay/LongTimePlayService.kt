/*
 * Marker player service type for the long-play timer; it adds nothing to IPlayerService.
 */
package com.galrator.tv.yst.video.widget.longtimeplay

import tv.danmaku.biliplayerv2.service.IPlayerService

interface LongTimePlayService : IPlayerService
