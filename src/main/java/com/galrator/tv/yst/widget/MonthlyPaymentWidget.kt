/*
 * A fragment that shows a banner, a vertical list of price items and a QR code for the selected
 * item. The host feeds it through setPageBg and setPriceList, and both resize the list. Selecting
 * an item calls refreshQrcode(position, content). That shows the loading state, stores
 * lastPosition and lastKey, then either draws the item's link locally or asks VipPaymentHelper for
 * a payment QR. The helper answers through qrRefreshCallback into showQrCode on a worker thread.
 * Results are posted to the UI thread and dropped unless their tag still equals lastKey.
 */
package com.galrator.tv.yst.widget

import app.core.VipPanelReporter
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.WorkerThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes2
import app.core.DimenRes4
import app.core.DrawableRes4
import app.core.IdRes3
import app.core.LayoutIds
import app.core.LoopStopper
import com.galrator.tv.yst.vip.VipSkuShowCache
import app.core.StringRes2
import bolts.Task
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.activity.VipActivity
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.PageBG
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.BaseFragment
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.setTopMargin
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import tv.danmaku.android.log.BLog

class MonthlyPaymentWidget : BaseFragment() {
  private var mListBg: View? = null
  var mBanner: BiliImageView? = null
  private var mImageInfo: BiliImageView? = null
  var rv: TvRecyclerView? = null
  /**
   * Set by setPriceList and read by the layout manager after the next real structural layout. If
   * the banner is not visible, the list scrolls to item 0 and focuses it. Either way the flag is
   * cleared, so this happens once per price update.
   */
  private var offset = false
  private var qrcode: ImageView? = null
  private var qrScanningView: View? = null
  /**
   * Hidden and unfocusable except after showQrcodeError, which makes it the way to retry a failed
   * QR.
   */
  private var qrcodeReload: DrawRelativeLayout? = null
  private var qrcodeTips: TextView? = null
  private var qrcodeLoadingView: ProgressBar? = null
  var tvQRPromptTitle: TextView? = null
  var tvQRPromptDesc: TextView? = null
  var tvVipPayee: TextView? = null
  var tvVipPromptText: TextView? = null
  var groupQrMask: Group? = null

  var from: String? = null
  var adapter = MonthlyRvAdapter(WeakReference(this))  // 传入this
  var layoutManager: LinearLayoutManager? = null
  var pageData: PageBG? = null
  /**
   * Index into adapter.priceList of the item whose QR is shown. The no-argument refreshQrcode, the
   * tip selection and the reload key handler all read it.
   */
  var lastPosition: Int = 0
  var qrQueryCallable: QrQueryCallable? = null
  /**
   * Tag of the newest QR request, built as "id + 1 + buyNum"; for id 12 and buyNum 3 it is "12 + 1
   * + 3". A bitmap that arrives with any other tag is recycled instead of shown, so slow answers
   * for items already left behind never replace the current code.
   */
  var lastKey: String? = null
  /**
   * Ends the sign-in polling loop in getAccessKey once onDestroy marks it stopped.
   */
  val stopper = LoopStopper()
  val biliAccount = BiliAccount.get(FoundationAlias.getFapp()) //获取biliAccount
  /**
   * Passed to VipPaymentHelper keyed by request tag; refreshOrderCode removes the entry for its
   * key.
   */
  var orderMap = HashMap<String, VipQrcode>()
  var exposeStyle: Int? = 1
  private val confirmSP by lazy { TVSharedPreferenceHelper.getInstance("contractConfirm") }
  /**
   * skuLimit is read once, lazily. totalLimit is a getter that re-reads preferences on every
   * access, so the decrement written by the mask click is seen at once. Both are 0 when the key is
   * missing.
   */
  private val skuLimit by lazy { confirmSP?.optInteger("sku_limit", 0) ?: 0 }
  private val totalLimit get() = confirmSP?.optInteger("total_limit", 0) ?: 0
  private val vipPayee by lazy { TVSharedPreferenceHelper.getInstance("vip_cfg")?.optString("payee", "") }
  /**
   * Content ids whose confirmation mask was dismissed during this fragment's life; setVipMaskData
   * never shows the mask again for them.
   */
  private val showSkuList = ArrayList<Long>()

