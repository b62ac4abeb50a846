package com.galrator.tv.yst.video.service

import android.view.ViewGroup
import app.core.StringResourceIds
import app.core.VipPromptType
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.lib.account.subscribe.PassportObserver
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.ExternalTitleStateChangeListener
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.video.ui.menudata.QualityMenuData
import java.util.concurrent.TimeUnit
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class PreviewPopService : IPlayerService, PassportObserver, ExternalTitleStateChangeListener,
    PlayerEventReceiver {
    private var playerContainer: PlayerContainer? = null
    /**
     * This is null whenever the container, core service or quality list is missing.
     */
    private val currentQualityName: String?
        get() {
            val currentPlayerContainer = playerContainer ?: return null
            val playerService = currentPlayerContainer.playerCoreService ?: return null
            val qualityList =
                QualityMenuData.buildQualityList(playerService, currentPlayerContainer)
                    ?: return null
            val size = qualityList.qualityList.size
            val qIndex = qualityList.currentQuality
            var currentQualityName: String? = null
            // An index outside the name list, including -1, leaves the result null.
            if (qIndex >= 0 && qIndex < size) {
                currentQualityName = qualityList.qualityList.get(qualityList.currentQuality)
            }
            return currentQualityName
        }
    private var previewPop: GuideData.PreviewPop? = null
    private var remainingTime: Long = 0L
    private var highQuality: GuideData.HightQuality? = null
    private var previewPopDetail: GuideData.PreviewPopDetail? = null


    /**
     * With automatic quality enabled, the list is offset by one, so the index is shifted. For
     * example, index 2 becomes 3, and a null index becomes 1. Without auto quality, a null index
     * becomes 0.
     */
    private fun adjustQualityIndex(index: Int?): Int {
        val qualityValue = when {
            // 开启自动清晰度时下标加一
            playerContainer?.playerCoreService?.mediaResource?.isEnableAutoQn() == true -> {
                if(index != null) index + 1 else 1
            }
            else -> index ?: 0
        }
        return qualityValue
    }

    private fun showPreviewPop(qn: Int?, autoCloseSeconds: Long, extraText: String) {
        // Only qn 120 and 112 fall back to built prompt texts when the pop texts are blank. Every
        // other qn shows initText and initButtonText as they are, or empty strings.
        val (description, actionText) = when (qn) {
            120 -> Pair(
                if (previewPop?.popDetail?.initText.isNullOrBlank()) {
                    buildClarityText(VipPromptType.Support4k)
                } else {
                    previewPop?.popDetail?.initText ?: ""
                },
                if (previewPop?.popDetail?.initButtonText.isNullOrBlank()) {
                    buildClarityText(VipPromptType.TryLookImmediately)
                } else {
                    previewPop?.popDetail?.initButtonText ?: ""
                }
            )
            112 -> Pair(
                if (previewPop?.popDetail?.initText.isNullOrBlank()) {
                    buildClarityText(VipPromptType.SupportFull1080p)
                } else {
                    previewPop?.popDetail?.initText ?: ""
                },
                if (previewPop?.popDetail?.initButtonText.isNullOrBlank()) {
                    buildClarityText(VipPromptType.TryLookImmediately)
                } else {
                    previewPop?.popDetail?.initButtonText ?: ""
                }
            )
            else -> Pair(
                previewPop?.popDetail?.initText ?: "",
                previewPop?.popDetail?.initButtonText ?: ""
            )
        }
        // The seconds value comes first, so 5 produces "5" followed by the auto-close text.
        val closeText = autoCloseSeconds.toString() + buildClarityText(VipPromptType.AfterSomeSecondAutoClose)

        showPopupContent(
            description,
            closeText,
            actionText,
            extraText,
            true,
            highQuality?.vipPrompt?.buttonText,
            highQuality?.vipPrompt?.buttonSchema,
            previewPop?.popDetail?.backgroundUrl
        )
    }

    private fun createLayoutParams(): IFunctionContainer.LayoutParams {
        val layoutParams = IFunctionContainer.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.exitAnim = -1
        layoutParams.enterAnim = -1
        layoutParams.layoutType = 8
        layoutParams.functionType = 0
        layoutParams.touchEnable(false)
        return layoutParams
    }

    /**
     * TV or guest VIP users read the default preferences, and everyone else reads the "premium"
     * file. A stored value of zero or below is reported as 0.
     */
    private fun getCanOnlyUseTime(): Long {
        return if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) {
            TVSharedPreferenceHelper.getInstance().optLong("canOnlyUseTime", 0)
                .let {
                    if (it > 0) {
                        it
                    } else {
                        0
                    }
                }
        } else {
            TVSharedPreferenceHelper.getInstance("premium").optLong("canOnlyUseTime", 0)
                .let {
                    if (it > 0) {
                        it
                    } else {
                        0
                    }
                }
        }
    }

    private fun showHighQualityPrompt(qn: Int?) {
        // Nothing is shown while highQuality is null.
        highQuality?.let { quality ->
            val qualityName = when (qn) {
                120 -> playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_4k)
                127 -> playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_8k)
                // A qn other than 120, 127 or 128 leaves qualityName empty in the built
                // description.
                128 -> getLazyTag()
                else -> ""
            }

            // Description priority is: svipDetail leftText with {{qn}} substituted, then a
            // non-empty interveneTitle, then the built text. The built text ends in 试看中 for
            // non-VIP users and 观看中 for TV or guest VIP users.
            val description = previewPopDetail?.svipDetail?.let {
                it.leftText.replace("{{qn}}", qualityName.toString())
            } ?: quality.interveneTitle.takeUnless { it.isNullOrEmpty() }?.toString()
            ?: "会员专享" + qualityName + "清晰度" + if (!TvUtils.isTvVip() && !AccountHelper.isTvGuestVip()) "试看中" else "观看中"

            val remainingText = previewPopDetail?.svipDetail?.let {
                // The hour form starts at 3600 seconds. For example, 3725 s formats as 01:02:05,
                // while 125 s uses the short form and formats as 02:05.
                if (remainingTime / 60 / 60 >= 1) {
                    String.format(
                        it.rightText + "%02d:%02d:%02d",
                        TimeUnit.SECONDS.toHours(remainingTime),
                        TimeUnit.SECONDS.toMinutes(remainingTime) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.SECONDS.toHours(
                                remainingTime
                            )
                        ),
                        TimeUnit.SECONDS.toSeconds(remainingTime) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.SECONDS.toMinutes(remainingTime)
                        )
                    )
                } else {
                    String.format(
                        it.rightText + "%02d:%02d",
                        TimeUnit.SECONDS.toMinutes(remainingTime) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.SECONDS.toHours(
                                remainingTime
                            )
                        ),
                        TimeUnit.SECONDS.toSeconds(remainingTime) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.SECONDS.toMinutes(remainingTime)
                        )
                    )
                }
            } ?: run {
                // When svipDetail is absent, a non-empty interveneDesc replaces the computed
                // countdown entirely.
                if (highQuality?.interveneDesc.isNullOrEmpty()) {
                    if (remainingTime / 60 / 60 >= 1) {
                        String.format(
                            "剩余时间%02d:%02d:%02d",
                            TimeUnit.SECONDS.toHours(remainingTime),
                            TimeUnit.SECONDS.toMinutes(remainingTime) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.SECONDS.toHours(
                                    remainingTime
                                )
                            ),
                            TimeUnit.SECONDS.toSeconds(remainingTime) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.SECONDS.toMinutes(remainingTime)
                            )
                        )
                    } else {
                        String.format(
                            "剩余时间%02d:%02d",
                            TimeUnit.SECONDS.toMinutes(remainingTime) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.SECONDS.toHours(
                                    remainingTime
                                )
                            ),
                            TimeUnit.SECONDS.toSeconds(remainingTime) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.SECONDS.toMinutes(remainingTime)
                            )
                        )
                    }
                } else {
                    highQuality?.interveneDesc
                }
            }

            // The default action label is used when svipDetail or its buttonText is missing.
            val actionText = previewPopDetail?.svipDetail?.buttonText ?: "开通会员"

            showPopupContent(
                description,
                remainingText ?: "",
                actionText,
                "",
                (highQuality?.hideCount ?: 0) != 1,
                highQuality?.vipPrompt?.buttonText,
                highQuality?.vipPrompt?.buttonSchema,
                highQuality?.backgroundUrl
            )
        }
    }

    private fun getCurrentPlayableParams(): TvPlayableParams? {
        val localPlayerContainer = playerContainer
        if (localPlayerContainer == null) {
            return null
        }
        // This returns null rather than throwing when there is no container or director service.
        val videoPlayDirectorService = localPlayerContainer.videoPlayDirectorService
        if (videoPlayDirectorService == null) {
            return null
        }
        // This check only passes when TvPlayableParams directly extends Video.PlayableParams, and
        // it throws before any cast is attempted.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val playerParams = videoPlayDirectorService.getCurrentPlayableParamsV2()
        // A current params object of any other type yields null here instead of throwing.
        return playerParams as? TvPlayableParams
    }

    private fun getCurrentQn(): Int? {
        val currentPlayerContainer = playerContainer ?: return null
        val playerService = currentPlayerContainer.playerCoreService ?: return null
        val qualityList =
            QualityMenuData.buildQualityList(playerService, currentPlayerContainer) ?: return null
        val size = qualityList.qualityList.size
        val qIndex = qualityList.currentQuality
        var currentQn: Int? = null
        // Only the name list's size is checked here, and a null qnList gives a null qn.
        if (qIndex >= 0 && qIndex < size) {
            currentQn = qualityList.qnList?.get(qualityList.currentQuality)
        }
        return currentQn
    }
}
