/*
 * Shows one uploader's header (avatar, name, upload count, fans and verification badge) above a
 * paged video list, and lets the user follow or unfollow that uploader. onCreate reads the mid and
 * search trace from the arguments. showLoading requests pages of 12 videos, and VideoPageCallback
 * turns each response into CtsItem rows; it binds the header only from page 1. Scrolling to the
 * last row advances page and calls showLoading again. Follow taps change isFollowing before the
 * request returns; onFollowFailed or onFollowResult then settle it and push it into
 * MenuDataProvider's live data.
 */
package com.galrator.tv.yst.ui.continuous.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import bl.AppContextHolder
import com.vallevan.lib.BundleUtil
import bl.DimenRes2
import bl.DrawableRes2
import com.bilibili.droid.thread.HandlerThreads as HandlerHolder
import bl.IdRes2
import bl.LayoutRes2
import bl.StringRes2

import com.bilibili.api.BiliApiException
import com.bilibili.api.BiliConfig
import com.bilibili.droid.StringFormatter
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.image.ImageLoader
import com.bilibili.okretro.ApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.auth.BiliSpaceVideo
import com.galrator.tv.yst.api.auth.BiliSpaceVideoContent
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.api.main.MainHot
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.player.facade.data.CtsItem
import com.galrator.tv.yst.player.feature.menu.MenuDataProvider
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.NumberFormat
import com.galrator.tv.yst.support.ToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.continuous.adapter.BaseCtsAdapter
import com.galrator.tv.yst.ui.continuous.adapter.UpCtsAdapter
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.widget.CircleImageView

import java.lang.ref.WeakReference

@Deprecated(message = "player v1")
class UpCtsFragment : BaseCtsFragment(), View.OnClickListener, View.OnFocusChangeListener {
  /**
   * Uploader id from the "mid" argument, used in the space and follow requests, the reports and
   * the PV extras, and copied into video details.
   */
  private var mid: Long = 0

  private var avatarView: CircleImageView? = null
  private var nameView: TextView? = null
  private var contributeView: TextView? = null
  private var fansView: TextView? = null
  private var verifyView: ImageView? = null

  private var attentionIcon: ImageView? = null
  private var attentionText: TextView? = null
  private var frameView: View? = null

  /**
   * Follow state shown by the attention row. It is flipped before the follow request returns and
   * flipped back in onFollowFailed.
   */
  private var isFollowing = false
  /**
   * Set while a follow or unfollow request is in flight so that repeated taps are ignored. Both
   * onFollowFailed and onFollowResult clear it.
   */
  private var isRequesting = false

  /**
   * First-page response kept for onVideoDetailReady. It stays null until page 1 loads with data.
   */
  private var spaceVideo: BiliSpaceVideo? = null
  private var searchTrace: String = ""

  /**
   * 1-based page of the current space request. Page 1 also selects header binding and the full
   * loading view.
   */
  private var page: Int = 1
  /**
   * Cleared once the loaded page reaches the response's total page count. It gates the scroll
   * listener's paging.
   */
  private var hasMore: Boolean = true

  private var videoCallback: VideoPageCallback = VideoPageCallback()

  // Follow responses reach the fragment through a weak reference
  private var followCallback: FollowCallback = FollowCallback(WeakReference<UpCtsFragment>(this))
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    mid = BundleUtil.getLong(getArguments(), "mid")
    searchTrace = BundleUtil.getString(getArguments(), "search_trace")

