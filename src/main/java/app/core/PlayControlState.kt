package app.core

/**
 * Process-wide request about the player's play control, left by a bottom-button jump for the
 * player that plays next: whether the control is wanted and whether it should be visible.
 */
object PlayControlState {
    @Volatile
    private var flag = false

    @Volatile
    private var visible = false

    fun setPlayControlFlag(value: Boolean) {
        flag = value
    }

    fun setPlayControlVisible(value: Boolean) {
        visible = value
    }

    fun isPlayControlFlag(): Boolean = flag

    fun isPlayControlVisible(): Boolean = visible
}
