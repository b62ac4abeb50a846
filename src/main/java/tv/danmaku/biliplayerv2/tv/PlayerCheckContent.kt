/*
 * Holds the string fields of a playback permission check request, which TvAuthProxy fills in and
 * serializes to JSON.
 */
package tv.danmaku.biliplayerv2.tv

import androidx.annotation.Keep

/**
 * Property names become the JSON keys, so renaming one changes the request body.
 */
@Keep
@Suppress("PropertyName")
class PlayerCheckContent {
    var guid: String? = null
    var cid: String? = null
    var vid: String? = null
    var pid: String? = null
    var loginname: String? = null
    var logintype: String? = null
    var snmaccount: String? = null
    var source: String? = null
    var videotype: String? = null
    var feetype: String? = null
    var authresult: String? = null
    var playtype: String? = null
    var qua: String? = null
}
