/*
 * Stores trackTag under the key track_tag and returns the same tag.
 */
package app.core

import okhttp3.RequestTag

@Deprecated("Deprecated with custom okhttp")
fun RequestTag.attachTrackTag(trackTag: OkHttpDnsConfig): RequestTag =
    apply { set("track_tag", trackTag) }
