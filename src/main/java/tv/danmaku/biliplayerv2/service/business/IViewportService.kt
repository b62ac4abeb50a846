/*
 * Player service contract for registering a viewport tap listener and pushing a viewport
 * rectangle. It is deprecated in favour of the container's own viewport update.
 */
package tv.danmaku.biliplayerv2.service.business

import android.graphics.Rect
import tv.danmaku.biliplayerv2.service.IPlayerService

@Deprecated("should not start this service, use PlayerContainer#updateViewPort update viewPort")
interface IViewportService : IPlayerService {
    fun setViewportClickListener(listener: IViewportClickListener?)
    fun updateViewPort(rect: Rect?)
}
