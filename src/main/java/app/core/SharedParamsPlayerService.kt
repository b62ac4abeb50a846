/*
 * Declares no members beyond those inherited from IPlayerService.
 */
package app.core

import tv.danmaku.biliplayerv2.service.IPlayerService

interface SharedParamsPlayerService : IPlayerService
