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
 * When no key can be built, the bare cache directory path is returned instead of a file path.
 */
fun getCachedFilePath(url: String?, id: Long?, hash: String?): String {
    var localPath: String = File(
        FoundationAlias.getFapp().getCacheDir(),
        "ad_splash"
    ).getAbsolutePath()
    val key = buildCacheKey(url, id, hash)
    if (!localPath.isNullOrEmpty() && !key.isNullOrEmpty()) {
        // The separator is added only when the path lacks a trailing slash. For example,
        // ".../ad_splash" plus key "k" gives ".../ad_splash/k".
        if (localPath.endsWith("/")) {
            localPath += key
        } else {
            localPath += File.separator + key
        }
    }
    return (localPath ?: "")
}

fun getAdFilePath(splashAd: SplashAd): String {
    // Picture ads are keyed by thumb URL and id. Video ads pass their hash, which, when present,
    // makes the key independent of the URL and id.
    if (splashAd.isPictureType) {
        return getCachedFilePath(splashAd.thumb, splashAd.id, null)
    } else {
        return getCachedFilePath(splashAd.videoUrl, splashAd.id, splashAd.videoHash)
    }
}

fun getSplashBackIconRes(type: Int?): Int {
    if (type == null) {
        return 0
    }
    // Only type 4 has a back icon. 0 means no drawable.
    when (type) {
        4 -> return Drawables.icon_splash_back
        else -> return 0
    }
}

@get:JvmName("splashCacheDir")
val splashCacheDir: File
    get() = getSplashCacheDir()

fun getSplashCacheDir(): File {
    return File(FoundationAlias.getFapp().getCacheDir(), "ad_splash")
}

// A known hash takes precedence; otherwise the key is the MD5 of url and id.
fun buildCacheKey(url: String?, id: Long?, hash: String?): String? {
    var key: String = ""
    // For example, hash "abc" gives "md5abc", and url "u" with id 7 gives the MD5 of "u7". With
    // neither, the empty string is returned, never null.
    if (!hash.isNullOrEmpty()) {
        key = "md5$hash"
    } else {
        if (!url.isNullOrEmpty() && id != null) {
            key = Md5Utils.encoderByMd5(url + id)
        }
    }
    return key
}

fun getScreenSize(): Pair<Int, Int> {
    var metrics: DisplayMetrics? = FoundationAlias.getFapp().getResources()?.displayMetrics
    var width: Int = metrics?.widthPixels ?: 0
    var height: Int = metrics?.heightPixels ?: 0
    // If metrics are missing or report a non-positive side, 1920x1080 is used, so callers always
    // get positive sizes.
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
    return SystemClock.elapsedRealtime() - SplashTimeRecorder.lastTimestamp() < 30000L
}

