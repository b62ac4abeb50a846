/*
 * Renders an uploader suggestion (name, avatar, verify badge and fan count) and handles its click.
 * Binding stores two tags on the item view: the default tag holds item.extra, and the ui_ll_hot_up
 * keyed tag holds the whole suggestion. onClick reads both tags. A click saves the uname as a
 * search record in the hosting SearchActivity and routes to /continuous with the uploader id and
 * search context. It then reports the click through the adapter when that adapter is a
 * HotWordsAdapter. The binder instance itself serves as the click listener for every item it
 * binds.
 */
package com.galrator.tv.yst.ui.search.defaults

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.TvImageLoader
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.NumberFormat
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.galrator.tv.yst.ui.search.SearchActivity
import com.galrator.tv.yst.ui.main.search.SearchDefaultFragment
import com.vallevan.lib.route.schemeUri

class UpItemBinder(private val fragment: SearchDefaultFragment) :
    ItemViewBinder<TvSuggestResult, DefaultUpVh>(), View.OnClickListener {

    override fun onBindViewHolder(holder: DefaultUpVh, item: TvSuggestResult) {
        // Name, avatar, verify icon, fan text and the default tag are only written when extra is
        // non-null.
        item.extra?.let {
            holder.name.text = it.uname
            TvImageLoader.get().displayImage(
                it.upAvatar?.let { avater ->
                    val size = TvUtils.getDimensionPixelSize(R.dimen.px_160)
                    ImageUrlHelper.forCustom(avater, size, size)
                },
                holder.img
            )
            TvUtils.setVerifyIcon(it.officialInfo, holder.upVerify)
            // Fans appear only when the count is positive and the follow switch is on; otherwise
            // the text is cleared so a reused view shows none.
            if (it.fans > 0 && ThemeConfigHelper.getFollowSwitch()) {
                holder.info.text = NumberFormat.format(it.fans) + "粉丝"
            } else {
                holder.info.text = ""
            }
            // onClick only continues if this tag is a BiliTvSearchResult.SearchItem.
            holder.itemView.tag = it
        }
        holder.applyLeftMargin(item.modulePosition)
        holder.itemView.apply {
            // The full suggestion is kept under a separate key so onClick can pass it to the
            // adapter's report calls.
            setTag(R.id.ui_ll_hot_up, item)
            setOnClickListener(this@UpItemBinder)
        }
    }

    override fun onClick(v: View?) {
        (v?.tag as? BiliTvSearchResult.SearchItem)?.let { searchItem ->
            val searchWord = searchItem.uname
            (fragment.activity as? SearchActivity)?.apply {
                // A null or empty uname is not saved as a search record, but the route below still
                // fires.
                if (searchWord.isNullOrEmpty().not()) {
                    saveSearchRecord(searchWord!!)
                }
            }
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/continuous"))
                    .extras {
                        put("mid", searchItem.id.toString())
                        put("type", "up")
                        put("from_spmid", "ott-platform.ott-search.0.0")
                        put("search_trace", SearchTraceHelper.getTrace())
                        // A null uname is sent as an empty keyword.
                        put("bundle_search_key", searchWord ?: "")
                        put("bundle_search_input", "")
                        put("bundle_keyword_from", "hotUpper")
                    }
                    .build()
            )
            (v?.getTag(R.id.ui_ll_hot_up) as? TvSuggestResult)?.let {
                (adapter as? HotWordsAdapter)?.reportSugClick(it)
                (adapter as? HotWordsAdapter)?.reportSearchWordClick(it)
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DefaultUpVh {
        return DefaultUpVh.create(parent)
    }
}
