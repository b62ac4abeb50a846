/*
 * Declares two bulk-write operations on RawKV, one returning a Boolean and one run on an Executor
 * with a callback, each taking a clear flag and LazyValue entries.
 */
package app.core

import com.bilibili.lib.blkv.RawKV
import com.bilibili.lib.blkv.internal.kv.LazyValue
import java.util.ArrayList
import java.util.concurrent.Executor

interface CommitRawKV : RawKV {

    fun applyChanges(
        clear: Boolean,
        extra: Map<String, LazyValue>,
        changedKeys: ArrayList<String>
    ): Boolean

    fun commitAsync(
        clear: Boolean,
        extra: Map<String, LazyValue>,
        executor: Executor,
        callback: (ArrayList<String>) -> Unit
    )

}
