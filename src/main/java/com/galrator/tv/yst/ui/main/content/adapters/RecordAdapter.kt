/*
 * Shows a list of menu buttons built from MineInfo.ButtonInfo, each with an icon chosen by its
 * type and a text label, and sends clicks to different screens. onBindViewHolder writes the
 * ButtonInfo and a 1-based position string into tags on the item view. onClick reads both tags
 * back to choose a route and to build the click report. History and the dynamic-state feed open
 * without a login check. The other types need a logged-in account; otherwise a login flow starts.
 * Every click on a view tagged with a ButtonInfo is reported, whether it navigated or asked the
 * user to log in.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import bl.DimenRes
import bl.DrawableRes
import bl.IdRes
import bl.LayoutRes
import bl.RouteUris
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteRouter
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.main.api.MineInfo

class RecordAdapter(private val context: Context) : RecyclerView.Adapter<RecordAdapter.RecordViewHolder>(), View.OnClickListener {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val buttonList = ArrayList<MineInfo.ButtonInfo>()
    /**
     * Indexed by type - 1, so type 1 maps to the history icon and type 6 maps to the follow-video
     * icon. The order matches the BUTTON_ constants in the companion object.
     */
    private val iconIds = arrayOf(
            DrawableRes.selector_mine_history,
            DrawableRes.selector_mine_favorite,
            DrawableRes.selector_mine_attention,
            DrawableRes.selector_mine_dynamic_state,
            DrawableRes.selector_mine_follow_bangumi,
            DrawableRes.selector_mine_follow_video
    )

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val info = buttonList[position]
        // button types start at 1
        val index = info.type - 1
        // For types outside 1..6, the icon and text are left untouched, so a recycled holder keeps
        // whatever it last showed. The tags below are still set.
        if (index in 0..5) {
            holder.icon.setImageResource(iconIds[index])
            holder.text.text = info.text
        }
        holder.itemView.tag = info
        // The position is stored as a 1-based string; for example, position 0 is stored as "1".
        // onClick casts this tag to String for the report.
        holder.itemView.setTag(IdRes.position, (position + 1).toString())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        // Inflating against the parent gives the view RecyclerView layout params, which
        // RecordViewHolder's init casts to RecyclerView.LayoutParams. Passing false leaves
        // attaching to the RecyclerView.
        val view = layoutInflater.inflate(LayoutRes.recycler_view_item_my_info_setting, parent, false)
        val viewHolder = RecordViewHolder(view)
        viewHolder.itemView.setOnClickListener(this)
        return viewHolder
    }

    /**
     * A null list is ignored and the current buttons stay. A non-null list, even an empty one,
     * replaces them and refreshes everything.
     */
    fun setData(list: ArrayList<MineInfo.ButtonInfo>?) {
        list?.let {
            buttonList.clear()
            buttonList.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return buttonList.size
    }

    override fun onClick(v: View?) {
        val info = v?.tag
        if (info !is MineInfo.ButtonInfo) return
        // This uses the same type - 1 mapping as the icons. Type 4 (index 3) opens the feed and
        // type 1 (index 0) opens history, and neither checks login.
        when(info.type - 1) {
            BUTTON_DYNAMIC_STATE -> {
                RouteRouter.routeTo(RouteRequest.Builder(RouteUris.toUri("/feed")).extras {
                    put("from_spmid", "ott-platform.ott-mine.0.0")
                }.build(), context)
            }
            BUTTON_HISTORY -> {
                RouteRouter.routeTo(RouteRequest.Builder(RouteUris.toUri("/video/history")).build(), context)
            }
            else -> {
                // Every other index reaches this branch, including out-of-range ones. When the
                // user is logged in, an unmatched index opens nothing. When logged out, it still
                // starts login.
                if (BiliAccount.get(context).isLogin()) {
                    when(info.type - 1) {
                        BUTTON_FAVORITE -> {
                            RouteRouter.routeTo(RouteRequest.Builder(RouteUris.toUri("/favorite")).build(), context)
                        }
                        BUTTON_FOLLOW -> {
                            // The follow-bangumi and follow-video entries below share one route
                            // and differ only in bundle_key_type, "1" or "2".
                            RouteRouter.routeTo(RouteRequest.Builder(RouteUris.toUri("/attention")).extras {
                                put("bundle_from", ReportHelper.buildFrom("me"))
                            }.build(), context)
                        }
                        BUTTON_FOLLOW_BANGUMI -> {
                            RouteRouter.routeTo(RouteRequest.Builder(RouteUris.toUri("/bangumi/follow")).extras {
                                put("bundle_key_type", "1")
                            }.build(), context)
                        }
                        BUTTON_FOLLOW_VIDEO -> {
                            RouteRouter.routeTo(RouteRequest.Builder(RouteUris.toUri("/bangumi/follow")).extras {
                                put("bundle_key_type", "2")
                            }.build(), context)
                        }
                    }
                } else {
                    // The adapter's context must be an Activity here; any other context makes this
                    // cast throw.
                    AccountHelper.login(context as Activity, 101, "5")
                }
            }
        }
        // This runs after every branch, so the click is reported even when the user was sent to
        // login or nothing opened. The position tag is set on every bind, so for bound views the
        // cast to String holds.
        ReportHelper.reportClick("ott-platform.ott-mine.mine-fun.0.click", mapOf("position" to v?.getTag(IdRes.position) as String, "name" to info.text))
    }

    /**
     * Views are looked up once per holder. The margin and the focus listener are set once at
     * creation because they do not depend on the bound item.
     */
    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon = itemView.findViewById<ImageView>(IdRes.img)
        val text = itemView.findViewById<TextView>(IdRes.text)
        init {
            (itemView.layoutParams as RecyclerView.LayoutParams).apply {
                rightMargin = TvUtils.getDimensionPixelSize(DimenRes.px_36)
            }
            itemView.setOnFocusChangeListener { v, hasFocus -> FocusScaleHelper.scaleOnFocus(v, 1.05f, hasFocus) }
        }
    }

    /**
     * These are zero-based indices equal to ButtonInfo.type - 1. They must stay in the same order
     * as iconIds.
     */
    companion object {
        private const val BUTTON_HISTORY = 0
        private const val BUTTON_FAVORITE = 1
        private const val BUTTON_FOLLOW = 2
        private const val BUTTON_DYNAMIC_STATE = 3
        private const val BUTTON_FOLLOW_BANGUMI = 4
        private const val BUTTON_FOLLOW_VIDEO = 5
    }
}
