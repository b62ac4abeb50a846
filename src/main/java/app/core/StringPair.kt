package app.core

/** The device facts that the mod resources are picked and reported by (ModConfig.deviceInfo). */
interface StringPair {
    /** The primary CPU ABI, e.g. "arm64-v8a". */
    fun getArch(): String

    fun isEmulator(): Boolean
}
