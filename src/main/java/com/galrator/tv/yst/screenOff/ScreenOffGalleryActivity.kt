/*
 * Shows a full-screen carousel of ad pictures passed in the launching intent, moves through them
 * on a timer, and turns remote-control key presses into enter or back actions. continueCreate
 * reads the ScreenOffAd from the intent, finishes at once if it has no pictures, and otherwise
 * sets up the ViewPager2 and posts the first auto-advance. Each advance reports exposure for the
 * page on screen, moves to the next page or wraps to the first, and posts itself again. The cycle
 * continues until cancelAutoAdvance or onDestroy removes the task. Report parameters are built
 * from whichever page is current at the moment of the call.
 */
package com.galrator.tv.yst.screenOff

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import androidx.viewpager2.widget.ViewPager2
import bl.CarouselAdReporter
import app.core.PvTrackerUtils as PvTrackerDefaults
import app.core.PlayStateHelper as PollPlayStateDefaults
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.screenoff.ScreenOffAd
import com.galrator.tv.yst.ui.base.BaseActivity
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.RouteHelper

class ScreenOffGalleryActivity : BaseActivity(), IPvTracker {

    private lateinit var vpGallery: ViewPager2
    private lateinit var galleryAdapter: GalleryPagerAdapter
    /**
     * Assigned in continueCreate before the empty-list check, so it is set even when the activity
     * finishes early.
     */
    private lateinit var fromSpmid: String

    override fun getContentLayoutId(): Int = R.layout.activity_screen_off_gallery

    override fun getPageSpmid(): String = PvTrackerDefaults.getPageName(this)

    override fun enableScreenOffAd(): Boolean = false

    override fun getPvEventId(): String = "ott-platform.play-control.carousel-ads.0.pv"

    override fun shouldReport(): Boolean = PvTrackerDefaults.isTrackable(this)

    override fun isPollPlayState(): Boolean = PollPlayStateDefaults.isPollPlayState(this)

    // Lets the plugin framework wrap the base context before it is attached
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        val intent = intent
        // The ad sits two levels deep, as a Parcelable under "gallery_data" inside a Bundle under
        // "gallery_bundle"; if any level is missing, pictureList is null.
        val galleryBundle = intent?.extras?.getBundle("gallery_bundle")
        val galleryData = galleryBundle?.getParcelable<ScreenOffAd>("gallery_data")

        fromSpmid = BundleUtil.getString(intent?.extras, "from_spmid") ?: ""

        val pictureList = galleryData?.pictureList
        // A null list and an empty list both end here, leaving vpGallery and galleryAdapter
        // unassigned; cancelAutoAdvance checks isInitialized for this state.
        if (pictureList.isNullOrEmpty()) {
            finish()
            return
        }

