package com.galrator.tv.yst.ui.bangumi.follow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.StringResIds
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.FollowBangumiSeason
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.vallevan.lib.BundleUtil
import java.lang.ref.WeakReference

/**
 * The signed-in user's followed seasons (/bangumi/follow): follow type 1 lists the followed
 * series (the subscribe page), type 2 the followed dramas and movies. The seasons come page by
 * page from /x/tv/follow and show as a grid of cards; a card starts playback.
 */
class FollowBangumiActivity : BaseActivity(), IPvTracker {
    private var followType = TYPE_SERIES
    private var adapter: FollowBangumiAdapter? = null
    private var loadingView: LoadingImageView? = null
    private var nextPage = 1
    private var loadedCount = 0
    private var hasMore = true
    private var loading = false

    /** The series page is the subscribe page; its clicks and reports carry the "sub" spmids. */
    fun isSubscribePage(): Boolean = followType == TYPE_SERIES

    override fun getContentLayoutId(): Int = R.layout.activity_detail_label

    override fun continueCreate(savedInstanceState: Bundle?) {
        followType = BundleUtil.getString(intent?.extras, KEY_TYPE)?.toIntOrNull() ?: TYPE_SERIES
        loadingView = LoadingImageView.attachTo(findViewById<ViewGroup>(android.R.id.content))
        findViewById<TextView>(R.id.title)?.setText(
            if (isSubscribePage()) StringResIds.bangumi_my_follow else StringResIds.movie_my_follow
        )
        val followAdapter = FollowBangumiAdapter(isSubscribePage())
        adapter = followAdapter
        findViewById<RecyclerView>(R.id.label_list)?.apply {
            layoutManager = GridLayoutManager(this@FollowBangumiActivity, SPAN_COUNT, RecyclerView.VERTICAL, false)
            this.adapter = followAdapter
            // The next page is asked for while the last row is coming into view.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
                    if (manager.findLastVisibleItemPosition() >= followAdapter.itemCount - SPAN_COUNT) {
                        loadPage()
                    }
                }
            })
        }
        loadingView?.setRefreshing()
        loadPage()
    }

    private fun loadPage() {
        if (loading || !hasMore) return
        loading = true
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getBangumiFollow(
                BiliAccount.get(this).accessKey,
                followType,
                nextPage,
                PAGE_SIZE,
                ContentFilterSwitch.getSwitchFilter(),
                0
            )
            .enqueue(FollowPageCallback(WeakReference(this)))
    }

    private fun onPageLoaded(data: FollowBangumiSeason?) {
        loading = false
        val seasons = data?.data.orEmpty()
        // The first page decides between the grid and the empty state; later pages only append.
        if (nextPage == 1) {
            if (seasons.isEmpty()) {
                loadingView?.setRefreshNothing()
                hasMore = false
                return
            }
            loadingView?.setRefreshComplete()
            adapter?.setData(seasons)
        } else {
            adapter?.appendSeasons(seasons)
        }
        loadedCount += seasons.size
        nextPage++
        hasMore = seasons.isNotEmpty() && loadedCount < (data?.count ?: 0)
    }

    private fun onPageError() {
        loading = false
        // A failed first page shows the error state; a failed later page can be asked for again.
        if (nextPage == 1) loadingView?.setRefreshError()
    }

    override fun getPvEventId(): String =
        if (isSubscribePage()) "ott-platform.ott-sub.0.0.pv" else "ott-platform.ott-series.0.0.pv"

    override fun getPvExtra(): Bundle? = null

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    private class FollowPageCallback(
        private val activityRef: WeakReference<FollowBangumiActivity>,
    ) : BiliApiDataCallback<FollowBangumiSeason>() {
        override fun onDataSuccess(data: FollowBangumiSeason?) {
            activityRef.get()?.onPageLoaded(data)
        }

        override fun onError(t: Throwable?) {
            activityRef.get()?.onPageError()
        }

        override fun isCancel(): Boolean {
            val activity = activityRef.get()
            return activity == null || TvUtils.isActivityDestroy(activity)
        }
    }

    companion object {
        private const val KEY_TYPE = "bundle_key_type"
        private const val TYPE_SERIES = 1
        private const val PAGE_SIZE = 20
        private const val SPAN_COUNT = 5

        /** Opens the page; seasonType 1 is the followed series, 2 the followed dramas and movies. */
        @JvmStatic
        fun start(activity: Activity, seasonType: Int) {
            activity.startActivity(
                Intent(activity, FollowBangumiActivity::class.java).putExtra(KEY_TYPE, seasonType.toString())
            )
        }
    }
}
