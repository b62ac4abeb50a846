/*
 * Shared slot for a card list, set just before the continuous page is routed to.
 */
package com.galrator.tv.yst.ui.continuousplayback

import com.galrator.tv.yst.api.AutoPlayCard

interface IContinuousSaveDataInstance {

    var continuousPlaybackData: ArrayList<AutoPlayCard>?
}
