/*
 * Shows a paged list of a room's products in a full-height window anchored to the screen's end
 * edge, under a header with the signed-in user's avatar, name and an optional VIP badge.
 * continueCreate checks the roomId extra, binds the header, sets up the recycler view and requests
 * the first page. loadProductList then fetches pages, either replacing or appending adapter data,
 * and the scroll listener requests the next page near the end of the list. The shared fields
 * loading, hasNextPage and page gate every request. Back-like keys first scroll the list to the
 * top, and product updates arrive through an event bus on the main thread.
 */
package com.galrator.tv.yst.video.shopping

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.GoodEntityEvent
import bl.KeyEventReporter
import bl.ResId
import bl.ResLayout
import bl.ResString
import bl.ResStyle
import com.alibaba.fastjson.JSON
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.VideoApiService
import com.galrator.tv.yst.api.entity.ProductListEntity
import com.galrator.tv.yst.api.shopping.TrackShopEntity
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseReloadActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.widget.FocusListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.util.ViewUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProductListActivity : BaseReloadActivity() {

    private val avatarView: BiliImageView by lazy { findViewById(ResId.cover_image) }
    /**
     * Computed once on first use; if the parsed config object is null, the URL stays null.
     */
    private val faceLogoUrl: String? by lazy { JSON.parseObject(BLConfigManager.getStringLatency("logo_list"))?.getString("face_logo") }

    /**
     * Starts true, so scroll events request nothing until the first response clears it.
     */
    private var loading = true
    private var hasNextPage = true
    /**
     * The page number for the next request; it is replaced by the server's nextPn after each
     * success and reset to 1 by reload.
     */
    private var page = 1
    /**
     * continueCreate finishes the activity when this is null or empty, and later uses force it
     * non-null with !!.
     */
    private val roomId: String? by lazy { intent.getStringExtra("roomId") }

    private val recyclerView: TvRecyclerView by lazy { findViewById(ResId.recycler_view) }
    private lateinit var loadingView: LoadingImageView
    private val fromSpmid: String by lazy {
        intent.getStringExtra("from_spmid") ?: ""
    }
    private val spmid: String by lazy { intent.getStringExtra("spmid") ?: "" }
    private val scmid: String by lazy { intent.getStringExtra("scmid") ?: "" }
    /**
     * Constructed on first access, and that access evaluates roomId!!.
     */
    private val adapter: ProductAdapter by lazy {
        ProductAdapter(roomId!!, fromSpmid, spmid, scmid)
    }

    /**
     * The VIP badge is shown with the configured logo only for TV VIP users and hidden otherwise;
     * avatar and name come from cached account info through safe calls, so a missing account
     * yields null values.
     */
    private fun bindUserHeader() {
        val avatarLog = findViewById<BiliImageView>(ResId.vip_face_logo)
        if (TvUtils.isTvVip()) {
            ViewUtil.letVisible(avatarLog)
            BiliImageLoader.with(this).url(faceLogoUrl).into(avatarLog)
        } else {
            ViewUtil.letGone(avatarLog)
        }

        val account = BiliAccount.get(FoundationAlias.getFapp()).getAccountInfoFromCache()
        BiliImageLoader.with(this)
            .url(account?.avatar)
            .into(findViewById(ResId.avatar))
        val tvUserName = findViewById<TextView>(ResId.user_name)
        tvUserName.text = account?.userName
    }

    private fun initRecyclerView() {
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(scrollListener)
        // When focus cannot leave a product row vertically, the neighbouring position is selected
        // after a 100 ms delay; the first row going up and the last row going down are left alone.
        recyclerView.setFoucusListener(object : FocusListener {
            override fun onFocusFailed(view: View, direction: Int) {
                // Only views tagged with a ProductVH are handled; any other view returns without
                // action.
                val viewHolder = (view?.tag as? ProductAdapter.ProductVH) ?: return
                var pos = viewHolder.layoutPosition
                when (direction) {
                    View.FOCUS_UP -> {
                        if (pos <= 0) return
                        ViewUtils.selectRvPosOffsetWithRunnableDelay(
                            recyclerView,
                            pos - 1,
                            100
                        )
                    }
                    View.FOCUS_DOWN -> {
                        if (pos >= adapter!!.getDataSize() - 1) {
                            return
                        }
                        ViewUtils.selectRvPosOffsetWithRunnableDelay(
                            recyclerView,
                            pos + 1,
                            100
                        )
                    }
                }
            }
        })
    }

    /**
     * Runs on every scroll state change and asks for another page only when no request is in
     * flight and more pages exist.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = this@ProductListActivity.recyclerView.layoutManager as? LinearLayoutManager ?: return
            if (loading || !hasNextPage || adapter == null) {
                return
            }
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val childCount = layoutManager.childCount
            var totalItemCount = layoutManager.itemCount
            // Loads when the last visible index is within two of the end; for example, with 10
            // items and last visible index 8, 9 >= 9 triggers a request.
            if (childCount > 0 && lastVisibleItem + 1 >= totalItemCount - 1) {
                loadProductList()
            }
        }
    }

    override fun getContentLayoutId(): Int = ResLayout.activity_product_list

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        KeyEventReporter.report(event)
        // Back keys first return the list to the top when scrolled down
        if (adapter!!.getProductCount() >= 3 && recyclerView.canScrollVertically(-1) && (event?.keyCode == KeyEvent.KEYCODE_BACK
            || event?.keyCode == KeyEvent.KEYCODE_ESCAPE
            || event?.keyCode == KeyEvent.KEYCODE_1)
        ) {
            // With at least three products and the list scrolled down, these keys are consumed
            // here; at the top they reach super. KEYCODE_1 counts the same as back.
            recyclerView.scrollToPosition(0)
            // Resets the adapter's selection to the first row, and the full rebind makes every row
            // reflect it.
            adapter!!.selectPosition(0)
            adapter.notifyDataSetChanged()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        // Registration happens before the early finish, and onDestroy unregisters in either case.
        EventBusUtil.register(this)

        if (roomId.isNullOrEmpty()) {
            finish()
            return
        }
        bindUserHeader()
        initRecyclerView()

        // Assigned only after the roomId check; reload and the request callbacks rely on it being
        // set.
        loadingView = findViewById(ResId.loading_view)
        loadingView.setRefreshing()
        loadProductList()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
        recyclerView.removeOnScrollListener(scrollListener)
    }

    /**
     * Window attributes are changed before super.onStart: full width and height, gravity END, and
     * a dim added to the existing flags; writing the attributes back applies them.
     */
    override fun onStart() {
        window?.setWindowAnimations(ResStyle.window_animation)
        val layoutParams = window?.attributes
        layoutParams?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.END
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window?.attributes = this
        }
        super.onStart()
    }

    override fun reload() {
        super.reload()
        // With page 1, the next response replaces the adapter data instead of appending to it.
        page = 1
        loadingView.setRefreshing()
        loadProductList()
    }

    private fun loadProductList() {
        // Set before enqueueing, so scroll events cannot start a parallel request.
        loading = true
        ServiceGenerator.createService(VideoApiService::class.java)
            .getProductList(roomId!!, page, BiliAccount.get(this).getAccessKey())
            .enqueue(object : BiliApiDataCallback<ProductListEntity>() {
                override fun onDataSuccess(data: ProductListEntity?) {
                    setNeedReload(false)
                    loading = false
                    loadingView.setRefreshComplete()
                    // Only an explicit true continues paging; null data or a null flag ends it.
                    hasNextPage = data?.hasNext == true
                    // The tag keeps the last loaded cover URL, so the image is reloaded only when
                    // the URL changes.
                    if (!data?.coverImg.isNullOrEmpty() && avatarView.tag != data?.coverImg) {
                        avatarView.tag = data?.coverImg
                        BiliImageLoader.with(this@ProductListActivity).url(data?.coverImg)
                            .sizeFallback(1)
                            .into(avatarView)
                    }
                    // An empty first page shows the empty tips; an empty later page leaves the
                    // current list untouched.
                    if (data?.productList.isNullOrEmpty()) {
                        if (page == 1) {
                            loadingView.setRefreshNothing()
                            loadingView.showEmptyTips(ResString.empty_product_tips)
                        }
                    }
                    if (data == null) return
                    if (page == 1) {
                        // The first page replaces the adapter data; later pages append, and only
                        // when non-empty.
                        data.productList?.let { adapter!!.setProducts(it) }
                    } else {
                        val productList = data.productList
                        if (!productList.isNullOrEmpty()) {
                            adapter!!.addProducts(productList!!)
                        }
                    }
                    val trackShop: TrackShopEntity? = data.trackShop
                    if (trackShop != null) {
                        adapter!!.setTrackShop(trackShop)
                    }

                    page = data.nextPn
                    // Keeps fetching until at least three items are held or no page remains; for
                    // example, a two-item first page with hasNext requests nextPn at once.
                    if (hasNextPage && adapter!!.getDataSize() < 3) {
                        loadProductList()
                    }
                }

                // Clears loading so a later scroll can retry; page is not advanced, so the retry
                // requests the same page.
                override fun onError(e: Throwable?) {
                    loading = false
                    if (page == 1) {
                        // The error view and reload are set only when the first page fails and
                        // nothing is shown; later-page failures stay silent.
                        if (adapter.items.isNullOrEmpty()) {
                            loadingView.setRefreshError()
                            setNeedReload(true)
                        }
                    }
                }

                override fun isCancel(): Boolean {
                    // Callbacks are dropped once the activity is finishing or destroyed.
                    return isFinishing || TvUtils.isActivityDestroy(this@ProductListActivity)
                }
            })
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(goodEntity: GoodEntityEvent) {
        adapter.updateProduct(goodEntity.entity)
    }
}
