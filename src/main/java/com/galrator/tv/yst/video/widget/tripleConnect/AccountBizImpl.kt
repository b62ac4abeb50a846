package com.galrator.tv.yst.video.widget.tripleConnect

import tv.danmaku.biliplayerv2.service.IPlayerService

/**
 * 播放器服务接口，沿用 IPlayerService 的默认实现
 * */
interface AccountBizImpl : IPlayerService