  private val qrRefreshCallback = object : VipPaymentHelper.QRRefreshCallback {
    override fun refreshOrderCode(key: String, needDelay: Boolean, content: VipPanel.Content) {
      // The cached entry for the key is always dropped. A new QR is requested only when needDelay
      // is true and the view at lastPosition is currently laid out; that item is focused first.
      val originValue = orderMap.remove(key)
      BLog.e("vip", "$key [] ${originValue?.token}")
      if (needDelay) {
        layoutManager?.findViewByPosition(lastPosition)?.run {
          if (!isFocused) {
            requestFocus()
          }
          refreshQrcode(lastPosition, content)

          InfoEyesReportHelper.reportGeneral("tv_member_click", "3", content.id.toString())
        }
      }
    }

    override fun showQrBitmap(key: String,
                              url: String,
                              accessKey: String,
                              token: String,
                              content: VipPanel.Content): Pair<String, String>? {
      // Runs on whatever thread the helper calls from; showQrCode is marked as worker-thread code.
      return showQrCode(key, url, accessKey, token, content)
    }
  }

  /**
   * Every field falls back to an empty string when the page data, banner or VipActivity host is
   * missing, so the map always holds the same six keys.
   */
  private fun generateReportData(data: PageBG?): Map<String, String> {
    var taskId = data?.banner?.taskId?.toString() ?: ""
    var internalTrackId = data?.banner?.internalTrackId ?: ""
    var source = (activity as? VipActivity)?.source ?: ""
    var fromSpmid = (activity as? VipActivity)?.fromSpmid ?: ""
    var spmid = (activity as? VipActivity)?.spmid ?: ""
    var spmIdFrom = (activity as? VipActivity)?.getSpmIdFrom() ?: ""
    return mutableMapOf(
      "task_id"            to taskId,
      "internal_track_id"  to internalTrackId,
      "source"             to source,
      "from_spmid"         to fromSpmid,
      "spmid"              to spmid,
      "spm_id"             to spmIdFrom
    )
  }

  /**
   * On bizCode 0 it sets forceBannerGone, which setPageBg and setListSize check so the banner
   * stays hidden and the list is sized without it. It then asks the activity to reload its panel.
   * Any other code only shows a failure toast.
   */
  private fun requestBannerForResult() {
    val activityUid = pageData?.banner?.activityUid
    val taskId = pageData?.banner?.taskId
    val accessKey = BiliAccount.get(context).accessKey
    ServiceGenerator.createService(BiliApiApiService::class.java)
      .getBanner(accessKey, activityUid, taskId).enqueueSafe(object : DataResultCallback<Void>() {
        override fun onResult(result: Result<Void>) {
          BLog.i("requestBanner", "result: ${result.bizCode}")
          if (result.bizCode == 0) {
            TvToastHelper.showToastLong(context, "领取成功")
            forceBannerGone = true
            (activity as? VipActivity)?.loadPanel()
          } else {
            TvToastHelper.showToastLong(context, "领取失败，请重试")
          }
        }
      })
  }

  /**
   * Height rules. With a banner and 3 or more items, or without one and 4 or more, a fixed height
   * is used. Otherwise the height is item_height times count plus list_padding, with no padding at
   * 0 items. If item_height were 100px and padding 20px, 2 items give 220px.
   */
  private fun setListSize() {
    val itemCount = adapter.priceList.size

    val params = mListBg?.getLayoutParams()

    BLog.i("MonthlyPaymentWidget", "image focus is: ${pageData?.banner?.imageFocus}")
    BLog.i("MonthlyPaymentWidget", pageData?.banner?.toString())

    if (pageData?.banner?.imageFocus != null && !forceBannerGone) {
      if (itemCount >= 3) {
        params?.height = TvUtils.getDimensionPixelSize(DimenRes4.list_height_with_banner)
      } else {
        params?.height =
          TvUtils.getDimensionPixelSize(DimenRes4.item_height) * itemCount + if (itemCount != 0) TvUtils.getDimensionPixelSize(
            DimenRes4.list_padding) else 0
      }
    } else {
      if (itemCount < 4) {
        params?.height =
          TvUtils.getDimensionPixelSize(DimenRes4.item_height) * itemCount + if (itemCount != 0) TvUtils.getDimensionPixelSize(
            DimenRes4.list_padding) else 0
      } else {
        params?.height = TvUtils.getDimensionPixelSize(DimenRes4.list_max_height)
      }
    }

    mListBg?.layoutParams = params

    // Posted so the width change lands after the layout currently in progress.
    rv?.post {
      rv?.layoutParams = rv?.layoutParams?.apply {
        width = TvUtils.getDimensionPixelSize(DimenRes4.item_width) + TvUtils.getDimensionPixelSize(
          DimenRes4.list_extra_width)
      }
    }
  }

