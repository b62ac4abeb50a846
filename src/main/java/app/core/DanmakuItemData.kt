package app.core

import java.io.File
import java.util.Locale

/**
 * One row of the mod library's file browser (com.bilibili.lib.mod.ModEnvLightBrowserFragment): the file, the
 * folder the browser was opened on (it goes no higher than that) and the file's kind.
 */
data class DanmakuItemData(val file: File, val root: File, val kind: FileKind) {
    /** Whether this is the folder the browser was opened on. */
    val isTopLevel: Boolean
        get() = file == root

    /** The folder that holds this file. */
    val parent: DanmakuItemData
        get() = of(file.parentFile ?: file, root)

    /**
     * What the browser lists for this folder: first the folder itself (the up row, whose item goes up to its
     * parent) when withUpRow, then its files by name; null when the folder can't be read.
     */
    fun listChildren(withUpRow: Boolean = true): MutableList<DanmakuItemData>? {
        val files = file.listFiles() ?: return null
        val list = ArrayList<DanmakuItemData>(files.size + 1)
        if (withUpRow) {
            list.add(this)
        }
        files.sortedBy { it.name }.mapTo(list) { of(it, root) }
        return list
    }

    companion object {
        /** The picture files the browser opens in its image viewer (BitmapFactory decodes them). */
        private val IMAGE_EXTENSIONS = setOf("png", "jpg", "jpeg", "gif", "webp", "bmp")

        private fun of(file: File, root: File): DanmakuItemData {
            val kind = when {
                file.isDirectory -> FileKind.DIR
                file.extension.lowercase(Locale.ROOT) in IMAGE_EXTENSIONS -> FileKind.IMG
                else -> FileKind.UNKNOW
            }
            return DanmakuItemData(file, root, kind)
        }
    }
}
