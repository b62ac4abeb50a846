package bl

import android.content.Context
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.ystdynamicview.soprepare.DynamicSoPreparer
import java.io.File

/**
 * Fetches the QuickJS library that the dynamic-so mod installs into the app's "lib" dir
 * (DynamicSoPreparer); null when it could not be prepared.
 */
class JsSoFileFetcher {
    suspend fun fetch(): File? {
        if (!DynamicSoPreparer.prepare()) return null
        val soDir = FoundationAlias.getFapp().getDir("lib", Context.MODE_PRIVATE)
        return File(soDir, "libquickjs-android.so").takeIf { it.exists() }
    }
}
