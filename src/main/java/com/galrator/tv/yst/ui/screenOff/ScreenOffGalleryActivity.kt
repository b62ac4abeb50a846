/*
 * Shows a full-screen carousel of screen-off ad pictures passed in the launching intent, turning
 * pages on a timer and reporting exposures and clicks through CarouselAdReporter. continueCreate
 * reads the ScreenOffAd from the nested "gallery_bundle", sets up the ViewPager2 and posts
 * switchRunnable. Each run of switchRunnable reports the current page, advances, then posts itself
 * again. Every key press is matched against the current picture's exit buttons, which either open
 * its schema or skip, and both then finish. Stopping or destroying the activity removes the
 * pending runnable, and stopping also finishes it.
 */
package com.galrator.tv.yst.ui.screenOff

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import androidx.viewpager2.widget.ViewPager2
import app.core.CarouselAdReporter
import app.core.IdRes
import app.core.LayoutRes
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.base.util.HandlerThreads
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.screenoff.ScreenOffAd
import com.galrator.tv.yst.ui.base.BaseActivity
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.RouteHelper
import tv.danmaku.android.log.BLog

class ScreenOffGalleryActivity : BaseActivity(), IPvTracker {
    private lateinit var vpGallery: ViewPager2
    private lateinit var galleryAdapter: GalleryPagerAdapter
    private lateinit var fromSpmid: String
    /**
     * Track ids that have already had the ad1 exposure sent, so ad1 goes out once per id per
     * activity while ad0 goes out on every exposure; a picture without trackId is recorded as "".
     */
    private val internalLinkIds: HashSet<String> by lazy {
        HashSet<String>()
    }

    private val switchRunnable = Runnable {
        reportExposure()
        vpGallery.run {
            val current = currentItem
            val count = adapter?.itemCount ?: 0
            // With 3 pages, 0→1 and 1→2 animate, while 2 jumps back to 0 without animation; a
            // count of 0 also takes the jump branch.
            if (current < count - 1) {
                setCurrentItem(current + 1)
            } else {
                setCurrentItem(0, false)
            }

            // Called after setCurrentItem, so the delay comes from whatever picture
            // currentPictureInfo reports after the page change.
            scheduleAutoSwitch()
        }
    }

    override fun getContentLayoutId(): Int {
        return LayoutRes.activity_screen_off_gallery
    }

    override fun continueCreate(bundle: Bundle?) {
        val data = intent?.extras?.getBundle("gallery_bundle")?.getParcelable<ScreenOffAd>("gallery_data")
        fromSpmid = BundleUtil.getString(intent?.extras, "from_spmid") ?: ""
        val pictureList = data?.pictureList
        // Finishing here leaves vpGallery and galleryAdapter unset and schedules no timer, so
        // switchRunnable never runs.
        if (pictureList.isNullOrEmpty()) {
            finish()
            return
        }

        vpGallery = findViewById(IdRes.vp_gallery)
        galleryAdapter = GalleryPagerAdapter(pictureList)
        vpGallery.adapter = galleryAdapter
        vpGallery.offscreenPageLimit = 1
        vpGallery.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        scheduleAutoSwitch()
    }

    override fun getPvEventId(): String = "ott-platform.play-control.carousel-ads.0.pv"
    override fun shouldReport(): Boolean = PvTrackerUtils.isTrackable(this)

    override fun getPageSpmid(): String? {
        return PvTrackerUtils.getPageName(this)
    }

