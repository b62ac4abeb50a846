package app.core

import kotlin.jvm.JvmStatic

class BuildIdHelper {
    companion object {
        /**
         * JvmStatic lets Java callers use BuildIdHelper.checkBuildId without going through
         * Companion.
         */
        @JvmStatic
        fun checkBuildId(buildId: String) {
            // Intentionally does nothing.
        }
    }
}
