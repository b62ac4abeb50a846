/*
 * Shows the videos of one favorite folder in a paged grid and lets the user remove entries through
 * a confirmation dialog. onRecyclerViewReady reads the folder arguments, builds the grid and
 * adapter, creates FavoriteListCallback and asks for page 1. The list callback routes results into
 * handleFavorites or handleFavoritesError, and the scroll listener advances page for later
 * requests. A click opens showDeleteDialog, then deleteFavorite, then FavoriteDeleteCallback,
 * which ends in removeItem or showDeleteError. page, hasMore and loading are shared by the
 * request, result and scroll code, and a null adapter after onDestroyView makes late results
 * return early.
 */
package com.galrator.tv.yst.ui.favorite.revision

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View

import bl.RecyclerViewHelper

import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.favorite.FavVideoContent
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseTitleSideRecyclerViewFragment
import com.galrator.tv.yst.ui.favorite.FavoriteActivity
import com.galrator.tv.yst.ui.main.content.MainContentRepository
import com.galrator.tv.yst.widget.TvDialog
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.side.SideRightGridLayoutManger

import java.lang.ref.WeakReference

/**
 * Implements FavoriteItemActions so the adapter can report item clicks and selection back here.
 */
class VideoFavoriteFragmentV3 : BaseTitleSideRecyclerViewFragment(),
        FavoriteItemActions {
    /**
     * Used both as the grid span count and by the item decoration to find the first row and the
     * edge columns.
     */
    private var columnCount = 4
    private var listCallback: FavoriteListCallback? = null
    private var emptyListener: EmptyListener? = null
    private var recyclerView: RecyclerView? = null

    /**
     * 1-based page number of the last request; it is raised before a request and lowered again if
     * that request fails.
     */
    private var page = 1
    /**
     * Set to false once the server's page count is reached, which stops the scroll listener from
     * asking for more.
     */
    private var hasMore = true
    /**
     * Raised in requestFavorites and cleared in the result handlers so the scroll listener never
     * starts a second request while one is pending.
     */
    private var loading = false
    private var folderId: Long = 0
    private var folderFid: Long = 0
    private var folderName = ""

    private var adapter: VideoFavoriteRvAdapterV3? = null

    private var deleteCallback: FavoriteDeleteCallback? = null

    /**
     * The login check runs even after the view is gone; state is touched only while the adapter
     * exists.
     */
    private fun handleFavoritesError(error: Throwable?) {
        TvUtils.isLoginCheck(error, activity)
        if (adapter == null) {
            return
        }
        loading = false
        // A failed first page shows the network-empty state. A failed later page undoes the
        // increment, so the next scroll asks for the same page again: if page 3 fails, page
        // returns to 2 and the next scroll requests 3.
        if (page == 1) {
            setEmptyNetwork()
        } else {
            page--
        }
    }

    private fun handleFavorites(response: GeneralResponse<FavVideoContent>?) {
        val fAdapter = adapter
        if (fAdapter == null) {
            return
        }
        // A missing body shows the empty-folder message only on page 1; on later pages loading
        // simply ends and hasMore is left as it was.
        if (response == null || response.data == null) {
            loading = false
            if (page == 1) {
                setErrorBackground(R.drawable.bg_favorite_empty)
                setEmptyError()
                getMEmptyGroup()?.visibility = View.GONE
                setEmptyText(R.string.favorite_empty)
            }
            return
        }
        cancelLoadView()
        loading = false
        val data = response.data
        if (data!!.mDataList == null || data.mDataList.isEmpty()) {
            if (page == 1) {
                setEmptyError()
                getMEmptyGroup()?.visibility = View.GONE
                setEmptyText(R.string.nothing_show_adapt)
            }
        } else {
            // This local shadows the page field, so the field is read as this.page below.
            val page = data.mPages
            // With no page info the count is 1, so hasMore becomes false after the first page.
            val count = page?.count ?: 1
            if (fAdapter.itemCount == 0 && data.isEmpty()) {
                if (this.page == 1) {
                    setEmptyError()
                    getMEmptyGroup()?.visibility = View.GONE
                    setEmptyText(R.string.nothing_show_adapt)
                }
                return
            }
            // With a count of 3, loading page 3 sets hasMore to false and no fourth request is
            // made.
            if (this.page >= count) {
                hasMore = false
            }
            val list = data.mDataList
            if (list != null) {
                getMEmptyGroup()?.visibility = View.VISIBLE
                // Page 1 replaces the adapter contents, so a reload after resetPage does not stack
                // old items; later pages are appended.
                if (this.page == 1) {
                    adapter?.setData(list)
                } else {
                    adapter?.appendData(list)
                }
            }
        }
    }

    private fun removeItem(view: View?) {
        MainContentRepository.setDirty(true)
        // Defaults to 0 when no view is passed, so the first item is the one dropped.
        var posToRemove = 0
        val mAdapter = adapter
        val list = mAdapter?.getData()

        ToastHelper.showToast(view?.context, this.getString(R.string.bangumi_unsubscribe_success))

        if (view != null) {
            posToRemove = recyclerView?.getChildAdapterPosition(view) ?: 0
        }
        if (list != null && !list.isEmpty()) {
            TvUtils.clearHisSpHiddenFavorite(list[0], false)
        }
        // A list of one or fewer items means the deleted video was the last one. The empty state
        // is shown, the listener is told, the adapter is cleared and the tab layout is hidden.
        if ((list?.size ?: 0) <= 1) {
            setEmptyError()
            getMEmptyGroup()?.visibility = View.GONE
            setEmptyText(R.string.nothing_show_adapt)
            emptyListener?.onEmpty()
            adapter?.clearData()
            setTabVisible(false)
            return
        }
        // Builds the list without the deleted position and hands both old and new lists to the
        // adapter.
        val newList = mutableListOf<BiliVideoDetail>()
        list?.forEachIndexed { index, biliVideoDetail ->
            if (index != posToRemove) {
                newList.add(biliVideoDetail)
            }
        }
        adapter?.updateData(list, newList)

        // Focus moves to the item that took the deleted slot, after a 200 ms delay. With 5 items
        // and position 4 removed, itemCount becomes 4, so focus goes to 3.
        val adapterPos = clampPosition(posToRemove)
        RecyclerViewHelper.requestFocusDelayed(recyclerView, adapterPos, 200)
    }

    private fun showDeleteError(msg: String?) {
        // After a failed delete, focus returns to the first item and the server message is shown.
        RecyclerViewHelper.requestFocusDelayed(recyclerView, 0, 200)
        ToastHelper.showToast(context, msg)
    }

    /**
     * Uses the current page field, so callers set page first. listCallback must already exist;
     * onRecyclerViewReady creates it before the first call.
     */
    private fun requestFavorites() {
        loading = true
        ServiceGenerator.createService(BiliApiApiService::class.java)
                .getFavorites(folderId, page, BiliAccount.get(activity).getAccessKey())
                .enqueue(listCallback)
    }

    /**
     * Pulls the position back by one when it equals itemCount, which happens when the last item
     * was removed. Without an adapter the position is returned unchanged.
     */
    private fun clampPosition(posToRemove: Int): Int {
        val adapter = adapter ?: return posToRemove
        return if (posToRemove == adapter.itemCount) (posToRemove - 1) else posToRemove
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTips()
    }

    private fun applyTips() {
        getMTitle()?.setTextColor(resources.getColor(R.color.white_70))
        getMTitle()?.text = this.getString(R.string.favorite_tips)
    }

    override fun onRecyclerViewReady(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
        super.onRecyclerViewReady(recyclerView, savedInstanceState)
        // Missing arguments fall back to 0 and an empty name.
        this.folderId = arguments?.getLong("folder_id", 0L) ?: 0L
        this.folderFid = arguments?.getLong("folder_fid", 0L) ?: 0L
        this.folderName = arguments?.getString("folder_name", "") ?: ""

        // The adapter is created here before the request, because FavoriteListCallback treats a
        // null adapter as cancelled.
        setupRecyclerView(recyclerView)
        setSelectedMode()
        listCallback = FavoriteListCallback(WeakReference(this))
        requestFavorites()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = SideRightGridLayoutManger(activity, columnCount)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        val padding = TvUtils.getDimensionPixelSize(R.dimen.px_9)
        val vPadding = TvUtils.getDimensionPixelSize(R.dimen.px_17)
        val topPadding = TvUtils.getDimensionPixelSize(R.dimen.px_26)
        val bottomPadding = TvUtils.getDimensionPixelSize(R.dimen.px_30)
        val horizontalPadding = TvUtils.getDimensionPixelSize(R.dimen.px_76)

        // Top uses the smaller vertical padding; the larger topPadding is applied per item from
        // the second row on.
        recyclerView.setPadding(horizontalPadding, vPadding, horizontalPadding, bottomPadding)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View,
                                        parent: RecyclerView,
                                        state: RecyclerView.State) {
                val position = parent.getChildLayoutPosition(view)
                // With 4 columns, positions 0 to 3 get no top offset and position 4 onward get
                // topPadding.
                val top = if (position > columnCount - 1) topPadding else 0
                val left: Int
                val right: Int
                // Outer columns get no side offset; only inner columns are spaced. With 4 columns,
                // positions 0, 3, 4 and 7 get none, while 1, 2, 5 and 6 get padding on both sides.
                if (position % columnCount == 0 || (position + 1) % columnCount == 0) {
                    left = 0
                    right = 0
                } else {
                    left = padding
                    right = padding
                }
                outRect.set(left, top, right, 0)
            }
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (loading || !hasMore || adapter == null) {
                    return
                }
                val lastItemPos = layoutManager.findLastVisibleItemPosition()
                // Nothing is laid out yet, so the last visible position has no meaning.
                if (layoutManager.childCount <= 0) {
                    return
                }
                // Load the next page once the last visible item is within 10 of the end
                if (lastItemPos + 10 >= layoutManager.itemCount - 1) {
                    // When every item is already on screen, no further page is requested from
                    // scrolling.
                    if (layoutManager.itemCount > layoutManager.childCount) {
                        page++
                        requestFavorites()
                    }
                }
            }
        })
        (recyclerView as TvRecyclerView).setDisableHorizontalTouch(true)
        adapter = VideoFavoriteRvAdapterV3(folderFid, folderName)?.apply {
            setListener(this@VideoFavoriteFragmentV3)
        }
        recyclerView.adapter = adapter
        this.recyclerView = recyclerView
    }

    override fun onDestroyView() {
        // Clearing the adapter makes pending list results cancel or return early, since both check
        // it.
        adapter = null
        listCallback = null
        super.onDestroyView()
    }

    override fun hasItems(): Boolean {
        // False while the fragment is hidden, even if items are loaded.
        return isVisible && (adapter?.itemCount ?: 0) > 0
    }

    override fun resetPage() {
        // Only the page number is reset; hasMore and loading keep their values.
        page = 1
    }

    private fun setTabVisible(visible: Boolean) {
        // Only acts when hosted by FavoriteActivity. Showing the tabs also moves focus onto them.
        if (activity is FavoriteActivity) {
            val tabLayout = (activity as FavoriteActivity).getTabLayout()
            if (tabLayout != null) {
                if (visible) {
                    tabLayout.visibility = View.VISIBLE
                    tabLayout.requestFocus()
                } else {
                    tabLayout.visibility = View.GONE
                }
            }
        }
    }

    fun showDeleteDialog(view: View?) {
        // && binds tighter than ||, so this returns when the activity is finishing or when TvUtils
        // reports it destroyed.
        if (activity != null && activity!!.isFinishing || TvUtils.isActivityDestroy(activity)) {
            return
        }
        val tag = view?.getTag()
        val bangumiFavorite = if (tag is BiliVideoDetail) tag else null
        val aid = bangumiFavorite?.mAvid ?: 0L
        // Views without a BiliVideoDetail tag, or with an avid of 0, open no dialog.
        if (0L == aid) {
            return
        }
        val context = context!!
        TvDialog.Builder(context)
                .setType(1)
                .setTitle(getString(R.string.sure_delete_favorite))
                .setPositiveButton(getString(R.string.yes_sir)) { dialog, _ ->
                    setTabVisible(true)
                    // The tab layout is shown before the request is sent; removeItem hides it
                    // again if the folder becomes empty.
                    deleteFavorite(view, aid)
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.logout_cancel)) { dialog, _ -> dialog.dismiss() }
                .create().show()
    }

    private fun deleteFavorite(view: View?, aid: Long) {
        val dm = activity?.resources?.displayMetrics
        // Screen width, height and density are sent with the request; each entry is null when
        // there is no activity.
        val device = listOf(dm?.widthPixels, dm?.heightPixels, dm?.densityDpi)
        // The clicked view travels with the callback so removeItem can find its adapter position
        // once the server confirms.
        deleteCallback = FavoriteDeleteCallback(WeakReference(this), view)
        ServiceGenerator.createService(BiliApiApiService::class.java)
                .favorite(2, aid, BiliAccount.get(context).getAccessKey(), folderId, device)
                .enqueue(deleteCallback)
    }

    /**
     * Holds the fragment only weakly, so a pending request does not keep it alive. Success removes
     * the item only while the fragment is added; errors are shown whenever the fragment still
     * exists.
     */
    class FavoriteDeleteCallback(wrf: WeakReference<VideoFavoriteFragmentV3>, view: View?) : BiliApiDataCallback<Void>() {
        private val focusView = view
        /**
         * The fragment is read from the weak reference each time a result arrives.
         */
        private val fragmentRef = wrf

        override fun onDataSuccess(data: Void?) {
            val fragment = fragmentRef.get()
            if (fragment is VideoFavoriteFragmentV3 && fragment.isAdded) {
                fragment.removeItem(focusView)
            }
        }

        override fun onError(e: Throwable?) {
            val fragment = fragmentRef.get()
            if (fragment is VideoFavoriteFragmentV3) {
                fragment.showDeleteError(e?.message)
            }
        }
    }

    /**
     * isCancel reports true once the fragment is collected, its adapter has been cleared, or its
     * activity is missing, finishing or destroyed. The success and error handlers repeat the
     * activity checks before delegating to the fragment.
     */
    class FavoriteListCallback(fragmentWr: WeakReference<VideoFavoriteFragmentV3>) : BiliApiCallback<GeneralResponse<FavVideoContent>>() {

        private val fragmentRef = fragmentWr
        override fun isCancel(): Boolean {
            //当前绑定的fragment是否可用
            val fragment = fragmentRef.get()
            val activity = fragment?.activity
            val adapter = fragment?.adapter
            return adapter == null || activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        override fun onError(error: Throwable) {
            //当前绑定的fragment是否可用
            val fragment = fragmentRef.get()
            val activity = fragment?.activity
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity) ||
                    fragment == null) {
                return
            }
            fragment.handleFavoritesError(error)
        }

        override fun onSuccess(response: GeneralResponse<FavVideoContent>?) {
            //当前绑定的fragment是否可用
            val fragment = fragmentRef.get()
            val activity = fragment?.activity
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity) ||
                    fragment == null) {
                return
            }
            fragment.handleFavorites(response)
        }
    }

    override fun onItemSelected(position: Int, view: View) {
        val detail = view!!.tag as? BiliVideoDetail ?: return

    }

    /**
     * Only items tagged with a BiliVideoDetail open the delete dialog.
     */
    override fun onItemClick(position: Int, view: View) {
        view!!.tag as? BiliVideoDetail ?: return
        showDeleteDialog(view)
    }

    /**
     * Fired from removeItem when the last video of the folder has been deleted.
     */
    interface EmptyListener {
        fun onEmpty()
    }

    companion object {
        /**
         * args should carry folder_id, folder_fid and folder_name, which onRecyclerViewReady
         * reads. The listener is stored directly on the instance, not in the bundle.
         */
        fun newInstance(args: Bundle, callback: EmptyListener): VideoFavoriteFragmentV3 {
            val fragment = VideoFavoriteFragmentV3()
            fragment.arguments = args
            fragment.emptyListener = callback
            return fragment
        }
    }
}
