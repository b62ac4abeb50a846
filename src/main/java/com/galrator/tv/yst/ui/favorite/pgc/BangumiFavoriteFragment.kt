/*
 * Shows the signed-in account's followed seasons as a five-column grid that loads 30 items per
 * page from the uniform bangumi service. setupRecyclerView builds the grid, adapter and callback,
 * then requests page 1. Further pages are requested by a scroll listener. FavoriteCallback holds
 * the fragment only through a weak reference and passes results to handleResponse or handleError.
 * Those methods clear the loading flag and either replace or append the adapter data. The fields
 * page, loading and hasMore are shared by the request, the scroll listener and both handlers.
 * onDestroyView nulls the adapter, which makes late callbacks do nothing.
 */
package com.galrator.tv.yst.ui.favorite.pgc

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.image.ImageLoader
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.BangumiApiPageResponse
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformApiService
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSimpleSeason
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.bangumi.BangumiDetailActivity
import com.galrator.tv.yst.ui.base.BaseTitleSideRecyclerViewFragment
import com.galrator.tv.yst.widget.ScalableImageView
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.side.SideRightGridLayoutManger
import java.lang.ref.WeakReference

class BangumiFavoriteFragment : BaseTitleSideRecyclerViewFragment() {
    private var adapter: FavoriteAdapter? = null

    /**
     * Set while a request is in flight so the scroll listener cannot start a second one.
     */
    private var loading = false
    /**
     * Cleared once the last page reported by the server has been loaded, which stops further
     * paging.
     */
    private var hasMore = true
    /**
     * One-based page index; the scroll listener raises it before each request and handleError
     * lowers it back if that request fails.
     */
    private var page = 1
    private var callback: FavoriteCallback? = null
    /**
     * Read by the item decoration and by setupRecyclerView, which keep column edges in step with
     * the layout manager's span count.
     */
    private var spanCount = 5

    companion object

    private fun requestFavoriteList() {
        loading = true
        val service = ServiceGenerator.createService(BangumiUniformApiService::class.java)
        val account = BiliAccount.get(activity)
        // Uses the callback field, so setupRecyclerView must create the callback before calling
        // this; the page size is fixed at 30.
        service.getFollowList(account.accessKey, page, 30)
            .enqueue(callback)
    }

    private fun handleResponse(response: BangumiApiPageResponse<List<BangumiUniformSimpleSeason?>?>?) {
        if (adapter == null) {
            return
        }
        // Cleared only after the adapter check, so a response that arrives after onDestroyView
        // leaves loading set.
        loading = false
        // A null or empty result shows the empty screen only for the first page.
        if (response?.result == null || response.result!!.isEmpty()) {
            if (page == 1) {
                setEmptyImage(R.drawable.bg_favorite_empty)
                showEmpty()
                setEmptyText(R.string.favorite_empty)
            }
            return
        }
        showContent()
        val result = response.result
        val pages = response.pages
        if (adapter!!.itemCount == 0 && (result == null || result.isEmpty())) {
            if (page == 1) {
                showEmpty()
                setEmptyText(R.string.nothing_show)
            }
            return
        }
        // With pages = 3, loading page 3 clears hasMore, and no fourth request is made.
        if (page >= pages) {
            hasMore = false
        }
        // Page 1 replaces the list, so a refresh discards rows from earlier pages; later pages are
        // appended.
        if (page == 1) {
            adapter!!.setData(result)
        } else {
            adapter!!.appendData(result)
        }
    }

