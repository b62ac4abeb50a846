/*
 * Renders a two-page cross-share panel on CrossShareLiveWidget from a remote CrossComponentConfig.
 * renderPage toggles between the first-page and second-page view groups, fills their texts and
 * sends CrossShareEvent values to renderView, which draws the button, QR code, countdown,
 * background and tip, and reports exposure. Images go through loadImage and applyUseLocalConfig,
 * whose failure callbacks fall back to local drawables or configured colors. The functions share
 * the widget's crossConfig, isSuppressed, state and adPauseTimer: onComponentClicked sets
 * isSuppressed before showing the second page, each countdown tick writes state, and a finished
 * countdown reports a click and hides the widget.
 */
package com.galrator.tv.yst.video.ui.widgets.cross_share_live

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.ImageRequestBuilder
import com.bilibili.lib.image2.bean.ImageLoadingListener
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData.CrossComponentConfig
import com.galrator.tv.yst.api.interactiondb.InteractionDolbyService
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.AdPauseTimer
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.R
import com.vallevan.lib.util.CnyLiveHelper
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.res2Drawable
import com.vallevan.lib.util.res2String
import java.util.concurrent.TimeUnit
import tv.danmaku.android.log.BLog

/**
 * A null string becomes empty and, like any malformed value, makes parseColor throw, so the catch
 * returns defaultColorRes; "#FF6699" parses directly.
 */
private fun CrossShareLiveWidget.resolveColor(
    colorString: String?,
    @ColorRes defaultColorRes: Int = R.color.white_text
): Int {
    return try {
        Color.parseColor(colorString.orEmpty())
    } catch (e: Exception) {
        TvUtils.getColor(defaultColorRes)
    }
}

/**
 * Returns a new map on every call, so callers can add page-specific keys without affecting each
 * other; missing uploader, tourist id or config id become "".
 */
fun CrossShareLiveWidget.buildCommonParams(): MutableMap<String, String> {
    return (mutableMapOf(
        "room_id" to AutoPlayUtils.getRoomID(liveCard),
        "up_id" to (liveCard?.uploader?.upMid?.toString() ?: ""),
        "guest_id" to (BiliConfig.touristId ?: ""),
        "activity_id" to (crossConfig?.id ?: "")
    ))
}

/**
 * Only a failure callback is attached; on success the loader fills biv itself. The request uses
 * the widget root's context and the config's imgExpireTime for the preloaded-file lookup.
 */
fun CrossShareLiveWidget.loadImage(
    biv: BiliImageView,
    url: String?,
    onLoadFail: () -> Unit
) {
    val imageView = biv
    // applyUseLocalConfig picks the source: a preloaded file, a null url when isUseLocalImg() is
    // true, or the remote url.
    val requestBuilder = BiliImageLoader.with(binding.root.context)
        .applyUseLocalConfig(url, isUseLocalImg(), crossConfig?.imgExpireTime)
        .imageLoadingListener(object : ImageLoadingListener {
            override fun onImageLoadFailed(throwable: Throwable?) {
                onLoadFail()
            }
        })
    requestBuilder.into(imageView)
}

/*
 * 当前组件是否需要 本地兜底图片
 */
fun CrossShareLiveWidget.isUseLocalImg(): Boolean {
    // Only the value 1 counts; renderView separately treats useLocalImg == 2 as "fall back to a
    // configured color" after a remote load fails.
    return crossConfig?.useLocalImg == 1
}

/**
 * The click request is sent only for a logged-in user and is fire-and-forget. The switch to the
 * second page happens whether or not the user is logged in.
 */
fun CrossShareLiveWidget.onComponentClicked(it: CrossComponentConfig?) {
    if (BiliAccount.get(fapp).isLogin) {
        ServiceGenerator.createService(InteractionDolbyService::class.java)
            .getComponentClick(
                BiliAccount.get(fapp).accessKey,
                it?.id,
                it?.actionType
            )
            .enqueue()
    }
    // Set before renderPage so that the second page's countdown, when it finishes and calls
    // reportClick(3), reports the second-page click event.
    isSuppressed = true
    renderPage(CrossShareState.SecondPage(it))
}

