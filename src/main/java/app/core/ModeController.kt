package app.core

interface ModeController {
    fun cancel()

    /**
     * Unless overridden, mode always reads 2 and writes are ignored.
     */
    var mode: Int
        get() = 2
        set(value) {}

    companion object {
        fun wrap(real: ModeController): ModeController {
            return ModeWrapper(real)
        }
    }
}