    onFromSpmidChanged("ott-platform.ott-up.0.0")
    setPlayProgress(0L)
  }

  override fun getPvExtra(): Bundle? {
    val bundle = Bundle()
    bundle.putString("mid", mid.toString())
    return bundle
  }

  override fun createAdapter(): BaseCtsAdapter? {
    return UpCtsAdapter(this)
  }

  override fun bindViews() {
    super.bindViews()

    // The header layout is inflated into the base content view, so the lookups below search that
    // view. The exception is frameView, which is looked up in the fragment's root view.
    View.inflate(getContext(), LayoutRes2.fragment_up_cts, getContentView())
    avatarView = getContentView()?.findViewById(IdRes2.cts_cv_avatar)
    nameView = getContentView()?.findViewById(IdRes2.cts_tv_name)
    contributeView = getContentView()?.findViewById(IdRes2.cts_contribute_amount)
    fansView = getContentView()?.findViewById(IdRes2.cts_fans_amount)
    verifyView = getContentView()?.findViewById(IdRes2.iv_verify)
    attentionIcon = getContentView()?.findViewById(IdRes2.cts_iv_attention)
    attentionText = getContentView()?.findViewById(IdRes2.cts_tv_attention)
    frameView = getView()?.findViewById(IdRes2.cts_v_frame)

    // Only the attention row gets listeners: clicks toggle follow, and focus changes restyle
    // frameView and scale the row.
    val attentionLl = getContentView()?.findViewById<LinearLayout>(IdRes2.ll_attention)
    attentionLl?.setOnClickListener(this)
    attentionLl?.setOnFocusChangeListener(this)
  }

  override fun onClick(v: View?) {
    toggleFollow()
  }

  override fun onEvent(type: Int, vararg datas: Any?) {
    when (type) {
      // The first payload element is taken as the new follow state; a non-Boolean there would
      // throw ClassCastException.
      10017 -> {
        isFollowing = (datas[0] as Boolean)
        updateFollowView()
      }

      else -> super.onEvent(type, *datas)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val recyclerView = getRecyclerView()
    recyclerView?.addOnScrollListener(
      object : RecyclerView.OnScrollListener() {
        // Pages only when the last attached child is the adapter's last item, e.g. with 12 items,
        // the child at position 11. hasMore stops this after the final page.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          val layoutManager: RecyclerView.LayoutManager? = getLayoutManager()
          if (layoutManager == null) {
            return
          }

          if (hasMore) {
            val count = layoutManager.getItemCount()
            val child = recyclerView.getChildAt(recyclerView.getChildCount() - 1)
            if (recyclerView.getChildAdapterPosition(child) == count - 1) {
              loadNextPageIfNeeded(count)
            }
          }
        }
      })
  }

  override val pageSpmid: String
    get() {
      return "ott-platform.ott-up.0.0.pv"
    }

  public override fun getFromPage(): Int {
    return 9
  }

  /**
   * Only the first page shows the base loading view; later pages load without it and are appended
   * in VideoPageCallback.
   */
  override fun showLoading() {
    if (page == 1) {
      super.showLoading()
    }

    val apiService =
      ServiceGenerator.createService<BiliApiApiService>(BiliApiApiService::class.java)
    val account = BiliAccount.get(AppContextHolder.getApplication())
    // Requests one page of 12 videos for mid at the current page number. The response goes to the
    // single shared videoCallback.
    apiService
      .getAuthSpace(
        mid.toString(),
        account.getAccessKey(),
        page,
        12,
        getFromSpmid(),
        searchTrace,
        "",
        "",
        "",
        0,
        0,
        "",
        false
      )
      .enqueue(videoCallback)
  }

  /**
   * Derives the page count from the loaded items at 12 per page. Count 12 gives totalPage 2, so
   * page 1 moves to 2 and loads. Count 20 on page 2 gives totalPage 2, so nothing loads because
   * that page came back short.
   */
  fun loadNextPageIfNeeded(count: Int) {
    val totalPage = count / 12 + 1
    if (page < totalPage) {
      page++
      showLoading()
    }
  }

  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    if (hasFocus) {
      frameView?.setBackgroundResource(DrawableRes2.shape_up_item_unfocus)
    } else {
      frameView?.setBackgroundResource(DrawableRes2.shape_pink_border)
    }

    FocusScaleHelper.scaleOnFocus(v, 1.1f, hasFocus)
  }

  /**
   * Only RESULT_OK reloads. Request 100 first marks a restore as pending, request 10086 (the login
   * code used by toggleFollow) reloads directly, and any other code does nothing.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 100) {
        setRestorePending(true)
      } else if (requestCode != 10086) {
        return
      }

      // The reload is posted with a 100 ms delay. It resets paging and list position and restarts
      // from page 1, which also rebinds the header.
      HandlerHolder.postDelayed(
        0,
        {
          page = 1
          hasMore = true
          setPosition(0)
          showLoading()
        },
        100
      )
    }
  }

  private fun toggleFollow() {
    val context = getContext()
    val account = BiliAccount.get(context)

    // Without a login or exemption, the user is sent to login with request code 10086, whose OK
    // result reloads this page through onActivityResult.
    if (!account.isLogin() && !BiliConfig.isLoginExempt()) {
      ToastHelper.showToast(
        getHostContext(), StringRes2.bangumi_not_login
      )
      if (context is Activity) AccountHelper
        .login(context, 10086, "5")
      return
    }

    if (isRequesting) {
      return
    }

    isRequesting = true
    // RefreshHelper's flag is raised as soon as a request is sent, whatever its outcome.
    RefreshHelper.needUpFollowRefresh = true
    // The request matches the current state, and isFollowing is flipped right away, so the row
    // updates before followCallback hears back.
    if (isFollowing) {
      val apiService =
        ServiceGenerator.createService<BiliApiApiService>(BiliApiApiService::class.java)
      apiService.upUnfollow(BiliAccount.get(context).getAccessKey(), mid, 401).enqueue(followCallback)
      ReportHelper.reportEvent("tv_up_click", "5", getReportMid())
      isFollowing = false
      ReportHelper.reportClick("ott-platform.ott-up.up-zone.all.click", mapOf("option" to "2"))
    } else {
      val apiService =
        ServiceGenerator.createService<BiliApiApiService>(BiliApiApiService::class.java)
      apiService.upFollow(BiliAccount.get(context).getAccessKey(), mid, 401).enqueue(followCallback)
      ReportHelper.reportEvent("tv_up_click", "4", getReportMid())
      isFollowing = true
      ReportHelper.reportClick("ott-platform.ott-up.up-zone.all.click", mapOf("option" to "1"))
    }

    updateFollowView()
  }

  /**
   * Reverts the flip made in toggleFollow and releases isRequesting. Only BiliApiException
   * messages are shown as toasts.
   */
  fun onFollowFailed(e: Throwable) {
    TvUtils.isLoginCheck(e, getActivity())

    isRequesting = false
    isFollowing = !isFollowing
    updateFollowView()

    if (e is BiliApiException) {
      val it = e
      val message = it.message
      message?.let { ToastHelper.showToast(getContext(), message) }
    }
  }

  /**
   * A true result shows a toast that depends on the already-flipped isFollowing; a false result
   * shows none. Either way, the current state is written to the shared interaction data.
   */
  fun onFollowResult(result: Boolean) {
    isRequesting = false

    if (result) {
      if (isFollowing) {
        ToastHelper.showToast(getHostContext(), "关注成功～喵～保存至默认分组")
      } else {
        ToastHelper.showToast(getHostContext(), "哼！竟然真的抛弃了人家")
      }
    }

    syncFollowState()
  }

  private fun updateFollowView() {
    if (isFollowing) {
      attentionIcon?.setImageResource(DrawableRes2.icon_followed)
      attentionText?.setText(getString(StringRes2.already_attention))
    } else {
      attentionIcon?.setImageResource(DrawableRes2.icon_follow)
      attentionText?.setText(getString(StringRes2.attention))
    }
  }

  /**
   * Writes isFollowing into the current InteractionDolby value and sets that value back on the
   * live data. If the live data holds no value, null is set.
   */
  fun syncFollowState() {
    val value: InteractionDolby? = MenuDataProvider.getInteractionLiveData()?.getValue()
    value?.setIs_following(this.isFollowing)

    MenuDataProvider.getInteractionLiveData()?.setValue(value)
  }

  private fun getReportMid(): String {
    val midStr = this.mid.toString()
    return ReportHelper.buildParams(midStr)
  }

  /**
   * Fills owner and uploader info from the page-1 response. Before that arrives, spaceVideo is
   * null, so name, face and officialInfo stay null, counts default to 0 and following to false.
   */
  override fun onVideoDetailReady(detail: BiliVideoDetail) {
    detail.mOwner = BiliVideoDetail.Owner()
    detail.mOwner.mid = this.mid
    detail.mOwner.name = spaceVideo?.name
    detail.mOwner.face = spaceVideo?.face

    detail.mUpInfo = BiliVideoDetail.Upper()
    detail.mUpInfo.officialInfo = spaceVideo?.officialInfo
    detail.mUpInfo.archives = spaceVideo?.archives ?: 0
    detail.mUpInfo.isFollowing = spaceVideo?.isFollowing ?: false
    detail.mUpInfo.fans = spaceVideo?.fans ?: 0

    detail.mFromAuthSpace = true
  }

  inner class VideoPageCallback : ApiDataCallback<BiliSpaceVideo>() {
    /**
     * Drops responses once the activity is finishing or destroyed, so views are not touched after
     * teardown.
     */
    override fun onDataSuccess(data: BiliSpaceVideo?) {
      if ((getActivity() != null && getActivity()!!.isFinishing) || TvUtils.isActivityDestroy(
          getActivity()
        )
      ) return

      // Null data counts as 0 pages, which ends paging on any page. Page 3 with a total of 3 also
      // clears hasMore.
      val total = if (data == null) 0 else data.getTotalPage()
      if (page >= total) {
        hasMore = false
      }

      // The first page binds the header, records the follow state and spaceVideo, and passes the
      // list to onDataLoaded. Later pages only append non-empty results to the adapter.
      if (page == 1) {
        if (data != null) {
          val avatarSize = TvUtils.getDimension(DimenRes2.px_150)
          val url = ImageUrlHelper.forCustom(
            data.face,
            avatarSize, avatarSize
          )
          ImageLoader.getInstance()
            .displayImage(url, avatarView)

          TvUtils.setVerifyIcon(data.officialInfo, verifyView)

          if (nameView != null) {
            nameView!!.setText(data.name)
          }

          if (contributeView != null) {
            contributeView!!.setText(
              StringFormatter.format(
                getString(
                  StringRes2.auth_space_manuscript
                ), (if (data.page == null) 0 else data.page!!.total).toString()
              )
            )
          }

          if (fansView != null) {
            fansView!!.setText(
              StringFormatter.format(
                getString(
                  StringRes2.amount_of_fans
                ), NumberFormat.format(data.fans)
              )
            )
          }

          isFollowing = data.isFollowing
          updateFollowView()

          spaceVideo = data
        }

        val content: List<BiliSpaceVideoContent>? = if (data == null) null else data.result
        if (content != null && !content.isEmpty()) {
          // showContent runs 100 ms later, and only when page 1 has videos; an empty list still
          // goes to onDataLoaded.
          HandlerHolder.postDelayed(0, { this@UpCtsFragment.showContent() }, 100)
        }

        onDataLoaded(convertToItems(content))
      } else {
        if (getLoadingView() != null) {
          getLoadingView()!!.setRefreshComplete()
        }

        val list = convertToItems(if (data == null) null else data.result)

        if (!list.isEmpty()) {
          if (getAdapter() != null) {
            getAdapter()!!.addItems(list)
          }
        }
      }
    }

    override fun onError(t: Throwable?) {
      showRefreshError(t)
    }

    /**
     * Maps each video to a type-1 CtsItem whose MainHot carries the publish time, play count and
     * the first cid entry's uploader; a null name or face becomes an empty string. Null input
     * gives an empty list.
     */
    private fun convertToItems(items: List<BiliSpaceVideoContent>?): MutableList<CtsItem> {
      val result: MutableList<CtsItem> = ArrayList()
      if (items != null) {
        for (item in items) {
          val ctsItem = CtsItem()
          ctsItem.setTitle(item.title)
          ctsItem.setCover(item.cover)
          ctsItem.setType(1)
          ctsItem.setAutoPlayList(item.cidList)
          val hot = MainHot()
          hot.setPub_data(item.publishTime)
          hot.setArchive_view(item.playAmount)

          val list = item.cidList
          if (list != null && list.size > 0) {
            hot.setUp_name(
              (if (list.get(0).upper_name == null) "" else list.get(0).upper_name)!!
            )
            hot.setUp_id(list.get(0).upper_id)
            hot.setUp_face(
              if (list.get(0).upper_face == null) "" else list.get(0).upper_face!!
            )
          }

          ctsItem.setMainHot(hot)

          result.add(ctsItem)
        }
      }

      return result
    }
  }

  companion object
}
