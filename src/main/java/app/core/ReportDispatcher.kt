package app.core

import com.vallevan.lib.report.CheckConfig
import tv.danmaku.android.log.BLog

class ReportDispatcher {
    fun report(eventId: String?, params: Map<*, *>?) {
        reportWithConfig(eventId, params)
    }

    fun reportWithConfig(eventId: String?, params: Map<*, *>?, config: CheckConfig? = null) {}

    companion object {
        private var instance: ReportDispatcher? = null

        @JvmStatic
        fun instance(): ReportDispatcher {
            // The null check is repeated inside the lock so that two threads racing past the first
            // check still create only one instance.
            if (instance == null) {
                synchronized(ReportDispatcher::class.java) {
                    if (instance == null) {
                        instance = ReportDispatcher()
                        // Logged only when the single instance is created.
                        BLog.e("NeuronEventChecker", "release called.")
                    }
                }
            }
            return instance!!
        }
    }
}
