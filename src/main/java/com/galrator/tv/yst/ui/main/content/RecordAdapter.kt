/*
 * Shows a row of menu buttons built from MineInfo.ButtonInfo entries, each of which opens a screen
 * and sends a click report when pressed. A button's type minus one picks both its icon from the
 * icons array and its route in onClick. setData replaces the whole list. onBindViewHolder stores
 * the bean and its 1-based position as view tags, and onClick reads them back, so a click never
 * needs the adapter position. Most routes need a logged-in account, or
 * BiliConfig.skipLoginCheck(), and otherwise start a login instead.
 */
package com.galrator.tv.yst.ui.main.content

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import bl.DimenRes3
import bl.IdRes3
import bl.LayoutRes3
import bl.RoutePaths
import bl.SelectorRes
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.RouteDispatcher
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.main.api.MineInfo

class RecordAdapter(private val context: Context) : RecyclerView.Adapter<RecordAdapter.RecordViewHolder>(), View.OnClickListener {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val items: ArrayList<MineInfo.ButtonInfo> = ArrayList()
    /**
     * Indexed by type - 1, so the order must match the index cases in onClick: 0 history, 1
     * favorite, 2 attention, 3 dynamic state, 4 follow bangumi, 5 follow video.
     */
    private val icons = arrayOf(SelectorRes.selector_mine_history, SelectorRes.selector_mine_favorite, SelectorRes.selector_mine_attention, SelectorRes.selector_mine_dynamic_state, SelectorRes.selector_mine_follow_bangumi, SelectorRes.selector_mine_follow_video)

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {

        val bean = items[position]
        // Type 1 gives index 0 and type 6 gives index 5; any other type skips setting the icon and
        // text.
        val index = bean.type - 1
        if (index in 0..5) {
            holder.icon.setImageResource(icons[index])
            holder.text.text = bean.text
        }

        holder.itemView.tag = bean
        // The position is stored 1-based as a string, so the row at position 0 is tagged "1";
        // onClick sends it as "position" in the click report.
        holder.itemView.setTag(IdRes3.position, Integer.valueOf(position + 1).toString() + "")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {

        // Passing the parent with attachToRoot false gives the view RecyclerView.LayoutParams,
        // which the RecordViewHolder init casts to.
        val itemView = inflater.inflate(LayoutRes3.recycler_view_item_my_info_setting, parent, false)
        val holder = RecordViewHolder(itemView)
        // The adapter is the one listener for every row, and it tells rows apart only by the tags
        // set in onBindViewHolder.
        itemView.setOnClickListener(this)
        return holder
    }

    /**
     * A null list is ignored and the current items stay; an empty list clears the row. The
     * elements are copied into items, so later changes to the caller's list do not show until
     * setData is called again.
     */
    fun setData(list: ArrayList<MineInfo.ButtonInfo>?) {
        if (list == null) return
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onClick(v: View?) {
        val item = v?.tag
        if (item is MineInfo.ButtonInfo) {
            val buttonInfo = item
            // index 0 (history) and 3 (dynamic) open without login, the others require it
            when (val index = buttonInfo.type - 1) {
                0 -> RouteDispatcher.open(RouteRequest.Builder(RoutePaths.toUri("/video/history"))
                        .build(), context)
                3 -> RouteDispatcher.open(RouteRequest.Builder(RoutePaths.toUri("/feed")).extras { put("from_spmid", "ott-platform.ott-mine.0.0") }.build(), context)
                else -> if (BiliAccount.get(context).isLogin || BiliConfig.skipLoginCheck()) {
                    when (index) {
                        1 -> {
                            RouteDispatcher.open(RouteRequest.Builder(RoutePaths.toUri("/favorite"))
                                    .build(), context)
                        }
                        2 -> {
                            RouteDispatcher.open(RouteRequest.Builder(RoutePaths.toUri("/attention"))
                                    .extras {
                                        put("bundle_from", ReportHelper.buildFrom("me"))
                                    }
                                    .build(), context)
                        }
                        4 -> RouteDispatcher.open(RouteRequest.Builder(RoutePaths.toUri("/bangumi/follow")).extras { put("bundle_key_type", "1") }.build(), context)
                        5 -> RouteDispatcher.open(RouteRequest.Builder(RoutePaths.toUri("/bangumi/follow")).extras { put("bundle_key_type", "2") }.build(), context)
                    }
                } else {
                    // The context must be an Activity here, or the cast throws; the request code
                    // and the string are passed on as they stand.
                    AccountHelper.login(context as Activity, 101, "5")
                }
            }
            // The tag was set in onBindViewHolder. The click is reported for every ButtonInfo
            // click, whether a route opened or a login was started.
            val position = v!!.getTag(IdRes3.position) as String
            ReportHelper.reportClick("ott-platform.ott-mine.mine-fun.0.click", mapOf("position" to position, "name" to buttonInfo.text))
        }
    }

    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(IdRes3.img)
        val text: TextView = itemView.findViewById(IdRes3.text)

        init {
            // This cast depends on onCreateViewHolder inflating with the RecyclerView as parent;
            // the right margin spaces the items apart.
            val lp = itemView.layoutParams as RecyclerView.LayoutParams
            lp.rightMargin = TvUtils.getDimensionPixelSize(DimenRes3.px_36)
            itemView.setOnFocusChangeListener { v, hasFocus ->

                FocusScaleHelper.scaleOnFocus(v, 1.05f, hasFocus)
            }
        }
    }
}
