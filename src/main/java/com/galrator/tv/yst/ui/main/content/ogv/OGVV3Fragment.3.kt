package com.galrator.tv.yst.ui.main.content.ogv

import android.view.View
import app.core.StringRes2
import app.core.StringResources3
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.prompt.BookingFavConstants
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.ITopicVideoChangeListener
import com.galrator.tv.yst.ui.main.content.ogv.adapter.OGVV3DescAdapter
import com.galrator.tv.yst.ui.main.content.ogv.adapter.OGVV3PlayListAdapter
import com.galrator.tv.yst.ui.main.content.ogv.viewholder.BaseHolder
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.showText
import com.galrator.tv.yst.util.showTextWithSuffix
import com.galrator.tv.yst.util.visibleOrGone
import com.galrator.tv.yst.util.visibleOrHide
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.IProgressObserver

class OGVV3Fragment :
        BaseMvpFragment<OGVV3Contract.View, OGVV3Contract.Presenter>(),
        OGVV3Contract.View,
        IPlayOwner,
        ITopicVideoChangeListener,
        IMainPagerFragment,
        INormalPlayerObserver,
        AdapterListener,
        OnTripleConnectListener,
        PlayerKeyEventDelegate.Callback,
        BaseHolder.HolderClickListener,
        IProgressObserver,
        IPvTracker,
        AutoPlayUtils.OnButtonClick,
        FirstItemAttachedListener {

    private var ogvDescAdapter: OGVV3DescAdapter? = null
    private var ogvV3PlayListAdapter: OGVV3PlayListAdapter? = null

    private fun setPlayAllButtonText(card: AutoPlayCard?) {
        val jumpTextAfter = card?.jumps?.get(0)?.jumpTextAfter
        val jumpType = card?.jumps?.get(0)?.jumpType
        val jumpText = card?.jumps?.get(0)?.jumpText
        when {
            AutoPlayUtils.isBookButton(jumpType) -> {
                // A missing userStatus or booking value is not 0, so the already-booked text is
                // shown.
                val bookingNotCan = card?.pgcExt?.userStatus?.booking == 0
                if (bookingNotCan) {
                    binding.mPlayAllTv.text = jumpText ?: requireString(StringResources3.booking)
                } else {
                    binding.mPlayAllTv.text = jumpTextAfter ?: requireString(StringResources3.booking_success)
                }

            }

            AutoPlayUtils.isFollowButton(jumpType) -> {
                // This is true when follow is 0, which shows the not-yet-followed text. A missing
                // value shows the followed text.
                val followed = card?.pgcExt?.userStatus?.follow == 0
                if (followed) {
                    binding.mPlayAllTv.text = jumpText ?: requireString(StringResources3.follow)
                } else {
                    binding.mPlayAllTv.text = jumpTextAfter ?: requireString(StringResources3.follow_success)
                }
                // Follow-button exposure is reported every time this text is set, whatever the
                // follow state.
                NeuronReportHelper.reportExposure("ott-platform.ott-channel.ogvfollow.0.show", getOgvFollowReportMap(card))
            }

            else -> {
                binding.mPlayAllTv.text = jumpText ?: requireString(StringRes2.go_and_see)
            }
        }
    }

    private fun showIndexPageEntrance(isIndexPage: Boolean) {
        // Any exception from the presenter lookups is swallowed, so the name text may be updated
        // while the visibility changes below are skipped.
        try {
            if (isIndexPage) {
                binding.mIndexPageName.text =
                    presenter.getOGVFeedsResponse(presenter.currentTabPosition())?.indexMsg
            } else {
                binding.mIndexPageName.text =
                    presenter.getOGVFeedsResponse(presenter.currentTabPosition())?.regionMsg
            }
            val isVisible = !isPlayListEmpty()
            binding.mIndexPageTIpsLl.visibleOrHide(isVisible)
            binding.iconArrowLeft.visibleOrGone(isIndexPage)
            binding.iconRectangle.visibleOrGone(!isIndexPage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showVideoCover(card: AutoPlayCard?) {
        // Clear the previous card's cover first. The new one becomes visible only if
        // dealVideoCover calls showCallBack.
        hideVideoCover()
        AutoPlayUtils.dealVideoCover(
            binding.videoCover,
            card,
            showCallBack = {
                binding.videoCover.visibleOrGone(true)
                BLog.d("OGVV3FragmentTag", "ogv show cover")
            })
    }

    private fun showVideoDetail(card: AutoPlayCard?) {
        binding.mPlayInfoContainerLl.visibleOrHide(true)
        val tvPgcTypeText: String?

        val score = card?.pgcExt?.score
        when {
            // The divider is shown only when there is a non-empty score to separate from the type
            // text.
            score != null && score.isNotEmpty() -> {
                binding.dividerPgcType.visibleOrGone(true)

            }
            else -> {
                binding.dividerPgcType.visibleOrGone(false)
            }
        }

        // Collection info takes priority over pgcExt style and card desc for the type and
        // description lines.
        if (card?.ogvCollection != null) {
            binding.tvPgcType.showText(card.ogvCollection?.baseInfo)
            binding.tvDesc.text = card.ogvCollection?.subInfo ?: ""
            binding.tvScore.showTextWithSuffix(
                score,
                requireString(StringResources3.ogv_score_suffix)
            )
        } else {
            tvPgcTypeText = card?.pgcExt?.style
            binding.tvPgcType.showText(tvPgcTypeText)
            binding.tvScore.showTextWithSuffix(score, requireString(StringResources3.ogv_score_suffix))
            binding.tvDesc.text = card?.desc ?: ""
        }

        // Only non-null labels of type 9 are kept. If there are any, tvDescV2 replaces tvDesc. The
        // adapter gets null when the card or its labels are null.
        val labels = card?.labels?.filterTo(ArrayList()) { it != null && it.labelType == 9 }

        if (labels.isNullOrEmpty()) {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDescV2.visibility = View.GONE
        } else {
            binding.tvDesc.visibility = View.GONE
            binding.tvDescV2.visibility = View.VISIBLE
        }

        ogvDescAdapter?.refreshData(labels)
        setPlayAllButtonText(card)

        // 设置播放按钮和标签
        binding.mPlayALlButton.visibleOrHide(!card?.jumps?.get(0)?.jumpText.isNullOrEmpty())
        binding.flTags.visibleOrGone(!card?.cornermarks.isNullOrEmpty())

        buildTags(card?.cornermarks)

        val flipperAdapterView = binding.flipperAdapterView
        // Null and blank marquee entries are dropped, and the flipper is started only if at least
        // one entry remains.
        val listItems =
            card?.pgcExt?.marqueeDesc?.mapNotNull { item ->
                if (!item.isNullOrBlank()) {
                    FlipModel(item)
                } else {
                    null
                }
            }
        if (listItems.isNullOrEmpty()) {
            flipperAdapterView.visibility = View.GONE
        } else {
            flipperAdapterView.setData(listItems)
            flipperAdapterView.visibility = View.VISIBLE
            flipperAdapterView.start()
        }
    }

    override fun afterBooking(status: Int, throwable: Throwable?) {
        // On failure, only a log is written: the booking flag, button text and toast are left
        // unchanged.
        if (throwable != null) {
            BLog.e("OGVV3FragmentTag", "after booking throwable : ${throwable.message}, action: $status")
        } else {
            var card =
                presenter.getCardInfoFromPlayList(
                    presenter.currentTabPosition(),
                    presenter.currentCardPosition()
                )
            // When the focused card is the all-calendar button card, the booking state is written
            // to the card one position before it, since that is the card the booking applies to.
            val isAllCalendarPage = AutoPlayUtils.isAllCalendarCardButton(card?.cardType)
            if (isAllCalendarPage) {
                card =
                    presenter.getCardInfoFromPlayList(
                        presenter.currentTabPosition(),
                        presenter.currentCardPosition() - 1
                    )
            }
            // Status 0 marks the card as booked and 1 as not booked. Any other status changes
            // nothing but still refreshes the item below.
            when (status) {
                0 -> {
                    card?.pgcExt?.userStatus?.booking = 1
                    // The button text and toast come from presenter.currentCardInfo rather than
                    // from card, so they can differ from the card whose booking flag was just
                    // changed.
                    binding.mPlayAllTv.text =
                            presenter.currentCardInfo?.jumps?.get(0)?.jumpTextAfter
                                    ?: requireString(StringResources3.booking_success)
                    val bookingAfterToast =
                        presenter.currentCardInfo?.jumps?.get(0)?.jumpTextToast.let {
                            if (it.isNullOrEmpty()) {
                                BookingFavConstants.bookingAfterToast()
                            } else {
                                it
                            }
                        }
                    TvToastHelper.showToastShort(context, bookingAfterToast)
                }

                1 -> {
                    card?.pgcExt?.userStatus?.booking = 0
                    binding.mPlayAllTv.text =
                            presenter.currentCardInfo?.jumps?.get(0)?.jumpText
                                    ?: requireString(StringResources3.booking)
                    val unBookingToast =
                        presenter.currentCardInfo?.jumps?.get(0)?.jumpTextCancelToast.let {
                            if (it.isNullOrEmpty()) {
                                BookingFavConstants.unBookingToast()
                            } else {
                                it
                            }
                        }
                    TvToastHelper.showToastShort(context, unBookingToast)
                }
            }
            // This refreshes the current position even when the booking flag was set on the
            // previous card.
            ogvV3PlayListAdapter?.notifyItemChanged(presenter.currentCardPosition())
        }
    }

}
