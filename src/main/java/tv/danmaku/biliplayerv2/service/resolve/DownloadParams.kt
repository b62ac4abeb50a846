/*
 * Mutable holder of download-related identifiers; every field defaults to zero or an empty string.
 */
package tv.danmaku.biliplayerv2.service.resolve

class DownloadParams {
    var avid: Long = 0
    var page: Int = 0
    var episodeId: Long = 0
    var seasonId: String = ""
    var link: String = ""
    var from: String = ""
}
