package com.bilibili.lib.blkv.internal.kv

import com.bilibili.lib.blkv.RawKV
import java.io.File

object RawKvFactory {
    /**
     * One store per file: a file opened again gets the store already open.
     */
    @JvmStatic
    fun create(file: File, multiProcess: Boolean, initialSize: Int): RawKV =
        BlkvFileStore.getInstance(file, multiProcess, initialSize)
}
