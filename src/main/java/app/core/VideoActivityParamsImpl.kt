/*
 * One shared injected instance holding a mutable fromOut flag, initially false.
 */
package app.core

import com.galrator.tv.yst.video.IVideoActivityParams
import javax.inject.Singleton

@Singleton
class VideoActivityParamsImpl : IVideoActivityParams {
    override var fromOut: Boolean = false
}
