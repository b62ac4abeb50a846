package com.galrator.tv.yst.video.widget.tripleConnect

import tv.danmaku.biliplayerv2.service.IPlayerService

/**
 * Declares no members of its own; player services are only typed under this name.
 */
interface TripleConnectService : IPlayerService
