/*
 * Holds a context, an episode and an item index (default 0) for projected PGC playback. All three
 * fields are nullable vars.
 */
package com.galrator.tv.yst.player.compatible

import android.content.Context

import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.player.facade.ACompatibleParam

class CompatibleProjectionPgcParams: ACompatibleParam() {

    var context: Context? = null

    var ep: BangumiUniformEpisode? = null

    var itemIndex: Int? = 0

}
