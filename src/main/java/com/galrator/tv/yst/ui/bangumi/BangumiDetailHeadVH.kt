/*
 * Binds and drives the header row of a season detail list: title, newest-episode text, tags, a
 * promotion image, and a row of focusable buttons for play, fullscreen, follow, VIP badge, coins,
 * pay and share. The holder reaches its host only through a WeakReference and resolves it to a
 * BangumiDetailActivity on nearly every path, usually bailing out when that activity is finishing
 * or destroyed. The constructor finds views and attaches listeners once; setSeason then stores the
 * season, picks the starting episode from the activity's local index, starts or resumes playback
 * and fills the views. Episode picks from the DetailEpisodeView come back through onPlayEpisode,
 * which checks viewing rights and then plays, opens a VIP, pay or demand page, or shows a dialog.
 * The follow, VIP, coin and pay icons show a focused drawable while focused; their update methods
 * redraw them from state when focus leaves.
 */
package com.galrator.tv.yst.ui.bangumi

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bl.AppContextHolder
import bolts.Task as Executors
import com.bilibili.droid.thread.HandlerThreads as HandlerHolder
import bl.PlayerActionReceiver
import tv.danmaku.biliplayerv2.ScreenModeType
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliApiException
import com.bilibili.droid.StringFormatter
import com.bilibili.droid.ToastUtils
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.image.ImageLoader
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.bangumi.BiliBangumiSeason
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.detail.TagContent
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.facade.viewmodel.CoinResult
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.DeviceSettings
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ToastHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.detail.IntroDetailDialog
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.ui.pay.AdvancePayActivity
import com.galrator.tv.yst.ui.pay.AdvancePayParams
import com.galrator.tv.yst.ui.pay.AdvanceSeasonInfo
import com.galrator.tv.yst.ui.pay.PayActivity
import com.galrator.tv.yst.ui.transition.ExternalPlayNotifier
import com.galrator.tv.yst.ui.vip.VipActivity
import com.galrator.tv.yst.widget.CommonDescribeLayout
import com.galrator.tv.yst.widget.DetailEpisodeView
import com.galrator.tv.yst.widget.EpisodeListener
import com.galrator.tv.yst.widget.ScalableImageView
import com.galrator.tv.yst.widget.TvDialog
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.extras.OnMoreClickListener
import java.io.Serializable
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * Acts as the click listener for the share, follow and coin buttons, as the more-click listener of
 * the description layout and as the episode listener of the DetailEpisodeView.
 */
