package app.core

class ModeWrapper(private val real: ModeController) : ModeController {

    override var mode: Int = 2

    override fun refresh() {
        // Refresh is forwarded only when mode is outside 0, 1 and 3, which includes the default 2.
        if (mode != 1 && mode != 0 && mode != 3) {
            real.refresh()
        }
    }
}
