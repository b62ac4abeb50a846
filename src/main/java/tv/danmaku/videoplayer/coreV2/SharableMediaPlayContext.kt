/*
 * Base type joining sharable-object behavior, typed on Any, with the play context contract.
 */
package tv.danmaku.videoplayer.coreV2

import tv.danmaku.videoplayer.core.share.SharableObject

abstract class SharableMediaPlayContext : SharableObject<Any>(), IMediaPlayContext