    override fun getPvExtra(): Bundle {
        val bundle = Bundle()
        bundle.putString("spmid", getPageSpmid())
        bundle.putString("from_spmid", fromSpmid)
        return bundle
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun enableScreenOffAd(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        HandlerThreads.remove(0, switchRunnable)
    }

    override fun onStop() {
        super.onStop()
        try {
            HandlerThreads.remove(0, switchRunnable)
            // Leaving the screen ends the gallery; any exception from removal or finish is only
            // logged.
            finish()
        } catch (e: Exception) {
            BLog.e("ScreenOffGalleryActivity e $e")
        }
    }

    private fun scheduleAutoSwitch() {
        val info = currentPictureInfo()
        // switchTime is in seconds; a null picture or switchTime gives 5 × 1000 = 5000 ms, and
        // switchTime 8 gives 8000 ms.
        HandlerThreads.postDelayed(
            0,
            switchRunnable,
            (info?.switchTime ?: 5L) * 1000
        )
    }

    private fun stopAutoSwitch() {
        // Guards the early-finish path in continueCreate, where vpGallery was never assigned.
        if (!::vpGallery.isInitialized) {
            return
        }
        // While a page scroll is in progress nothing is reported and the posted runnable stays in
        // place.
        if (vpGallery.scrollState != ViewPager2.SCROLL_STATE_IDLE) {
            return
        }
        reportExposure()
        HandlerThreads.remove(0, switchRunnable)
    }

    private fun currentPictureInfo(): ScreenOffAd.PictureInfo? = galleryAdapter.getCurrentPicture(vpGallery)

    private fun reportExposure() {
        val position = galleryAdapter.getCurrentPosition(vpGallery)
        // A page whose picture is not loaded gets a player-miss report instead of any exposure.
        if (!galleryAdapter.isLoaded(position)) {
            CarouselAdReporter.reportPlayerMiss(buildTrackParams())
            return
        }

        val trackParams = buildTrackParams()
        CarouselAdReporter.reportAd0Exposure(trackParams)
        val linkId = trackParams["internal_link_id"] ?: ""
        if (!internalLinkIds.contains(linkId)) {
            CarouselAdReporter.reportAd1Exposure(trackParams)
            internalLinkIds.add(linkId)
        }
    }

    private fun handleKeyEvent(event: KeyEvent) {
        val keyCode = event.keyCode
        // With no current picture the key is ignored, though dispatchKeyEvent still consumes it.
        val adInfo = currentPictureInfo() ?: return
        adInfo.buttons?.exitText?.forEach { buttonInfo ->
            if (buttonInfo.keyCode?.contains(keyCode) == true) {
                if (buttonInfo.isEnterAction()) {
                    // A null or empty schema makes the enter action do nothing at all: no report,
                    // no routing, no finish.
                    adInfo.buttons?.schema?.takeIf { it.isNotEmpty() }?.let { schema ->
                        CarouselAdReporter.reportAllClick(buildTrackParams())
                        // runCatching drops failures from parsing or routing, so finish below
                        // still runs.
                        runCatching {
                            val uri = Uri.parse(schema)
                            val type = uri.getQueryParameter("type") ?: ""
                            val fromSpmId =
                                if (type == "19") "ott-platform.play-control.carousel-ads.all.click" else "ott-platform.play-control.carousel-ads.0"
                            val uriBuilder = uri.buildUpon()?.apply {
                                appendQueryParameter("internal_track_id", adInfo.trackId)
                                appendQueryParameter("spmid_from", fromSpmId)
                                if (type != "19") {
                                    appendQueryParameter("from_spmid", fromSpmId)
                                }
                            }

                            uriBuilder?.build()?.let { RouteHelper(this).handleUri(it) }
                        }
                        finish()
                        // Runs after finish, so if the pager is idle the current page is reported
                        // once more before the timer is removed.
                        stopAutoSwitch()
                    }
                } else if (buttonInfo.isBackAction()) {
                    CarouselAdReporter.reportSkipClick(buildTrackParams())
                    finish()
                    stopAutoSwitch()
                }
            }
        }
    }

    private fun buildTrackParams(): Map<String, String> {
        val adInfo = currentPictureInfo()
        return mapOf(
            "aid" to (adInfo?.aid ?: ""),
            "ad_pos" to (1 + galleryAdapter.getCurrentPosition(vpGallery)).toString(),
            "spmid" to getPageSpmid().orEmpty(),
            "from_spmid" to fromSpmid,
            "internal_link_id" to (adInfo?.trackId ?: ""),
        )
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Every key-down is consumed here and never reaches the default handling; only other
        // actions such as key-up are passed to super.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            handleKeyEvent(event)
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
