/*
 * Runs dex optimization when the startup config enables it. The mode picks an optimizer; when that
 * optimizer reports itself available, the level picks a listener that receives it. The result of
 * the availability check is logged, and it is null when no optimizer was made.
 */
package app.core

import com.galrator.tv.yst.startup.StartupOptConfig
import com.galrator.tv.yst.ui.main.startup.dexopt.BackgroundDexOptimizer
import com.galrator.tv.yst.ui.main.startup.dexopt.DexOptExecutable
import tv.danmaku.android.log.BLog

class DexOptExecutor(builder: Builder) {

    /**
     * The Builder has no public setters, so mode and level are 1 here. That selects DexOptRunner
     * and BackgroundDexOptimizer.
     */
    private val mode: Int = builder.mode
    private val level: Int = builder.level

    class Builder {

        var mode = 1
            private set

        var level = 1
            private set

        fun build(): DexOptExecutor {
            return DexOptExecutor(this)
        }
    }

    fun execute() {
        if (StartupOptConfig.enableDexOpt()) {
            var dexOptimizer: DexOptExecutable? = null
            if (mode == 1) {
                dexOptimizer = DexOptRunner()
            }
            val isAvailable = dexOptimizer?.isAvailable()
            if (isAvailable == true) {
                val listener: DexOptListener? =
                    when (level) {
                        1 -> BackgroundDexOptimizer()
                        else -> null
                    }
                listener?.onDexOpt(dexOptimizer!!)
            }
            BLog.i("DexOptExecutor", "dexOpt isAvailable $isAvailable")
        }
    }
}
