/*
 * An IOException whose message names the directory that could not be deleted.
 */
package app.core

import java.io.File
import java.io.IOException

class DirDeleteException(dir: File) : IOException("Delete dir $dir failed.")
