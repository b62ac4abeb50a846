/*
 * Joins the shared-object base, typed Any?, with the media play context contract.
 */
package tv.danmaku.videoplayer.core.api

import tv.danmaku.videoplayer.core.api.share.SharableObject

abstract class SharableMediaPlayContext : SharableObject<Any?>(), IMediaPlayContext
