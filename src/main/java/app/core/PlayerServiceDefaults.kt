/*
 * Declares a player service type adding nothing beyond IPlayerService.
 */
package app.core

import tv.danmaku.biliplayerv2.service.IPlayerService

interface PlayerServiceDefaults : IPlayerService
