/*
 * Forwards the mod library's light-weight and complete report events to Neurons tracking in the
 * same way, dropping any event whose id or data map is null; the pool name of a complete report is
 * not forwarded.
 */
package com.galrator.tv.ystdynamicview.mod

import com.bilibili.lib.mod.utils.ReportConfig
import com.bilibili.lib.neuron.api.Neurons

internal class ReportDelegate : ReportConfig.Delegate {
    override fun onLightWeightReport(evid: String?, data: HashMap<String, String>?) {
        super.onLightWeightReport(evid, data)
        if (evid == null) {
            return
        }

        if (data == null) {
            return
        }

        Neurons.trackT(false, evid, data, 1)
    }

    override fun onCompleteReport(poolName: String?, evid: String?, data: HashMap<String, String>?) {
        if (evid == null) {
            return
        }

        if (data == null) {
            return
        }

        Neurons.trackT(false, evid, data, 1)
    }

}
