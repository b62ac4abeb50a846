/*
 * Contract for turning Video.PlayableParams into PlaybackStats, which may be null.
 */
package app.core

import tv.danmaku.biliplayerv2.service.Video

interface PlayerParamsResolver {
    fun resolve(params: Video.PlayableParams): PlaybackStats?
}
