/*
 * Turns an image URL into a sized thumbnail URL for each card, icon, avatar and overlay shape
 * these screens show, by building ImageOptions and passing them to the BFS thumbnail getter. Most
 * methods follow one pattern: a null url gives null; otherwise width and height come from
 * dimension resources through TvUtils, the boolean argument is true, and the extension is ".webp"
 * or the SDK-dependent one from getCompatFormat. The quality comes from imageQ, so it depends on
 * the device level at the time of each call. The custom-size methods can first let a routed
 * ImageSizeProcessor rewrite the size, and resize takes its size from a View and falls back to
 * forOriginal. The object holds no mutable state.
 */
package com.galrator.tv.yst.support

import android.view.View
import android.graphics.Point
import android.os.Build
import com.bilibili.api.utils.BfsThumbUriGetter
import com.bilibili.api.utils.ThumbImageUriGetter
import com.bilibili.api.utils.ThumbImageUriGetter.ImageOptions
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.image.ImageSizeProcessor

/**
 * Callers still compile against this object but get a deprecation warning; all of its methods are
 * stateless and can be called from anywhere.
 */
@Deprecated("use biliImageLoader no need this")
object ImageUrlHelper {

    /**
     * This is a getter, not a stored value, so getInstance runs on every access rather than once.
     * The ImageUrlHelper. prefix used further down reaches the same property.
     */
    private val thumbImageUriGetter: ThumbImageUriGetter
        get() = BfsThumbUriGetter.getInstance()
    /**
     * JELLY_BEAN_MR2 is API 18, so API 19 and above get ".webp" and 18 and below get ".png".
     * forEgSportItem, forChannelBgCover, forCustomDimen and forCustomWithVer use this, and
     * forBigAvatarIcon repeats the same test inline.
     */
    fun getCompatFormat(): String {
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) ".webp" else ".png"
    }

    // 图片质量控制
    fun imageQ(): Int {
        // The low level is checked first, so a device reported as both low and medium gets 75. A
        // device that is neither gets 0, which is passed to createWithQuality unchanged. Nothing
        // is cached, so the device level is read again on every URL built.
        return if (TvUtils.isDeviceLevelLow()) {
            75
        } else if (TvUtils.isDeviceLevelMedium()) {
            85
        } else {
            0
        }
    }

    /**
     * 竖向海报
     */
    fun forVerticalCover(url: String?): String? {
        // The let block runs only for a non-null url, so a null url skips the dimension lookups
        // and returns null. The block passes the captured url, which is the same value as it.
        return url?.let {
            thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_260),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_348),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    fun forVerticalTwoCover(url: String?): String? {
        // Uses the same px_348 height resource as forVerticalCover and differs from it only in the
        // px_556 width.
        return url?.let {
            thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_556),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_348),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    fun forZoneIndexVerticalCover(url: String?): String? {
        // Requests px_320 by px_180 with a fixed ".webp", whatever the SDK level.
        return url?.let {
            thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_320),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_180),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    fun forUpCover(url: String?): String? {
        // Passes px_260 for both sides, so the requested thumbnail is square; this is the same
        // width resource forVerticalCover uses.
        return url?.let {
            thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_260),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_260),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 半屏大卡 封面
     */
    fun forHalfScreenCover(url: String?): String? {
        // Differs from forHalfScreenCoverNoCrop only in the boolean argument, so a size change
        // here leaves the two requesting different shapes unless both are edited.
        return url?.let {
            thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_960),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_540),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 半屏大卡 封面，不裁剪
     */
    fun forHalfScreenCoverNoCrop(url: String?): String? {
        // Passing false makes this and forCustomNoCrop the only methods here that do not pass
        // true.
        return url?.let {
            thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_960),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_540),
                    false,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 全屏大卡 封面
     */
    fun forFullScreenCover(url: String?): String? {
        // Unlike its neighbours, this calls getDimensionPixelSize rather than the Scale variant
        // and doubles each side. For example, a resource that resolves to 500 px becomes a 1000 px
        // request.
        return url?.let {
            thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSize(R.dimen.px_960) * 2,
                    TvUtils.getDimensionPixelSize(R.dimen.px_540) * 2,
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 标题icon
     */
    fun forTitleIcon(url: String?): String? {
        // A square px_60 request; forEgSportItem asks for the same size but takes its extension
        // from getCompatFormat.
        return url?.let {
            thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_60),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_60),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 横版
     */
    @JvmStatic
    fun forHorizontalCover(url: String?): String? {
        // @JvmStatic lets Java call this as a static method on ImageUrlHelper, while the other
        // methods need ImageUrlHelper.INSTANCE from Java. It sends the same request as
        // forMainRecommendCoverForRecommendBottom.
        return url?.let {
            thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_408),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_230),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 横版
     */
    fun forMainRecommendCover(url: String?): String? {
        // Shares the px_852 by px_480 size with forTopicTowHeader and forTopicV2TowHeader.
        // forDetailCover uses px_855 instead, so it builds a different URL.
        return url?.let {
            thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_852),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_480),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 横版
     */
    fun forMainRecommendCoverForRecommend(url: String?): String? {
        // Keeps the px_852 width of forMainRecommendCover but uses the px_400 height resource.
        return url?.let {
            thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_852),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_400),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 横版
     */
    fun forMainRecommendCoverForRecommendBottom(url: String?): String? {
        // Identical to forHorizontalCover, so both return the same URL for the same input while
        // the device level and SDK are unchanged.
        return url?.let {
            thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_408),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_230),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 横版，悬浮
     */
    fun forHorizontalOverlay(url: String?): String? {
        // Same width as forHorizontalCover, with the px_250 height in place of px_230.
        return url?.let {
            thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_408),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_250),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    fun forEgItem(url: String?): String? {
        // A square px_80 request, always ".webp".
        return url?.let {
            thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_80),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_80),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    fun forEgSportItem(url: String?): String? {
        // The same size as forTitleIcon, but the extension follows getCompatFormat, so API 18 and
        // below request ".png".
        return url?.let {
            thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_60),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_60),
                    true,
                    getCompatFormat(),
                    imageQ(),
                ),
            )
        }
    }

    fun forHeaderAvatarIcon(url: String?): String? {
        // A square request on the px_180 resource.
        return url?.let {
            thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_180),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_180),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    fun forAvatarIcon(url: String?): String? {
        return url?.let {
            // The qualified call reaches the same private getter as the unqualified calls above,
            // so it behaves the same way.
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_48),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_48),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    fun forBigAvatarIcon(url: String?): String? {
        return url?.let {
            // The inline SDK test matches getCompatFormat exactly; if either one changes, the two
            // diverge.
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_84),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_84),
                    true,
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) ".webp" else ".png",
                    imageQ(),
                ),
            )
        }
    }

    fun forMyAvatarIcon(url: String?): String? {
        return url?.let {
            // A square px_258 request with a fixed ".webp".
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_258),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_258),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * splash 弹窗封面
     */
    fun forSplashDialogCover(url: String?): String? {
        // Requests px_880 by px_362, cropped, as ".webp".
        return url?.let {
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_880),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_362),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 超时弹窗
     */
    fun forTimeOutLoginDialog(url: String?): String? {
        // A square px_160 request.
        return url?.let {
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_160),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_160),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    fun forDetailCover(url: String?): String? {
        // The px_855 width differs from the px_852 of forMainRecommendCover, so the two give
        // different URLs for one image.
        return url?.let {
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_855),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_480),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    fun forChannelBgCover(url: String?): String? {
        // One of the fixed-size methods whose extension depends on getCompatFormat.
        return url?.let {
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_260),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_134),
                    true,
                    getCompatFormat(),
                    imageQ(),
                ),
            )
        }
    }

    fun forChannelOverImgCover(url: String?): String? {
        // A fixed ".webp", unlike forChannelBgCover beside it.
        return url?.let {
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_287),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_197),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 自定义宽高，优先使用 ImageSizeProcessor 转换后的尺寸
     */
    fun forCustom(url: String, w: Int, h: Int): String {
        // Looks up the processor registered under "default"; if BLRouter returns null, the let
        // body is skipped and the raw size is used.
        BLRouter.get(ImageSizeProcessor::class.java, "default")?.let {
            // transformSize can return null, and that also leads to the raw w and h below.
            val pointAfter = it.transformSize(w, h)
            pointAfter?.let {
                // Inside this block, it is the transformed Point, which shadows the processor. The
                // return leaves forCustom itself, so the fallback below is skipped. If the
                // processor maps 400 by 225 to a point p, the request is p.x by p.y.
                return thumbImageUriGetter.get(ImageOptions.createWithQuality(url, it.x, it.y, true, ".webp", imageQ()))
            }
        }
        // Reached when there is no processor or no transformed point. w and h pass with no TvUtils
        // scaling, so callers must give pixel sizes.
        return thumbImageUriGetter.get(ImageOptions.createWithQuality(url, w, h, true, ".webp", imageQ()))
    }

    /**
     * 自定义宽高，自动判断sdk格式 去处理,不进行参数重新分配
     */
    fun forCustomDimen(url: String?, w: Int, h: Int): String {
        // Null and empty both return "", not null, unlike the fixed-size methods; there is no
        // ImageSizeProcessor step here.
        return if (url.isNullOrEmpty()) {
            ""
        } else {
            // w and h go to getDimensionPixelSizeScale, the call that receives R.dimen ids
            // elsewhere, so here they must be dimension resource ids, not pixel counts.
            val ww = TvUtils.getDimensionPixelSizeScale(w)
            val hh = TvUtils.getDimensionPixelSizeScale(h)
            thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    ww,
                    hh,
                    true,
                    getCompatFormat(),
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 自定义宽高，优先使用 ImageSizeProcessor 转换后的尺寸，自动判断sdk格式
     */
    fun forCustomWithVer(url: String, w: Int, h: Int): String {
        // Follows the same flow as forCustom, where a non-null transformed point returns early
        // with its x and y. The only difference is the extension, which comes from
        // getCompatFormat.
        BLRouter.get(ImageSizeProcessor::class.java, "default")?.let {
            val pointAfter = it.transformSize(w, h)
            pointAfter?.let {
                return thumbImageUriGetter.get(ImageOptions.createWithQuality(url, it.x, it.y, true, getCompatFormat(), imageQ()))
            }
        }
        // The fallback, with the caller's w and h unscaled.
        return thumbImageUriGetter.get(ImageOptions.createWithQuality(url, w, h, true, getCompatFormat(), imageQ()))
    }

    /**
     * Uses create rather than createWithQuality, so imageQ is not applied, and passes 0 for both
     * sides. resize calls this when it finds no usable view size.
     */
    fun forOriginal(url: String): String {
        return thumbImageUriGetter.get(
            ImageOptions.create(
                url,
                0,
                0,
                true,
                ".webp",
            ),
        )
    }

    /**
     * Sized to the view: its laid-out size, or before layout its layout params; the original size
     * when neither is known. Null for a null or empty url.
     */
    fun resize(url: String?, view: View?): String? {
        // This check comes first so an empty url never reaches forCustom, whose url parameter is
        // non-null.
        if (url.isNullOrEmpty()) return null
        // A width of 0 before layout falls back to the layout params, which can hold negative
        // constants such as MATCH_PARENT (-1) or WRAP_CONTENT (-2). A null view or null params
        // gives 0. For example, an unmeasured view with params of 300 by WRAP_CONTENT gives w=300
        // and h=-2.
        val w = view?.width?.takeIf { it > 0 } ?: view?.layoutParams?.width ?: 0
        val h = view?.height?.takeIf { it > 0 } ?: view?.layoutParams?.height ?: 0
        // Both sides must be positive, so the example above goes to forOriginal. A size of 300 by
        // 200 goes to forCustom, which can still rescale through the processor.
        return if (w > 0 && h > 0) forCustom(url, w, h) else forOriginal(url)
    }

    /**
     * 按照原始分辨率
     */
    fun forPx(url: String?, w: Int, h: Int): String? {
        // w and h are used as given, with no TvUtils scaling and no processor. create takes no
        // quality, so imageQ is not applied.
        return url?.let {
            thumbImageUriGetter.get(
                ImageOptions.create(
                    url,
                    w,
                    h,
                    true,
                    ".webp",
                ),
            )
        }
    }

    /**
     * 自定义宽高，不经过 ImageSizeProcessor 转换
     */
    fun forCustomNoCrop(url: String, w: Int, h: Int): String {
        // Takes raw pixel sizes and passes false, with no quality.
        return thumbImageUriGetter.get(ImageOptions.create(url, w, h, false, ".webp"))
    }

    // 话题头图
    fun forTopicHeader(url: String?): String? {
        // Requests px_960 by px_240 as ".webp".
        return url?.let {
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_960),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_240),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 话题 单卡
     */
    fun forTopicOneHeader(url: String?): String? {
        return url?.let {
            // The width is two resources, each scaled on its own and then added.
            // forTopicOneHeaderOverlay and both V2 single-card methods use the same sum.
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_1000) + TvUtils.getDimensionPixelSizeScale(R.dimen.px_740),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_347),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 话题双卡
     */
    fun forTopicTowHeader(url: String?): String? {
        return url?.let {
            // Sends the same request as forTopicV2TowHeader and forMainRecommendCover.
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_852),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_480),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 话题三卡
     */
    fun forTopicThreeHeader(url: String?): String? {
        return url?.let {
            // Uses the px_556 width shared with forVerticalTwoCover and the other three-card
            // methods.
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_556),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_480),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 话题 单卡 叠加层
     */
    fun forTopicOneHeaderOverlay(url: String?): String? {
        return url?.let {
            // Uses the same width sum as forTopicOneHeader, with the px_449 height.
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_1000) + TvUtils.getDimensionPixelSizeScale(R.dimen.px_740),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_449),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 话题双卡 叠加层
     */
    fun forTopicTowHeaderOverlay(url: String?): String? {
        return url?.let {
            // Same width as forTopicTowHeader, with the px_583 height that
            // forTopicThreeHeaderOverlay also uses.
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_852),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_583),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 话题三卡 叠加层
     */
    fun forTopicThreeHeaderOverlay(url: String?): String? {
        return url?.let {
            // Same width as forTopicThreeHeader, with the taller px_583 height.
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_556),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_583),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 话题单卡
     */
    fun forTopicV2OneHeader(url: String?): String? {
        return url?.let {
            // Uses the px_400 height; its overlay uses px_440.
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_1000) + TvUtils.getDimensionPixelSizeScale(R.dimen.px_740),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_400),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 话题单卡 叠加层
     */
    fun forTopicV2OneHeaderOverlay(url: String?): String? {
        return url?.let {
            // Uses the same width sum as forTopicV2OneHeader, with the px_440 height.
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_1000) + TvUtils.getDimensionPixelSizeScale(R.dimen.px_740),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_440),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 话题双卡
     */
    fun forTopicV2TowHeader(url: String?): String? {
        return url?.let {
            // Identical to forTopicTowHeader.
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_852),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_480),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 话题双卡 叠加层
     */
    fun forTopicV2TowHeaderOverlay(url: String?): String? {
        return url?.let {
            // Shares the px_440 height with forTopicV2OneHeaderOverlay.
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_852),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_440),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 话题三卡
     */
    fun forTopicV2ThreeHeader(url: String?): String? {
        return url?.let {
            // Uses the px_312 height, shorter than forTopicThreeHeader's px_480.
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_556),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_312),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }

    /**
     * 话题三卡 叠加层
     */
    fun forTopicV2ThreeHeaderOverlay(url: String?): String? {
        return url?.let {
            // Same width as forTopicV2ThreeHeader, with the px_352 height.
            ImageUrlHelper.thumbImageUriGetter.get(
                ImageOptions.createWithQuality(
                    url,
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_556),
                    TvUtils.getDimensionPixelSizeScale(R.dimen.px_352),
                    true,
                    ".webp",
                    imageQ(),
                ),
            )
        }
    }
}
