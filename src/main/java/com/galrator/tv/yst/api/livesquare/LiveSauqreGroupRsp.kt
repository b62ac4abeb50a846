/*
 * Pairs the page Conf with its group list. Both stay null when the JSON lacks them.
 */
package com.galrator.tv.yst.api.livesquare

import androidx.annotation.Keep

@Keep
data class LiveSauqreGroupRsp(
    var conf: Conf? = null,
    var items: List<GroupItem>? = null
)