        vpGallery = findViewById(R.id.vp_gallery)
        galleryAdapter = GalleryPagerAdapter(pictureList)
        vpGallery.adapter = galleryAdapter
        // Keeps one neighbouring page on each side built ahead of time.
        vpGallery.offscreenPageLimit = 1
        vpGallery.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // The first advance fires after the first picture's switchTime.
        scheduleAutoAdvance()
    }

    override fun getPvExtra(): Bundle {
        return Bundle().apply {
            putString("spmid", getPageSpmid())
            putString("from_spmid", fromSpmid)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        HandlerThreads.remove(0, autoAdvanceTask)
    }

    /**
     * Finishing when the activity leaves the foreground means the gallery is not kept to return to
     * later.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        KeyEventTransmitter.transmitDispatchOnPre(this as? Activity, event)

        // Every ACTION_DOWN is consumed and returns true, even when no button matches, so key-down
        // never reaches super; key-up and null events fall through.
        if (event != null) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                handleKeyEvent(event)
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun handleKeyEvent(event: KeyEvent) {
        val keyCode = event.keyCode
        val currentPicture = currentPicture() ?: return
        // If there is no current picture or no exitText list, the key is swallowed without any
        // action.
        val exitText = currentPicture.buttons?.exitText ?: return

        // The loop does not stop at the first match, so every button whose keyCode list contains
        // the pressed code runs its action; an enter button with an empty schema does nothing.
        for (button in exitText) {
            if (button.keyCode?.contains(keyCode) == true) {
                if (button.isEnterAction) {
                    val schema = currentPicture.buttons?.schema
                    if (!schema.isNullOrEmpty()) {
                        // 使用当前页数据作为上报参数
                        val reportParams = buildReportParams()
                        CarouselAdReporter.reportEnter(reportParams)
                        // runCatching absorbs parse or routing exceptions, so finish() below still
                        // runs after a failed route.
                        runCatching {
                            val uri = Uri.parse(schema)
                            val spmidFrom: String
                            val newUri =
                                if (uri == null) {
                                    null
                                } else {
                                    val type = uri.getQueryParameter("type") ?: ""
                                    // With type=19, only spmid_from is added, set to the
                                    // "all.click" value; any other or missing type adds the
                                    // "carousel-ads.0" value as both spmid_from and from_spmid.
                                    spmidFrom =
                                        if (type =="19")
                                            "ott-platform.play-control.carousel-ads.all.click"
                                        else
                                            "ott-platform.play-control.carousel-ads.0"
                                    val builder = uri.buildUpon()
                                    builder?.run {
                                        appendQueryParameter("internal_track_id", currentPicture.trackId)
                                        appendQueryParameter("spmid_from", spmidFrom)
                                        if (type != "19") {
                                            appendQueryParameter("from_spmid", spmidFrom)
                                        }
                                    }
                                    builder?.build()
                                }
                            newUri?.run {
                                RouteHelper(this@ScreenOffGalleryActivity).handleUri(this)
                            }
                        }
                        finish()
                        // cancelAutoAdvance removes the task only while the pager is idle;
                        // otherwise the task is removed in onDestroy.
                        cancelAutoAdvance()
                    }
                } else if (button.isBackAction) {
                    CarouselAdReporter.reportBack(buildReportParams())
                    finish()
                    cancelAutoAdvance()
                }
            }
        }
    }

    /**
     * A single Runnable instance, so postDelayed and both remove calls refer to the same object.
     */
    private val autoAdvanceTask = Runnable { advancePage() }

    private fun advancePage() {
        reportExposure()
        val currentItem = vpGallery.currentItem
        val totalPages = vpGallery.adapter?.itemCount ?: 0
        // With 3 pages, index 0 animates to 1, while index 2 fails 2 < 2 and jumps to 0 without
        // animation.
        if (currentItem < totalPages - 1) {
            vpGallery.setCurrentItem(currentItem + 1)
        } else {
            vpGallery.setCurrentItem(0, false)
        }
        // The delay is computed after setCurrentItem, and posting again here keeps the cycle
        // going.
        scheduleAutoAdvance()
    }

    private fun scheduleAutoAdvance() {
        val currentPicture = currentPicture()
        HandlerThreads.postDelayed(
            0,
            autoAdvanceTask,
            (currentPicture?.switchTime ?: 5L) * 1000
        )
    }

    private fun currentPicture(): ScreenOffAd.PictureInfo? = galleryAdapter.pictureAt(vpGallery)

    private fun cancelAutoAdvance() {
        if (::vpGallery.isInitialized && vpGallery.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
            reportExposure()
            HandlerThreads.remove(0, autoAdvanceTask)
        }
    }

    private fun reportExposure() {
        val position = galleryAdapter.positionOf(vpGallery)
        // The last page gets its own exposure event, chosen by the adapter's isLastPosition.
        if (galleryAdapter.isLastPosition(position)) {
            CarouselAdReporter.reportLastPageExposure(buildReportParams())
        } else {
            CarouselAdReporter.reportPageExposure(buildReportParams())
        }
    }

    private fun buildReportParams(): Map<String, String> {
        val picture = currentPicture()
        // ad_pos is one-based, so position 0 is sent as "1"; a missing picture sends empty aid and
        // internal_link_id.
        return mapOf(
            "aid" to (picture?.aid ?: ""),
            "ad_pos" to (galleryAdapter.positionOf(vpGallery) + 1).toString(),
            "spmid" to getPageSpmid(),
            "from_spmid" to fromSpmid,
            "internal_link_id" to (picture?.trackId ?: "")
        )
    }
}
