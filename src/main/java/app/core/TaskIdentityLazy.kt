/*
 * Computes a download task's id on first read and caches it. The id is the MD5 of the URL joined
 * with any Range header, with the block index appended for block specs.
 */
package app.core

import com.bilibili.lib.okdownloader.internal.spec.BlockSpec

internal class TaskIdentityLazy(private val task: DownloadTask3<*>) : Lazy<String> {
    private var _id: String? = null
    override val value: String
        get() {
            if (_id == null) {
                val spec = task.spec
                // Example: url U with Range bytes=0-99 and block index 2 gives md5(U +
                // "bytes=0-99") + "_2". With no Range header, only the URL is hashed.
                val range = spec.headers?.get("Range") ?: ""
                val key = spec.url + range
                _id = if (spec is BlockSpec) {
                    Md5Utils3.md5String(key) + "_" + spec.index
                } else {
                    Md5Utils3.md5String(key)
                }
            }
            return _id!!
        }

    override fun isInitialized(): Boolean = _id != null
}
