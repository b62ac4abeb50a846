/*
 * Shows one tab of a coupon screen whose content depends on the "type" argument: type "4" shows an
 * auto-renewal panel with account details, and every other type shows a list. For list types,
 * onCreateView picks a layout manager and setupRecyclerView installs a key listener that moves
 * focus by hand through scrollToPositionDelayed, which later selects and centres the target via
 * selectAndCenterItem. Near the end of the list, that listener asks the host Coupon2Activity to
 * load more. On the renewal panel, onResume refreshes the account details, setContractData
 * supplies the images and texts, and the button either opens a QR popup or routes to the VIP page.
 * popupOpen tracks whether that popup is showing and is cleared by its dismiss listener.
 */
package com.galrator.tv.yst.ui.coupon

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.coupon.AssetCenterBean
import com.galrator.tv.yst.base.FixGridLayoutManager
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TimeUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.award.AwardRvAdapter
import com.galrator.tv.yst.ui.award.AwardVH
import com.galrator.tv.yst.ui.award.AwardViewModel
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.scrollAndFocus
import com.vallevan.lib.lifecycle.ViewModelGenerator
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.setLeftMargin
import com.vallevan.lib.util.setRightMargin
import com.vallevan.lib.util.setTopMargin
import java.util.Date
import tv.danmaku.android.log.BLog

/**
 * The type is read from the arguments Bundle, so create instances through newInstance.
 */
class CouponFragment : Fragment(R.layout.fragment_coupon) {
    // 接收参数
    private val typeArg = lazy { arguments?.getString("type") }
    /**
     * The generator acts as the delegate for mViewModel below.
     */
    private val viewModelHolder =
        ViewModelGenerator<AwardViewModel>(
            null, AwardViewModel::class.java
        )
    private val mViewModel: AwardViewModel? by viewModelHolder

    // UI 组件
    private var recyclerView: TvRecyclerView? = null
    /**
     * This container holds the auto-renewal panel; only one of it and recyclerView is visible,
     * chosen by type in onCreateView.
     */
    private var renewContainer: ConstraintLayout? = null
    /**
     * onCreateView reads this once and attaches it, so it must be assigned before the view is
     * created.
     */
    internal var adapter: RecyclerView.Adapter<CouponItemParent>? = null
    /**
     * Vertical linear manager, used for every list type except "2".
     */
    private var layoutManager: LinearLayoutManager? = null

    // 自动续费页面的视图
    private var introImage: BiliImageView? = null
    /**
     * The label of this button is also sent as button_name in the click report.
     */
    private var renewButton: TextView? = null
    private var validityText: TextView? = null
    private var nameText: TextView? = null
    private var avatarImage: BiliImageView? = null
    private var vipLogo: ImageView? = null

    // 弹窗相关
    private var popupOpen = false
    private var popupWindow: PopupWindow? = null
    /**
     * Kept so the popup built later can fill its QR image and texts; may be null, in which case
     * those views get null.
     */
    private var contractData: AssetCenterBean.ContractData? = null

