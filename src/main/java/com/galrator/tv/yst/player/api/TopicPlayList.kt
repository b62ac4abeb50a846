/*
 * A Keep-annotated holder for a topic's AutoPlayCard list; toString shows its contents.
 */
package com.galrator.tv.yst.player.api

import androidx.annotation.Keep
import com.galrator.tv.yst.api.AutoPlayCard

@Keep
class TopicPlayList {
    var contents: List<AutoPlayCard>? = null

    override fun toString(): String {
        return "TopicPlayList(contents=$contents)"
    }


}
