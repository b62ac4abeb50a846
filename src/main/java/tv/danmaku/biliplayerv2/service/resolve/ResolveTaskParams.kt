/*
 * Mutable set of options passed to an IResolveTaskProvider when it builds a resolve task. All
 * flags start false except isDefaultQuality, progress starts at 0, the format starts unknown and
 * the play cause normal.
 */
package tv.danmaku.biliplayerv2.service.resolve

import com.bilibili.lib.media.resource.VideoFormats
import tv.danmaku.biliplayerv2.service.FragmentData
import tv.danmaku.biliplayerv2.service.PlayCause

class ResolveTaskParams {
    var useDownload = false
    var useFlashStr = false
    var progress = 0
    var forceUpdate = false
    var enableAutoQn = false
    var useAutoQn = false
    var isPreload = false
    var fragmentData: FragmentData? = null
    var allowLocalAd = false
    var previewProgressInvalidate = false
    var forceH264 = false
    var videoFormat = VideoFormats.VFormat.FORMAT_UNKNOWN
    var playCause = PlayCause.NORMAL
    var isDefaultQuality = true
}