  /**
   * Reads mBanner visibility for the top margin, so it must run after setPageBg has set that
   * visibility.
   */
  private fun setRvMargin() {
    var params = rv?.layoutParams as? ConstraintLayout.LayoutParams
    params?.width =
      TvUtils.getDimensionPixelSize(DimenRes4.item_width) + TvUtils.getDimensionPixelSize(DimenRes4.list_extra_width)
    rv?.layoutParams = params
    if (mBanner?.visibility == View.VISIBLE) {
      mListBg?.setTopMargin(TvUtils.getDimensionPixelSize(DimenRes4.list_top_margin_with_banner))
    } else {
      mListBg?.setTopMargin(TvUtils.getDimensionPixelSize(DimenRes4.list_top_margin))
    }
  }

  /**
   * Joins ids in list order with commas and no trailing separator; ids 5, 7, 9 give "5,7,9".
   */
  fun getProductIds(): String {
    var list = adapter.priceList
    if (list.isEmpty()) return ""
    var ids = ""
    list.forEachIndexed { index, content ->
      if (index == 0) {
        ids = "${content.id}"
      } else {
        ids += ",${content.id}"
      }
    }
    return ids
  }

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    val root =
      inflater.inflate(LayoutIds.fragment_monthly_payment, container, false)
    // The view can be recreated after onDestroyView, so the flag and forceBannerGone are reset for
    // each new view.
    hasDestroyView = false

