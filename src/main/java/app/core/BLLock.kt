package app.core

interface BLLock {

    fun setInclusive(inclusive: Boolean)
    fun clearInclusive(inclusive: Boolean)
    fun isInclusive(inclusive: Boolean): Boolean

    /**
     * Does nothing and always reports not inclusive.
     */
    @Suppress("EmptyFunctionBlock")
    object NoOp : BLLock {
        override fun setInclusive(inclusive: Boolean) {
        }

        override fun clearInclusive(inclusive: Boolean) {
        }

        override fun isInclusive(inclusive: Boolean): Boolean {
            return false
        }
    }

    companion object {
        /**
         * JvmField exposes DEFAULT to Java as a static field.
         */
        @JvmField
        val DEFAULT = NoOp
    }
}