class BangumiDetailHeadVH(
    itemView: View,
    wrActivity: WeakReference<Activity>,
) : RecyclerView.ViewHolder(itemView), View.OnClickListener,
    OnMoreClickListener, EpisodeListener {
  /**
   * Held weakly so the holder does not keep the activity alive; getDetailActivity returns null
   * once it is collected or when it is not a BangumiDetailActivity.
   */
  private val activityRef = wrActivity
  private var layoutManager: LinearLayoutManager? = null
  private var tagAdapter: TagAdapter? = null
  /**
   * Starts as an empty season rather than null; bindSeason replaces it and ignores a null
   * argument.
   */
  private var season: BangumiUniformSeason? = BangumiUniformSeason()
  private var shareLayout: LinearLayout? = null
  private var shareBadgeLayout: LinearLayout? = null
  private var buttonLayout: LinearLayout? = null
  private var episodeView: DetailEpisodeView? = null
  private var playLayout: FrameLayout? = null
  private var fullscreenLayout: LinearLayout? = null
  private var followLayout: LinearLayout? = null
  private var payLayout: LinearLayout? = null
  private var insertCoinsLayout: LinearLayout? = null
  private var badgeLayout: LinearLayout? = null
  private var adImage: ScalableImageView? = null
  private var coverImage: ImageView? = null
  private var titleText: TextView? = null
  private var episodeText: TextView? = null
  private var shareBubbleText: TextView? = null
  private var shareText: TextView? = null
  private var payText: TextView? = null
  private var payTipText: TextView? = null
  private var followText: TextView? = null
  private var insertCoinsText: TextView? = null
  private var followImage: ImageView? = null
  private var payImage: ImageView? = null
  private var insertCoinsImage: ImageView? = null
  private var badgeImage: ImageView? = null
  private var describeLayout: CommonDescribeLayout? = null
  private var tagRecyclerView: TvRecyclerView? = null
  private var contentLayout: View? = null
  private var introDialog: IntroDetailDialog? = null
  /**
   * Index into season.episodes of the current episode. It is -1 until bindSeason sets it from the
   * activity's local index. checkEpisodePermission and changeEpisode move it later.
   */
  private var episodeIndex: Int = -1
  private var seasonId: String? = null
  /**
   * One shared callback for both favorite and unfavorite requests; results reach this holder only
   * through weak references.
   */
  private var favoriteCallback: FavoriteCallback? = null

  /**
   * Optimistic follow state: toggleFavorite flips it before the request returns, and
   * onFavoriteError flips it back.
   */
  private var followed: Boolean = false
  /**
   * True while a follow request is in flight, so repeated clicks send no second request; both
   * callback outcomes clear it.
   */
  private var requesting: Boolean = false

  init {
    initialize()
  }

  /**
   * Runs from the constructor, so views and listeners exist before setSeason can be called.
   */
  private fun initialize() {
    bindViews()
    UserSeasonCallback(activityRef, WeakReference(this))
    favoriteCallback = FavoriteCallback(activityRef, WeakReference(this))
  }

  /**
   * Public entry point. bindSeason does the work and does nothing for a null season or a dead
   * activity.
   */
  fun setSeason(season: BangumiUniformSeason?) {
    bindSeason(season)
  }

  /**
   * Resolves views and attaches listeners only while the host activity is alive. Otherwise every
   * view field stays null and the ?. calls elsewhere do nothing.
   */
  private fun bindViews() {
    val activity = getDetailActivity()
    if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
      contentLayout = itemView.findViewById(R.id.content_layout)
      shareLayout = itemView.findViewById(R.id.bangumi_share_layout)
      shareBubbleText = itemView.findViewById(R.id.badgeTip)
      shareBadgeLayout = itemView.findViewById(R.id.share_badge)
      shareText = itemView.findViewById(R.id.bangumi_share)
      playLayout = itemView.findViewById(R.id.bangumi_play_layout)
      describeLayout = itemView.findViewById(R.id.common_describe_layout)
      adImage = itemView.findViewById(R.id.ad_site)
      coverImage = itemView.findViewById(R.id.bangumi_img)
      titleText = itemView.findViewById(R.id.bangumi_title)
      // Selection lets a MARQUEE ellipsize scroll. The ellipsize itself is set 1000 ms later on
      // the handler, so the title only starts scrolling after that delay.
      titleText?.isSelected = true
      HandlerHolder.postDelayed(0, object : Runnable {
        override fun run() {
          titleText?.ellipsize = TextUtils.TruncateAt.MARQUEE
        }
      }, 1000)
      episodeText = itemView.findViewById(R.id.bangumi_episo)

      fullscreenLayout = itemView.findViewById(R.id.bangumi_fullscreen_layout)
      followLayout = itemView.findViewById(R.id.bangumi_follow_layout)
      followText = itemView.findViewById(R.id.bangumi_follow)
      followImage = itemView.findViewById(R.id.bangumi_follow_img)

      badgeLayout = itemView.findViewById(R.id.bangumi_badge_layout)
      badgeImage = itemView.findViewById(R.id.bangumi_badge_img)

      insertCoinsLayout = itemView.findViewById(R.id.insert_icons_layout)
      insertCoinsImage = itemView.findViewById(R.id.insert_icons_img)
      insertCoinsText = itemView.findViewById(R.id.insert_icons)

      payLayout = itemView.findViewById(R.id.bangumi_pay_layout)
      payText = itemView.findViewById(R.id.bangumi_pay)
      payImage = itemView.findViewById(R.id.bangumi_pay_img)
      // The text from DeviceSettings is used when present; the string resource is used when it
      // returns null.
      val payTips: String = DeviceSettings.getPayTips() ?: TvUtils.getString(R.string.pay_tips)
      payTipText?.text = payTips

      // Explicit D-pad links between follow and the VIP badge. updatePayState and updateFocusLinks
      // rewire neighbours later as buttons appear or hide.
      followLayout?.nextFocusRightId = R.id.bangumi_badge_layout
      badgeLayout?.nextFocusLeftId = R.id.bangumi_follow_layout

      tagRecyclerView = itemView.findViewById(R.id.rv_tag)
      layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
      tagAdapter = TagAdapter(activity)
      tagRecyclerView?.layoutManager = layoutManager
      tagRecyclerView?.adapter = tagAdapter
      // Custom D-pad handling for the tag strip. LEFT on the first tag moves focus to the play
      // button, and RIGHT on the last tag returns 1. Every other case returns 3.
      tagRecyclerView?.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
        override fun onIntercept(
          event: KeyEvent,
          recyclerView: TvRecyclerView,
          focused: View,
        ): Int {
          if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Without a layout manager, 3 is returned at once.
            val pos = layoutManager?.getPosition(focused) ?: return 3
            if (pos == 0) {
              playLayout?.requestFocus()
            }
          } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            val pos = layoutManager?.getPosition(focused) ?: return 3
            // Example: with 4 tags, RIGHT at position 3 returns 1, while at position 2 it falls
            // through to 3.
            if (pos == (layoutManager?.itemCount ?: 0) - 1) {
              return 1
            }
          }
          return 3
        }
      })

      // Listeners are attached here. The episode view is found afterwards and wired to this
      // holder, so its picks reach onPlayEpisode.
      bindClickListeners(activity)
      bindFocusListeners()

      buttonLayout = itemView.findViewById(R.id.ll_bt)
      episodeView = itemView.findViewById(R.id.episode_view)
      episodeView?.setListener(this)
    }
  }

  /**
   * The play, fullscreen, VIP and pay handlers capture detailActivity directly. Share, follow and
   * coins are routed through onClick(v).
   */
  private fun bindClickListeners(detailActivity: BangumiDetailActivity) {
    shareLayout?.setOnClickListener(this)

    playLayout?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        // Login is required only when the current episode has needLogin set and no account is
        // logged in. A missing episode (for example episodeIndex -1) or a null needLogin counts as
        // no login needed.
        val needCheckLogin = season?.episodes?.getOrNull(episodeIndex)?.needLogin?.let {
          if (it) !BiliAccount.get(AppContextHolder.getApplication()).isLogin else false
        } ?: false

        // The activity makes the final call in shouldLogin. When it says yes, the play view is
        // shown with a login tip and nothing plays.
        detailActivity.setNeedLogin(needCheckLogin)
        if (detailActivity.shouldLogin()) {
          detailActivity.showPlayView(true)
          detailActivity.showLoginTip(true)
          return
        }
        // For a season that does not autoplay, play starts the current episode through
        // playEpisodeWithLogin. A null or autoplay season only reveals the existing player, or
        // shows a toast when the activity has none.
        if (season != null && !season!!.autoPlay()) {
          if ((season?.episodes?.size ?: 0) > episodeIndex) {
            season?.episodes?.get(episodeIndex)?.let {
              playEpisodeWithLogin(detailActivity, it, season, episodeIndex)
            }
          }
        } else {
          if (detailActivity.player == null) {
            ToastHelper.showToast(detailActivity, TvUtils.getString(R.string.play_check_default))
            return
          } else {
            detailActivity.showPlayView(true)
            playLayout?.clearFocus()
          }
        }
        // The early returns above skip these reports.
        ReportHelper.reportEvent("tv_detail_click", "8")
        ReportHelper.reportDetailClick("2", seasonId, "1")
      }
    })

    describeLayout?.setMoreClickListener(this)

    fullscreenLayout?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        // Same login gate as the play button, followed by showing the existing player and
        // switching it to landscape fullscreen.
        val needCheckLogin = season?.episodes?.getOrNull(episodeIndex)?.needLogin?.let {
          if (it) !BiliAccount.get(AppContextHolder.getApplication()).isLogin else false
        } ?: false

        detailActivity.setNeedLogin(needCheckLogin)
        if (detailActivity.shouldLogin()) {
          detailActivity.showPlayView(true)
          detailActivity.showLoginTip(true)
          return
        }
        // Without a player, a toast is shown and nothing is reported.
        if (detailActivity.player == null) {
          ToastHelper.showToast(detailActivity, TvUtils.getString(R.string.play_check_default))
          return
        } else {
          detailActivity.showPlayView(true)
          detailActivity.player?.switchScreenMode(ScreenModeType.LANDSCAPE_FULLSCREEN)
        }
        ReportHelper.reportEvent("tv_detail_click", "9")
        ReportHelper.reportDetailClick("2", seasonId, "5")
      }
    })

    followLayout?.setOnClickListener(this)

    badgeLayout?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        // Opens the VIP page with request code 12355 and a source tag built from the activity's
        // season id, then calls onJumpOut on the host.
        VipActivity.start(
            detailActivity, "detail", "2_" + detailActivity.getSeasonId(),
            12355
        )
        getDetailActivity()?.onJumpOut()

        ReportHelper.reportEvent("tv_detail_click", "12")
        ReportHelper.reportDetailClick("2", seasonId, "10")
      }
    })

    insertCoinsLayout?.setOnClickListener(this)

    payLayout?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        // The checks run on the Bolts background executor.
        Executors.BACKGROUND_EXECUTOR.execute(object : Runnable {
          override fun run() {
            // A logged-in user who has already paid only gets a toast; otherwise PayActivity opens
            // with request code 1002 and the activity's from value, falling back to 10.
            val biliAccount = BiliAccount.get(AppContextHolder.getApplication())
            if (biliAccount.isLogin) {
              if (UniformSeasonHelper.isPaid(season)) {
                ToastHelper.showToast(getDetailActivity(), "已购买本片")
              } else {
                PayActivity.start(
                    getDetailActivity(), season,
                    UniformSeasonHelper.getDialogDesc(season),
                    1002,
                    getDetailActivity()?.from ?: 10
                )
              }
              ReportHelper.reportEvent("tv_detail_click", "15")
              ReportHelper.reportDetailClick("2", seasonId, "16")
            } else {
              // Logged-out users also go to PayActivity, always with source 10 and with their own
              // report codes.
              PayActivity.start(
                  getDetailActivity(), season,
                  UniformSeasonHelper.getDialogDesc(season),
                  1002,
                  10
              )
              ReportHelper.reportEvent("tv_detail_click", "43")
              ReportHelper.reportDetailClick("2", seasonId, "41")
            }
          }
        })
      }
    })
  }

  /**
   * Focus handlers share one pattern: gaining focus scrolls the detail list to position 0 and
   * scales the view by 1.106. The icon buttons swap to a focused drawable, and on losing focus
   * they redraw from current state.
   */
  private fun bindFocusListeners() {
    shareLayout?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
      override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // When the share layout sits inside the bangumi_share_frame container, that frame is
        // scaled instead of the layout itself.
        val wr = (getShareLayout()?.parent) as ViewGroup
        if (wr.id == R.id.bangumi_share_frame) {
          FocusScaleHelper.scaleOnFocus(wr, 1.106f, hasFocus)
        } else {
          FocusScaleHelper.scaleOnFocus(v, 1.106f, hasFocus)
        }
      }
    })

    playLayout?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
      override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
          getDetailRecyclerView()?.scrollToPosition(0)
        }
      }
    })

    fullscreenLayout?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
      override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
          getDetailRecyclerView()?.scrollToPosition(0)
        }
        FocusScaleHelper.scaleOnFocus(v, 1.106f, hasFocus)
      }
    })

    followLayout?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
      override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
          getDetailRecyclerView()?.scrollToPosition(0)
          followImage?.setImageResource(R.drawable.ic_follow_detail_focused)
        } else {
          // Redraws from followed. updateFollowState leaves the image alone while the button is
          // focused, so this runs after focus is lost.
          updateFollowState()
        }
        FocusScaleHelper.scaleOnFocus(v, 1.106f, hasFocus)
      }
    })

    badgeLayout?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
      override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
          getDetailRecyclerView()?.scrollToPosition(0)
          badgeImage?.setImageResource(R.drawable.ic_open_vip_detail_focused)
        } else {
          updateVipBadge()
        }
        FocusScaleHelper.scaleOnFocus(v, 1.106f, hasFocus)
      }
    })

    insertCoinsLayout?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
      override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
          getDetailRecyclerView()?.scrollToPosition(0)
          insertCoinsImage?.setImageResource(R.drawable.ic_insert_coin_detail_focused)
        } else {
          // Coin state is read from the activity's PlayerViewModel interaction and applied when
          // focus leaves.
          getDetailActivity()?.let {
            PlayerViewModel.of(it).run {
              updateInsertCoins(getInteraction())
            }
          }
        }
        FocusScaleHelper.scaleOnFocus(v, 1.106f, hasFocus)
      }
    })

    payLayout?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
      override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
          getDetailRecyclerView()?.scrollToPosition(0)
          payImage?.setImageResource(R.drawable.ic_buy_movie_detail_focused)
        } else {
          updatePayState()
        }
        // The listener belongs to payLayout, so scaling payLayout here is the same as scaling v.
        FocusScaleHelper.scaleOnFocus(payLayout, 1.106f, hasFocus)
      }
    })
  }

  /**
   * episodeIndex is set before startPlayback, refreshPlayerEpisode and episodeView.setData, which
   * all depend on it. After the season fields are bound, the content layout is shown and the
   * activity's loading indicator hidden, even when no playback started.
   */
  private fun bindSeason(season: BangumiUniformSeason?) {
    val activity = getDetailActivity()
    if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity) || season == null) return

    this.season = season
    this.seasonId = this.season?.seasonId
    updatePayState()
    val preIndex = activity.getLocalIndex()
    // A negative local index falls back to the first episode; for example -1 gives 0, while 3
    // stays 3.
    episodeIndex = if (preIndex >= 0) preIndex else 0

    this.season?.let {
      val size = it.episodes?.size ?: 0
      // Playback starts only when the index lies inside the episode list. With 0 episodes, or a
      // stored index past the end, nothing starts, but the views are still filled.
      if (size > 0 && episodeIndex < size) {
        startPlayback(
            it,
            it.episodes[episodeIndex],
            episodeIndex
        )
      }

      titleText?.text = it.title
      episodeText?.text = UniformSeasonHelper.getNewestEpDesc(this.season)
      // A missing or empty evaluate hides the description as INVISIBLE, which keeps its space in
      // the layout.
      if (it.evaluate == null || it.evaluate.isEmpty()) {
        describeLayout?.visibility = View.INVISIBLE
      } else {
        describeLayout?.setDescribeText(
            StringFormatter.format(
                TvUtils.getString(R.string.video_info_describe_new),
                it.evaluate
            )
        )
      }

      // The tag strip stays visible if either style labels or a type name exist.
      if (it.styleLabel.isNullOrEmpty() && it.type_name.isNullOrEmpty()) {
        tagRecyclerView?.visibility = View.INVISIBLE
      } else {
        updateTagList(it)
      }

      // The initial follow state comes from the season; a null userStatus counts as not followed.
      followed = it.userStatus?.isFollowed ?: false
      updateFollowState()
      refreshPlayerEpisode()
      updateVipBadge()
      episodeView?.setData(it, episodeIndex)
      bindPromotion(it.promotion)
      updateShareMessage()
    }

    contentLayout?.visibility = View.VISIBLE
    activity.setLoadingVisible(false)
  }

  /**
   * Does nothing without a promotion. The param map is built once and used for the exposure report
   * here and for the click report in openAdLink.
   */
  private fun bindPromotion(promotion: AbstractPlayCard.Promotion?) {
    if (promotion == null) return
    adImage?.visibility = View.VISIBLE
    val param = HashMap<String, String>()
    param.put("type", "pgc详情页")
    param.put("seasonid", seasonId ?: "")
    param.put("uri", promotion.uri)

    ReportHelper.reportExposure("ott-platform.ott-detail.strangebanner.0.show", param)

    // The image is loaded asynchronously by ImageLoader into adImage.
    ImageLoader.getInstance().displayImage(promotion.img, adImage)

    adImage?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        openAdLink(promotion.uri, promotion.adCreativeId.toString(), param)
      }
    })

    adImage?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
      FocusScaleHelper.scaleOnFocus(v, 1.106f, hasFocus)
    }
  }

  /**
   * The share button is hidden unless the season message has non-blank share text. The bubble then
   * needs a non-empty shareBubble, so a bubble of only spaces is still shown.
   */
  private fun updateShareMessage() {
    season?.let {
      val shareMsg = it.message?.shareMsg
      if (shareMsg.isNullOrBlank()) {
        shareLayout?.visibility = View.GONE
      } else {
        shareLayout?.visibility = View.VISIBLE
        shareText?.text = it.message.shareMsg
        val shareBubble = it.message.shareBubble
        if (shareBubble.isNullOrEmpty()) {
          shareBadgeLayout?.visibility = View.GONE
        } else {
          shareBadgeLayout?.visibility = View.VISIBLE
          shareBubbleText?.text = it.message.shareBubble
        }
      }
    }
  }

  /**
   * Fires the ad-click request with enqueueSilently, without handling its result, reports the
   * click, then opens the uri.
   */
  private fun openAdLink(
    uri: String,
    adId: String,
    map: HashMap<String, String>,
  ) {
    getDetailActivity()?.let {
      ServiceGenerator.createService(BiliApiApiService::class.java)
          .pgcAdClick(
              seasonId, adId, it.sourceSpmid,
              "ott-platform.ott-detail.0.0"
          ).enqueueSilently()

      ReportHelper.reportClick("ott-platform.ott-detail.strangebanner.0.click", map)

      // Setting the package limits intent resolution to this app's own components.
      val openIntent = Intent().apply {
        this.`package` = it.packageName
        data = Uri.parse(uri)
      }

      // When nothing in the package handles the uri, a toast is shown and an error logged instead
      // of crashing.
      try {
        it.startActivity(openIntent, null)
      } catch (e: ActivityNotFoundException) {
        ToastUtils.showShort(it, it.getString(R.string.jump_error_rose_sad))
        BLog.e("AdJump", "pgc not found activity")
      }
    }
  }

  /**
   * Binds the player view model to the episode at the activity's stored local index. The lambda
   * reads episodeIndex each time it is called, so the view model sees later changes. Skipped when
   * the index is negative or past the end of the list.
   */
  private fun refreshPlayerEpisode() {
    getDetailActivity()?.let {
      val episodes = season?.episodes
      val localIndex = it.localIndex
      if (localIndex >= 0 && episodes != null && episodes.size > localIndex) {
        val episode = episodes[localIndex]
        PlayerViewModel.of(it).bindEpisode(
            it,
            episode,
            localIndex,
            { episodeIndex }
        )
      }
    }
  }

  /**
   * One tag is built per style label with cateType 1 and the label's styleId. A type tag, if any,
   * is inserted at position 0. Example: labels [A, B] with type name T give [T, A, B].
   */
  private fun updateTagList(season: BangumiUniformSeason) {
    val tags = mutableListOf<TagContent>()
    season.styleLabel?.forEach { data ->
      tags.add(
          TagContent().apply {
            cateType = 1
            name = data.name
            category = season.seasonType
            styleId = data.styleId
          }
      )
    }

    if (!season.type_name.isNullOrEmpty()) {
      tags.add(0, createTypeTag(season))
    }

    tagAdapter?.setData(tags.toMutableList(), season.seasonId)
  }

  /**
   * The type tag has styleId 0, unlike the label tags, which carry their own styleId.
   */
  private fun createTypeTag(season: BangumiUniformSeason): TagContent {
    return TagContent().also {
      it.cateType = 1
      it.name = season.type_name
      it.category = season.seasonType
      it.styleId = 0
    }
  }

  /**
   * Chooses between resuming the existing player and starting the given episode. When the activity
   * is not playing in a window, the cover is shown and focus links adjusted, and the method stops
   * there unless direct fullscreen is requested.
   */
  private fun startPlayback(
    season: BangumiUniformSeason,
    episode: BangumiUniformEpisode,
    index: Int,
  ) {
    getDetailActivity()?.let { activity ->
      if (activity.isFinishing || TvUtils.isActivityDestroy(activity)) return

      if (!activity.isPlayInWindow) {
        val preImgAddress = activity.getCurrentSeason()?.cover ?: ""
        showCover(true, preImgAddress)

        updateFocusLinks()

        if (!activity.isDirectFullscreen) return
      }

      val playerNull = activity.player == null
      val requestCode = activity.requestCode

      // The pending request code is read once and cleared, so a later call sees 0.
      activity.setRequestCode(0)
      val isPlayerPrepared = activity.getPlayer()?.isPrepared()

      // Focus is restored unless all of these hold: a player exists but is not prepared, the
      // request code is 0, and the activity is neither back from another page nor in direct
      // fullscreen.
      if (!(isPlayerPrepared != true &&
          !playerNull &&
          requestCode == 0 &&
          !activity.isBackFromOtherPage &&
          !activity.isDirectFullscreen)
      ) {
        // Give the focus back to the button that started the returning request
        HandlerHolder.post(0, Runnable {
          // 12342 is the code toggleFavorite passes to login, and 9996 the code insertCoins
          // passes; these return focus to the button that started the request. Any other code goes
          // to fullscreen.
          when (requestCode) {
            12342 -> followLayout?.requestFocus()
            9996 -> insertCoinsLayout?.requestFocus()
            else -> fullscreenLayout?.requestFocus()
          }
        })
      }

      // 1004 is the request code checkEpisodePermission uses for the VIP page. If the user is now
      // a TV VIP, the episode is played afresh instead of resumed.
      var needDivertFullscreen = false
      if (requestCode == 1004 && TvUtils.isTvVip()
      ) {
        needDivertFullscreen = true
      }

      // The player is inspected only when returning from another page.
      val playerState = if (activity.isBackFromOtherPage()) activity.player else null

      // A player that is paused on return forces playEpisode below.
      val needPlayState = activity.isBackFromOtherPage && playerState != null && !playerState.isisPlaying()

      // resumePlay needs an existing player, no paused-on-return state, no direct fullscreen and
      // no VIP diversion. Every other case calls playEpisode with the given season, episode and
      // index.
      if (!playerNull && !needPlayState && !activity.isDirectFullscreen && !needDivertFullscreen
      ) {
        activity.resumePlay(false)
      } else {
        activity.playEpisode(season, episode, index)
      }
    }
  }

  /**
   * Delivers the user's season status to the holder. Activity and holder are both held weakly, so
   * a response arriving after the page is gone is dropped. isCancel reports true once the activity
   * is collected, finishing or destroyed. Errors are ignored.
   */
  private class UserSeasonCallback(
    private val activityWr: WeakReference<Activity>,
    private val wrHolder: WeakReference<BangumiDetailHeadVH>,
  ) : BiliApiCallback<BangumiApiResponse<BiliBangumiSeason.UserSeason>>() {
    override fun isCancel(): Boolean {
      return activityWr.get()?.let { it.isFinishing || TvUtils.isActivityDestroy(it) } ?: true
    }

    override fun onError(t: Throwable) {}

    override fun onSuccess(response: BangumiApiResponse<BiliBangumiSeason.UserSeason>?) {
      activityWr.get()?.let { activity ->
        if (!activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
          val detailHeadVH = wrHolder.get()
          if (detailHeadVH is BangumiDetailHeadVH) {
            detailHeadVH.onUserSeasonLoaded(response)
          }
        }
      }
    }
  }

  /**
   * A null response or result leaves the follow state as it is. Otherwise the server flag replaces
   * the local one and the button is redrawn.
   */
  private fun onUserSeasonLoaded(response: BangumiApiResponse<BiliBangumiSeason.UserSeason>?) {
    if (response == null) return
    val mResult = response.result

    mResult?.let {
      followed = it.mFollowed
      updateFollowState()
    }
  }

  /**
   * The text is chosen from four strings by followed and isAnimate. The icon is changed only when
   * the follow button is unfocused, so a focused button keeps its focused drawable until focus
   * leaves.
   */
  private fun updateFollowState() {
    val isAnimate = UniformSeasonHelper.isAnimate(season)
    val followDrawable: Int
    if (followed) {
      if (isAnimate) {
        followText?.setText(R.string.bangumi_followed)
      } else {
        followText?.setText(R.string.movie_followed)
      }
      followDrawable = R.drawable.icon_already_follow_detail
    } else {
      if (isAnimate) {
        followText?.setText(R.string.bangumi_follow)
      } else {
        followText?.setText(R.string.movie_follow)
      }
      followDrawable = R.drawable.ic_follow_detail_normal
    }
    if (followLayout?.isFocused != true) {
      followImage?.setImageResource(followDrawable)
    }
  }

  /**
   * Same weak-reference pattern as UserSeasonCallback, for both favorite and unfavorite. Errors go
   * to onFavoriteError along with the live activity, and success goes to onFavoriteOk.
   */
  class FavoriteCallback(
    private val activityWr: WeakReference<Activity>,
    private val wrHolder: WeakReference<BangumiDetailHeadVH>,
  ) : BiliApiCallback<BangumiApiResponse<JSONObject>>() {
    override fun isCancel(): Boolean {
      return activityWr.get()?.let { it.isFinishing || TvUtils.isActivityDestroy(it) } ?: true
    }

    override fun onError(t: Throwable) {
      activityWr.get()?.let { activity ->
        if (!activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
          val detailHeadVH = wrHolder.get()
          if (detailHeadVH is BangumiDetailHeadVH) {
            detailHeadVH.onFavoriteError(activity, t)
          }
        }
      }
    }

    override fun onSuccess(result: BangumiApiResponse<JSONObject>?) {
      activityWr.get()?.let { activity ->
        if (!activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
          val detailHeadVH = wrHolder.get()
          if (detailHeadVH is BangumiDetailHeadVH) {
            detailHeadVH.onFavoriteOk()
          }
        }
      }
    }
  }

  /**
   * Rolls back the optimistic toggle: followed was already flipped in toggleFavorite, so flipping
   * it again restores the earlier state. The throwable is first passed to TvUtils.isLoginCheck.
   */
  private fun onFavoriteError(
    activity: Activity,
    throwable: Throwable,
  ) {
    TvUtils.isLoginCheck(throwable, activity)
    requesting = false
    followed = !followed
    updateFollowState()
  }

  /**
   * followed already holds the new state, so true means a follow succeeded and false an unfollow;
   * the follow toast text depends on isAnimate. The change is then passed to
   * TvUtils.notifyFollowChanged.
   */
  private fun onFavoriteOk() {
    requesting = false
    if (followed) {
      if (UniformSeasonHelper.isAnimate(season)) {
        ToastHelper.showToast(
            AppContextHolder.getApplication(),
            AppContextHolder.getApplication().getString(R.string.favorite_ok, "追番")
        )
      } else {
        ToastHelper.showToast(
            AppContextHolder.getApplication(),
            AppContextHolder.getApplication().getString(R.string.favorite_ok, "追剧")
        )
      }
    } else {
      ToastHelper.showToast(
          AppContextHolder.getApplication(),
          R.string.bangumi_unsubscribe_success
      )
    }

    season?.let { TvUtils.notifyFollowChanged(it, followed) }
  }

  /**
   * The pay button is shown only for seasons that need payment, and the VIP badge's right
   * neighbour then points to it. Otherwise the button is GONE and the badge points right to
   * itself, so D-pad RIGHT stays on the badge.
   */
  private fun updatePayState() {
    if (UniformSeasonHelper.isNeedPay(season)) {
      val isPaid = UniformSeasonHelper.isPaid(season)
      val shouldDisplayPayNoText = UniformSeasonHelper.isNeedPay(season)

      val payDrawable: Int
      if (isPaid) {
        payText?.text = TvUtils.getString(R.string.is_paid)
        payDrawable = R.drawable.ic_buy_movie_detail_selected
      } else if (shouldDisplayPayNoText) {
        payText?.text = TvUtils.getString(R.string.pay_text)
        payDrawable = R.drawable.ic_buy_movie_detail_normal
      } else {
        payDrawable = R.drawable.ic_buy_movie_detail_normal
      }
      // While focused, the pay button keeps the drawable set by its focus listener.
      if (payLayout?.isFocused != true) {
        payImage?.setImageResource(payDrawable)
      }
      payLayout?.visibility = View.VISIBLE
      badgeLayout?.nextFocusRightId = R.id.bangumi_pay_layout
    } else {
      payLayout?.visibility = View.GONE
      badgeLayout?.nextFocusRightId = R.id.bangumi_badge_layout
    }
  }

  /**
   * Returns true only on the logged-out path, after starting login with request code 12342;
   * onClick uses this to send extra reports. When logged in it returns false, whether or not a
   * request was sent.
   */
  private fun toggleFavorite(): Boolean {
    getDetailActivity()?.let {
      if (it.isFinishing || TvUtils.isActivityDestroy(it)) return false

      val account = BiliAccount.get(it)
      if (!account.isLogin) {
        ToastHelper.showToast(AppContextHolder.getApplication(), R.string.bangumi_not_login)
        val param = HashMap<String, String>()
        param.put("from", "in")
        param.put("resource", "detail")
        val json = ReportHelper.toJson(param)
        AccountHelper.login(
            it, 12342,
            "5", json
        )
        return true
      }

      // Optimistic toggle: the request is queued, followed is flipped at once and the button
      // redrawn, and the callback later confirms or reverts it. A click while requesting is true
      // does nothing.
      if (!requesting) {
        requesting = true

        // isAnimate only selects which report codes are sent.
        val isAnimate = UniformSeasonHelper.isAnimate(season)
        if (followed) {
          ServiceGenerator
              .createService(BiliApiApiService::class.java)
              .unfavorite(BiliAccount.get(AppContextHolder.getApplication()).accessKey, seasonId)
              .enqueue(favoriteCallback)

          followed = false

          if (isAnimate) {
            ReportHelper.reportEvent("tv_detail_click", "3")
            ReportHelper.reportDetailClick("2", seasonId, "9")
          } else {
            ReportHelper.reportEvent("tv_detail_click", "5")
            ReportHelper.reportDetailClick("2", seasonId, "7")
          }

        } else {
          ServiceGenerator
              .createService(BiliApiApiService::class.java)
              .favorite(BiliAccount.get(AppContextHolder.getApplication()).accessKey, seasonId)
              .enqueue(favoriteCallback)

          followed = true

          if (isAnimate) {
            ReportHelper.reportEvent("tv_detail_click", "2")
            ReportHelper.reportDetailClick("2", seasonId, "8")
          } else {
            ReportHelper.reportEvent("tv_detail_click", "4")
            ReportHelper.reportDetailClick("2", seasonId, "6")
          }
        }
        updateFollowState()

        // Set on every request sent, before the server confirms.
        RefreshHelper.needPgcFollowRefresh = true
      }
    }
    return false
  }

  /**
   * Plays an episode from its stored progress, or 0 when the activity is gone. Applies the login
   * gate, creates a player if there is none and queues playWithReport. Does nothing for a null
   * season or a host that is not a BangumiDetailActivity.
   */
  private fun playEpisodeWithLogin(
    activity: Activity,
    episode: BangumiUniformEpisode,
    season: BangumiUniformSeason?,
    index: Int,
  ) {
    if (season != null) {
      val parsedPos = getDetailActivity()?.getProgress(index) ?: 0L
      if (activity is BangumiDetailActivity) {
        activity.setCurrentSpmid("ott-platform.ott-detail.0.0")
        // Same rule as the button handlers: only an episode with needLogin and no logged-in
        // account needs login.
        val needCheckLogin = if (episode.needLogin) !BiliAccount
            .get(AppContextHolder.getApplication()).isLogin else false

        activity.setNeedLogin(needCheckLogin)
        if (activity.shouldLogin()) {
          activity.showPlayView(true)
          activity.showLoginTip(true)
        } else {
          if (activity.player == null) {
            activity.player = PlayerActionReceiver.create()
          }

          val reportData = CommonData.ReportData()
          reportData.spmid = "ott-platform.ott-detail.0.0"
          reportData.fromSpmid = "ott-platform.ott-detail.0.0"

          // playWithReport runs once the player is ready, which can be after showPlayView below.
          activity.player?.runWhenReady {
            activity.playWithReport(season, episode, index, parsedPos, reportData)
          }

          activity.showPlayView(true)
        }
      }
    }
  }

  /**
   * Skipped while the badge is focused. VIP info with status 1 shows the opened icon; null info or
   * any other status shows the normal one.
   */
  private fun updateVipBadge() {
    if (badgeLayout?.isFocused != true) {
      val info = AccountHelper.tvVipInfo
      val vipIcon = if (info != null && info.status == 1) {
        R.drawable.icon_already_open_vip_detail
      } else {
        R.drawable.ic_open_vip_detail_normal
      }
      badgeImage?.setImageResource(vipIcon)
    }
  }

  /**
   * Copies the season fields the advance-pay page needs; a null season gives null fields and
   * seasonType -1.
   */
  private fun buildAdvanceSeasonInfo(season: BangumiUniformSeason?): AdvanceSeasonInfo {
    val info = AdvanceSeasonInfo()
    val payCards = season?.payment?.payCards
    info.cover = season?.cover
    info.seasonId = season?.seasonId
    info.seasonType = season?.seasonType ?: -1
    info.title = season?.title
    info.demandNoPayEpids = season?.userStatus?.demandNoPayEpids
    info.episodes = season?.episodes
    info.payCards = payCards
    return info
  }

  /**
   * Opens the VIP page with the given request code and a source tag carrying the season id, then
   * calls onJumpOut on the host.
   */
  private fun openVipPage(
    activity: Activity,
    requestCode: Int,
  ) {
    VipActivity.start(
        activity, "detail", "2_" + season?.seasonId,
        requestCode
    )
    getDetailActivity()?.onJumpOut()
  }

  /**
   * Sends a start event through ExternalPlayNotifier with season and episode details and position
   * 0. Missing season fields become empty strings or an episode count of 0.
   */
  private fun sendPlayStartEvent(
    context: Context,
    episode: BangumiUniformEpisode,
  ) {
    val map = HashMap<String, Serializable>()
    map["srcApp"] = "com.galrator.tv.yst.external"
    map["videoId"] = season?.seasonId ?: ""
    map["videoName"] = season?.title ?: ""
    map["videoImgUrl"] = season?.cover ?: ""
    map["episodeId"] = episode.epid.toString()
    map["episodeName"] = episode.index
    map["episodeCount"] = season?.episodes?.size ?: 0
    map["event"] = "start"
    map["currentPosition"] = 0
    ExternalPlayNotifier.getInstance().sendEvent(context, map)
  }

  /**
   * Decides what a pick does and returns true when the pick counts as handled. Checks run in
   * order. Free, paid with TV pay support, VIP for a TV VIP, or bought on demand: allowed, and the
   * index is stored. VIP for a non-VIP: preview event or VIP page. Pay: preview event or VIP page
   * 1001. Demand: handleDemandAction. Otherwise: a rights dialog.
   */
  private fun checkEpisodePermission(
    activity: Activity,
    episode: BangumiUniformEpisode,
    index: Int,
  ): Boolean {
    var result = false
    val isFree = UniformSeasonHelper.isStatusAllFreeOnTv(episode)
    val isPaid =
      UniformSeasonHelper.isPaid(season) && UniformSeasonHelper.isSupportPayOnTv(episode)
    val isNeedVip = UniformSeasonHelper.isEpisodeVipOnTv(episode)
    val isNeedPay = UniformSeasonHelper.isSupportPayOnTv(episode)
    val demandNoPayEpids = season?.userStatus?.demandNoPayEpids
    val isBoughtDemand = UniformSeasonHelper.isBoughtDemand(
        demandNoPayEpids,
        episode.epid, episode.allowDemand,
        BiliAccount.get(
            AppContextHolder
                .getApplication()
        ).isLogin
    )
    val needDemand = UniformSeasonHelper.isEpisodeDemandOnTv(episode.watchRight)
    BLog.i("clickSwitchEp isVip=${TvUtils.isTvVip()} isPaid=$isPaid isNeedVip=$isNeedVip isNeedPay=$isNeedPay isBoughtDemand=$isBoughtDemand needDemand=$needDemand isSelected=")
    // && binds tighter than ||, so the VIP clause reads as (isNeedVip && TvUtils.isTvVip()).
    if (isFree || isPaid || isNeedVip && TvUtils.isTvVip() || isBoughtDemand) {
      result = true
      episodeIndex = index
      getDetailActivity()?.setLocalIndex(index)
    } else if (isNeedVip) {
      episodeIndex = index
      getDetailActivity()?.setLocalIndex(index)
      if (UniformSeasonHelper.isPreview(season)) {
        sendPlayStartEvent(activity, episode)
        getDetailActivity()?.onJumpOut()
      } else {
        openVipPage(activity, 1004)
        // The pick is recorded as pending in the view model, next to VIP request code 1004, which
        // startPlayback handles.
        getDetailActivity()?.let { PlayerViewModel.of(it).getPendingPlay().setPendingIndex(index) }
      }
      result = true
    } else if (isNeedPay) {
      // Only the preview case stores the index; the non-preview case leaves episodeIndex unchanged
      // but still returns true.
      if (UniformSeasonHelper.isPreview(season)) {
        episodeIndex = index
        getDetailActivity()?.setLocalIndex(index)
        sendPlayStartEvent(activity, episode)
      } else {
        VipActivity.start(
            getDetailActivity(), "detail", "1",
            1001
        )
      }
      getDetailActivity()?.onJumpOut()
      result = true
    } else if (needDemand) {
      handleDemandAction(episode, activity)
    } else {
      val dialog = TvDialog.Builder(activity)
      dialog
          .setType(1)
          .setTitle(TvUtils.getString(R.string.dialog_right_illegal))
          .setNegativeButton(
              TvUtils.getString(R.string.confirm),
              DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() }
          )
      dialog.create().show()
    }
    return result
  }

  /**
   * Three outcomes: logged out leads to a login dialog with request code 1223; a TV VIP goes to
   * the advance-pay page for this episode; a logged-in non-VIP goes to the VIP page, also with
   * 1223.
   */
  private fun handleDemandAction(
    episode: BangumiUniformEpisode,
    activity: Activity,
  ) {
    val biliAccount = BiliAccount.get(activity)
    val isLogin = biliAccount.isLogin
    if (!isLogin) {
      getDetailActivity()?.let {
        val msg = activity.getString(R.string.demand_login_txt)
        it.showLoginDialog(
            msg, 1223
        )
      }
    } else if (TvUtils.isTvVip()) {
      val info = buildAdvanceSeasonInfo(season)
      val intent =
        AdvancePayParams(
            info,
            episode.payCardType,
            episode.epid,
            1223
        )
      AdvancePayActivity.start(activity, intent)
    } else if (isLogin && !TvUtils.isTvVip()) {
      BLog.i("dealDemandAction goBuyVip")
      openVipPage(activity, 1223)
    }
  }

  /**
   * Returns null when the activity is gone and Unit otherwise. Success shows a thank-you toast. On
   * failure the error goes through the login check, and only a BiliApiException with a non-empty
   * message is shown; other failures show nothing.
   */
  fun onInsertCoinResult(result: CoinResult): Unit? {
    return getDetailActivity()?.let { activity ->
      if (!activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
        if (result.isSuccess) {
          ToastHelper.showToast(activity, R.string.thank_insert_icons)
        } else {
          val error = result.error
          if (error != null) {
            TvUtils.isLoginCheck(error, activity)
            if (error is BiliApiException) {
              val message = error.message
              if (!TextUtils.isEmpty(message)) {
                ToastHelper.showToast(activity, message!!)
              }
            }
          }
        }
      }
    }
  }

  fun setInteraction(interaction: InteractionDolby?) {
    updateInsertCoins(interaction)
  }

  /**
   * Picks text and icon from the coin counts. No interaction gives the default text. Max 2 with 1
   * given gives the insert_icons_1_2 text. Given equal to max gives the already-inserted text and
   * icon. Anything else gives the default text. Example: max 1, given 1 gives already inserted;
   * max 2, given 0 gives default.
   */
  private fun updateInsertCoins(interaction: InteractionDolby?) {
    val msgRes: Int
    val isInsertCoin: Boolean
    if (interaction == null) {
      msgRes = R.string.insert_icons
      isInsertCoin = false
    } else {
      val maxCoin = interaction.max_coin
      val userCoin = interaction.user_coin
      if (maxCoin == 2 && userCoin == 1) {
        msgRes = R.string.insert_icons_1_2
        isInsertCoin = false
      } else if (userCoin == maxCoin) {
        msgRes = R.string.already_insert_icons
        isInsertCoin = true
      } else {
        msgRes = R.string.insert_icons
        isInsertCoin = false
      }
    }
    insertCoinsText?.setText(msgRes)

    // The icon is left alone while the coin button is focused.
    if (insertCoinsLayout?.isFocused != true) {
      val drawableRes = if (isInsertCoin) {
        R.drawable.icon_already_insert_coin_detail
      } else {
        R.drawable.ic_insert_coin_detail_normal
      }
      insertCoinsImage?.setImageResource(drawableRes)
    }
  }

  /**
   * Coins go to the episode at the activity's local index, with request code 9996. Returns false
   * when the activity is gone or the index is outside the list; otherwise returns the view model's
   * result, which onClick uses to pick report codes.
   */
  fun insertCoins(): Boolean {
    val detailActivity = getDetailActivity()
    if (detailActivity != null) {
      val episodes = season?.episodes
      val localIndex = detailActivity.localIndex
      BLog.i("BangumiDetailHeadVH", "insertCoins localIndex: $localIndex")

      if (episodes != null && episodes.size > localIndex && localIndex >= 0) {
        return PlayerViewModel.of(detailActivity).insertCoins(
            detailActivity,
            episodes[localIndex],
            9996
        )
      }
    }
    return false
  }

  /**
   * Shows the full evaluate text in a dialog and keeps a reference so dismissIntroDialog can close
   * it.
   */
  override fun onMoreClick() {
    getDetailActivity()?.let { activity ->
      if (!activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
        val intro = season?.evaluate ?: ""
        introDialog = IntroDetailDialog.show(activity, intro)
        ReportHelper.reportEvent("tv_detail_click", "1")
        ReportHelper.reportDetailClick("2", seasonId, "3")
      }
    }
  }

  /**
   * Runs when the activity is not playing in a window. It hides fullscreen and moves focus to play
   * unless the detail list already holds focus. It relinks follow's left and the ad's down to the
   * coin button and clears play's right link.
   */
  private fun updateFocusLinks() {
    fullscreenLayout?.visibility = View.GONE

    val rv = getDetailRecyclerView()
    if (rv != null && !rv.hasFocus()) {
      playLayout?.requestFocus()
    }
    followLayout?.nextFocusLeftId = R.id.insert_icons_layout
    adImage?.nextFocusDownId = R.id.insert_icons_layout
    playLayout?.let {
      it.nextFocusRightId = View.NO_ID
    }
  }

  private fun getDetailRecyclerView(): RecyclerView? {
    return getDetailActivity()?.getRecyclerView()
  }

  /**
   * Handles the three buttons that were given this holder as their listener, keyed by view id.
   */
  override fun onClick(v: View) {
    when (v.id) {
      R.id.bangumi_share_layout -> {
        getDetailActivity()?.let { activity ->
          if (activity.isFinishing || TvUtils.isActivityDestroy(activity)) return
          ReportHelper.reportDetailClick("2", seasonId, "37")
          // Share stays unclickable for 900 ms after the dialog opens; it is re-enabled through
          // getShareLayout.
          shareLayout?.isClickable = false
          activity.showShareDialog()
          shareLayout?.let { layout ->
            layout.postDelayed(object : Runnable {
              override fun run() {
                getShareLayout()?.isClickable = true
              }
            }, 900)
          }
        }
      }

      R.id.bangumi_follow_layout -> {
        // toggleFavorite returns true only when it started a login, so these reports mark that
        // case alone.
        val openBangumiFrom = toggleFavorite()
        if (openBangumiFrom) {
          val fromOtherSpmid = TvUtils.buildReportExtra(season?.seasonId, null, null)
          ReportHelper.reportEvent(
              "tv_detail_click", "41",
              fromOtherSpmid
          )
          ReportHelper.reportDetailClick("2", seasonId, "39")
        }
      }

      R.id.insert_icons_layout -> {
        // The return value of insertCoins selects between two pairs of report codes.
        val canAutoInsert = insertCoins()
        val otherSpmid = TvUtils.buildReportExtra(season?.seasonId, null, null)
        ReportHelper
            .reportEventWithExtra("tv_detail_click", if (canAutoInsert) "40" else "33", otherSpmid)
        ReportHelper.reportDetailClick("2", seasonId, if (canAutoInsert) "38" else "13")
      }
    }
  }

  /**
   * Handles a pick from the episode view and returns true only when playback was started. For a
   * null or autoplay season, a new index goes through the permission check and
   * startEpisodePlayback, while the current index only re-applies the login gate and shows the
   * player. Other seasons play an allowed pick through playEpisodeWithLogin.
   */
  override fun onPlayEpisode(
    episode: BangumiUniformEpisode,
    totalIndex: Int,
    isPositive: Boolean,
  ): Boolean {
    BLog.i("clickSwitchEp BangumiUniformEpisode=$episode")
    getDetailActivity()?.let { activity ->
      ReportHelper.reportEvent("tv_detail_click", if (isPositive) "31" else "6")
      ReportHelper.reportDetailClick("2", seasonId, if (isPositive) "18" else "17")
      val season: BangumiUniformSeason? = season
      if (season == null || season.autoPlay()) {
        if (episodeIndex != totalIndex) {
          if (checkEpisodePermission(activity, episode, totalIndex)) {
            startEpisodePlayback(activity, episode, totalIndex)
            refreshPlayerEpisode()
            return true
          }
        } else {
          // season can be null in this branch, hence the safe calls; a missing needLogin counts as
          // no login needed.
          val needCheckLogin = season?.episodes?.get(totalIndex)?.needLogin?.let {
            if (it) !BiliAccount.get(AppContextHolder.getApplication()).isLogin else false
          } ?: false

          activity.setNeedLogin(needCheckLogin)
          if (activity.shouldLogin()) {
            activity.showPlayView(true)
            activity.showLoginTip(true)
          } else {
            playLayout?.requestFocus()
            getDetailActivity()?.let { activity ->
              activity.showPlayView(true)
            }
          }
        }
      } else if (checkEpisodePermission(activity, episode, totalIndex)) {
        playEpisodeWithLogin(activity, episode, season, totalIndex)
        return true
      }
    }
    return false
  }

  /**
   * Switches the running player to index. Does nothing unless the host is a BangumiDetailActivity.
   */
  private fun startEpisodePlayback(
    activity: Activity,
    episode: BangumiUniformEpisode,
    index: Int,
  ) {
    if (activity is BangumiDetailActivity) {
      val needCheckLogin = if (episode.needLogin) !BiliAccount
          .get(AppContextHolder.getApplication()).isLogin else false

      activity.setNeedLogin(needCheckLogin)
      if (activity.shouldLogin()) {
        // When login is required, the player is released and cleared before the login tip shows,
        // so a later pick creates a fresh one.
        activity.player?.release()
        activity.player = null

        activity.showPlayView(true)
        activity.showLoginTip(true)
      } else {
        activity.showLoginTip(false)
        if (activity.player == null) {
          activity.player = PlayerActionReceiver.create()
        }

        val reportData = CommonData.ReportData()
        reportData.spmid = "ott-platform.ott-detail.0.0"
        reportData.fromSpmid = "ott-platform.ott-detail.0.0"

        // switchEpisode is queued for when the player is ready; focus then moves to the player
        // container.
        activity.player?.runWhenReady {
          activity.switchEpisode(index, reportData)
        }

        activity.playerContainer?.requestFocus()
        activity.showPlayView(true)
      }
    }
  }

  /**
   * Moves the current episode: updates the episode view first, then episodeIndex, then rebinds the
   * player view model to the activity's local index.
   */
  fun changeEpisode(
    totalIndex: Int,
    sectionIndex: Int,
  ) {
    episodeView?.onEpisodeChange(totalIndex)
    episodeIndex = totalIndex
    refreshPlayerEpisode()
  }

  fun requestPlayFocus() {
    playLayout?.requestFocus()
  }

  fun getShareLayout(): LinearLayout? = shareLayout

  fun isFullscreenFocused(): Boolean = fullscreenLayout?.hasFocus() ?: false

  /**
   * Acts only while the dialog is visible, dismissing it while allowing state loss, and returns
   * focus to the description layout if it does not have it already.
   */
  fun dismissIntroDialog() {
    introDialog?.let {
      if (it.isVisible) {
        it.dismissAllowingStateLoss()
        if (describeLayout?.hasFocus() != true) {
          describeLayout?.requestFocus()
        }
      }
    }
  }

  /**
   * Shows the cover at the horizontal-cover url from ImageUrlHelper, or hides it with GONE.
   */
  fun showCover(
    show: Boolean,
    cover: String,
  ) {
    coverImage?.let {
      if (show) {
        it.visibility = View.VISIBLE
        ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(cover), it)
      } else {
        it.visibility = View.GONE
      }
    }
  }

  /**
   * Any host that is not a BangumiDetailActivity, or a collected reference, is treated as absent.
   */
  private fun getDetailActivity(): BangumiDetailActivity? {
    val activity = activityRef.get()
    if (activity is BangumiDetailActivity) {
      return activity
    }
    return null
  }

  companion object {

    /**
     * Inflates the header layout without attaching it to parent, as RecyclerView requires, and
     * wraps it in a new holder.
     */
    fun createHolder(
      parent: ViewGroup,
      wrActivity: WeakReference<Activity>,
    ): BangumiDetailHeadVH {
      val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.layout_detail_first_holder, parent, false)
      return BangumiDetailHeadVH(view, wrActivity)
    }
  }
}
