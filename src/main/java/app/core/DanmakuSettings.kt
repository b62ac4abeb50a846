package app.core

/**
 * Settings of the danmaku engine's loading.
 */
class DanmakuSettings {
    companion object {
        /**
         * The least time in ms between two looks for the next danmaku segment, the same 1 s that
         * the lite danmaku player's state uses.
         */
        fun getFetchInterval(): Int = 1000
    }
}
