/*
 * Answers app-state queries by reading the resume flag and last pause time from the
 * MainApplication singleton on every call.
 */
package app.core

import com.galrator.tv.yst.MainApplication
import com.galrator.tv.yst.util.IApplicationStateProvider

class ApplicationStateProvider : IApplicationStateProvider {
    override fun isResumed(): Boolean {
        return MainApplication.getInstance().isResumed
    }

    override fun lastPausedTime(): Long {
        return MainApplication.getInstance().lastPausedTime
    }
}
