/*
 * Forwards the recommendation config queries to one of two IRcmdGlobalConfig objects. The default
 * config is used until update runs. update picks RcmdGlobalConfigImpl when TopSpeedHelper reports
 * super speed in effect, and the default otherwise.
 */
package app.core

import com.galrator.tv.yst.individuation.IRcmdGlobalConfig
import com.galrator.tv.yst.individuation.IRcmdGlobalFacade
import com.galrator.tv.yst.support.TopSpeedHelper
import javax.inject.Singleton
import tv.danmaku.android.log.BLog

@Singleton
internal class GlobalConfigFacade : IRcmdGlobalFacade {
    private var config: IRcmdGlobalConfig = IRcmdGlobalConfig.Default()

    /**
     * params are ignored, and each call builds a fresh config from the current TopSpeedHelper
     * state.
     */
    override fun update(vararg params: Any) {
        if (!TopSpeedHelper.isSuperSpeedTakeEffect()) {
            BLog.i(TAG, "init CommonGlobalConfig")
            config = IRcmdGlobalConfig.Default()
        } else {
            BLog.i(TAG, "init RapidGlobalConfig")
            config = RcmdGlobalConfigImpl()
        }
    }

    override fun needOptimizePerformance(): Boolean {
        return config.needOptimizePerformance()
    }

    override fun shouldDisplayIndividuation(): Boolean {
        return config.shouldDisplayIndividuation()
    }

    companion object {
        private const val TAG = "RcmdGlobalFacade"
    }
}
