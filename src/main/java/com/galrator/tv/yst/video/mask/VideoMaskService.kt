package com.galrator.tv.yst.video.mask

import tv.danmaku.biliplayerv2.service.IPlayerService

/**
 * 视频蒙版服务接口
 */
interface VideoMaskService : IPlayerService {
}