fun CrossShareLiveWidget.reportClick(clickType: Int) {
    // 公共参数
    val reportContent = buildCommonParams()
    // state holds the last value written by the countdown tick, or 0 just after the second page
    // resets it.
    reportContent["duration"] = ("$state")
    val reportEvent: String
    if (isSuppressed) {
        reportEvent = "ott-platform.play-control.share.1.click"
        reportContent["vider_type"] = "5"
        reportContent["title"] = (binding.tvTitleSecondPage.text?.toString() ?: "")
        reportContent["sub_title"] =
            ((if (crossConfig?.componentType == 103) {
                crossConfig?.secondPage?.actCountdownText
            } else {
                binding.tvSubtitleSecondPage.text?.toString()
            }) ?: "")
        // Second-page click types are shifted down by one, so a countdown finish (3) is reported
        // as "2" here but as "3" on the first page.
        reportContent["click_type"] = (clickType - 1).toString()
    } else {
        reportEvent = "ott-platform.play-control.cross-share.0.click"
        reportContent["title"] = (binding.tvTitleFirstPage.text?.toString() ?: "")
        reportContent["sub_title"] = (binding.tvSubtitleFirstPage.text?.toString() ?: "")
        reportContent["button"] = (binding.btnSendPhone.text?.toString() ?: "")
        reportContent["click_type"] = (clickType).toString()
    }
    NeuronReportHelper.reportClick(reportEvent, reportContent)
}

/**
 * A logged-in user gets buttonText and others get noLoginButtonText, with the same background in
 * both cases. The tip config is passed only while the second page is shown; null hides the tip
 * icon.
 */
fun CrossShareLiveWidget.renderButton(isLogin: Boolean, it: CrossComponentConfig?) {
    if (isLogin) {
        renderView(
            CrossShareEvent.TextEvent(
                it?.firstPage?.buttonText,
                it?.firstPage?.buttonBgColor,
                it?.firstPage?.buttonBgImg
            )
        )
    } else {
        renderView(
            CrossShareEvent.TextEvent(
                it?.firstPage?.noLoginButtonText,
                it?.firstPage?.buttonBgColor,
                it?.firstPage?.buttonBgImg
            )
        )
    }
    if (isSuppressed) {
        renderView(CrossShareEvent.ConfigEvent(it))
    } else {
        renderView(CrossShareEvent.ConfigEvent(null))
    }
}

// 渲染二维码
fun CrossShareLiveWidget.renderQrCode(index: Int) {
    // Index 1 shows the simple QR and index 0 the full one. Any other index, or an empty url for
    // the chosen index, leaves the current QR code unchanged, with no fallback to the other url.
    if (index == 1) {
        val qrUrl = crossConfig?.secondPage?.simpleQrUrl
        if (qrUrl?.isNotEmpty() == true) {
            renderView(CrossShareEvent.SimpleEvent(qrUrl))
            return
        }
    }
    if (index == 0) {
        val qrUrl = crossConfig?.secondPage?.qrcodeUrl
        if (qrUrl?.isNotEmpty() == true) {
            renderView(CrossShareEvent.SimpleEvent(qrUrl))
            return
        }
    }
}

