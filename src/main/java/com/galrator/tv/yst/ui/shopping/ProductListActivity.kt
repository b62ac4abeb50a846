/*
 * Shows a paged, key-navigable list of products for the room named by the "roomId" intent extra,
 * in a full-size window with gravity END and a dimmed background. continueCreate checks that
 * extra, fills the account header, wires the list and starts loadProducts. The scroll listener,
 * the retry path and reload then fetch further pages, sharing isLoading, hasMore and pageNo to
 * track request state and the next page. Key events pass through the KeyEventTransmitter hook
 * before the back-to-top handling. EventBus messages update the speaking product on the main
 * thread.
 */
package com.galrator.tv.yst.ui.shopping

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.goods.ExplainGoodEvent
import com.galrator.tv.yst.api.shop.ProductListEntity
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

    private val bgImage by lazy { findViewById<BiliImageView>(R.id.iv_bg) }
    private lateinit var loadingView: LoadingImageView

    /**
     * Computed once, on first use in bindUserInfo; an unparsable "logo_list" config value gives a
     * null URL instead of throwing.
     */
    private val faceLogoUrl by lazy {
        val jsonStr = BLConfigManager.getStringLatency("logo_list")
        val logoList = try {
            JSON.parseObject(jsonStr)
        } catch (e: Exception) {
            null
        }
        logoList?.getString("face_logo")
    }
    /**
     * Starts true so that scroll events before the first response cannot start a request;
     * loadProducts sets it and both callbacks clear it.
     */
    private var isLoading = true
    private var hasMore = true
    /**
     * Page to request next: 1 for the first page, then whatever nextPn the server returns, and
     * back to 1 on reload.
     */
    private var pageNo = 1
    private val roomId by lazy { intent.getStringExtra("roomId") }
    private val recyclerView by lazy { findViewById<TvRecyclerView>(R.id.recycler_view) }

    private val fromSpmid by lazy { intent.getStringExtra("from_spmid") ?: "" }
    private val spmid by lazy { intent.getStringExtra("spmid") ?: "" }
    private val scmid by lazy { intent.getStringExtra("scmid") ?: "" }

    /**
     * roomId!! throws if the extra is missing, so every path that touches the adapter first checks
     * roomId or runs only after continueCreate has passed its roomId check.
     */
    private val adapter: ProductAdapter by lazy { ProductAdapter(roomId!!, fromSpmid, spmid, scmid) }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(event)
    }

    @Insertion(isStatic = false, name = "dispatchKeyEvent", owner = ["com.galrator.tv.yst.**Activity"])
    private fun hookDispatchKeyEvent(event: KeyEvent?): Boolean {
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        return originDispatchKeyEvent(event)
    }

    // When focus is deep in the list, these keys jump back to the top instead of leaving
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        // The roomId test comes first so the lazy adapter is not built when the extra is missing.
        // With focus on row 2 the key falls through to normal handling; with focus on row 5 the
        // list returns to row 0 and the key is consumed.
        if (!roomId.isNullOrEmpty() && adapter.getFocusedPosition() >= 3 && (event?.keyCode == KeyEvent.KEYCODE_BACK || event?.keyCode == KeyEvent.KEYCODE_ESCAPE || event?.keyCode == KeyEvent.KEYCODE_1)) {
            recyclerView.scrollToPosition(0)
            adapter.setFocusedPosition(0)
            // Rebinds every row after the stored focus position changes.
            adapter.notifyDataSetChanged()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

   override fun getContentLayoutId(): Int {
        return R.layout.activity_product_list
    }

    private fun bindUserInfo() {
        val vipIcon = findViewById<BiliImageView>(R.id.big_vip_badge)
        if (TvUtils.isTvVip()) {
            ViewUtil.letVisible(vipIcon)
            BiliImageLoader.with(this@ProductListActivity)
                .url(faceLogoUrl)
                .into(vipIcon)
        } else {
            ViewUtil.letGone(vipIcon)
        }
        // accountInfoFromCache may be null; the safe calls then pass a null avatar URL and a null
        // username.
        BiliAccount.get(FoundationAlias.getFapp()).run {
            accountInfoFromCache.run {
                BiliImageLoader.with(this@ProductListActivity)
                    .url(this?.avatar)
                    .into(findViewById(R.id.iv_avatar))
                findViewById<TextView>(R.id.tv_username).text = this?.userName
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Reads the activity's list rather than the parameter and quietly stops if its layout
            // manager is not a LinearLayoutManager.
            val lm = this@ProductListActivity.recyclerView.layoutManager as? LinearLayoutManager ?: return
            if (isLoading) {
                return
            }
            if (hasMore && adapter != null) {
                val lastCompletelyVisibleItemPosition = lm.findLastVisibleItemPosition()
                val childCount = lm.childCount
                if (childCount <= 0) {
                    return
                }
                // Preloads near the end: with 10 items and item 8 last visible, 8 + 1 >= 9 holds
                // and the next page is requested.
                if (lastCompletelyVisibleItemPosition + 1 >= lm.itemCount - 1) { // 预加载
                    loadProducts()
                }
            }
        }
    }

    private fun initRecyclerView() {
        recyclerView.setAdapter(adapter)
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.setFoucusListener(object : FocusListener {
            override fun onFocusFailed(focusView: View, direction: Int) {
                // Rows keep their ViewHolder in the view tag; a view without one is ignored.
                val vh = focusView.tag as? ProductAdapter.ProductVH ?: return
                val position = vh.layoutPosition
                when (direction) {
                    View.FOCUS_UP -> {
                        // Row 0 has nothing above it, so the failed move is dropped.
                        if (position <= 0) {
                            return
                        }
                        ViewUtils.selectRvPosOffsetWithRunnableDelay(recyclerView, position - 1, 100L)
                    }
                    View.FOCUS_DOWN -> {
                        // The last index is getGoodsCount() - 1, so focus stays on the last row.
                        if (position >= adapter.getGoodsCount() - 1) {
                            return
                        }
                        ViewUtils.selectRvPosOffsetWithRunnableDelay(recyclerView, position + 1, 100L)
                    }
                }
            }
        })
    }

    private fun loadProducts() {
        // Set before enqueueing so the scroll listener does not start a second request while this
        // one is pending.
        isLoading = true
        val service = ServiceGenerator.createService(YstSecondaryApiService::class.java)
        val biliApiCall = service.getProductList(roomId!!, pageNo, BiliAccount.get(this).accessKey)
        biliApiCall.enqueue(object : BiliApiDataCallback<ProductListEntity>() {
            override fun onDataSuccess(data: ProductListEntity?) {
                setNeedReload(false)
                isLoading = false
                loadingView.run {
                    setRefreshComplete()
                }
                // A missing hasNext counts as no further pages.
                hasMore = data?.hasNext == true
                data?.let {
                    if (!it.coverImg.isNullOrEmpty()) {
                        // The tag remembers the cover already loaded, so pages that repeat the
                        // same cover do not reload the background.
                        if (bgImage.tag != it.coverImg) {
                            bgImage.tag = it.coverImg
                            BiliImageLoader.with(this@ProductListActivity)
                                .url(it.coverImg)
                                .sizeFallback(1)
                                .into(bgImage)
                        }
                    }
                }
                // Only an empty first page shows the empty hint; an empty later page changes
                // nothing on screen.
                if (data?.productList.isNullOrEmpty()) {
                    if (pageNo == 1) {
                        loadingView.run {
                            setRefreshNothing()
                            showEmptyTips(R.string.product_empty_hint)
                        }
                    }
                }
                // A null body stops here with pageNo unchanged, so the next trigger asks for the
                // same page again.
                data ?: return
                // The first page, including after reload, replaces the list; later pages are
                // appended.
                if (pageNo == 1) {
                    adapter.setData(data.productList.orEmpty())
                } else {
                    if (!data.productList.isNullOrEmpty()) {
                        adapter.appendGoods(data.productList!!)
                    }
                }
                data.trackShop?.let { adapter.setTrackShop(it) }
                pageNo = data.nextPn
                // A short list may never scroll far enough to trigger the preload, so it keeps
                // fetching: if page 1 brings 2 items and hasNext, the next page is requested at
                // once.
                if (hasMore && adapter.getGoodsCount() < 3) {
                    loadProducts()
                }
            }

            override fun onError(t: Throwable?) {
                isLoading = false
                // Failures on later pages, or while items are shown, leave the list as it is;
                // pageNo is unchanged and isLoading is cleared, so the next scroll tries the same
                // page again.
                if (pageNo == 1 && (adapter.getGoods().isNullOrEmpty())) {
                    loadingView.run {
                        setRefreshError()
                        setNeedReload(true)
                    }
                }
            }

            // Reports the call as cancelled once the activity is finishing or destroyed.
            override fun isCancel(): Boolean = isFinishing || TvUtils.isActivityDestroy(this@ProductListActivity)
        })
    }

    override fun reload() {
        super.reload()
        // Back to page 1 so the response replaces the adapter's data instead of appending to it.
        pageNo = 1
        loadingView.run {
            setRefreshing()
        }
        loadProducts()
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        EventBusUtil.register(this)
        // Registration happens before this check, so the event handler still guards on roomId and
        // onDestroy unregisters in both cases.
        if (roomId.isNullOrEmpty()) {
            finish()
            return
        }
        bindUserInfo()
        initRecyclerView()

        // The lateinit field must be assigned before loadProducts, whose callbacks use it.
        loadingView = findViewById(R.id.loading_image)
        loadingView.run {
            setRefreshing()
        }
        loadProducts()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
        recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onStart() {
        // Window settings are applied before super.onStart; assigning attributes back to the
        // window is what makes the changed size, gravity and dim flag take effect.
        window?.setWindowAnimations(R.style.ShareDialogAnimation)
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.END
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window?.attributes = this
        }
        super.onStart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(goodEntity: ExplainGoodEvent) {
        // Without a roomId, calling the adapter would build it with roomId!! and throw.
        if (roomId.isNullOrEmpty()) {
            return
        }
        adapter.updateSpeakingGood(goodEntity.goodEntity)
    }

}
