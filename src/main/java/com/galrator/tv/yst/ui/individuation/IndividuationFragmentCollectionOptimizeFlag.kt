/*
 * True only when the remote integer setting for collection optimization is exactly 1.
 */
package com.galrator.tv.yst.ui.individuation

import com.bilibili.lib.config.BLConfigManager

private object IndividuationFragmentCollectionOptimizeFlag: Function0<Boolean> {
    override fun invoke(): Boolean =
        BLConfigManager.getIntLatency("ott_recommend_collection_optimize") == 1
}
