/*
 * Mode reads as 2 and ignores writes; create wraps a controller in ModeWrapper.
 */
package app.core

interface ModeController {
    fun refresh()

    var mode: Int
        get() = 2
        set(value) {}

    companion object {
        fun create(real: ModeController): ModeController {
            return ModeWrapper(real)
        }
    }
}
