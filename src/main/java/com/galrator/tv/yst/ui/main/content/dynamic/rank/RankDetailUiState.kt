/*
 * Screen state pairing a loading flag, an optional detail result and a cache flag.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.rank

import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.ModDetailModel
import com.vallevan.lib.network.Result

data class RankDetailUiState(
    val loading: Boolean,
    val data: Result<ModDetailModel>?,
    val isCache: Boolean,
)
