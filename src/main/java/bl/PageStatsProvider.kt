package bl

import android.os.Bundle
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.pvtracker.IPvTracker

/**
 * A page whose views are reported (see [IPvTracker]); a page names its event id and extras, and
 * the rest falls back to the defaults below. An empty event id means the page is not reported.
 */
interface PageStatsProvider : IPvTracker {
    override fun getPvEventId(): String = ""

    override fun getPvExtra(): Bundle? = null

    override fun shouldReport(): Boolean = PvTrackerUtils.isTrackable(this)

    override fun getPageSpmid(): String? = PvTrackerUtils.getPageName(this)

    override fun enableScreenOffAd(): Boolean = PlayStateHelper.enableScreenOffAd(this)

    override fun isPollPlayState(): Boolean = PlayStateHelper.isPollPlayState(this)
}
