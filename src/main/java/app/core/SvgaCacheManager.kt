package app.core

import android.content.Context
import java.io.File

/**
 * Where SVGA animations downloaded by the parser are kept: in memory only, or also as files under
 * the cache directory ("svga").
 */
class SvgaCacheManager private constructor() {
    enum class CacheType { DEFAULT, FILE }

    @Volatile
    var cacheType: CacheType = CacheType.DEFAULT
        private set

    @Volatile
    var cacheDir: File? = null
        private set

    fun init(context: Context, type: CacheType) {
        cacheType = type
        val dir = File(context.cacheDir, "svga")
        if (type == CacheType.FILE && !dir.exists()) {
            dir.mkdirs()
        }
        cacheDir = dir
    }

    companion object {
        @JvmField
        val instance = SvgaCacheManager()
    }
}
