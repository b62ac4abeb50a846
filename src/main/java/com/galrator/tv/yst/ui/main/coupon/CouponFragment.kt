/*
 * Shows one of two screens, picked by the "type" argument that newInstance stores: a vertical
 * coupon or award list in a TvRecyclerView, or, for type "4", an auto-renewal panel with account
 * details and a pay button. In list mode, setupRecycler installs a D-pad interceptor that consumes
 * the keys itself and moves focus through scrollToPositionDelayed. Near the end of the list it
 * asks the host Coupon2Activity to load the next page. In panel mode, onResume refreshes the
 * account UI, and updateRightsImage stores the contract data that showQrPopup later reads. The
 * host also calls requestFocusDelayed and the scroll helpers.
 */
package com.galrator.tv.yst.ui.main.coupon

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.ColorRes
import bl.DimenRes
import bl.IdRes
import bl.LayoutRes2
import bl.StyleRes
import com.bilibili.droid.thread.HandlerThreads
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
import com.galrator.tv.yst.ui.main.award.AwardRvAdapter
import com.galrator.tv.yst.ui.main.award.AwardVH
import com.galrator.tv.yst.ui.main.award.AwardViewModel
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

class CouponFragment : Fragment(LayoutRes2.fragment_coupon) {

    /**
     * Only the fragment assigns this, in onCreateView, and it stays null before the view exists;
     * the type "4" panel leaves it in place but hidden.
     */
    var recyclerView : TvRecyclerView? = null
        private set

    private var layoutContainer : ConstraintLayout? = null
    private var adapter: RecyclerView.Adapter<CouponItemParent>? = null
    private var layoutManager : LinearLayoutManager? = null

    /**
     * Read once from the arguments. Without arguments it is null, which takes the list branch with
     * the linear layout manager.
     */
    val type by lazy {
        arguments?.getString("type")
    }

    private val mViewModel by ViewModelGenerator(null, AwardViewModel::class.java)

    private var rightsImage : BiliImageView? = null
    private var payButton : TextView? = null
    private var privilegeText : TextView? = null
    private var userNameText : TextView? = null
    private var avatarImage : BiliImageView? = null
    private var vipBadge : ImageView? = null

