/*
 * Reports a click on an OTT region card as a Neuron click event. Page, module and card names
 * default to empty, scmid is sent as given, and a map passed as extra is merged in. Every value is
 * converted to a string before reporting, and the optional callback is passed straight through.
 */
package app.core

import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.content.ClickReporter
import com.vallevan.lib.report.CheckConfig
import javax.inject.Singleton

@Singleton
class OttRegionClickReporter : ClickReporter {
    override fun reportClick(
        regionScenePage: String?,
        regionSceneModule: String?,
        regionSceneCard: String?,
        scmid: String,
        regionSceneExtra: Any?,
        callback: ((CheckConfig) -> Unit)?
    ) {
        val params = linkedMapOf<String, Any?>(
            "region_scene_page" to (regionScenePage ?: ""),
            "scmid" to scmid,
            "region_scene_module" to (regionSceneModule ?: ""),
            "region_scene_card" to (regionSceneCard ?: "")
        )
        // Extra entries overwrite base keys of the same name; an extra that is not a Map is
        // ignored.
        if (regionSceneExtra is Map<*, *>) {
            @Suppress("UNCHECKED_CAST")
            params.putAll(regionSceneExtra as Map<String, Any?>)
        }
        // Null values from the extra become empty strings, so the reporter receives only string
        // values.
        NeuronReportHelper.reportClick(
            NEURON_EVENT_OTT_REGION_CARD_ALL_CLICK,
            params.mapValues { (_, value) -> value?.toString() ?: "" },
            callback
        )
    }

    private companion object {
        private const val NEURON_EVENT_OTT_REGION_CARD_ALL_CLICK = "ott-platform.ott-region.card.all.click"
    }
}
