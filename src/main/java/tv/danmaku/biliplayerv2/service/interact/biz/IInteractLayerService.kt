package tv.danmaku.biliplayerv2.service.interact.biz

import tv.danmaku.biliplayerv2.service.IPlayerService

/**
 * The interact danmaku layer as the danmaku proxy hands it out (danmaku type 1).
 */
interface IInteractLayerService : IPlayerService
