/*
 * Pairs a mod name with a file; as a data class it is equal only when both match.
 */
package app.core

import java.io.File

data class ModResourceWrapperV2(val modName: String, val file: File)
