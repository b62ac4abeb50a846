/*
 * Shows movie coupons as focusable TV cards, picking a usable or a used card layout from each
 * coupon's status and filling it from MovieCouponInfo. setCoupons fills the coupons list, which
 * getItemViewType, onBindViewHolder, onViewAttachedToWindow and getItemCount all read by position.
 * On usable cards, focus changes restyle the button area through updateItemFocus. The click
 * handler reads that styling back through hasDefaultBackground to choose between opening the
 * coupon's link and opening its half-screen description. Exposure is reported at most once per
 * token for the adapter's lifetime, and clicks on the link branch are reported as well.
 */
package com.galrator.tv.yst.ui.coupon

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes
import app.core.DimenRes
import app.core.DrawableIds
import app.core.IdRes
import app.core.LayoutRes
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.coupon.MovieCouponInfo
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference

/**
 * The weak reference to the hosting activity is passed to every view holder and used as the
 * context for routing, so a cleared reference reaches the routing calls as null.
 */
class MovieCouponRvAdapter(wrFrg: WeakReference<Coupon2Activity>): RecyclerView.Adapter<CouponItemParent>() {

    /**
     * Set by the host; it gets focus changes of a usable card's description box and a call each
     * time the description route is opened from a click.
     */
    var listener: CouponActionListener? = null
    /**
     * Background image for cards built as MovieCouponUsedItemVH, loaded again on every bind.
     */
    private val usedBgUrl = "https://i0.hdslb.com/bfs/activity-plat/static/e26da2a8ce6d29691b1ce27d17062a7b/3DAi0K4f9z_w1096_h324.png"
    /**
     * Background image for cards built as MovieCouponUsableItemVH.
     */
    private val usableBgUrl = "https://i0.hdslb.com/bfs/activity-plat/static/e26da2a8ce6d29691b1ce27d17062a7b/siPtYAb3u5_w1096_h324.png"

    interface CouponActionListener {
        fun onFocusChanged(hasFocus: Boolean)
        fun onUseClicked()
    }

    /**
     * Holds the views of a usable card, found once when the holder is built; unuseLayout's
     * background also serves as the focus marker read by hasDefaultBackground.
     */
    class MovieCouponUsableItemVH(itemView: View, wrFrg: WeakReference<Coupon2Activity>): CouponItemParent(itemView, wrFrg) {
        companion object {
            fun create(parent: ViewGroup, wrFrg: WeakReference<Coupon2Activity>): MovieCouponUsableItemVH {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.movie_coupon_usable_item_layout, parent, false)
                // The fixed card size (px_1000 + px_96 wide, px_320 + px_4 high) is applied only
                // when inflation gave RecyclerView params; otherwise the layout's own size stays.
                if (view.layoutParams is RecyclerView.LayoutParams) {
                    val lp = view.layoutParams as RecyclerView.LayoutParams
                    lp.width = TvUtils.getDimensionPixelSize(DimenRes.px_1000) +
                            TvUtils.getDimensionPixelSize(DimenRes.px_96)
                    lp.height = TvUtils.getDimensionPixelSize(DimenRes.px_320) +
                            TvUtils.getDimensionPixelSize(DimenRes.px_4)

                }
                return MovieCouponUsableItemVH(view, wrFrg)
            }
        }