fun CrossShareLiveWidget.renderPage(intent: CrossShareState) {
    when (intent) {
        is CrossShareState.FirstPage -> {
            // 首页渲染
            binding.run {
                // The two groups are kept mutually exclusive: the first page shows the pre-send
                // group and hides the post-send group.
                ViewUtil.letVisible(groupBeforeSendPhone)
                ViewUtil.letGone(groupAfterSendPhone)
                val config = intent.data
                // The page number 1 sent here selects the first-page local drawable if the
                // background load fails.
                renderView(
                    CrossShareEvent.DetailEvent(
                        config?.firstPage?.pageBgImg,
                        1,
                        config?.useLocalImg,
                        config?.firstPage?.pageBgColor
                    )
                )
                tvTitleFirstPage.text = (config?.firstPage?.title ?: "")
                tvTitleFirstPage.setTextColor(resolveColor(config?.firstPage?.titleColor))
                tvSubtitleFirstPage.text = (config?.firstPage?.subTitle ?: "")
                tvSubtitleFirstPage.setTextColor(
                    resolveColor(
                        config?.firstPage?.subTitleColor
                    )
                )
                // Button text depends on login, as in renderButton.
                if (BiliAccount.get(root.context).isLogin) {
                    renderView(
                        CrossShareEvent.TextEvent(
                            config?.firstPage?.buttonText,
                            config?.firstPage?.buttonBgColor,
                            config?.firstPage?.buttonBgImg
                        )
                    )
                } else {
                    renderView(
                        CrossShareEvent.TextEvent(
                            config?.firstPage?.noLoginButtonText,
                            config?.firstPage?.buttonBgColor,
                            config?.firstPage?.buttonBgImg
                        )
                    )
                }
                // A null config hides the tip icon on the first page.
                renderView(CrossShareEvent.ConfigEvent(null))
                // Defaults to 30 seconds. CountEvent clamps the value, so 3 becomes the configured
                // minimum (20 by default) and 200 becomes the maximum (120 by default).
                val total = config?.firstPage?.countdown ?: 30
                // No activity count is passed, so the ticks only update the dismiss counter and
                // never rewrite the subtitle.
                renderView(CrossShareEvent.CountEvent(total, null, config?.firstPage?.countdownColor, null))
                // Runs after the texts and the button event are set, so the report reads the final
                // title, subtitle and button text.
                val reportContent = buildCommonParams()
                reportContent["title"] = (tvTitleFirstPage.text?.toString() ?: "")
                reportContent["sub_title"] = (tvSubtitleFirstPage.text?.toString() ?: "")
                reportContent["button"] = (btnSendPhone.text?.toString() ?: "")
                NeuronReportHelper.reportExposure(
                    "ott-platform.play-control.cross-share.0.show",
                    reportContent
                )
            }
        }
        is CrossShareState.SecondPage -> {
            // 二级信息页渲染
            binding.run {
                ViewUtil.letVisible(groupAfterSendPhone)
                ViewUtil.letGone(groupBeforeSendPhone)
                val config = intent.data
                renderView(
                    CrossShareEvent.DetailEvent(
                        config?.secondPage?.pageBgImg,
                        2,
                        config?.useLocalImg,
                        config?.secondPage?.pageBgColor
                    )
                )
                // If the avatar fails to load, the bundled default avatar is used; a missing
                // resource is only logged.
                loadImage(bivAvatarSecondPage, config?.secondPage?.avatar) {
                    val colorBitmapDrawable =
                        res2Drawable(R.drawable.`ic_avatar_cny_default`)
                    if (colorBitmapDrawable != null) {
                        binding.bivAvatarSecondPage.genericProperties.setImage(
                            colorBitmapDrawable
                        )
                    } else {
                        BLog.e(tag, "load online url local avatar failed")
                    }
                }
                tvTitleSecondPage.text = (config?.secondPage?.title ?: "")
                tvTitleSecondPage.setTextColor(resolveColor(config?.secondPage?.titleColor))

                // Type 103 leaves the subtitle text to the countdown ticks and only sets its
                // color. Type 105 sets a static subtitle. Any other type leaves the subtitle text
                // and color as they were.
                if (config?.componentType == 103) {
                    tvSubtitleSecondPage.setTextColor(resolveColor(config?.secondPage?.actCountdownTextColor, R.color.white_text_70))
                } else if (config?.componentType == 105) {
                    tvSubtitleSecondPage.text = (config?.secondPage?.subTitle ?: "")
                    tvSubtitleSecondPage.setTextColor(resolveColor(config?.secondPage?.subTitleColor, R.color.white_text_70))
                }
                // Subtracts the seconds already recorded in state from the activity countdown; for
                // example, 600 − 12 gives 588. Without a config the value is null.
                val actCountdown: Int? = config?.let {
                    it.actCountdown - state
                }
                // Reset so the first page's count does not leak into the second page's report
                // before the new timer ticks.
                state = 0
                val total = config?.secondPage?.countdown ?: 30
                // The activity countdown and its text template are passed only for type 103; other
                // types get no subtitle rewriting.
                renderView(
                    CrossShareEvent.CountEvent(
                        total, if (config?.componentType == 103) {
                            actCountdown
                        } else {
                            null
                        },
                        config?.secondPage?.countdownColor,
                        config?.secondPage?.actCountdownText
                    )
                )
                renderView(CrossShareEvent.ConfigEvent(config))
                // Concatenates prefix and suffix, then colors each part separately; for example,
                // prefix "Scan" (length 4) plus " to join" gets spans [0,4) and [4,12).
                val prefix = config?.secondPage?.qrTitlePrefix ?: ""
                val subFix = config?.secondPage?.qrTitleSubfix ?: ""
                val qrTitle = prefix + subFix
                if (qrTitle.isNotEmpty()) {
                    val spannableString = SpannableString(qrTitle)
                    if (prefix.isNotEmpty()) {
                        // The prefix color defaults to pink and the suffix color to grey when the
                        // configured strings are missing or invalid.
                        val color = resolveColor(config?.secondPage?.qrTitlePrefixColor, R.color.color_pink_ff6699)
                        val colorSpan = ForegroundColorSpan(color)
                        spannableString.setSpan(
                            colorSpan,
                            0,
                            prefix.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    if (subFix.isNotEmpty()) {
                        val color = resolveColor(config?.secondPage?.qrTitleSubfixColor, R.color.black_grey_70)
                        val colorSpan = ForegroundColorSpan(color)
                        spannableString.setSpan(
                            colorSpan,
                            prefix.length,
                            qrTitle.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    tvQrTitle.text = spannableString
                } else {
                    tvQrTitle.text = ("")
                }
                val simpleQrUrl = config?.secondPage?.simpleQrUrl
                // The simple QR is used only when the flag is exactly 1 and its url is non-empty;
                // otherwise qrcodeUrl is passed even if it is null.
                if (config?.secondPage?.useSimpleQrUrl == 1 && simpleQrUrl?.isNotEmpty() == true) {
                    renderView(CrossShareEvent.SimpleEvent(simpleQrUrl))
                } else {
                    renderView(CrossShareEvent.SimpleEvent(config?.secondPage?.qrcodeUrl))
                }
                val reportContent = buildCommonParams()
                reportContent["vider_type"] = "5"
                reportContent["title"] = (tvTitleSecondPage.text?.toString() ?: "")
                // The subtitle is chosen by the same rule as in reportClick.
                reportContent["sub_title"] = ((if (config?.componentType == 103) {
                        config?.secondPage?.actCountdownText
                    } else {
                        config?.secondPage?.subTitle
                    }) ?: "")
                reportContent["guid_title"] = (tvTip.text?.toString() ?: "")
                val currentVideo = playerContainer?.videoPlayDirectorService?.currentVideo
                // The safe cast yields null when the current video's extra is not an AutoPlayCard,
                // and that null is passed on to the ad-parameter helper.
                val currentCard: AutoPlayCard? = currentVideo?.extra as? AutoPlayCard

                EffectAdReportHelper.appendEffectAdParams(reportContent, currentCard, true)
                NeuronReportHelper.reportExposure(
                    "ott-platform.play-control.share.0.show",
                    reportContent
                )
            }
        }
    }
}

fun CrossShareLiveWidget.renderView(intent: CrossShareEvent) {
    when (intent) {
        is CrossShareEvent.TextEvent -> {
            // 按钮
            binding.run {
                // A null or empty title falls back to the default button string.
                btnSendPhone.text = intent.title?.takeIf { it.isNotEmpty() }
                    ?: res2String(R.string.video_cny_cross_share_btn)
                val image = intent.description
                // A blank background url skips loading and goes straight to the local fallback;
                // only this branch makes the background image view visible.
                if (!image.isNullOrBlank()) {
                    ViewUtil.letVisible(bivBgBtnSendPhone)
                    loadImage(bivBgBtnSendPhone, intent.description) {
                        BLog.e(tag, "load online url btn failed use local bg")
                        // useLocalImg 2 paints the button with the color carried in the event's
                        // subtitle; any other value uses the bundled button image.
                        if (crossConfig?.useLocalImg == 2) {
                            // 使用本地颜色
                            applyBtnBgColor(intent)
                        } else {
                            // 使用本地图
                            applyDefaultButtonBg()
                        }
                    }
                } else {
                    BLog.e(tag, "load online url null use local bg")
                    if (crossConfig?.useLocalImg == 2) {
                        applyBtnBgColor(intent)
                    } else {
                        applyDefaultButtonBg()
                    }
                }
            }
        }
        is CrossShareEvent.SimpleEvent -> {
            // The QR view receives the url as-is, including null.
            binding.vQr.showQrCode(intent.text)
        }
        is CrossShareEvent.CountEvent -> {
            // Cancels any running countdown so that only one timer writes state and the texts, and
            // only one finish hides the widget.
            adPauseTimer?.cancel()
            val countMin = ConfigManager.config().get(
                "playerbusiness.cny_cross_share_count_min",
                "20"
            ) ?: "20"
            // A missing or non-numeric config value falls back to 20; the max value below falls
            // back to 120 in the same way.
            val countmin1 = countMin.toIntOrNull() ?: 20
            val countmax = ConfigManager.config().get(
                "playerbusiness.cny_cross_share_count_max",
                "120"
            ) ?: "120"
            val countmax1 = countmax.toIntOrNull() ?: 120
            // The thresholds 5 and 120 are fixed, while the replacement values come from config.
            // The event's index is overwritten in place.
            if (intent.index < 5) {
                intent.index = countmin1
            } else if (intent.index > 120) {
                intent.index = countmax1
            }
            // The timer is built from the clamped index, in seconds.
            adPauseTimer = AdPauseTimer(
                intent.index.toLong(),
                1,
                TimeUnit.SECONDS,
                0
            ).subscribe { currentIndex ->
                this@renderView.state = currentIndex.toInt()
                // Remaining seconds shown in the dismiss tip are the total minus the current tick
                // value.
                val correctCurrentIndex = intent.index - currentIndex
                binding.tvCountDownDismissTipCount.text = (correctCurrentIndex.toString())
                val count = intent.count
                // count is non-null only for the type-103 second page. A negative remainder stops
                // rewriting and leaves the last subtitle text on screen.
                val duration: Long? = if (count != null) count - currentIndex else null
                if (duration == null) {
                    return@subscribe
                }
                if (duration < 0) {
                    return@subscribe
                }
                // Zero-padded minutes and seconds: 125 gives "02" and "05", and 3700 gives "61"
                // and "40", since minutes are not capped at 59.
                val minute = String.format("%02d", (duration / 60))
                val second = String.format("%02d", (duration % 60))
                // Literal replacement of the first "$s" with minutes, then the next with seconds;
                // for example, "ends in $s:$s" with 125 becomes "ends in 02:05".
                val enter = intent.url?.replaceFirst("\$s", minute)
                val exit = (enter)?.replaceFirst("\$s", second)
                binding.tvSubtitleSecondPage.text = (exit)
            }.finish { _, _ ->
                reportClick(3)
                hideWidget()
            }
            // Started only after its tick and finish handlers are attached.
            adPauseTimer?.start()
            val views = arrayOf(
                binding.tvCountDownDismissTipCount,
                binding.tvCountDownDismissTipLeft,
                binding.tvCountDownDismissTipRight
            )
            for (it in views) {
                // A null or invalid label color falls back to white for all three tip texts.
                it?.setTextColor(resolveColor(intent.label))
            }
        }
        is CrossShareEvent.DetailEvent -> {
            // 背景
            ViewUtil.letGone(binding.groupLocalBg)
            // The local color background group is hidden and the previous image cleared, so a
            // stale background never shows while the new one loads.
            binding.bivBg.setImageURI(null)
            ViewUtil.letVisible(binding.bivBg)
            loadImage(binding.bivBg, intent.title) {
                BLog.e(tag, "load online url bg[${intent.type}] failed use local bg")
                // Page 1 falls back to the first-page drawable and any other page to the
                // second-page drawable.
                if (intent.type == 1) {
                    val colorBitmapDrawable =
                        res2Drawable(R.drawable.bg_cny_first_page)
                    //  失败，使用本地第一页
                    applyPageBgDrawable(intent, colorBitmapDrawable)
                } else {
                    // 失败，使用本地第二页
                    val colorBitmapDrawable =
                        res2Drawable(R.drawable.bg_cny_second_page)
                    applyPageBgDrawable(intent, colorBitmapDrawable)
                }
            }
        }
        is CrossShareEvent.IdEvent -> {
            binding.run {
                // vLocalBg is shown first; type 1 then swaps it for the small variant without a
                // divider, and type 2 shows the large variant with the divider.
                ViewUtil.letVisible(vLocalBg)
                if (intent.type == 1) {
                    ViewUtil.letGone(vDivideLine)
                    ViewUtil.letGone(vLocalBg)
                    ViewUtil.letVisible(vLocalBgSmall)
                } else if (intent.type == 2) {
                    ViewUtil.letVisible(vDivideLine)
                    ViewUtil.letVisible(vLocalBg)
                    ViewUtil.letGone(vLocalBgSmall)
                }
                val gradientDrawable = GradientDrawable()
                gradientDrawable.shape = GradientDrawable.RECTANGLE
                // A rounded rectangle with the px_20 radius, filled with the event's id color or
                // dark grey when the color is invalid.
                gradientDrawable.cornerRadius = (TvUtils.getDimensionPixelSize(R.dimen.px_20).toFloat())
                val color = resolveColor(
                    intent.id, R.color.black_grey_90
                )
                gradientDrawable.setColor(color)
                // Only type 1 paints the small view; every other type paints vLocalBg.
                if (intent.type == 1) {
                    vLocalBgSmall.background = gradientDrawable
                } else {
                    vLocalBg.background = gradientDrawable
                }
                // The remote background view is hidden so the colored rectangle is visible.
                ViewUtil.letGone(bivBg)
            }
        }
        is CrossShareEvent.ConfigEvent -> {
            binding.run {
                val config = intent.config
                // A null config hides only the icon; the tip text keeps whatever it had.
                if (config == null) {
                    ViewUtil.letGone(bivTipIcon)
                } else {
                    // Logged-in users see tip and others see noLoginTip. The icon is shown only
                    // when logged in, but its image is still set for both.
                    tvTip.text = ((if (BiliAccount.get(fapp).isLogin) {
                        config.secondPage?.tip
                    } else {
                        config.secondPage?.noLoginTip
                    }) ?: "")
                    tvTip.setTextColor(resolveColor(config.secondPage?.tipColor))
                    if (BiliAccount.get(fapp).isLogin) {
                        ViewUtil.letVisible(bivTipIcon)
                    } else {
                        ViewUtil.letGone(bivTipIcon)
                    }
                    val icon = config.secondPage?.sendSuccessIcon
                    if (icon.isNullOrEmpty()) {
                        // Without a configured icon, or when it fails to load, the bundled tick is
                        // used.
                        applyTickIcon()
                    } else {
                        loadImage(bivTipIcon, config.secondPage?.sendSuccessIcon) {
                            BLog.e(tag, "load online url tip icon failed use local bg")
                            applyTickIcon()
                        }
                    }
                }
            }
        }
    }
}

private fun CrossShareLiveWidget.applyBtnBgColor(intent: CrossShareEvent) {
    val d = GradientDrawable()
    d.shape = GradientDrawable.RECTANGLE
    d.cornerRadius = (TvUtils.getDimensionPixelSize(R.dimen.px_200).toFloat())
    // The cast means this may only be called with a TextEvent; the fill color defaults to white.
    val color = resolveColor((intent as CrossShareEvent.TextEvent).subtitle, R.color.white_text)
    d.setColor(color)
    binding.btnSendPhone.background = d
    // The image view is hidden so the colored button background shows through.
    ViewUtil.letGone(binding.bivBgBtnSendPhone)
}

private fun CrossShareLiveWidget.applyDefaultButtonBg() {
    // 使用本地图
    val colorDrawable = res2Drawable(R.drawable.bg_cny_btn)
    if (colorDrawable != null) {
        // The view's visibility is not changed here; the drawable only appears if
        // bivBgBtnSendPhone is already visible.
        binding.bivBgBtnSendPhone.genericProperties.setImage(colorDrawable)
    } else {
        BLog.e(tag, "load online url local avatar failed")
    }
}

private fun CrossShareLiveWidget.applyPageBgDrawable(intent: CrossShareEvent, drawable: Drawable?) {
    // The cast means this may only be called with a DetailEvent.
    val detailEvent = intent as CrossShareEvent.DetailEvent
    // A value of 2 replaces the drawable with a colored rectangle via IdEvent, using the event's
    // url and page type. Otherwise the local drawable is set, or the failure is logged.
    if (detailEvent.count == 2) {
        renderView(CrossShareEvent.IdEvent(detailEvent.url, detailEvent.type))
    } else {
        if (drawable != null) {
            binding.bivBg.genericProperties.setImage(drawable)
        } else {
            BLog.e(tag, "load local bg failed")
        }
    }
}

private fun CrossShareLiveWidget.applyTickIcon() {
    val colorDrawable = TvUtils.getDrawable(R.drawable.ic_cny_tick)
    // A missing tick drawable leaves the icon unchanged.
    if (colorDrawable != null) {
        binding.bivTipIcon.genericProperties.setImage(colorDrawable)
    }
}

// 优先使用预下载的本地文件，其次按配置走兜底或原始地址
fun ImageRequestBuilder.applyUseLocalConfig(
    imageUrl: String?,
    useLocalImg: Boolean,
    expireTime: Long?
): ImageRequestBuilder {
    // The preloaded file is looked up by url and expiry; a null expireTime passes null. A hit
    // always wins over both of the other options.
    val preDownloadFilePath = CnyLiveHelper.getPreDownloadFilePath(imageUrl, expireTime?.toString())
    if (preDownloadFilePath != null) {
        BLog.e("CnyLiveHelper", "Use preloaded: $preDownloadFilePath")
        return this.url("file://$preDownloadFilePath")
    }
    if (useLocalImg) {
        BLog.e("CnyLiveHelper", "Use local fallback go imageLoadingListener")
        // A null url means no remote image is requested for this config.
        return this.url(null)
    }
    BLog.e("CnyLiveHelper", "Use origin url")
    return this.url(imageUrl)
}
