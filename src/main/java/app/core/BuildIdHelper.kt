package app.core

import kotlin.jvm.JvmStatic

class BuildIdHelper {
    companion object {
        /**
         * The build serial number of this package, set once at start.
         */
        @Volatile
        private var buildSerial: String? = null

        @JvmStatic
        fun init(buildSn: String?) {
            buildSerial = buildSn
        }

        /**
         * The task-based start's name for [init].
         */
        @JvmStatic
        fun setBuildSn(buildSn: String?) = init(buildSn)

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
