/*
 * Holds the fields of one playback check request as nullable properties; @Keep stops code
 * shrinking from removing or renaming them, so fastjson serialization keeps these field names.
 */
package tv.danmaku.biliplayerimpl.videodirector

import androidx.annotation.Keep

@Keep
class PlayerCheckContent {
    var guid: String? = null
    var vid: String? = null
    var cid: String? = null
    var pid: String? = null
    var loginname: String? = null
    var logintype: String? = null
    var snmaccount: String? = null
    var source: String? = null
    var videotype: Int? = null
    var feetype: Int? = null
    var authresult: Int? = null
    var playtype: Int? = null
    var qua: String? = null
}
