/*
 * Holds a FolderInfo and a primary tab name; either may be null.
 */
package app.core

import com.galrator.tv.yst.ui.favorite.revision.FolderInfo

data class FavSubPageViewData(val raw: FolderInfo?, val primaryTabName: String?)
