/*
 * Forwards report callbacks to Neurons.trackT, skipping any call whose target source or value map
 * is null.
 */
package app.core

import com.bilibili.lib.mod.utils.ReportConfig
import com.bilibili.lib.neuron.api.Neurons
import java.util.HashMap

/**
 * 通过 Neurons 上报事件的代理
 */
class NeuronReportDelegate : ReportConfig.Delegate {
    override fun onLightWeightReport(fromSource: String?, values: HashMap<String, String>?) {
        // The report is logged before the null checks, so even skipped calls appear in the log.
        ReportLogger.logReport(this, fromSource, values)
        if (fromSource == null) {
            return
        }
        if (values == null) {
            return
        }
        Neurons.trackT(false, fromSource, values, 1)
    }

    override fun onCompleteReport(fromSource: String?, toSource: String?, values: HashMap<String, String>?) {
        if (toSource == null) {
            return
        }
        if (values == null) {
            return
        }

        // Complete reports are tracked under toSource only; fromSource is neither logged nor sent.
        Neurons.trackT(false, toSource, values, 1)
    }

}
