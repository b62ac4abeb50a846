/*
 * A filter for directory listings that keeps regular files and drops directories.
 */
package com.bilibili.lib.tribe.core.internal.loader

import java.io.File
import java.io.FileFilter

internal object FileOnlyFilter : FileFilter {
    override fun accept(pathname: File) = pathname.isFile
}
