/*
 * Helpers for a two-picture carousel on a TV screen: they check view membership and data shape,
 * move focus between siblings, and turn a recommendation item into a small-window auto-play card
 * plus the matching ad-report data. The play card and report converters both read the item's
 * playFocus, regionSceneCard and adReportInfo. The only mutable state is the shared key timestamp
 * used by isQuickKeyEvent. hookViewPagerCallback reaches into ViewPager2 by reflection.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.twopicture

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.R
import com.alibaba.fastjson.JSON
import com.galrator.tv.yst.api.AutoPlay
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.PgcExt
import com.galrator.tv.yst.api.PlayurlArgs
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.player.facade.data.CommonData
import tv.danmaku.android.log.BLog

object TwoPictureHelper {

    /**
     * Elapsed-realtime timestamp of the previous isQuickKeyEvent call, shared by every caller of
     * this object.
     */
    private var lastKeyEventTime: Long = 0

    /**
     * 当前view是否在两图轮播中
     */
    fun isContainView(
        viewpager: ViewPager2,
        view: View?,
    ): Boolean {
        view ?: return false
        // A ViewPager2's first child is its internal RecyclerView, and indexOfChild only matches
        // direct children, so nested views count only through the tab_id_loop_picture id check.
        val viewGroup = viewpager.getChildAt(0) as? RecyclerView
        return (viewGroup?.indexOfChild(view) ?: -1) != -1 || view.id == R.id.tab_id_loop_picture
    }

    fun isVideoPicture(data: MainRecommendV3.Data?): Boolean {
        return data?.playFocus != null
    }

    fun isLoopPicture(data: MainRecommendV3.Data?): Boolean {
        return (data?.subModCards?.size ?: 0) > 1
    }

    fun checkConfigTime(second: Int): Int {
        // larger values would overflow an Int once converted to milliseconds
        return if (second > 2147483) {
            0
        } else {
            second
        }
    }

    /**
     * keyCode is compared with View.FOCUS_LEFT/FOCUS_RIGHT, so callers pass a focus direction.
     * With 3 children and focus at index 2, RIGHT gives null. If focused is not a child (index
     * -1), LEFT gives null but RIGHT returns child 0.
     */
    fun findHorizontalFocus(
        parent: ViewGroup?,
        focused: View,
        keyCode: Int,
    ): View? {
        val currentIndex = parent?.indexOfChild(focused) ?: -1
        return when (keyCode) {
            View.FOCUS_LEFT -> {
                if (currentIndex > 0) {
                    parent?.getChildAt(currentIndex - 1)
                } else {
                    null
                }
            }

            View.FOCUS_RIGHT -> {
                if (currentIndex < (parent?.childCount ?: 0) - 1) {
                    parent?.getChildAt(currentIndex + 1)
                } else {
                    null
                }
            }

            else -> {
                null
            }
        }
    }

    /**
     * Returns null when there is no playFocus. firstCid 1 keys the card and cid on aid, 2 keys the
     * cid on epId and the card on seasonId, and any other value builds an ad video card from
     * videoUrl.
     */
    fun transformPlayCard(
        data: MainRecommendV3.Data?,
        firstCid: Int?,
    ): AutoPlayCard? {
        val playFocus = data?.playFocus ?: return null
        val playCard =
            AutoPlayCard().apply {
                isSmallWindow = true
                fromPage = 30
            }
        val cid =
            Cid().apply {
                playurlArgs =
                    PlayurlArgs().apply {
                        this.cid = playFocus.cid
                    }
            }
        // The same cid instance sits in cidList, so the branch edits below are visible through
        // playCard.autoPlay.
        playCard.autoPlay =
            AutoPlay().apply {
                cidList = listOf(cid)
            }
        playCard.isHalfScreen = playFocus.hideMark
        when (firstCid) {
            1 -> {
                playCard.cardType = 1
                playCard.cardId = playFocus.aid
                cid.apply {
                    videoId = playFocus.cid
                    from = "vupload"
                    aid = playFocus.aid
                    playurlArgs?.objectId = playFocus.aid
                }
            }
            2 -> {
                playCard.cardType = 2
                playCard.pgcExt =
                    PgcExt().apply {
                        resourceFrom = playFocus.resourceFrom
                    }
                playCard.cardId = data.seasonId
                cid.apply {
                    videoId = playFocus.epId
                    from = "bangumi"
                    aid = playFocus.aid
                    playurlArgs?.objectId = playFocus.epId
                }
            }
            else -> {
                // Without a URL the ad card would have nothing to play, so no card is produced.
                if (playFocus.videoUrl.isNullOrEmpty()) {
                    return null
                }
                playCard.cardType = 14
                playCard.adExt =
                    AdExt().apply {
                        video =
                            AdExt.AdVideo().apply {
                                url = playFocus.videoUrl
                                type = 21
                            }
                    }
            }
        }
        return playCard
    }

    /**
     * Both branches fill play times, cardPos, ad_from and aid. ad_from and aid fall back to ""
     * when no JSON object is parsed. BCM reporting is enabled only when adReportInfo exists and is
     * not a reserve item.
     */
    fun transformReportData(
        data: MainRecommendV3.Data?,
        cardPos: Int,
    ): CommonData.AdReportData {
        val adReportInfo = data?.adReportInfo
        val tmpdata = CommonData.AdReportData()
        if (adReportInfo == null) {
            tmpdata.startPlayTime = data?.playFocus?.startTime ?: 0
            tmpdata.endPlayTime = data?.playFocus?.endTime ?: 0
            tmpdata.cardPos = cardPos
            val json = JSON.parseObject(data?.regionSceneCard)
            tmpdata.adFrom = json?.getString("ad_from") ?: ""
            tmpdata.aid = json?.getString("aid") ?: ""
            tmpdata.enableBcmReport = false
        } else {
            tmpdata.startPlayTime = data.playFocus?.startTime ?: 0
            tmpdata.endPlayTime = data.playFocus?.endTime ?: 0
            tmpdata.cardPos = cardPos
            val json = JSON.parseObject(data.regionSceneCard)
            tmpdata.adFrom = json?.getString("ad_from") ?: ""
            tmpdata.aid = json?.getString("aid") ?: ""
            tmpdata.enableBcmReport = !adReportInfo.isReserve
            tmpdata.mAdCb = adReportInfo.mAdCb
            tmpdata.mCreativeId = adReportInfo.mCreativeId
            tmpdata.mIp = adReportInfo.mIp
            tmpdata.mIsAd = adReportInfo.mIsAd
            tmpdata.mAdLoc = adReportInfo.mAdLoc
            tmpdata.mRequestId = adReportInfo.mRequestId
            tmpdata.mResourceId = adReportInfo.mResourceId
            tmpdata.mSourceId = adReportInfo.mSourceId
            tmpdata.play3sUrls = adReportInfo.videoInfo?.play3sUrls
            tmpdata.play5sUrls = adReportInfo.videoInfo?.play5sUrls
            tmpdata.process0Urls = adReportInfo.videoInfo?.process0Urls
            tmpdata.process4Urls = adReportInfo.videoInfo?.process4Urls
            // customPlayUrls is copied into new CustomPlayUrl objects only when non-empty;
            // otherwise the field keeps its default.
            if (!adReportInfo.videoInfo?.customPlayUrls.isNullOrEmpty()) {
                val customPlayUrls = mutableListOf<CommonData.AdReportData.CustomPlayUrl>()
                adReportInfo.videoInfo?.customPlayUrls?.forEach {
                    val customPlayUrl = CommonData.AdReportData.CustomPlayUrl()
                    customPlayUrl.playTime = it.playTime
                    customPlayUrl.urls = it.urls
                    customPlayUrls.add(customPlayUrl)
                }
                tmpdata.customPlayUrls = customPlayUrls
            }
        }
        return tmpdata
    }

    /**
     * Every call updates the timestamp, so each call is measured against the one before. Example:
     * calls at 1000 ms and 1400 ms return true for the second call (400 < 500); a following call
     * at 2000 ms returns false (600 ms).
     */
    fun isQuickKeyEvent(): Boolean {
        val currentTime =
            SystemClock.elapsedRealtime()
        val result = (currentTime - lastKeyEventTime) < 500
        lastKeyEventTime = currentTime
        return result
    }

    /**
     * Removes the entry at index 1 of the pager's page-change callback list. Reflection failures
     * are logged and ignored, including a list with fewer than two entries, whose
     * IndexOutOfBoundsException is caught here.
     */
    fun hookViewPagerCallback(viewPager: ViewPager2) {
        try {
            val dispatcherField =
                ViewPager2::class.java.getDeclaredField("mPageChangeEventDispatcher")
            dispatcherField.isAccessible = true
            val dispatcher = dispatcherField.get(viewPager)
            val callbacksField =
                Class.forName("androidx.viewpager2.widget.CompositeOnPageChangeCallback").getDeclaredField("mCallbacks")
            callbacksField?.isAccessible = true
            val callbacks = callbacksField?.get(dispatcher)
            (callbacks as? MutableList<*>)?.removeAt(1)
        } catch (e: Exception) {
            BLog.i("hookViewPagerCallback e: $e")
        }
    }
}