    mListBg = root?.findViewById(IdRes3.list_bg)
    mBanner = root?.findViewById(IdRes3.banner)
    mImageInfo = root?.findViewById(IdRes3.image_info)
    rv = root?.findViewById(IdRes3.rv)
    qrcode = root?.findViewById(IdRes3.qrcode)
    qrScanningView = root?.findViewById(IdRes3.qr_scanning)
    qrcodeReload = root?.findViewById(IdRes3.qrcode_reload)
    qrcodeReload?.setUpDrawable(DrawableRes4.qrcode_reload_up)
    qrcodeReload?.setOnFocusChangeListener { _, hasFocus -> qrcodeReload?.setUpEnabled(hasFocus) }
    tvQRPromptTitle = root?.findViewById(IdRes3.tv_qr_prompt_title)
    tvQRPromptDesc = root?.findViewById(IdRes3.tv_qr_prompt_desc)
    tvVipPromptText = root?.findViewById(IdRes3.tv_vip_prompt_text)
    tvVipPayee = root?.findViewById(IdRes3.tv_vip_payee)
    groupQrMask = root?.findViewById(IdRes3.group_qr_mask)
    forceBannerGone = false
    mBanner?.apply {
      // Swaps the banner between the focused and normal images. It does nothing when imageFocus is
      // null.
      setOnFocusChangeListener { _, hasFocus ->
        pageData?.banner?.imageFocus?.let {
          if (hasFocus) {
            mBanner?.context?.run {
              BiliImageLoader.with(this)
                .url(pageData?.banner?.imageFocus).into(mBanner!!)
            }
          } else {
            mBanner?.context?.run {
              BiliImageLoader.with(this)
                .url(pageData?.banner?.image).into(mBanner!!)
            }
          }
        }
      }
      // Logged-out users are sent to login with request code 1000; logged-in users claim the
      // banner directly.
      setOnClickListener {
        NeuronReportHelper.reportClick("ott-platform.ott-vip.banner.0.click", generateReportData(pageData))
        val isLogin = BiliAccount.get(this@MonthlyPaymentWidget.context).isLogin()
        if (!isLogin) {
          AccountHelper.login(this@MonthlyPaymentWidget, 1000, "5", null, null)
        } else {
          requestBannerForResult()
        }
      }
    }
    // Every key except back is consumed, so focus leaves the reload button only through this
    // handler. Left, center or enter on key down returns focus to the last selected item.
    qrcodeReload?.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
      if (event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
          || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
        // The target item may not be laid out yet, so the list scrolls first and focus is
        // requested in a post that runs after that layout.
        rv?.apply {
          scrollToPosition(lastPosition)
          post {
            this@MonthlyPaymentWidget.layoutManager?.findViewByPosition(lastPosition)?.requestFocus()
          }
        }
        InfoEyesReportHelper.reportGeneral("tv_member_click", "4")
      }
      return@OnKeyListener keyCode != KeyEvent.KEYCODE_BACK
    })

    qrcodeTips = root?.findViewById(IdRes3.qrcode_tips)
    qrcodeLoadingView = root?.findViewById(IdRes3.qrcode_loading)

    layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
      override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        // Filters out pre-layout and animation passes, so the offset logic runs only on the final
        // layout after the adapter data changed.
        if (state?.didStructureChange() == true &&
                state?.willRunPredictiveAnimations() == false &&
                state?.willRunSimpleAnimations() == false &&
                state?.isPreLayout == false) {
          if (offset && mBanner?.visibility != View.VISIBLE) {
            offset = false
            rv?.scrollToPosition(0)
            rv?.getChildAt(0)?.requestFocus()
          } else if (offset) {
            offset = false
          }
        }
      }
    }
    rv?.run {
      layoutManager = this@MonthlyPaymentWidget.layoutManager
      adapter = this@MonthlyPaymentWidget.adapter
      setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
        // Returns 1 on the first item for up and on the last item for down, 3 otherwise
        override fun onIntercept(event: KeyEvent, rv: TvRecyclerView, focused: View): Int {
          when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
              // Layout position, so the check matches the adapter index even during changes.
              val position = rv.getChildLayoutPosition(focused)
              if (position == 0) {
                return 1
              }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
              val position = rv.getChildLayoutPosition(focused)
              if (position + 1 == (rv.adapter?.itemCount ?: 0)) {
                return 1
              }
            }
          }
          return 3
        }
      })
    }
    InfoEyesReportHelper.reportVisit("tv_member_view", InfoEyesReportHelper.generateFrom(from ?: ""))
    return root
  }

  /**
   * Stops every background source before teardown: the stopper ends getAccessKey polling, the QR
   * query is stopped and the adapter countdown is cancelled.
   */
  override fun onDestroy() {
    forceBannerGone = false
    stopper.setStopped(true)
    qrQueryCallable?.stopQuery()
    adapter?.mCountDownTimer?.cancel()
    super.onDestroy()
  }

  // Read by the adapter's countdown tasks, which do nothing once the view is gone.
  var hasDestroyView = false

  override fun onDestroyView() {
    hasDestroyView = true
    super.onDestroyView()
  }

  /**
   * The bounds check makes this a no-op when the list is empty or has shrunk below lastPosition.
   */
  fun refreshQrcode() {
    if (lastPosition < adapter.priceList.size) {
      val data = adapter.priceList[lastPosition]
      refreshQrcode(lastPosition, data)
    }
  }

  /**
   * Link-only items are drawn locally by specialQrcode. Other items go to the payment helper, and
   * only while an activity is attached; the results come back through qrRefreshCallback.
   */
  fun refreshQrcodeWithLogin(key: String, content: VipPanel.Content) {
    if (!specialQrcode(content)) {
      activity?.let {
        VipPaymentHelper.sendQRBitmapService(it, qrRefreshCallback, key, content, orderMap, spmId,
                                             extend, content.couponToken, trackId, authCode)
      }
    }
  }

  /**
   * Loads the rights image when one is given. The banner starts with its focused image because it
   * takes focus right below. It is shown only when banner data exists and no successful claim has
   * hidden it.
   */
  fun setPageBg(data: PageBG?) {
    pageData = data
    var url = this@MonthlyPaymentWidget.pageData?.banner?.imageFocus
    if (!this@MonthlyPaymentWidget.pageData?.cashier_rights_pic.isNullOrBlank()) {
      mImageInfo?.run {
        context?.run {
          BiliImageLoader.with(this)
            .url(this@MonthlyPaymentWidget.pageData?.cashier_rights_pic).into(mImageInfo!!)
        }
      }
    }
    if (pageData?.banner != null && !forceBannerGone) {
      if (mBanner != null) {
        mBanner?.visibility = View.VISIBLE
        mBanner?.run {
          context?.run {
            BiliImageLoader.with(this).url(url).into(mBanner!!)
          }
        }
        mBanner?.requestFocus()

        NeuronReportHelper.reportExposure("ott-platform.ott-vip.banner.0.show", generateReportData(pageData))
      }
    } else {
      mBanner?.visibility = View.GONE
    }

    // Margin first, because setListSize's layout params must see the banner's final visibility.
    setRvMargin()
    setListSize()
  }

  /**
   * Replaces the list and sets offset so the next layout refocuses item 0. The list is resized
   * only while the fragment is added and visible; otherwise the old height stays until setPageBg
   * runs.
   */
  fun setPriceList(content: List<VipPanel.Content>) {
    offset = true
    adapter.priceList.clear()
    adapter.priceList.addAll(content)
    adapter.notifyDataSetChanged()
    adapter.handleVipUpdateData(adapter.priceList)
    if (isAdded && !isHidden) {
      setListSize()
    }
  }

  /**
   * Returns at once unless hosted by VipActivity. The mask is only for subType 1. It stays hidden
   * when the shown count has reached skuLimit and totalLimit is 0 or less, or when the id was
   * already dismissed. With skuLimit 2, count 2 and totalLimit 0 it stays hidden; with totalLimit
   * 3 it shows whatever the count.
   */
  fun setVipMaskData(view: View?, content: VipPanel.Content?) {
    val activity = activity as? VipActivity ?: return
    tvVipPayee?.setText(vipPayee)
    tvVipPayee?.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes2.payee_text_normal))
    if (content == null || content.subType != 1) {
      groupQrMask?.run {
        ViewUtil.letGone(this)
      }
      return
    }
    if ((VipSkuShowCache.getInstance().getShownCount(content.id) >= skuLimit && totalLimit <= 0) || content.id in showSkuList) {
      groupQrMask?.run {
        ViewUtil.letGone(this)
      }
    } else {
      tvVipPayee?.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes2.payee_text_highlight))
      groupQrMask?.run {
        ViewUtil.letVisible(this)
      }
      confirmSP?.run {
        tvQRPromptDesc?.text = optString("content", "")
        tvQRPromptTitle?.text = optString("title", "")
        tvVipPromptText?.text = optString("text", "")
      }
      // The first click per id hides the mask and records it. While total_limit is positive that
      // value is decremented with a synchronous commit; otherwise the per-SKU shown count is
      // recorded instead.
      view?.setOnClickListener {
        tvVipPayee?.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes2.payee_text_normal))
        if (content.id !in showSkuList) {
          groupQrMask?.run {
            ViewUtil.letGone(this)
          }
          showSkuList.add(content.id)
          if (totalLimit > 0) {
            confirmSP?.edit()?.putInt("total_limit", totalLimit - 1)?.commit()
          } else {
            VipSkuShowCache.getInstance().recordShown(content.id)
          }
          NeuronReportHelper.reportClick("ott-vip.full-screen-vip.renewal-rules.0.click", activity.buildReportParams(content.productId))
        }
      }
      NeuronReportHelper.reportExposure("ott-vip.full-screen-vip.renewal-rules.0.show", activity.buildReportParams(content.productId))
    }
  }

  /**
   * Bitmap encoding happens on the calling worker thread and the UI work is posted. If encoding
   * fails, the error state is shown and null is returned. Otherwise the pair of access key and
   * token goes back to the helper.
   */
  @WorkerThread
  fun showQrCode(key: String,
                 url: String,
                 accessKey: String,
                 token: String,
                 content: VipPanel.Content): Pair<String, String>? {
    val width = FoundationAlias.getFapp().resources.getDimensionPixelSize(DimenRes4.qrcode_size)
    val bitmap = getQrCodeBitmap(url, width)
    if (bitmap == null) {
      showQrcodeError("获取二维码失败，点击重试")
      return null
    }
    showQrcodeBitmap(key, bitmap, content)
    return Pair(accessKey, token)
  }

  /**
   * Also makes the reload button unfocusable, so focus cannot land on an invisible view while
   * loading.
   */
  fun showloading() {
    qrcodeTips?.setText("加载中，请耐心等待")
    qrcode?.animate()?.alpha(0f)?.start()
    qrcodeReload?.visibility = View.INVISIBLE
    qrcodeReload?.isFocusable = false
    qrcodeLoadingView?.visibility = View.VISIBLE
    qrScanningView?.visibility = View.GONE
  }

  /**
   * The fragment state is checked on the UI thread because the request may finish after the
   * fragment was removed. The previous bitmap, kept as a view tag, is detached before it is
   * recycled, so the ImageView never draws a recycled bitmap.
   */
  private fun showQrcodeBitmap(tag: String, bitmap: Bitmap, content: VipPanel.Content) {
    val uiExeutor = Task.UI_THREAD_EXECUTOR
    uiExeutor.execute {
      if (!isAdded || isDetached || isRemoving) return@execute

      if (lastKey != tag) {
        if (!bitmap.isRecycled) {
          bitmap.recycle()
        }
        return@execute
      }

      val savedBitmap = qrcode?.getTag(IdRes3.qrcode_bitmap_tag)
      if (savedBitmap is Bitmap) {
        qrcode?.setImageBitmap(null)
        if (!savedBitmap.isRecycled) {
          (savedBitmap as? Bitmap)?.recycle()
        }
      }
      qrcode?.setTag(IdRes3.qrcode_bitmap_tag, bitmap)
      qrcode?.setImageBitmap(bitmap)

      // An explicit qrTip wins. Otherwise the item at lastPosition gets the pay tip if it has a
      // positive price or a product id, and the free tip if not.
      if (TextUtils.isEmpty(content?.qrTip)) {
        if (adapter.priceList[lastPosition].price > 0 || adapter.priceList[lastPosition].productId != null) {
          val tipText = resources.getString(StringRes2.qrcode_tips_pay)
          qrcodeTips?.setText(String.format(tipText))
        } else {
          val tipText = resources.getString(StringRes2.qrcode_tips_free)
          qrcodeTips?.setText(String.format(tipText))
        }
      } else {
        qrcodeTips?.setText(content.qrTip)
      }

      qrcodeLoadingView?.visibility = View.GONE
      qrcode?.animate()?.alpha(1f)?.start()
      qrcodeReload?.visibility = View.INVISIBLE
      qrScanningView?.visibility = View.VISIBLE
    }
  }

  /**
   * Overload for locally drawn link codes. The tip comes from the argument; the stale-tag check
   * and bitmap swap match the content overload.
   */
  private fun showQrcodeBitmap(tag: String, bitmap: Bitmap, tip: String?) {
    val uiExeutor = Task.UI_THREAD_EXECUTOR
    uiExeutor.execute {
      if (!isAdded || isDetached || isRemoving) return@execute

      if (lastKey != tag) {
        if (!bitmap.isRecycled) {
          bitmap.recycle()
        }
        return@execute
      }
      if (TextUtils.isEmpty(tip)) {
        if (adapter.priceList[lastPosition].price > 0 || adapter.priceList[lastPosition].productId != null) {
          val tipText = resources.getString(StringRes2.qrcode_tips_pay)
          qrcodeTips?.setText(String.format(tipText))
        } else {
          val tipText = resources.getString(StringRes2.qrcode_tips_free)
          qrcodeTips?.setText(String.format(tipText))
        }
      } else {
        qrcodeTips?.setText(tip)
      }

      val savedBitmap = qrcode?.getTag(IdRes3.qrcode_bitmap_tag)
      if (savedBitmap is Bitmap) {
        qrcode?.setImageBitmap(null)
        if (!savedBitmap.isRecycled) {
          (savedBitmap as? Bitmap)?.recycle()
        }
      }
      qrcode?.setTag(IdRes3.qrcode_bitmap_tag, bitmap)
      qrcode?.setImageBitmap(bitmap)

      qrcodeLoadingView?.visibility = View.GONE
      qrcode?.animate()?.alpha(1f)?.start()
      qrcodeReload?.visibility = View.INVISIBLE
      qrScanningView?.visibility = View.VISIBLE
    }
  }

  /**
   * Shows the tip text, hides the code and makes the reload button visible and focusable. The
   * reload key handler then sends focus back to the list.
   */
  fun showQrcodeError(str: String) {
    val uiExeutor = Task.UI_THREAD_EXECUTOR
    uiExeutor.execute {
      qrcodeTips?.setText(str)

      qrcodeLoadingView?.visibility = View.GONE
      qrcode?.animate()?.alpha(0f)?.start()
      qrcodeReload?.visibility = View.VISIBLE
      qrScanningView?.visibility = View.GONE
      qrcodeReload?.isFocusable = true
    }
  }

  /**
   * Returns false for items with a product id or an empty link, so the caller asks the server
   * instead. Otherwise it draws the link at special_qrcode_size and returns true even if encoding
   * failed, since the error state is already shown. The tag uses the same format as refreshQrcode,
   * so the lastKey check passes.
   */
  private fun specialQrcode(data: VipPanel.Content): Boolean {
    if (data.productId != null || TextUtils.isEmpty(data.link)) return false
    val tag = "${data.id} + 1 + ${data.buyNum}"
    val width = FoundationAlias.getFapp().resources.getDimensionPixelSize(DimenRes4.special_qrcode_size)
    val bitmap = getQrCodeBitmap(requireNotNull(data.link), width)
    if (bitmap == null) {
      showQrcodeError("获取二维码失败，点击重试")
    } else {
      showQrcodeBitmap(tag, bitmap, data.qrTip)
    }
    return true
  }

  var spmId: String? = null
  var trackId: String? = null
  var extend: String? = null
  var authCode: String? = null
  var selectedPayContent: VipPanel.Content? = null

  /**
   * lastPosition and lastKey must be set before the request, because the bitmap callbacks compare
   * against them and read the item at lastPosition.
   */
  fun refreshQrcode(lastPosition: Int, content: VipPanel.Content) {
    showloading()
    this.lastPosition = lastPosition
    val tag = "${content.id} + 1 + ${content.buyNum}"
    lastKey = tag
    refreshQrcodeWithLogin(tag, content)//会刷新二维码
  }

  /**
   * The callable polls callQRQuerySignIn until it gets a non-empty access key or the stopper
   * stops, then loads the account info. On AccountException code 86039 it sleeps 3000 ms on the
   * calling thread and polls again. Any other exception leaves call(). The result is null if
   * stopped before sign-in.
   */
  fun getAccessKey(auth: QRAuthUrl): Callable<String?> {
    val callable = Callable {
      var accessKey: String? = null
      var signIn = false
      while (!stopper.isStopped() && !signIn) {
        try {
          val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
          val spmIdV = AccountHelper.mLoginExtend?.get("spm_id") ?: ""
          val extendV = AccountHelper.mLoginExtend?.get("extend") ?: ""
          val sessionId = AccountHelper.mSessionId ?: ""
          accessKey = biliAccount.callQRQuerySignIn(auth.authCode,
                                                    sessionId, spmIdV, extendV,
                                                    LoginParamHelper.getLoginCommonParams())
          if (!TextUtils.isEmpty(accessKey)) {
            biliAccount.requestForAccountInfoByAccessKey(accessKey)
            AccountHelper.requestForAccountInfoByTvVip(biliAccount, accessKey)
            signIn = true
          }
        } catch (e: Exception) {
          e.printStackTrace()
          if (e is AccountException && e.code() == 86039) {
            SystemClock.sleep(3000)
          } else {
            throw e
          }
        }
      }
      accessKey
    }
    return callable
  }

  /**
   * Set after a successful banner claim; onCreateView and onDestroy reset it.
   */
  var forceBannerGone = false

  /**
   * False when item 0 is not laid out, since findViewByPosition then yields no view.
   */
  fun isFirstItemFocus(): Boolean {
    val child = layoutManager?.findViewByPosition(0)
    return child?.hasFocus() ?: false
  }

  /**
   * Scrolling and focusing happen in a post, after any pending layout, optionally delayed.
   */
  fun requestFirstItemFocus(delayMillis: Long = 0) {
    rv?.let {
      it.postDelayed({
        it.scrollAndFocus(0, false)
      }, delayMillis)
    }
  }

  /** Reports the price item at an edge of the list when a key would move focus out of it. */
  val mVipReportHelper: VipPanelReporter? = VipPanelReporter()

  /**
   * Same check as isFirstItemFocus, for the last adapter position.
   */
  fun isLastItemFocus(): Boolean {
    val child = layoutManager?.findViewByPosition(adapter.priceList.size - 1)
    return child?.hasFocus() ?: false
  }

  /**
   * Returns early on an empty list so no negative position is scrolled to.
   */
  fun requestLastItemFocus() {
    val last = adapter.priceList.size - 1
    if (last < 0) return
    rv?.let {
      it.postDelayed({
        it.scrollAndFocus(last, false)
      }, 0)
    }
  }

  companion object {
    const val TAG = "MonthlyPaymentFragment"
    var diffTime = 0L
  }
}
