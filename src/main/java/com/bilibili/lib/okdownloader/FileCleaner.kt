/*
 * Deletes the files in one directory whose names start with a given prefix and end with a given
 * suffix. The list of matching files is built once, when deleteAll first runs, and reused after
 * that. Files created later are not picked up, and a missing directory counts as nothing to
 * delete.
 */
package com.bilibili.lib.okdownloader

import app.core.EmptyArrays
import java.io.File

class FileCleaner private constructor(
    private val directory: String,
    private val fileName: String,
    private val suffix: String
) {

    companion object {
        @JvmStatic
        fun create(dir: String, fileName: String, suffix: String): FileCleaner {
            return FileCleaner(dir, fileName, suffix)
        }

        /** Deletes one file (a cancelled task's partial download); a missing file is fine. */
        @JvmStatic
        fun delete(file: File): Boolean = !file.exists() || file.delete()
    }

    private val filesLazy = lazy {
        listFiles()
    }

    private fun listFiles(): Array<File> {
        val dirFile = File(directory)
        return if (!dirFile.exists() || !dirFile.isDirectory) {
            EmptyArrays.emptyFiles()
        } else {
            // The match is by name only. With fileName "a.apk" and suffix ".temp", both
            // "a.apk.temp" and "a.apk2.temp" are deleted.
            dirFile.listFiles { _, name ->
                name.startsWith(fileName) && name.endsWith(suffix)
            } ?: EmptyArrays.emptyFiles()
        }
    }

    private val files by filesLazy

    fun deleteAll(): Boolean {
        // Stops at the first file that still exists but can't be deleted, so later files are left
        // in place. Files already gone and an empty list both give true.
        files.forEach {
            if (it.exists() && !it.delete()) {
                return false
            }
        }
        return true
    }
}
