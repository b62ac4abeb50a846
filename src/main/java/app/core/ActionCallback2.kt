package app.core

sealed interface ActionCallback2 {
    /**
     * A null action is ignored; otherwise it receives this callback.
     */
    fun apply(action: ((ActionCallback2) -> Unit)?) {
        action?.invoke(this)
    }
}
