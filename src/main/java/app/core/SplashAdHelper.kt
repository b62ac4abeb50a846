/*
 * Helper functions for splash ads: they map an ad's media URL, id and optional hash to a file path
 * under the app cache's ad_splash directory, build screen-sized image URLs, check how recently a
 * splash time was recorded, and turn splash ad data into AutoPlayCard objects. getAdFilePath and
 * getCachedFilePath both take the file name from buildCacheKey, so a cached file is found again
 * only when the same url, id and hash are passed. toAutoPlayCard builds a new card from a fetch
 * result, while prepareInlineCard fills in the card the ad already carries with top-video or
 * top-live data.
 */
package app.core

import android.os.SystemClock
import android.util.DisplayMetrics
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoaderHelper
import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.ad.bili.resource.SplashAdFetcher
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Uploader
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.support.Md5Utils
import java.io.File
import tv.danmaku.android.log.BLog

object SplashAdHelper {

/**
 * Appends the key from buildCacheKey to the ad_splash directory, adding a separator unless the
 * path already ends in one; for example, hash "abc" gives <cache>/ad_splash/md5abc. When no key
 * can be built, the directory path itself is returned.
 */
fun getCachedFilePath(url: String?, id: Long?, hash: String?): String {
    var localPath: String = File(
        FoundationAlias.getFapp().getCacheDir(),
        "ad_splash"
    ).getAbsolutePath()
    val key = buildCacheKey(url, id, hash)
    if (!localPath.isNullOrEmpty() && !key.isNullOrEmpty()) {
        if (localPath.endsWith("/")) {
            localPath += key
        } else {
            localPath += File.separator + key
        }
    }
    return (localPath ?: "")
}

/**
 * Picture ads are keyed by thumbnail URL and id only, while video ads also pass videoHash, which
 * then replaces the URL-based key.
 */
fun getAdFilePath(splashAd: SplashAd): String {
    if (splashAd.isPictureType) {
        return getCachedFilePath(splashAd.thumb, splashAd.id, null)
    } else {
        return getCachedFilePath(splashAd.videoUrl, splashAd.id, splashAd.videoHash)
    }
}

/**
 * Only type 4 has a back icon; null and every other value return 0.
 */
fun getSplashBackIconRes(type: Int?): Int {
    if (type == null) {
        return 0
    }
    when (type) {
        4 -> return Drawables.icon_splash_back
        else -> return 0
    }
}

@get:JvmName("splashCacheDir")
val splashCacheDir: File
    get() = getSplashCacheDir()

/**
 * Builds the same directory that getCachedFilePath starts from; constructing the File does not
 * create the directory on disk.
 */
fun getSplashCacheDir(): File {
    return File(FoundationAlias.getFapp().getCacheDir(), "ad_splash")
}

// A known hash takes precedence; otherwise the key is the MD5 of url and id.
fun buildCacheKey(url: String?, id: Long?, hash: String?): String? {
    // The key stays empty when there is no hash and either the url is empty or the id is null, so
    // this function never actually returns null.
    var key: String = ""
    if (!hash.isNullOrEmpty()) {
        key = "md5$hash"
    } else {
        if (!url.isNullOrEmpty() && id != null) {
            // The id is appended to the URL as text before hashing, so url "a" with id 12 hashes
            // the string "a12".
            key = Md5Utils.encoderByMd5(url + id)
        }
    }
    return key
}

fun getScreenSize(): Pair<Int, Int> {
    var metrics: DisplayMetrics? = FoundationAlias.getFapp().getResources()?.displayMetrics
    var width: Int = metrics?.widthPixels ?: 0
    var height: Int = metrics?.heightPixels ?: 0
    // If the metrics are missing or either side is not positive, both sides fall back together to
    // 1920 by 1080, so a real width is never paired with a default height.
    if (width <= 0 || height <= 0) {
        width = 1920
        height = 1080
    }
    return Pair<Int, Int>(width, height)
}

@JvmStatic
fun getScaledImageUrl(url: String?): String? {
    if (url == null) {
        return null
    }
    // The current display's width and height are passed as the target size, so the returned URL
    // depends on the device at call time.
    val size = getScreenSize()
    return BiliImageLoaderHelper.concatDefaultUrl(
        url,
        size.component1(),
        size.component2(),
        false,
        false,
        null,
        2
    )
}

// True while less than 30 seconds have passed since the recorded time.
fun isSplashStale(): Boolean {
    // For example, a timestamp recorded 12000 ms ago gives true, while one 30000 ms or more ago
    // gives false.
    return SystemClock.elapsedRealtime() - SplashTimeRecorder.lastTimestamp() < 30000L
}

/**
 * Returns null when the result has no hit ad; otherwise each call builds a new card, AdExt,
 * AdVideo and Uploader from the ad's fields.
 */
fun toAutoPlayCard(result: SplashAdFetcher.HitAdResult): AutoPlayCard? {
    var card: AutoPlayCard? = null
    val ad = result.hitAd
    if (ad != null) {
        card = AutoPlayCard()
        val ext = AdExt()
        ext.mAdCb = ad.adCb
        ext.mCreativeId = ad.creativeId
        ext.mIp = ad.ip
        ext.mIsAd = ad.isAd
        ext.mAdLoc = ad.isAdLoc
        ext.mRequestId = ad.requestId
        ext.mResourceId = ad.resourceId
        ext.mSourceId = ad.source
        ext.localVideoPath = ad.videoPath
        ext.adTag = AdExt.AdTag(ad.showAdBadge())
        ext.jumpUrl = ad.referralUrl
        ext.referralPopActiveTime = ad.referralActiveTime
        ext.referralPopTime = ad.referralPopTime
        ext.referralEffectUrl = ad.referralEffectUrl
        ext.referralBgUrl = ad.referralBgUrl
        val video = AdExt.AdVideo()
        video.url = ad.videoUrl
        // The video type, adFrom, adForm, feedId and cardType set here are fixed constants, not
        // values taken from the ad.
        video.type = 21
        ext.video = video
        ext.gotoUrl = ad.uri
        ext.mClickUrls = ad.clickUrls
        ext.adFrom = "sy"
        ext.adForm = 1
        ext.splashTrackId = result.trackId
        ext.splashRequestId = ad.splashRequestId
        ext.feedId = "1"
        ext.topText = ad.referralTopText
        ext.bottomText = ad.referralBottomText
        card.adExt = ext
        val uploader = Uploader()
        uploader.upMid = ad.upMid
        uploader.upFace = ad.upAvatar
        uploader.upName = ad.upName
        card.uploader = uploader
        card.title = ad.title
        card.horizontalUrl = ad.thumb
        card.cardType = 14
        // Read from config, with 0 as the default.
        card.showSubTitleFlag = BLConfigManager.getIntLatency("feed_visuals_169_ab_value", 0)
    }
    return card
}

/**
 * Changes and returns the ad's own inlineCard object, so repeated calls write into the same card;
 * a missing AdExt or AdVideo is created and attached first.
 */
fun prepareInlineCard(ad: SplashAd, trackId: String?): AutoPlayCard? {
    var tag: AdExt.AdTag? = null
    val card = ad.inlineCard
    if (card == null) {
        BLog.i(
            "AdSplashInline",
            "prepareInlineCard inlineCard null, id=" + ad.id + ", cardType=" + ad.cardType
        )
        return null
    } else {
        var currentExt: AdExt? = card.adExt
        if (currentExt == null) {
            currentExt = AdExt()
            card.adExt = currentExt
        }
        currentExt.adSubType = ad.cardType
        currentExt.mRequestId = ad.requestId
        currentExt.splashRequestId = ad.splashRequestId
        // A null trackId keeps the track id the card already had.
        currentExt.splashTrackId = trackId ?: currentExt.splashTrackId
        val isTopLive = ad.isTopLive()
        // adForm is 2 for top-live ads and 3 for all others, including top-video ads.
        currentExt.adForm = if (isTopLive) 2 else 3
        val isTrigger: Boolean
        // Top video is checked before top live throughout, so an ad that reports both is handled
        // as top video.
        if (ad.isTopVideo()) {
            val topVideo = ad.topVideo
            isTrigger = topVideo != null && topVideo.titlePositionSwitch == true
        } else if (ad.isTopLive()) {
            // The video is read before the null-fill further down, so a card with no video yet
            // never turns on the live title switch.
            val currentVideo = currentExt.video
            isTrigger = if (currentVideo != null && currentVideo.type == 21) {
                val topLive = ad.topLive
                topLive != null && topLive.titlePositionSwitch == true
            } else {
                false
            }
        } else {
            isTrigger = false
        }
        currentExt.titlePositionSwitch = isTrigger
        if (ad.isTopVideo()) {
            val topVideo = ad.topVideo
            tag = topVideo?.adTagStyle
        } else {
            if (ad.isTopLive()) {
                val topLive = ad.topLive
                tag = topLive?.adTagStyle
            }
        }
        currentExt.adTag = tag
        if (currentExt.adTag != null) {
            val currentTag = currentExt.adTag
            // The tag comes from topVideo or topLive and is not copied, so setting fullPlayText
            // here also changes it on the ad.
            currentTag?.fullPlayText = currentTag?.text
        }
        currentExt.mShowUrls = ad.showUrls
        currentExt.mClickUrls = ad.clickUrls
        var currentVideo = currentExt.video
        if (currentVideo == null) {
            currentVideo = AdExt.AdVideo()
            currentExt.video = currentVideo
        }
        if (ad.isTopVideo()) {
            val topVideo = ad.topVideo
            // When the top object is null, the tracking URLs and creative id keep their earlier
            // values.
            if (topVideo != null) {
                currentExt.mCreativeId = topVideo.creativeId
                currentVideo.process0Urls = topVideo.process0Urls
                currentVideo.play3sUrls = topVideo.play3sUrls
                currentVideo.play5sUrls = topVideo.play5sUrls
                currentVideo.play10sUrls = topVideo.play10sUrls
                currentVideo.play15sUrls = topVideo.play15sUrls
                currentVideo.customPlayUrls = topVideo.customPlayUrls
            }
        } else {
            if (ad.isTopLive()) {
                val topLive = ad.topLive
                if (topLive != null) {
                    currentExt.mCreativeId = topLive.creativeId
                    currentVideo.process0Urls = topLive.process0Urls
                    currentVideo.play3sUrls = topLive.play3sUrls
                    currentVideo.play5sUrls = topLive.play5sUrls
                    currentVideo.play10sUrls = topLive.play10sUrls
                    currentVideo.play15sUrls = topLive.play15sUrls
                    currentVideo.customPlayUrls = topLive.customPlayUrls
                }
            }
        }
        if (ad.isTopVideo()) {
            val topVideo = ad.topVideo
            if (topVideo != null) {
                card.title = topVideo.title ?: card.title
                currentExt.gotoUrl = topVideo.ottJumpUrl ?: currentExt.gotoUrl
                currentExt.ottRequestId = topVideo.trackId ?: currentExt.ottRequestId
                // Unlike title and gotoUrl, salesType does not keep its old value: it becomes an
                // empty string when the source has none.
                currentExt.salesType = topVideo.salesType ?: ""
            }
        } else {
            if (ad.isTopLive()) {
                val topLive = ad.topLive
                if (topLive != null) {
                    card.title = topLive.title ?: card.title
                    val type21 = currentExt.video
                    // The live cover replaces horizontalUrl only when the video type is 21 and a
                    // cover exists; otherwise the existing image stays.
                    val cover = if (type21?.type == 21) {
                        topLive.cover ?: card.horizontalUrl
                    } else {
                        card.horizontalUrl
                    }
                    card.horizontalUrl = cover
                    currentExt.gotoUrl = topLive.ottJumpUrl ?: currentExt.gotoUrl
                    currentExt.ottRequestId = topLive.trackId ?: currentExt.ottRequestId
                    currentExt.salesType = topLive.salesType ?: ""
                }
            }
        }
        // fromPage is set to 11 on every card returned from here, whichever branch ran.
        card.fromPage = 11
        BLog.i(
            "AdSplashInline",
            "prepareInlineCard ok adSubType=" + currentExt.adSubType + ", adForm=" + currentExt.adForm
        )
        return card
    }
}
}
