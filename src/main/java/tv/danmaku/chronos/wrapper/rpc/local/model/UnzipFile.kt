/*
 * Param names a zip file, an extraction path and a security flag, and Result reports success and a
 * path.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class UnzipFile {
    @Keep
    class Param {
        var zip_file: String? = null
        var extract_path: String? = null
        var security: Boolean? = null
    }

    @Keep
    class Result {
        var success: Boolean? = null
        var path: String? = null
    }
}
