/*
 * Shows season covers and titles in a RecyclerView. Binding stores each season in its row's tag,
 * and the holder's click handler reads that tag back to open RemoteActivity with the season's ids
 * and the signed-in account's access key, then closes the host activity. Focus changes enlarge and
 * highlight the row.
 */
package com.galrator.tv.yst.ui.remote

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bilibili.lib.account.BiliAccount
import bl.FocusAnimator
import com.bilibili.lib.image.ImageLoader
import bl.ImageUrls
import com.galrator.tv.yst.MainApplication
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSimpleSeason
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.ScalableImageView

class RemoteListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null list counts as empty: getItemCount returns 0 and onBindViewHolder returns early.
     */
    private var bangumis: List<BangumiUniformSimpleSeason>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is RecommendBangumiVH) {
            return
        }

        // The property is copied to a local so one consistent value is checked for null and then
        // used.
        val bangumis = bangumis

        val bangumi = bangumis?.get(position) ?: return
        holder.title.text = bangumi.title

        // onClick reads this tag to know which season was tapped.
        holder.itemView.tag = bangumi
        val finish = View.GONE
        // The subtitle is hidden on every bind, so only cover and title show.
        holder.subTitle.visibility = finish
        ImageLoader.getInstance().displayImage(ImageUrls.coverUrl(bangumi.cover), holder.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is one view type, so viewType is ignored.
        return RecommendBangumiVH.Companion.create(parent)
    }

    override fun getItemCount(): Int {
        val bangumis = bangumis
        return bangumis?.size ?: 0
    }

    class RecommendBangumiVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {
        val image: ScalableImageView = itemView.findViewById(R.id.img)
        val title: TextView = itemView.findViewById(R.id.title)
        val subTitle: TextView = itemView.findViewById(R.id.sub_title)

        companion object {
            fun create(viewGroup: ViewGroup?): RecommendBangumiVH {
                val root = LayoutInflater.from(viewGroup?.context).inflate(R.layout.recycler_view_item_bangumi_recommend, viewGroup, false)
                return RecommendBangumiVH(root)
            }
        }

        init {
            image.setUpDrawable(R.drawable.shape_rectangle_with_8corner_top_black)
            itemView.setOnClickListener(this)
            itemView.onFocusChangeListener = this
        }

        override fun onClick(v: View) {
            val activity = TvUtils.getWrapperActivity(v.context)
            val bundle = v.tag
            // A missing activity or empty tag ends the click with no navigation and without
            // finishing.
            if (activity == null || bundle == null) {
                return
            }
            // A tag that is not a season skips navigation, but the activity is still finished
            // below.
            if (bundle is BangumiUniformSimpleSeason) {
                val data: HashMap<String, String> = HashMap()
                val account = BiliAccount.get(MainApplication.getInstance())

                data["access_key"] = account.accessKey
                data["season_id"] = bundle.seasonId
                data["season_type"] = bundle.seasonType.toString()
                data["index"] = "0"
                val intent = RemoteActivity.createIntent(activity, data)
                activity.startActivity(intent)
            }

            activity.finish()
        }

        /**
         * Focus gain switches the image state, selects the title and scales the row up; focus loss
         * reverses all three.
         */
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            image.setUpEnabled(hasFocus)
            title.isSelected = hasFocus

            FocusAnimator.enlargeOnFocused(view, hasFocus)
        }
    }
}
