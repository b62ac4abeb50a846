/*
 * Exposes a single SharedProvider through the companion's shared property; callers obtain
 * FileLockHandle objects from create, and the built-in instance hands back the no-op handle.
 */
package app.core

interface SharedProvider {
    fun create(shared: Boolean): FileLockHandle

    companion object {
        val shared: SharedProvider
            get() = SHARED

        /**
         * Ignores the shared flag; every call returns FileLockHandle.noOp().
         */
        private val SHARED = object : SharedProvider {
            override fun create(shared: Boolean): FileLockHandle {
                return FileLockHandle.noOp()
            }
        }
    }
}
