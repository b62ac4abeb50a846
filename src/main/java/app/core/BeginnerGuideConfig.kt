/*
 * Reads a config string under a fixed key and parses it into a nullable BeginnerGuideModel.
 */
package app.core

import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.ui.individuation.beginner.BeginnerGuideModel
import com.vallevan.lib.util.parseObject

class BeginnerGuideConfig {

    /**
     * Evaluated once, when the instance is constructed; later config changes need a new instance.
     */
    val beginnerGuide: BeginnerGuideModel? =
        BLConfigManager.getStringLatency("new_comer_guide_165").parseObject(
            BeginnerGuideModel::class.java
        )

}
