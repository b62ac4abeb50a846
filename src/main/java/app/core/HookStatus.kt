package app.core

/**
 * What one scan for hook frameworks found (HookDetector): traces of Xposed, of Substrate.
 */
internal class HookStatus(var xposed: Boolean, var substrate: Boolean) {
    fun isHooked(): Boolean = xposed || substrate
}
