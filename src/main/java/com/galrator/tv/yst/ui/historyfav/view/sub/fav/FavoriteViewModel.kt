package com.galrator.tv.yst.ui.historyfav.view.sub.fav

import android.os.Bundle
import com.galrator.tv.yst.ui.historyfav.view.sub.BaseSubViewModel

/**
 * The favourites tab of the history/favourite screen: the page it was opened for.
 */
class FavoriteViewModel : BaseSubViewModel() {
    /** The fragment arguments carry the page as JSON under "data". */
    fun parseArguments(arguments: Bundle?) = restoreData(arguments)
}