    /**
     * Holds the last QR popup created so showQrPopup can refuse to open a second one while it is
     * showing; others can read it but not replace it.
     */
    var popupWindow : PopupWindow? = null
        private set
    /**
     * Null until updateRightsImage runs, so a popup opened before then fills its image and texts
     * from null values.
     */
    private var contractData : AssetCenterBean.ContractData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutRes2.fragment_coupon, container, false)
        recyclerView = view.findViewById(IdRes.coupon_recycler_view)
        layoutContainer = view.findViewById(IdRes.coupon_contract_layout)
        // Type "4" swaps the list for the contract panel and binds the panel views; the other
        // views stay unbound and null in list mode.
        if(type == "4") {
            recyclerView?.let {
                ViewUtil.letGone(it)
            }
            layoutContainer?.let {
                ViewUtil.letVisible(it)
            }
            rightsImage = view.findViewById(IdRes.iv_vip_rights)
            avatarImage = view.findViewById(IdRes.iv_user_avatar)
            userNameText = view.findViewById(IdRes.tv_user_name)
            privilegeText = view.findViewById(IdRes.tv_vip_privilege)
            payButton = view.findViewById(IdRes.tv_pay_button)
            vipBadge = view.findViewById(IdRes.iv_vip_badge)
            // The click is reported before branching, with the button's current label, which
            // updateAccountUi sets to either the renewal-management or the subscribe text.
            payButton?.setOnClickListener {
                val params = LinkedHashMap<String, String>()
                params["button_name"] = payButton?.text?.toString() ?: ""
                // For reporting, any guest VIP counts as "1" whether logged in or not, while the
                // routing check below also requires the account to be logged out.
                params["user_type"] = if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) "1" else "2"
                NeuronReportHelper.reportClick("ott-platform.automatic-renewal.button.0.click", params)

                // A TV VIP, or a logged-out guest VIP, gets the QR popup. Everyone else, including
                // a logged-in guest VIP who is not a TV VIP, is routed to the /vip page with the
                // host activity's spmid as the source.
                if (TvUtils.isTvVip() || (AccountHelper.isTvGuestVip() && !BiliAccount.get(activity).isLogin)) {
                    showQrPopup()
                } else {
                    BLRouter.routeTo(
                            RouteRequest.Builder(schemeUri("/vip")).apply {
                                extras {
                                    put("from", "coupon")
                                    put("spmid_from", "ott-platform.automatic-renewal.button.0.click")
                                    put("vip_from_spmid", (activity as? Coupon2Activity)?.spmid ?: "")
                                    put("vip_spmid", "ott-platform.automatic-renewal.0.0.show")
                                }
                                requestCode(1022)
                            }.build(),
                            it.context
                    )
                }
            }
        } else {
            layoutContainer?.let {
                ViewUtil.letGone(it)
            }
            recyclerView?.let {
                ViewUtil.letVisible(it)
            }
        }
        layoutManager = object : LinearLayoutManager(context,
                RecyclerView.VERTICAL, false) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                super.onLayoutChildren(recycler, state)
            }
        }
        // Starts as the two-column grid. It is replaced by the linear manager below unless the
        // type is "2", so type "2" is also the only type given the list margins.
        var manager : RecyclerView.LayoutManager = FixGridLayoutManager(context, 2)
        when(type) {
            "2" -> {
                recyclerView?.setLeftMargin(TvUtils.getDimensionPixelSize(DimenRes.coupon_list_margin_left))
                recyclerView?.setRightMargin(TvUtils.getDimensionPixelSize(DimenRes.coupon_list_margin_right))
                recyclerView?.setTopMargin(TvUtils.getDimensionPixelSize(DimenRes.coupon_list_margin_top))
            }
            "3" -> {
                recyclerView?.setLeftMargin(TvUtils.getDimensionPixelSize(DimenRes.coupon_grid_margin))
                recyclerView?.setTopMargin(TvUtils.getDimensionPixelSize(DimenRes.coupon_grid_margin))
            }
        }
        adapter?.setHasStableIds(true)
        recyclerView?.itemAnimator = null
        // Only type "2" uses the two-column grid
        if (type != "2") {
            manager = layoutManager!!
        }
        setupRecycler(recyclerView, manager, adapter)

        return view
    }

    /**
     * Runs only when the fragment is shown or hidden after being added, so the exposure is
     * reported each time the type "4" panel comes back into view.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && type == "4") {
            val params = LinkedHashMap<String, String>()
            params["user_type"] = if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) "1" else "2"
            NeuronReportHelper.reportExposure("ott-platform.automatic-renewal.0.0.show", params)
        }
    }

    /**
     * Refreshes name, avatar and VIP state on every resume, so changes made elsewhere, for example
     * after the /vip route, appear on return.
     */
    override fun onResume() {
        super.onResume()
        if (type == "4") {
            updateAccountUi()
        }
    }

    /**
     * Wires the layout manager and adapter, then replaces default focus search with manual key
     * handling: up and down keys pick the target position and the scroll helpers move selection
     * and focus.
     */
    private fun setupRecycler(view: TvRecyclerView?, manager: RecyclerView.LayoutManager?,
                              adapter: RecyclerView.Adapter<CouponItemParent>?) {
        if (view != null) {
            view.setHasFixedSize(true)
            view.layoutManager = manager
            view.adapter = adapter
            // The lambda returns true for every key code, including keys it does not handle.
            view.setOnInterceptListener { event, parent, view ->
                when(event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        val pos = parent.getChildLayoutPosition(view)
                        when(parent.findViewHolderForAdapterPosition(pos)) {
                            is AwardVH -> {
                                // Award items sit two per row, so positions 0 and 1 form the top
                                // row and up does nothing there.
                                if (pos == 0 || pos == 1) {
                                    return@setOnInterceptListener true
                                }
                                // When the helper returns true the key is consumed without any
                                // movement, so some repeated presses are dropped.
                                if (KeyReduceHelper.reduceSpeed()) {
                                    return@setOnInterceptListener true
                                }
                                // Moving up one row in the two-column layout is a jump of two
                                // positions, e.g. from 5 to 3.
                                if (pos - 2 >= 0) {
                                    scrollToPositionDelayed(pos - 2)
                                }
                            }
                            else -> {
                                // Single-column items move one position at a time; position 0 has
                                // nothing above it.
                                if (pos == 0) {
                                    return@setOnInterceptListener true
                                }
                                if (KeyReduceHelper.reduceSpeed()) {
                                    return@setOnInterceptListener true
                                }
                                scrollToPositionDelayed(pos - 1)
                            }
                        }
                        return@setOnInterceptListener true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        val pos = parent.getChildLayoutPosition(view)
                        val holder = parent.findViewHolderForAdapterPosition(pos)
                        // This check runs before the boundary check, so a dropped press never
                        // reaches the paging logic below.
                        if (KeyReduceHelper.reduceSpeed()) {
                            return@setOnInterceptListener true
                        }
                        // Already on the last item
                        if (pos + 1 == (parent.adapter?.itemCount ?: 0)) {
                            return@setOnInterceptListener true
                        }
                        when(holder) {
                            is AwardVH -> {
                                // One row down in the award grid is two positions, e.g. 4 to 6.
                                scrollToPositionDelayed(pos + 2)
                                val adpter = parent.adapter as? AwardRvAdapter
                                val itemCount = adpter?.items?.size ?: 0
                                // Both offsets are checked so either column can trigger paging:
                                // with 20 award items, focus landing from 14 or 15 asks for the
                                // next page, unless the activity's view model reports a load
                                // already running.
                                if (pos + 5 == itemCount || pos + 6 == itemCount) {
                                    if (!(activity as Coupon2Activity).viewModel.isLoading()) {
                                        (activity as Coupon2Activity).viewModel.loadNextPage()
                                        BLog.i("coupon loadMoreAward")
                                    }
                                } else {
                                    BLog.i("coupon $pos, itemcount:$itemCount")
                                }
                            }
                            else -> {
                                scrollToPositionDelayed(pos + 1)
                                // The exact match fires once on the way down: with 30 items,
                                // moving down from position 22 requests more movie coupons.
                                if (pos + 8 == (parent.adapter?.itemCount ?: 0)) {
                                    BLog.i("coupon loadMore")
                                    (activity as Coupon2Activity).loadMoreMovieCoupons()
                                }
                                BLog.i("coupon $pos, move itemcount:${parent.adapter?.itemCount}")
                            }
                        }
                        return@setOnInterceptListener true
                    }
                }
                true
            }
        }
    }

    /**
     * Does nothing when detached from an activity. The name and avatar come from the cached
     * account info when logged in, and the guest name otherwise.
     */
    private fun updateAccountUi() {
        if (activity == null) {
            return
        }
        if (BiliAccount.get(activity).isLogin) {
            val info = BiliAccount.get(FoundationAlias.getFapp())?.accountInfoFromCache
            userNameText?.text = info?.userName
            avatarImage?.let {
                BiliImageLoader.with(it.context).url(info?.avatar).into(it)
            }
        } else {
            userNameText?.text = BiliAccount.get(activity).guestName
        }
        // Uses the same VIP test as the pay button, so the label shown here matches what a click
        // will do.
        if (TvUtils.isTvVip() || (AccountHelper.isTvGuestVip() && !BiliAccount.get(activity).isLogin)) {
            payButton?.text = "自动续费管理"
            // The overdue time is multiplied by 1000 as seconds-to-milliseconds for Date; if no
            // VIP info exists the value falls back to 0, giving the epoch date.
            privilegeText?.text = "超级大会员有效期至 ${TimeUtils.formatYearMonthDay(Date((AccountHelper.getTvVipInfo()?.overdueTime
                    ?: 0L) * 1000))}"
            vipBadge?.let {
                ViewUtil.letVisible(it)
            }
            userNameText?.let {
                it.setTextColor(ContextCompat.getColor(it.context, ColorRes.user_name_vip))
            }
        } else {
            payButton?.text = "立即开通"
            privilegeText?.text = "开通立享会员权益"
            vipBadge?.let {
                ViewUtil.letGone(it)
            }
            userNameText?.let {
                it.setTextColor(ContextCompat.getColor(it.context, ColorRes.user_name_normal))
            }
        }
    }

    /**
     * Builds a popup from the QR layout and fills it from contractData; a fresh window is built on
     * every call that gets past the guards.
     */
    private fun showQrPopup() {
        if (activity == null) {
            return
        }
        // Prevents stacking popups when the button is pressed again while one is visible.
        if (popupWindow?.isShowing == true) return
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(LayoutRes2.bili_main_popup_window, null)
        // Wrap width and full height, placed at the right edge of the fragment's view with the
        // right-side slide animation.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow?.let {
            it.isOutsideTouchable = false
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.animationStyle = StyleRes.popup_window_anim_right
            it.showAtLocation(requireView(), Gravity.RIGHT, 0, 0)
        }

        val imageView : BiliImageView? = view.findViewById(IdRes.iv_qr_code)
        imageView?.let {
            BiliImageLoader.with(it.context).url(contractData?.qrUrl).into(it)
        }
        val text1 : TextView? = view.findViewById(IdRes.tv_qr_top)
        text1?.text = contractData?.qrTopText
        val text2 : TextView? = view.findViewById(IdRes.tv_qr_bottom)
        text2?.text = contractData?.qrBottomText
        val text3 : TextView? = view.findViewById(IdRes.tv_qr_prompt)
        text3?.text = contractData?.qrPrompt
    }

    /**
     * Scrolls first so the target gets laid out, then posts the selection step so it runs after
     * that layout pass, even with the default delay of 0.
     */
    fun scrollToPositionDelayed(pos: Int, time: Long = 0) {
        recyclerView?.let { rv ->
            (rv.layoutManager as LinearLayoutManager).let { layout ->
                layout.scrollToPosition(pos)
                rv.postDelayed({
                    val itemCount = layout.itemCount
                    // findViewByPosition returns null for positions that are not laid out, so only
                    // attached children lose their selected state.
                    for (i in 0 until itemCount) {
                        layout.findViewByPosition(i)?.isSelected = false
                    }
                    layout.findViewByPosition(pos)?.let {
                        it.isSelected = true
                        it.requestFocus()
                        // Centres the item vertically: with top 600, height 200 and a list 1000
                        // tall, it scrolls by 600 + 100 - 500 = 200.
                        rv.scrollBy(0, it.top + it.height / 2 - rv.height / 2)
                        BLog.i("coupon pos$pos")
                    } ?: kotlin.run {
                        BLog.i("coupon pos fail$pos")
                        // If the target is still not laid out, this places its top at half the
                        // list height instead of focusing it.
                        layout.scrollToPositionWithOffset(pos, rv.height / 2)
                    }
                }, time)
            }
        }
    }

    /**
     * Moves the list only; selection and focus stay as they are.
     */
    fun scrollToPosition2(pos: Int) {
        recyclerView?.let { rv ->
            (rv.layoutManager as LinearLayoutManager).let { layout ->
                layout.scrollToPosition(pos)
            }
        }
    }

    /**
     * Defers the focus request through HandlerThreads; panel mode focuses the pay button and list
     * mode uses scrollAndFocus for the given position.
     */
    fun requestFocusDelayed(pos: Int) {
        HandlerThreads.post(0) {
            if (type == "4") {
                payButton?.requestFocus()
            } else {
                recyclerView?.scrollAndFocus(pos)
            }
        }
    }

    /**
     * Always stores the contract for the QR popup, even when the image itself need not reload.
     */
    fun updateRightsImage(contract: AssetCenterBean.ContractData?) {
        contractData = contract
        // The view's tag remembers the last loaded URL, so passing the same URL again skips
        // reloading; with no panel bound and a null URL, both sides are null and it returns here.
        if (rightsImage?.tag == contract?.vipRightsImg) {
            return
        }
        rightsImage?.let {
            it.tag = contract?.vipRightsImg
            BiliImageLoader.with(it.context).url(contract?.vipRightsImg).into(it)
        }
    }

    companion object {

        /**
         * The only place shown that sets the "type" argument the lazy property reads.
         */
        fun newInstance(type: String) =
                CouponFragment().apply {
                    arguments = Bundle().apply {
                        putString("type", type)
                    }
                }

    }

}
