/*
 * Memory-maps a file through MappedFiles by its absolute path, read-write unless readOnly is true.
 */
package app.core

import java.io.File
import java.io.IOException

@Throws(IOException::class)
fun File.toMapFile(readOnly: Boolean = false): MappedFileBase = MappedFiles.create(absolutePath, readOnly)
