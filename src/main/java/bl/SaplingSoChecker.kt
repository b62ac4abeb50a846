package bl

import android.content.Context
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.ystdynamicview.soprepare.DynamicSoPreparer
import java.io.File

/**
 * Whether the layout engine library (libdynamicengine.so from the dynamic-so mod) is prepared and
 * on disk.
 */
object SaplingSoChecker {
    suspend fun check(): Boolean {
        if (!DynamicSoPreparer.prepare()) return false
        val soDir = FoundationAlias.getFapp().getDir("lib", Context.MODE_PRIVATE)
        return File(soDir, "libdynamicengine.so").exists()
    }
}
