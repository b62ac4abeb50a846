package app.core

import android.content.Context
import android.graphics.Typeface
import java.util.concurrent.ConcurrentHashMap
import tv.danmaku.android.log.BLog

/**
 * Typefaces from the app's assets, made once per path.
 */
object FontLoader {
    private val cache = ConcurrentHashMap<String, Typeface>()

    /** The typeface of the asset font [assetPath], null when it can't be read. */
    @JvmStatic
    fun load(context: Context, assetPath: String): Typeface? {
        cache[assetPath]?.let { return it }
        return try {
            Typeface.createFromAsset(context.assets, assetPath).also { cache[assetPath] = it }
        } catch (e: RuntimeException) {
            BLog.w("FontLoader", "load font $assetPath failed: ${e.message}")
            null
        }
    }
}