    /**
     * Attaches the manager and adapter, then takes over up and down keys so that focus moves only
     * through scrollToPositionDelayed.
     */
    private fun setupRecyclerView(
        recyclerView: TvRecyclerView?,
        layoutManager: RecyclerView.LayoutManager,
        adapter: RecyclerView.Adapter<CouponItemParent>?
    ) {
        recyclerView?.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            this.adapter = adapter

            setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
                // Every branch returns 1, including keys other than up and down.
                override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            // 上键：奖励项上移两位
                            val position = recyclerView.getChildLayoutPosition(focused)
                            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                            if (viewHolder is AwardVH) {
                                // Award items step by two positions; positions 0 and 1 are
                                // excluded so the target never goes below 0. For example, position
                                // 5 moves to 3. When reduceSpeed() returns true, the key is
                                // consumed without moving.
                                if (position != 0 && position != 1 && !KeyReduceHelper.reduceSpeed()) {
                                    val targetPosition = position - 2
                                    if (targetPosition >= 0) {
                                        scrollToPositionDelayed(targetPosition)
                                    }
                                }
                            } else {
                                // 其他项上移一位
                                if (position != 0 && !KeyReduceHelper.reduceSpeed()) {
                                    // Position 0 is excluded, so the target is always at least 0.
                                    val targetPosition = position - 1
                                    scrollToPositionDelayed(targetPosition)
                                }
                            }
                            return 1
                        }
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            // 下键：奖励项下移两位，临近末尾时加载更多
                            val position = recyclerView.getChildLayoutPosition(focused)
                            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                            // Throttling is checked before anything else here, so a throttled
                            // press neither moves focus nor triggers loading.
                            if (KeyReduceHelper.reduceSpeed()) {
                                return 1
                            }
                            // On the last adapter item, down is consumed and focus stays put.
                            if (position + 1 == (recyclerView.adapter?.itemCount ?: 0)) {
                                return 1
                            }
                            if (viewHolder is AwardVH) {
                                val targetPosition = position + 2
                                scrollToPositionDelayed(targetPosition)
                                var itemCount = 0
                                if (recyclerView.adapter is AwardRvAdapter) {
                                    itemCount = (recyclerView.adapter as AwardRvAdapter).items?.size ?: 0
                                }
                                // Count taken from the award adapter's items, not from itemCount.
                                // With 20 items, focus at position 14 or 15 asks for more. Both
                                // values are checked because the two-step move can land on either.
                                // This path returns early, skipping the log below.
                                if (position + 5 == itemCount || position + 6 == itemCount) {
                                    // 加载更多
                                    if (!(activity as Coupon2Activity).mViewModel.isLoading()) {
                                        (activity as Coupon2Activity).mViewModel.loadMore()
                                        BLog.i("coupon loadMoreAward")
                                    }
                                    return 1
                                }
                                BLog.i("coupon $position, itemcount:$itemCount")
                            } else {
                                // 其他项下移一位
                                val targetPosition = position + 1
                                scrollToPositionDelayed(targetPosition)
                                // Triggers only when exactly 8 items remain past the focused one.
                                // For example, 30 items at position 22 loads; moving past 22
                                // without landing on it does not trigger.
                                if (position + 8 == (recyclerView.adapter?.itemCount ?: 0)) {
                                    // 加载更多
                                    BLog.i("coupon loadMore")
                                    (activity as Coupon2Activity).loadMovieCouponData()
                                }
                                BLog.i("coupon $position, move itemcount:${recyclerView.adapter?.itemCount}")
                            }
                            return 1
                        }
                        else -> return 1
                    }
                }
            })
        }
    }

    // 刷新个人信息界面
    private fun refreshAccountInfo() {
        // Every BiliAccount lookup below needs the activity, so nothing is updated once the
        // fragment is detached.
        activity ?: return
        // Logged-in users get the cached name and avatar; guests get only the guest name, and the
        // avatar is left as it was.
        if (BiliAccount.get(activity).isLogin) {
            val account = BiliAccount.get(FoundationAlias.getFapp())
            val accountInfo = account?.accountInfoFromCache
            nameText?.text = accountInfo?.userName
            avatarImage?.let {
                BiliImageLoader.with(it.context).url(accountInfo?.avatar).into(it)
            }
        } else {
            nameText?.text = BiliAccount.get(activity).guestName
        }

        // Counts as a member if the user is a TV VIP, or is a guest VIP who is not logged in. This
        // is the same test used in onRenewClick and setContractData.
        if (TvUtils.isTvVip() || (AccountHelper.isTvGuestVip() && !BiliAccount.get(activity).isLogin)) {
            renewButton?.text = "自动续费管理"
            // overdueTime is in seconds and Date takes milliseconds, hence the multiplication by
            // 1000. A missing value becomes 0, the epoch.
            validityText?.text =
                "超级大会员有效期至 ${
                    TimeUtils.formatYearMonthDay(Date((AccountHelper.getTvVipInfo()?.overdueTime ?: 0L) * 1000))
                }"
            vipLogo?.let {
                ViewUtil.letVisible(it)
            }
            nameText?.let {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.pink))
            }
        } else {
            renewButton?.text = "立即开通"
            validityText?.text = "开通立享会员权益"
            vipLogo?.let {
                ViewUtil.letGone(it)
            }
            nameText?.let {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.white_text))
            }
        }
    }

    private fun showRenewPopup() {
        // popupOpen is set before the isShowing check, so a repeated call while the popup is
        // showing keeps the flag true and returns without building a second popup.
        activity ?: return
        popupOpen = true
        popupWindow?.takeIf { it.isShowing }?.also {
            return
        }
        val inflater = LayoutInflater.from(activity)
        val popupView = inflater.inflate(R.layout.tab_popup_renew, null)
        // The popup is anchored to the right edge and fills the height. Touches outside it do not
        // close it, so it is closed by other means, such as a caller dismissing it through
        // getPopupWindow.
        popupWindow = PopupWindow(popupView, WRAP_CONTENT, MATCH_PARENT).apply {
            isOutsideTouchable = false
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = R.style.ShareDialogAnimation
            showAtLocation(requireView(), Gravity.RIGHT, 0, 0)
            // 设置关闭监听
            setOnDismissListener {
                onPopupDismissed()
            }
        }

        // 设置二维码图片
        val qrImageView = popupView.findViewById<BiliImageView>(R.id.iv_qr_img)
        qrImageView?.let {
            BiliImageLoader.with(it.context)
                .url(contractData?.qrUrl)
                .into(it)
        }

        // 设置标题和描述
        val titleView = popupView.findViewById<TextView>(R.id.tv_title)
        titleView?.text = contractData?.qrTopText

        val descView = popupView.findViewById<TextView>(R.id.tv_desc)
        descView?.text = contractData?.qrBottomText

        val promptView = popupView.findViewById<TextView>(R.id.tv_qr_prompt)
        promptView?.text = contractData?.qrPrompt
    }

    private fun onPopupDismissed() {
        popupOpen = false
    }

    private fun onRenewClick(view: View) {
        // user_type is "1" for a TV VIP or any guest VIP, whether logged in or not. This test is
        // looser than the branch below.
        val extra = mutableMapOf<String, String>().apply {
            put("button_name", renewButton?.text?.toString() ?: "")
            put(
                "user_type",
                if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) "1" else "2"
            )
        }
        NeuronReportHelper.reportClick("ott-platform.automatic-renewal.button.0.click", extra)

        // Members get the contract QR popup; everyone else is routed to the VIP page with request
        // code 1022 and the source spmids.
        if (TvUtils.isTvVip() ||
            (AccountHelper.isTvGuestVip() && !BiliAccount.get(activity).isLogin)
        ) {
            showRenewPopup()
        } else {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/vip"))
                    .extras {
                        put("from", "coupon")
                        put(
                            "spmid_from",
                            "ott-platform.automatic-renewal.button.0.click"
                        )
                        // If the host is not a Coupon2Activity, an empty string is sent.
                        put("vip_from_spmid", (activity as? Coupon2Activity)?.getSpmid() ?: "")
                        put(
                            "vip_spmid",
                            "ott-platform.automatic-renewal.0.0.show"
                        )
                    }
                    .requestCode(1022)
                    .build(), view.context
            )
        }
    }

    /**
     * On the renewal panel the only target is the button, so index is ignored for type "4".
     */
    private fun scrollAndFocusItem(index: Int) {
        if (type == "4") {
            renewButton?.requestFocus()
        } else {
            recyclerView?.let { it.scrollAndFocus(index) }
        }
    }

    /**
     * Clears the selected state on every attached child, then selects, focuses and centres the one
     * at index.
     */
    private fun selectAndCenterItem(layoutManager: LinearLayoutManager, index: Int, recyclerView: TvRecyclerView) {
        val itemCount = layoutManager.itemCount
        for (j in 0 until itemCount) {
            // findViewByPosition returns null for positions that are not laid out, and these are
            // skipped.
            val view = layoutManager.findViewByPosition(j)
            view?.isSelected = false
        }
        layoutManager.findViewByPosition(index)?.let {
            it.isSelected = true
            it.requestFocus()
            // Scrolls by the item's centre minus the list's centre. For example, top 500, height
            // 200 and list height 1000 give scrollBy(0, 100).
            recyclerView.scrollBy(0, it.top + it.height / 2 - recyclerView.height / 2) // 将选中项滚动到居中
            BLog.i("coupon pos$index")
        } ?: run {
            BLog.i("coupon pos fail$index")
            layoutManager.scrollToPositionWithOffset(index, recyclerView.height / 2)
        }
    }

    // 公开方法
    fun scrollToPosition2(position: Int) {
        // The cast holds for both managers set in onCreateView, since FixGridLayoutManager is
        // assigned to a LinearLayoutManager variable.
        recyclerView?.let {
            (it.layoutManager as LinearLayoutManager).scrollToPosition(position)
        }
    }

    fun getRecyclerView(): TvRecyclerView? = recyclerView

    /**
     * contractData is always stored before the early return, so the popup uses the newest data.
     */
    fun setContractData(data: AssetCenterBean.ContractData?) {
        contractData = data
        // The tag holds the last image URL loaded. An unchanged URL returns here, skipping both
        // the reload and the text update below.
        if (introImage?.tag == data?.vipRightsImg) return
        introImage?.let {
            it.tag = data?.vipRightsImg
            BiliImageLoader.with(it.context)
                .url(data?.vipRightsImg)
                .into(it)
        }
        val validityTextContent = data?.vipRightsText

        // Only non-members get the server text; members keep the expiry date written by
        // refreshAccountInfo. Null or empty text leaves the label unchanged.
        if (!TvUtils.isTvVip() &&
            !(AccountHelper.isTvGuestVip() && !BiliAccount.get(activity).isLogin) &&
            !validityTextContent.isNullOrEmpty()
        ) {
            validityText?.text = validityTextContent
        }
    }

    fun getPopupWindow(): PopupWindow? = popupWindow

    fun isPopupOpen(): Boolean = popupOpen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_coupon, container, false)
        recyclerView = view.findViewById(R.id.content_movie_list)
        renewContainer = view.findViewById(R.id.cl_renew)

        // Type "4" binds the renewal views and hides the list. The list is still configured below,
        // so the key listener exists either way.
        if (type == "4") {
            recyclerView?.let { ViewUtil.letGone(it) }
            renewContainer?.let { ViewUtil.letVisible(it) }
            introImage = view.findViewById(R.id.iv_renew_introduce)
            avatarImage = view.findViewById(R.id.iv_renew_avatar)
            nameText = view.findViewById(R.id.tv_renew_name)
            validityText = view.findViewById(R.id.tv_renew_validity)
            renewButton = view.findViewById(R.id.tv_renew_btn)
            vipLogo = view.findViewById(R.id.iv_vip_logo)

            renewButton?.setOnClickListener { onRenewClick(it) }
        } else {
            renewContainer?.let { ViewUtil.letGone(it) }
            recyclerView?.let { ViewUtil.letVisible(it) }
        }
        val context = this.context
        layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun onLayoutChildren(
                recycler: RecyclerView.Recycler?,
                state: RecyclerView.State?
            ) {
                super.onLayoutChildren(recycler, state)
            }
        }

        // A two-column grid by default; every type except "2" replaces it with the vertical linear
        // manager.
        var manager: LinearLayoutManager = FixGridLayoutManager(context, 2)
        if (type == "2") {
            recyclerView?.setLeftMargin(TvUtils.getDimensionPixelSize(R.dimen.px_82))
            recyclerView?.setRightMargin(TvUtils.getDimensionPixelSize(R.dimen.px_55))
            recyclerView?.setTopMargin(TvUtils.getDimensionPixelSize(R.dimen.px_140))
        } else if (type == "3") {
            recyclerView?.setLeftMargin(TvUtils.getDimensionPixelSize(R.dimen.px_72))
            recyclerView?.setTopMargin(TvUtils.getDimensionPixelSize(R.dimen.px_72))
        }

        // Must be called before setupRecyclerView attaches the adapter, since RecyclerView rejects
        // changes to stable IDs once the adapter has observers.
        adapter?.setHasStableIds(true)
        // With no item animator, views settle at their final positions at once, so the offsets
        // used in selectAndCenterItem are not read mid-animation.
        recyclerView?.itemAnimator = null
        if (type != "2") {
            manager = layoutManager!!
        }
        setupRecyclerView(
            recyclerView,
            manager,
            adapter
        )

        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reports the renewal panel's exposure each time the tab becomes visible, using the same
        // user_type rule as the click report.
        if (!hidden && type == "4") {
            val extra = mutableMapOf<String, String>().apply {
                put(
                    "user_type",
                    if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) "1" else "2"
                )
            }
            NeuronReportHelper.reportExposure("ott-platform.automatic-renewal.0.0.show", extra)
        }
    }

    override fun onResume() {
        super.onResume()
        // Account and VIP state may change while the user is on the VIP page, so the panel is
        // refreshed on every resume.
        if (type == "4") {
            refreshAccountInfo()
        }
    }

    /**
     * The scroll comes first so that the target view gets laid out. Selection and centring are
     * posted, so even a delay of 0 runs after that layout pass.
     */
    fun scrollToPositionDelayed(position: Int, delayMillis: Long = 0) {
        recyclerView?.let { recyclerView ->
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            layoutManager.scrollToPosition(position)
            recyclerView.postDelayed({
                selectAndCenterItem(layoutManager, position, recyclerView)
            }, delayMillis)
        }
    }

    /**
     * Read from the arguments on first access; it is null if no arguments or no "type" entry were
     * set.
     */
    val type by typeArg

    fun postScrollAndFocus(index: Int) {
        // Posts through HandlerThreads instead of running at once, so a caller can request focus
        // before the list is laid out.
        HandlerThreads.post(0) { scrollAndFocusItem(index) }
    }

    companion object {
        /**
         * Stores type under the same "type" key that typeArg reads.
         */
        fun newInstance(type: String): CouponFragment {
            val args = Bundle()
            val fragment = CouponFragment()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
