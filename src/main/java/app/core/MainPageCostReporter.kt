/*
 * Implements the cost-report bus by passing the main page root view, which may be null, to
 * StartupTracker so it can watch that view's draw.
 */
package app.core

import android.view.View
import com.galrator.tv.yst.ui.main.StartupTracker
import com.galrator.tv.yst.util.ApplicationCostReportsBus
import javax.inject.Singleton

@Singleton
class MainPageCostReporter : ApplicationCostReportsBus {

    override fun recordMainPageCost(rootView: View?, data: Any?) {
        StartupTracker.watchMainPageDraw(rootView)
    }
}
