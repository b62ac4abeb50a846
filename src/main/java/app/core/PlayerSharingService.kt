/*
 * Adds no members to IPlayerService and only gives this service its own type.
 */
package app.core

import tv.danmaku.biliplayerv2.service.IPlayerService

interface PlayerSharingService : IPlayerService
