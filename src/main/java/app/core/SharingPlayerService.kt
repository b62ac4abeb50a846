package app.core

import tv.danmaku.biliplayerv2.service.IPlayerService

/**
 * Marker interface that extends IPlayerService and adds no members.
 */
interface SharingPlayerService : IPlayerService
