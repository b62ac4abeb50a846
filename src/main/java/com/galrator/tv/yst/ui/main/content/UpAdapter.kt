/*
 * Shows a list of uploaders from MineInfo.UpInfo entries, with name, description, round cover
 * image and an optional corner-mark icon. Binding sends an exposure report once per bean, and
 * clicking opens the "/continuous" route for that uploader's mid and reports the click.
 * UpViewHolder handles focus: it scales the portrait, makes the name bold and selected, and starts
 * a marquee on the name after one second of focus. It cancels the marquee when focus leaves.
 */
package com.galrator.tv.yst.ui.main.content

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import bl.DimenRes3
import com.bilibili.droid.thread.HandlerThreads as HandlerHolder
import bl.IdRes3
import bl.LayoutRes3
import bl.RoutePaths
import com.bilibili.lib.blrouter.RouteDispatcher
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.api.MineInfo
import com.galrator.tv.yst.widget.CircleImageView
import tv.danmaku.android.log.BLog

class UpAdapter(private val context: Context) : RecyclerView.Adapter<UpAdapter.UpViewHolder>(), View.OnClickListener {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val ups: ArrayList<MineInfo.UpInfo> = ArrayList()

    override fun onBindViewHolder(holder: UpViewHolder, position: Int) {
        val bean = ups[position]
        holder.tvName.text = bean.name
        holder.tvRecommend.text = bean.desc
        ImageLoader.getInstance().displayImage(ImageUrlHelper.forUpCover(bean.cover), holder.portrait)
        holder.itemView.tag = bean
        // The icon is set to visible or gone on every bind because holders are reused for other
        // beans.
        holder.recommendIcon.visibility = if (bean.cornermark != null) View.VISIBLE else View.GONE

        //上报
        if (!bean.isShow) {
            bean.isShow = true
            ReportHelper.reportExposure("ott-platform.ott-mine.mine-up.0.show", mapOf("upmid" to bean.mid.toString(), "type" to bean.cardType.toString()))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpViewHolder {

        val itemView = inflater.inflate(LayoutRes3.recycler_view_item_mine_up, parent, false)
        val holder = UpViewHolder(itemView)
        itemView.setOnClickListener(this)
        return holder
    }

    /**
     * A null list leaves the current uploaders in place; an empty list clears them before the
     * refresh.
     */
    fun setData(list: ArrayList<MineInfo.UpInfo>?) {
        if (list == null) return
        ups.clear()
        ups.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return ups.size
    }

    override fun onClick(v: View?) {
        val tag = v?.tag
        if (tag is MineInfo.UpInfo) {
            RouteDispatcher.open(RouteRequest.Builder(RoutePaths.toUri("/continuous"))
                    .extras {
                        // The mid is sent as a string, together with the fixed type "up" and the
                        // source spmid.
                        put("mid", tag.mid.toString() + "")
                        put("type", "up")
                        put("from_spmid", "ott-platform.ott-mine.0.0")
                    }
                    .build(), context)
            ReportHelper.reportClick("ott-platform.ott-mine.mine-up.0.click", mapOf("upmid" to tag.mid.toString(), "type" to tag.cardType.toString()))
        }
    }

    class UpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val portrait: CircleImageView = itemView.findViewById(IdRes3.sdv_portrait)
        val tvName: TextView = itemView.findViewById(IdRes3.tv_name)
        val tvRecommend: TextView = itemView.findViewById(IdRes3.tv_recommend)
        val recommendIcon: ImageView = itemView.findViewById(IdRes3.iv_recommend)
        private val portraitLayout: View = itemView.findViewById(IdRes3.rl_portrait)

        /**
         * One Runnable per holder, so the same instance that was posted on focus can be removed
         * when focus is lost.
         */
        val delayMarquee = Runnable { tvName.ellipsize = TextUtils.TruncateAt.MARQUEE }

        init {

            // The cast needs the icon's parent to be a RelativeLayout. The negative margins push
            // the icon out past the top by px_6 and past the right by px_11.
            val lp = recommendIcon.layoutParams as RelativeLayout.LayoutParams
            lp.topMargin = -TvUtils.getDimensionPixelSize(DimenRes3.px_6)
            lp.rightMargin = -TvUtils.getDimensionPixelSize(DimenRes3.px_11)

            itemView.setOnFocusChangeListener { v, hasFocus ->

                FocusScaleHelper.scaleOnFocus(portraitLayout, 1.05f, hasFocus)
                if (hasFocus) {
                    BLog.e("jdoe", "UpViewHolder hasFocus=$hasFocus")
                    // The marquee is switched on 1000 ms after focus arrives. A TextView marquee
                    // only scrolls while the view is selected, which the end of this listener
                    // sets.
                    HandlerHolder.postDelayed(0, delayMarquee, (1 * 1000).toLong())
                } else {
                    BLog.e("jdoe", "UpViewHolder hasFocus=$hasFocus")
                    // Removing the pending Runnable means a quick focus pass never turns on the
                    // marquee; END ellipsize restores the plain truncated name.
                    HandlerHolder.remove(0, delayMarquee)
                    tvName.ellipsize = TextUtils.TruncateAt.END
                }
                //描边
                tvName.paint?.isFakeBoldText = hasFocus
                tvName.isSelected = hasFocus
            }
        }
    }
}
