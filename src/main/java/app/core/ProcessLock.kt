/*
 * Builds a DualCountLock whose provider, in multi-process mode, locks the whole mapped file range
 * as shared or exclusive; otherwise it uses SharedProvider.shared.
 */
package app.core

fun MappedFileBase.createProcessLock(isMultiProcess: Boolean): BLLock =
    DualCountLock(
        if (isMultiProcess)
            object : SharedProvider {
                override fun create(shared: Boolean) =
                    FileLockHandle.wrap(
                        this@createProcessLock.lock(0L, Long.MAX_VALUE, shared),
                    )
            }
        else SharedProvider.shared,
    )
