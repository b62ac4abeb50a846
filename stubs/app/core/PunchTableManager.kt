// Stand-in for the screen-mirroring receiver SDK's manager (outside code, not in the tree): holds the result listener; no mirroring engine runs here, so no result is ever reported.
package app.core

class PunchTableManager private constructor() {
    @Volatile
    private var listener: PunchTableListener? = null

    fun setPunchTableListener(listener: PunchTableListener?) {
        this.listener = listener
    }

    companion object {
        private val INSTANCE = PunchTableManager()

        @JvmStatic
        fun getInstance(): PunchTableManager = INSTANCE
    }
}