    /**
     * 请求异常
     */
    private fun handleError() {
        if (adapter == null) {
            return
        }
        loading = false
        if (page == 1) {
            showError()
        } else {
            // Undoes the increment made by the scroll listener, so the next scroll asks for the
            // same page again.
            page--
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Resets paging before the request so the response is treated as a first page and replaces
        // the data.
        page = 1
        hasMore = true
        requestFavoriteList()
    }

    override fun isShowingContent(): Boolean {
        val count = adapter?.itemCount ?: 0
        // Reports content only while the fragment is visible and the adapter holds at least one
        // item.
        return isVisible && adapter != null && count > 0
    }


    override fun setupRecyclerView(view: RecyclerView, savedInstanceState: Bundle?) {
        super.setupRecyclerView(view, savedInstanceState)
        spanCount = 5
        val manger = SideRightGridLayoutManger(activity, spanCount)
        view.setHasFixedSize(true)
        view.layoutManager = manger
        val marginLeft = TvUtils.getDimensionPixelSize(R.dimen.px_9)
        val marginTop = TvUtils.getDimensionPixelSize(R.dimen.px_27)
        val marginTopOther = TvUtils.getDimensionPixelSize(R.dimen.px_26)
        val marginBottom = TvUtils.getDimensionPixelSize(R.dimen.px_30)
        val marginRight = TvUtils.getDimensionPixelSize(R.dimen.px_76)
        // The horizontal padding uses marginRight on both sides, while marginLeft is reused below
        // as the gap between columns.
        view.setPadding(marginRight, marginTop, marginRight, marginBottom)
        view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
            ) {
                var top = 0
                val index = parent.getChildLayoutPosition(view)
                var left = 0
                var right = 0
                var bottom = 0
                // With five columns, indices 0 to 4 form the first row and keep the padding only;
                // index 5 and later get marginTopOther above them.
                if (index > spanCount - 1) {
                    top = marginTopOther
                }
                // 首列和末列不加左右间距
                if (index % spanCount == 0 || ((index + 1) % spanCount == 0)) {
                } else {
                    // Middle columns, for example indices 1 to 3 and 6 to 8 with five columns, get
                    // marginLeft on both sides.
                    left = marginLeft
                    right = marginLeft
                }
                // Kotlin's indexed-set operator here calls Rect.set(left, top, right, bottom);
                // bottom is always 0.
                outRect[left, top, right] = bottom
            }
        })
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                super.onScrollStateChanged(view, newState)
                if (loading || !hasMore || adapter == null) {
                    return
                }
                // With 60 items and the last visible position at 49, the check 49 + 10 >= 59
                // passes. It also requires more items than are currently laid out, so a list that
                // fits on screen does not page.
                val lastVisibleItemPosition = manger.findLastVisibleItemPosition()
                // 距离末尾10项以内时加载下一页
                if (manger.childCount > 0 && lastVisibleItemPosition + 10 >= manger.itemCount - 1 && manger.itemCount > manger.childCount) {
                    page++
                    requestFavoriteList()
                }
            }
        })

        (view as TvRecyclerView).disableHorizontalTouch = true
        // The adapter is created before the first request, because handleResponse returns early
        // while it is null.
        adapter = FavoriteAdapter()
        view.adapter = adapter
        showLoading()
        // The weak reference keeps a pending call from holding the fragment after its view is
        // gone.
        callback = FavoriteCallback(WeakReference(this))
        requestFavoriteList()
    }


    override fun onDestroyView() {
        // Nulling these makes handleResponse and handleError return at once and makes the
        // callback's isCancel return true.
        adapter = null
        callback = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mTitleTextView = getTitleView()
        if (mTitleTextView != null) {
            mTitleTextView.text = "影视收藏夹"
        }
    }

    private class FavoriteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        View.OnClickListener {
        private val items = ArrayList<BangumiUniformSimpleSeason?>()
        private var recyclerView: RecyclerView? = null

        fun setData(list: List<BangumiUniformSimpleSeason?>?) {
            items.clear()
            items.addAll(list!!)
            notifyDataSetChanged()
        }

        fun appendData(list: List<BangumiUniformSimpleSeason?>?) {
            // Keeps the old size so that only the new rows are notified; with 30 rows and 30 new
            // ones, positions 30 to 59 are inserted.
            val position = items.size
            items.addAll(list!!)
            if (recyclerView == null || recyclerView!!.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                if (recyclerView == null || recyclerView!!.isComputingLayout) {
                    return
                }
            }
            notifyItemRangeInserted(position, list.size)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BangumiFavoriteVH.create(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is BangumiFavoriteVH) {
                return
            }
            val season = items[position]
            if (season!!.cover != null) {
                ImageLoader.getInstance().displayImage(ImageUrlHelper.forVerticalCover(season.cover), holder.cover)
            }
            if (season.title != null) {
                holder.title.text = season.title
            }
            // The bound season and its position are stored on the item view, and onClick reads the
            // season back from the tag.
            holder.itemView.tag = season
            holder.itemView.setTag(R.id.position, position)
            holder.itemView.setOnClickListener(this)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            this.recyclerView = recyclerView
        }

        /**
         * Resolves the hosting Activity from the view's context and does nothing if none is found
         * or the tag is not a season.
         */
        override fun onClick(v: View) {
            val activity: Activity? = TvUtils.getWrapperActivity(v.context)
            if (activity != null) {
                val mSelectItem = v.tag
                if (mSelectItem is BangumiUniformSimpleSeason) {
                    val seasonId = mSelectItem.seasonId
                    val intent = BangumiDetailActivity.createIntent(
                        activity, seasonId,
                        ReportHelper.buildFrom(
                            "favorites", false, seasonId.toString(), null))
                    activity.startActivity(intent)
                    // Logs the click with the season id after the detail screen has been started.
                    ReportHelper.reportEvent("tv_favorites_click", "1", ReportHelper.buildSeasonParams(seasonId))
                }
            }
        }
    }

    private class FavoriteCallback(private val fragmentRef: WeakReference<BangumiFavoriteFragment>) :
        BiliApiCallback<BangumiApiPageResponse<List<BangumiUniformSimpleSeason?>?>?>() {
        override fun onSuccess(response: BangumiApiPageResponse<List<BangumiUniformSimpleSeason?>?>?) {
            val fragment = fragmentRef.get()
            val activity = fragment?.getActivity()
            // Results are passed on only while the fragment is still referenced and its activity
            // is neither finishing nor destroyed.
            if (activity != null && !activity.isFinishing() && !TvUtils.isActivityDestroy(activity)) {
                if (fragment != null) {
                    fragment.handleResponse(response)
                }
            }
        }

        /**
         * Returns true when the fragment was collected, its view was destroyed (adapter null), or
         * its activity is finishing or destroyed.
         */
        override fun isCancel(): Boolean {
            val fragment = fragmentRef.get()
            val activity = fragment?.getActivity()
            return (fragment == null || fragment!!.adapter == null || activity == null || activity!!.isFinishing()
                    || TvUtils.isActivityDestroy(activity))
        }

        override fun onError(t: Throwable) {
            val fragment = fragmentRef.get()
            val activity = fragment?.getActivity()
            if (activity != null && !activity.isFinishing() && !TvUtils.isActivityDestroy(activity)) {
                if (fragment != null) {
                    fragment.handleError()
                }
            }
        }
    }


    class BangumiFavoriteVH(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnFocusChangeListener {
        val cover: ScalableImageView
        val title: TextView

        companion object {
            fun create(parent: ViewGroup): BangumiFavoriteVH {
                val parent1 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_view_item_fav_bangumi, parent, false)
                return BangumiFavoriteVH(parent1)
            }
        }

        init {
            cover = itemView.findViewById(R.id.img)
            title = itemView.findViewById(R.id.title)
            // The holder listens to focus on its own item view, so the scaling applies to the
            // whole card.
            itemView.onFocusChangeListener = this
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // The title's selected state follows focus, and the card scales up or down together
            // with it.
            title.isSelected = hasFocus
            FocusScaleHelper.scaleOnFocus(v, hasFocus)
        }
    }
}
