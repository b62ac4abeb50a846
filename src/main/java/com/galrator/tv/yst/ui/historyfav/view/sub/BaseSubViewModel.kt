/*
 * Base view model whose page data can only be set by restoreData. That method parses the bundle's
 * "data" string into HistoryFavPageViewData.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub

import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.galrator.tv.yst.ui.historyfav.view.primary.HistoryFavPageViewData
import com.vallevan.lib.util.parseObject

abstract class BaseSubViewModel : ViewModel() {
    var pageData: HistoryFavPageViewData? = null
        private set

    open fun restoreData(bundle: Bundle?) {
        pageData = bundle?.getString("data")
            .parseObject(HistoryFavPageViewData::class.java)
    }
}