        val ivBg: SimpleDraweeView = itemView.findViewById(IdRes.coupon_bg)
        val tvTitle: TextView = itemView.findViewById(IdRes.tv_title)
        val useDesc: TextView = itemView.findViewById(IdRes.tv_subtitle)
        val expireDesc: TextView = itemView.findViewById(IdRes.expiry_date)
        val iconText: TextView = itemView.findViewById(IdRes.locked_button)
        /**
         * Its background is switched by updateItemFocus and compared in hasDefaultBackground, so
         * both must use the same drawable resource.
         */
        val unuseLayout: LinearLayout = itemView.findViewById(IdRes.unuse_button)
        val exchangeName: TextView = itemView.findViewById(IdRes.exchange_name)
    }

    /**
     * Holds the views of a used card; it has no focus or click handling, only text and layout
     * changes made in onBindViewHolder.
     */
    class MovieCouponUsedItemVH(itemView: View, wrFrg: WeakReference<Coupon2Activity>): CouponItemParent(itemView, wrFrg) {
        companion object {
            fun create(parent: ViewGroup, wrFrg: WeakReference<Coupon2Activity>): MovieCouponUsedItemVH {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.movie_coupon_used_item_layout, parent, false)
                if (view.layoutParams is RecyclerView.LayoutParams) {
                    val lp = view.layoutParams as RecyclerView.LayoutParams
                    lp.width = TvUtils.getDimensionPixelSize(DimenRes.px_1000) +
                            TvUtils.getDimensionPixelSize(DimenRes.px_96)
                    lp.height = TvUtils.getDimensionPixelSize(DimenRes.px_320) +
                            TvUtils.getDimensionPixelSize(DimenRes.px_4)
                }
                return MovieCouponUsedItemVH(view, wrFrg)
            }
        }

        val ivBg: SimpleDraweeView = itemView.findViewById(IdRes.coupon_bg)
        val tvTitle: TextView = itemView.findViewById(IdRes.tv_title)
        val useDesc: TextView = itemView.findViewById(IdRes.tv_subtitle)
        val expireDesc: TextView = itemView.findViewById(IdRes.expiry_date)
        val usedText: TextView = itemView.findViewById(IdRes.used_text)
        val exchangeName: TextView = itemView.findViewById(IdRes.exchange_name)
    }

    private val activityRef = wrFrg

    /**
     * Holds its own copy of the items; setCoupons clears and refills it rather than keeping the
     * caller's list.
     */
    private var coupons: MutableList<MovieCouponInfo>? = mutableListOf()

    /**
     * The coupon status doubles as the view type, so onCreateViewHolder maps statuses to card
     * classes.
     */
    override fun getItemViewType(position: Int): Int {
        return coupons!![position].status!!
    }

    /**
     * Reports whether the card currently shows its focused look, by checking unuseLayout's
     * background against the white 30-corner shape.
     */
    fun hasDefaultBackground(holder: MovieCouponUsableItemVH): Boolean {
        val bgState = holder.unuseLayout.background?.constantState
        // A drawable is loaded fresh from the same resource just to get its constant state for the
        // comparison.
        val defaultState = ContextCompat.getDrawable(
            holder.unuseLayout.context,
            DrawableIds.shape_rectangle_with_30corner_white
        )?.constantState
        // A missing background gives false, so a card that has never had its look set by
        // updateItemFocus counts as not selected.
        return bgState != null && bgState == defaultState
    }

    /**
     * Binding covers text, layout and listeners; a position with no coupon leaves the recycled
     * holder's old content as it was.
     */
    override fun onBindViewHolder(holder: CouponItemParent, position: Int) {
        when (holder) {
            is MovieCouponUsableItemVH -> {
                TvImageLoader.get().displayImage(usableBgUrl, holder.ivBg)
                val data = coupons?.get(position)
                data?.let { couponInfo ->
                    holder.expireDesc.text = couponInfo.expireDesc.toString()
                    holder.iconText.text = couponInfo.iconText.toString()
                    holder.iconText.gravity = Gravity.CENTER
                    // Listeners are set again on each bind, replacing those of the previous coupon
                    // the recycled holder showed.
                    holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                        updateItemFocus(holder, hasFocus)
                    }
                    holder.itemView.setOnClickListener {
                        // The branch depends on the card's current look, not on real view focus:
                        // the focused look opens the link, any other look opens the description.
                        if(hasDefaultBackground(holder)) {
                            val context = activityRef.get()
                            // A null or empty jumpLink falls back to a fixed in-app route string.
                            if (couponInfo.jumpLink.isNullOrEmpty()) {
                                val defUrl =
                                    "yst://com.galrator.tv.yst?type=2&stay=1&zoneId=0&from=in&resource=rec"
                                RouteHelper(context).handStrUrl(defUrl)
                            } else {
                                couponInfo.jumpLink?.let { it1 -> RouteHelper(context).handStrUrl(it1) }
                            }

                            // reportClick
                            val map = HashMap<String, String>()
                            // Fields that are null become the text "null" through toString.
                            map["token_id"] = couponInfo.couponToken.toString()
                            map["token_name"] = couponInfo.name.toString()
                            map["type"] = couponInfo.status.toString()
                            map["coupon_type"] = couponInfo.couponType.toString()
                            map["resource_id"] = TransitionHandler.getInstance().resource ?: ""
                            NeuronReportHelper.reportClick("ott-vip.card-voucher.card-voucher.all.click", map)
                        }else{
                            // The full, untruncated useDesc is passed to the half-screen
                            // description route.
                            BLRouter.routeTo(
                                RouteRequest.Builder(schemeUri("/couponDescription_half_screen"))
                                    .extras {
                                        put("description_info", couponInfo.useDesc.toString())
                                    }.build(),
                                activityRef.get()
                            )
                            listener?.onUseClicked()
                        }
                    }


                    holder.exchangeName.text = couponInfo.exchange_name.toString()
                    val exchangeName = couponInfo.exchange_name
                    // Only a usable coupon with status 2 and a non-empty exchange_name gets the
                    // exchange layout; status 1, or an empty name, hides the name row.
                    if(couponInfo.status != 2 || exchangeName == ""){
                        setDefaultLayout(holder.exchangeName, holder.useDesc, holder.expireDesc)
                    }else{
                        setExchangeLayout(holder.exchangeName, holder.useDesc, holder.expireDesc, couponInfo)
                    }
                    holder.tvTitle.text = couponInfo.name.toString()
                    // The card shows a shortened description, while the description route gets the
                    // full text.
                    holder.useDesc.text = truncateUseDesc(couponInfo.useDesc.toString())
                    // Only the description box's focus is forwarded to the listener; the card's
                    // own focus goes to updateItemFocus.
                    holder.useDesc.setOnFocusChangeListener { _, hasFocus ->
                        listener?.onFocusChanged(hasFocus)
                    }
                }
            }
            is MovieCouponUsedItemVH -> {
                TvImageLoader.get().displayImage(usedBgUrl, holder.ivBg)
                val data = coupons?.get(position)
                data?.let { couponInfo ->
                    holder.expireDesc.text = couponInfo.expireDesc.toString()
                    holder.usedText.text = couponInfo.iconText.toString()
                    holder.tvTitle.text = couponInfo.name.toString()
                    holder.useDesc.text = couponInfo.useDesc.toString()
                    holder.exchangeName.text = couponInfo.exchange_name.toString()
                    val exchangeName = couponInfo.exchange_name
                    // Same rule as usable cards, with status 4 standing for the exchange case.
                    if(couponInfo.status != 4 || exchangeName == ""){
                        setDefaultLayout(holder.exchangeName, holder.useDesc, holder.expireDesc)
                    }else{
                        setExchangeLayout(holder.exchangeName, holder.useDesc, holder.expireDesc, couponInfo)
                    }
                }
            }
        }
    }

    /**
     * Hides the exchange name and gives the description a 100 px height and 20 px top margin, so
     * both layouts set the same views every bind and recycled holders never keep the other
     * layout's values.
     */
    private fun setDefaultLayout(exchangeName: TextView, useDesc: TextView, expireDesc: TextView){
        exchangeName.visibility = View.GONE

        // The layout params are changed in place, which needs the description and expiry views to
        // sit in a LinearLayout or the cast throws.
        setViewHeight(useDesc, TvUtils.getDimensionPixelSize(DimenRes.px_100))
        setViewMargins(useDesc,
            TvUtils.getDimensionPixelSize(DimenRes.px_20), TvUtils.getDimensionPixelSize(DimenRes.px_89)
        )
        setViewMargins(expireDesc,
            TvUtils.getDimensionPixelSize(DimenRes.px_20), TvUtils.getDimensionPixelSize(DimenRes.px_89)
        )
    }
    /**
     * Shows the exchange name and shrinks the description to 66 px to make room; info is not read
     * here.
     */
    private fun setExchangeLayout(exchangeName: TextView, useDesc: TextView, expireDesc: TextView, info: MovieCouponInfo){
        exchangeName.visibility = View.VISIBLE

        setViewHeight(useDesc, TvUtils.getDimensionPixelSize(DimenRes.px_66))
        setViewMargins(exchangeName,
            TvUtils.getDimensionPixelSize(DimenRes.px_8), TvUtils.getDimensionPixelSize(DimenRes.px_89)
        )
        setViewMargins(useDesc,
            TvUtils.getDimensionPixelSize(DimenRes.px_16), TvUtils.getDimensionPixelSize(DimenRes.px_89)
        )
        setViewMargins(expireDesc,
            TvUtils.getDimensionPixelSize(DimenRes.px_16), TvUtils.getDimensionPixelSize(DimenRes.px_89)
        )
    }

    /**
     * Changes the view's existing params object without calling requestLayout, so the change
     * relies on a later layout pass, such as the one binding leads to.
     */
    private fun setViewHeight(view: TextView, height: Int){
        val lp = view.layoutParams as LinearLayout.LayoutParams
        lp.height = height
    }
    /**
     * Margins are given as top and then left; the left value is px_89 at every call.
     */
    private fun setViewMargins(view: TextView, top: Int, left: Int){
        val lp = view.layoutParams as LinearLayout.LayoutParams
        lp.leftMargin = left
        lp.topMargin = top
    }
    /**
     * An unknown status still gets a usable card, so the cast-free binding in onBindViewHolder
     * always finds a matching branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponItemParent {
        // 1、2：可用券；3、4：已用券
        return when (viewType) {
            1 -> MovieCouponUsableItemVH.create(parent, activityRef)
            2 -> MovieCouponUsableItemVH.create(parent, activityRef)
            3 -> MovieCouponUsedItemVH.create(parent, activityRef)
            4 -> MovieCouponUsedItemVH.create(parent, activityRef)
            else -> MovieCouponUsableItemVH.create(parent, activityRef)
        }
    }

    /**
     * Tokens already reported as exposed; setCoupons does not clear it, so a coupon shown again
     * after a refresh is not reported again.
     */
    private val reportedTokens = mutableListOf<String>()
    override fun onViewAttachedToWindow(holder: CouponItemParent) {
        super.onViewAttachedToWindow(holder)
        // The holder's current adapter position picks the coupon being attached.
        val data = coupons?.get(holder.adapterPosition)
        // A null couponToken turns into the text "null", so all coupons without a token share one
        // entry and only the first is reported.
        val token = data?.couponToken.toString()
        if (!reportedTokens.contains(token)){
            NeuronReportHelper.reportExposure(
                "ott-vip.card-voucher.card-voucher.all.show", mapOf(
                    "token_id" to token,
                    "token_name" to data?.name.toString(),
                    "type" to data?.status.toString(),
                    "coupon_type" to data?.couponType.toString(),
                    "internal_link_id" to (data?.couponToken ?: ""),
                    "resource_id" to (TransitionHandler.getInstance().resource ?: "")
                )
            )
            reportedTokens.add(token)
        }
    }

    /**
     * Example: a 60-character text becomes its first 47 characters plus "..." (50 in all), while
     * one of exactly 48 characters stays unchanged.
     */
    private fun truncateUseDesc(useDesc: String?): String {
        // 最大字符数，超出部分截断并加省略号
        val maxLength = 48
        if (useDesc == null) {
            return ""
        } else if (useDesc.length > maxLength) {
            return useDesc.substring(0, maxLength - 1) + "..."
        } else {
            return useDesc
        }
    }

    /**
     * Focused: white button background with dark text, and the description in its full-screen
     * style; unfocused: translucent button with white text, and the description styled by
     * isHalfScreenFragment.
     */
    fun updateItemFocus(holder: MovieCouponUsableItemVH, hasFocus: Boolean,
        isHalfScreenFragment: Boolean = false) {
        if (hasFocus) {
            // This resource is the marker hasDefaultBackground looks for, so changing it changes
            // what a click does.
            holder.unuseLayout.setBackgroundResource(DrawableIds.shape_rectangle_with_30corner_white)
            holder.iconText.setTextColor(
                ContextCompat.getColor(
                    holder.iconText.context,
                    ColorRes.black_grey_100
                )
            )
            holder.useDesc.setBackgroundResource(DrawableIds.shape_rectangle_with_8corner_white_gray)
            holder.useDesc.setTextColor(
                ContextCompat.getColor(
                    holder.useDesc.context,
                    ColorRes.white_text_70
                )
            )
        } else {
            holder.unuseLayout.setBackgroundResource(DrawableIds.shape_white15_radius30)
            holder.iconText.setTextColor(
                ContextCompat.getColor(
                    holder.iconText.context,
                    ColorRes.white_text
                )
            )

            // Only the unfocused path looks at isHalfScreenFragment; the focused path always uses
            // the full-screen description style.
            setUsableTextStyle(holder, isHalfScreenFragment)
        }
    }

    /**
     * With isHalfScreenFragment the description gets a gray box with dark text, otherwise a
     * white-gray box with light text.
     */
    private fun setUsableTextStyle(holder: MovieCouponUsableItemVH, isHalfScreenFragment: Boolean) {
        // 根据Fragment状态设置样式
        if (isHalfScreenFragment) {
            holder.useDesc.setBackgroundResource(DrawableIds.shape_rectangle_with_8corner_gray)
            holder.useDesc.setTextColor(
                ContextCompat.getColor(holder.useDesc.context, ColorRes.black_grey_100)
            )
        } else {
            holder.useDesc.setBackgroundResource(DrawableIds.shape_rectangle_with_8corner_white_gray)
            holder.useDesc.setTextColor(
                ContextCompat.getColor(holder.useDesc.context, ColorRes.white_text_70)
            )
        }
    }

    /**
     * True while the card itself, not its description box, carries the focused look.
     */
    fun isLeftSelected(holder: MovieCouponUsableItemVH): Boolean = hasDefaultBackground(holder)

    /**
     * Gives the card back its focused look, and the focus itself when requestFocus is set.
     */
    fun focusLeft(holder: MovieCouponUsableItemVH, requestFocus: Boolean) {
        // Setting the focused look also makes a following click open the link instead of the
        // description.
        updateItemFocus(holder, true)
        if (requestFocus) {
            holder.itemView.requestFocus()
        }
    }

    /**
     * Moves from the card to its description box: the card takes its unfocused look, and the box
     * the focus when requestFocus is set.
     */
    fun focusRight(holder: MovieCouponUsableItemVH, isHalfScreenFragment: Boolean, requestFocus: Boolean) {
        // After this, hasDefaultBackground returns false, so a click on the card opens the
        // description.
        updateItemFocus(holder, false, isHalfScreenFragment)
        if (requestFocus) {
            holder.useDesc.requestFocus()
        }
    }

    /**
     * A null list empties the adapter; either way the whole list is redrawn.
     */
    fun setCoupons(couponsList: List<MovieCouponInfo>?) {
        coupons?.clear()
        couponsList?.let { coupons?.addAll(it) }
        notifyDataSetChanged()
    }


    /**
     * Ids follow positions, so an item's id changes when the list is reordered or refilled.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Counts the adapter's own copy, so it matches what setCoupons last copied in.
     */
    override fun getItemCount(): Int {
        return coupons!!.size
    }



}