/**
 * Returns null when there is no hit ad. Otherwise every field is copied into a fresh card, ext and
 * uploader.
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
        // prepareInlineCard checks for video type 21 before applying the live title switch and
        // live cover.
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
        card.showSubTitleFlag = BLConfigManager.getIntLatency("feed_visuals_169_ab_value", 0)
    }
    return card
}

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
        // The card from the ad is modified in place and returned, so its existing ext values
        // survive unless overwritten below.
        var currentExt: AdExt? = card.getAdExt()
        if (currentExt == null) {
            currentExt = AdExt()
            card.setAdExt(currentExt)
        }
        currentExt.setAdSubType(ad.cardType)
        currentExt.setMRequestId(ad.requestId)
        currentExt.setSplashRequestId(ad.splashRequestId)
        // A null trackId keeps the track id already on the ext.
        currentExt.setSplashTrackId(trackId ?: currentExt.getSplashTrackId())
        val isTopLive = ad.isTopLive()
        // Any ad that is not top live, including non-top types, gets form 3.
        currentExt.setAdForm(if (isTopLive) 2 else 3)
        val isTrigger: Boolean
        if (ad.isTopVideo()) {
            val topVideo = ad.topVideo
            isTrigger = topVideo != null && topVideo.getTitlePositionSwitch() == true
        } else if (ad.isTopLive()) {
            // This reads the video before the empty-video fallback below, so a card without a
            // video never gets the live title switch.
            val currentVideo = currentExt.getVideo()
            isTrigger = if (currentVideo != null && currentVideo.getType() == 21) {
                val topLive = ad.topLive
                topLive != null && topLive.getTitlePositionSwitch() == true
            } else {
                false
            }
        } else {
            isTrigger = false
        }
        currentExt.setTitlePositionSwitch(isTrigger)
        if (ad.isTopVideo()) {
            val topVideo = ad.topVideo
            tag = topVideo?.getAdTagStyle()
        } else {
            if (ad.isTopLive()) {
                val topLive = ad.topLive
                tag = topLive?.getAdTagStyle()
            }
        }
        currentExt.setAdTag(tag)
        // The full-play text mirrors the tag text, so both stay the same after the tag is
        // replaced.
        if (currentExt.getAdTag() != null) {
            val currentTag = currentExt.getAdTag()
            currentTag?.setFullPlayText(currentTag?.text)
        }
        currentExt.setMShowUrls(ad.showUrls)
        currentExt.setMClickUrls(ad.clickUrls)
        // A video object is ensured here so the tracking-URL setters below never run on null.
        var currentVideo = currentExt.getVideo()
        if (currentVideo == null) {
            currentVideo = AdExt.AdVideo()
            currentExt.setVideo(currentVideo)
        }
        // Creative id and tracking URLs are replaced only when the matching top object exists.
        // Otherwise the card's own values stay.
        if (ad.isTopVideo()) {
            val topVideo = ad.topVideo
            if (topVideo != null) {
                currentExt.setMCreativeId(topVideo.getCreativeId())
                currentVideo.setProcess0Urls(topVideo.getProcess0Urls())
                currentVideo.setPlay3sUrls(topVideo.getPlay3sUrls())
                currentVideo.setPlay5sUrls(topVideo.getPlay5sUrls())
                currentVideo.setPlay10sUrls(topVideo.getPlay10sUrls())
                currentVideo.setPlay15sUrls(topVideo.getPlay15sUrls())
                currentVideo.setCustomPlayUrls(topVideo.getCustomPlayUrls())
            }
        } else {
            if (ad.isTopLive()) {
                val topLive = ad.topLive
                if (topLive != null) {
                    currentExt.setMCreativeId(topLive.getCreativeId())
                    currentVideo.setProcess0Urls(topLive.getProcess0Urls())
                    currentVideo.setPlay3sUrls(topLive.getPlay3sUrls())
                    currentVideo.setPlay5sUrls(topLive.getPlay5sUrls())
                    currentVideo.setPlay10sUrls(topLive.getPlay10sUrls())
                    currentVideo.setPlay15sUrls(topLive.getPlay15sUrls())
                    currentVideo.setCustomPlayUrls(topLive.getCustomPlayUrls())
                }
            }
        }
        if (ad.isTopVideo()) {
            val topVideo = ad.topVideo
            if (topVideo != null) {
                card.title = topVideo.getTitle() ?: card.title
                currentExt.setGotoUrl(topVideo.getOttJumpUrl() ?: currentExt.getGotoUrl())
                currentExt.setOttRequestId(
                    topVideo.getTrackId() ?: currentExt.getOttRequestId()
                )
                // Sales type is always overwritten, with "" when absent, unlike the other fields,
                // which fall back to the current value.
                currentExt.setSalesType(topVideo.getSalesType() ?: "")
            }
        } else {
            if (ad.isTopLive()) {
                val topLive = ad.topLive
                if (topLive != null) {
                    card.title = topLive.getTitle() ?: card.title
                    val type21 = currentExt.getVideo()
                    // The live cover replaces the thumbnail only for type-21 videos, and only when
                    // the cover is non-null.
                    val cover = if (type21?.getType() == 21) {
                        topLive.getCover() ?: card.getHorizontalUrl()
                    } else {
                        card.getHorizontalUrl()
                    }
                    card.setHorizontalUrl(cover)
                    currentExt.setGotoUrl(topLive.getOttJumpUrl() ?: currentExt.getGotoUrl())
                    currentExt.setOttRequestId(
                        topLive.getTrackId() ?: currentExt.getOttRequestId()
                    )
                    currentExt.setSalesType(topLive.getSalesType() ?: "")
                }
            }
        }
        card.fromPage = 11
        BLog.i(
            "AdSplashInline",
            "prepareInlineCard ok adSubType=" + currentExt.getAdSubType() + ", adForm=" + currentExt.getAdForm()
        )
        return card
    }
}
}
