/*
 * Holds the tail row's bottom module and its button text.
 */
package com.galrator.tv.yst.ui.main.content.esport.banner

import com.galrator.tv.yst.api.main.ModBottom

data class ESportTailViewData(
    var data: ModBottom?,
    var buttonText: String?
)
