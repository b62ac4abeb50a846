/*
 * Screen where the user reorders home tab categories on a seven-column grid or switches
 * server-side smart ordering on and off. On creation it takes a baseline list from
 * CategoryManager, then fetches the server region list; the response sets isSmart, which decides
 * whether the grid is editable and whether D-pad down may leave the smart toggle. Toggling smart
 * posts the new state, saves any pending edit without closing the screen, then reloads. On back,
 * saveIfChanged compares the adapter's order against the loaded list and the server baseline and,
 * when they differ, stores the order locally and uploads it for signed-in users with smart off
 * before the screen closes.
 */
package com.galrator.tv.yst.ui.setting.tab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.category.RegionApiCallback
import com.galrator.tv.yst.api.category.RegionResponse
import com.galrator.tv.yst.api.category.RegionService
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.LoadingHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.MainFragmentHelper

import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog

/**
 *  排序页面
 */
class SortTabActivity : BaseActivity(), IPvTracker {

    /**
     * This field and the other view fields below are only read as caches by the find* helpers,
     * which look the view up by id whenever the field is null.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Holds the order the user is editing; saveIfChanged and uploadOrder read it back through
     * getSortedData and joinTids.
     */
    private var adapter: SortTabAdapter = SortTabAdapter()
    private var originData: ArrayList<CategoryMeta> = ArrayList()//原始数据（服务端返回的），跟adapter.data进行比较判断是否进行上传分区顺序

    /**
     * Category list loaded in continueCreate, without a leading 'my' entry when it came from
     * getRelCategory; saveIfChanged compares the adapter against it, and when it is null or empty
     * saveIfChanged reports nothing to save.
     */
    private var realData: ArrayList<CategoryMeta>? = null
    private var tipsView: TextView? = null
    private var smartImage: ImageView? = null
    private var smartLayout: LinearLayout? = null

    /**
     * Custom flag from the cached category, set only on the signed-out, non-smart branch of
     * continueCreate; saveIfChanged passes it, or false when null, when only names changed.
     */
    private var customFlag: Boolean? = null
    private var loadingView: LoadingImageView? = null
    private var contentLayout: ConstraintLayout? = null

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, SortTabActivity::class.java))
    }


    override fun continueCreate(savedInstanceState: Bundle?) {
        InfoEyesReportHelper.reportVisit("tv_region_order_view")

        // Reaching the grid's top row hands focus back to the smart toggle, and the selection's
        // active state picks which tip text is shown.
        adapter.setListener(object : SortTabAdapter.OnTabActionListener{
            override fun onTopReached() {
                findSmartLayout()?.requestFocus()
            }

            override fun onItemSelectChanged(
                view: View,
                position: Int,
                isCurrentlyActive: Boolean
            ) {
                updateTipText(isCurrentlyActive)
            }
        })

        findRecyclerView()?.apply {
            layoutManager = GridLayoutManager(this@SortTabActivity, 7)
            adapter = this@SortTabActivity.adapter
        }

        // The icon flips at once, but isSmart itself changes only when the reload after the smart
        // request returns; setSmartRegion puts the icon back on failure.
        findSmartLayout()?.setOnClickListener {
            //选中图标
            updateSmartIcon(!isSmart)
            //请求接口
            setSmartRegion(!isSmart)
        }

        updateTipText(false)

        // Despite its name, accessToken holds the signed-in mid as a string, or an empty string
        // when signed out; it is the cache key for the stored category, built the same way in
        // onRegionResult.
        val accessToken = if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) BiliAccount.get(FoundationAlias.getFapp()).mid().toString() else ""
        val category = CategoryManager.retrieveFromCache(FoundationAlias.getFapp(), accessToken)

        // Signed-in users, or smart mode, start from the relational category list with a leading
        // 'my' category removed; signed-out users start from the cached data and its custom flag.
        realData = if (BiliAccount.get(this).isLogin || isSmart)  {
            val list = CategoryManager.getRelCategory(WeakReference(this)).list
            if (list.isNotEmpty()) {
                list[0]?.let {
                    if (CategoryManager.isCategoryMy(it)) {
                        list.removeAt(0)
                    }
                }
            }
            list
        }
        else {
            customFlag = category?.custom
            category?.data
        }
        // The first load uses the in-page loading view and sets originData; the post defers the
        // focus request so the toggle gets initial focus once the layout is attached.
        loadData(true)
        findSmartLayout()?.post {
            findSmartLayout()?.requestFocus()
        }
    }

    override fun getPvEventId(): String {
        return "ott-platform.region-ord.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        return null
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            return super.dispatchKeyEvent(event)
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            // With smart ordering on, the grid is not editable, so D-pad down from the toggle is
            // consumed and focus stays on the toggle.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && currentFocus == findSmartLayout() && isSmart ) {
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun getContentLayoutId(): Int = R.layout.activity_sort_tab

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // True means saveIfChanged started applyOrder with needFinish, which finishes the activity
        // itself, possibly only after an upload completes.
        if (saveIfChanged()) {
            return
        }
        super.onBackPressed()
    }

    fun loadData (isRefresh: Boolean) {
        if (isRefresh) {
            findLoadingView()?.setRefreshing()
        }
        // Signed-in requests send no buvid; signed-out ones send the smart value that
        // setSmartRegion stored.
        val buvid = if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) null else TvPreferenceHelper.getBuvidSmart(FoundationAlias.getFapp())
        ServiceGenerator.createService(RegionService::class.java)
            .getRegionList(BiliAccount.get(FoundationAlias.getFapp())?.accessKey, buvid)
            .enqueue(object : RegionApiCallback<ArrayList<CategoryMeta>>(){
                override fun onDataSuccess(data: RegionResponse<ArrayList<CategoryMeta>>?) {
                    val regionResponse = data
                    // A missing response, or any is_smart other than 1, means smart is off.
                    isSmart = (regionResponse?.is_smart ?: 0) == 1
                    BLog.i("SortTabActivity", "loadData setSmart=$buvid  resultSmart=${regionResponse?.is_smart}")
                    // A refresh was shown in the loading view; a non-refresh load comes from
                    // setSmartRegion, whose loading dialog is hidden here instead.
                    if (isRefresh) {
                        findLoadingView()?.setRefreshComplete()
                    } else {
                        LoadingHelper.hideLoading()
                    }
                    if (regionResponse?.data.isNullOrEmpty()) {
                        findContentLayout()?.visibility = View.GONE
                        findLoadingView()?.setRefreshNothing()
                    }
                    else  {
                        // data!! holds because a null response would have taken the empty branch;
                        // editMode follows smart, so the grid is locked while smart is on.
                        adapter.editMode = !isSmart
                        onRegionResult(isRefresh, data!!)
                    }
                }

                override fun onError(t: Throwable) {
                    // Both load kinds end in the error state with the content hidden; only the
                    // non-refresh path has a dialog to dismiss.
                    if (!isRefresh) {
                        LoadingHelper.hideLoading()
                    }
                    findLoadingView()?.setRefreshError(true)
                    findContentLayout()?.visibility = View.GONE
                }
            })

    }

    private fun onRegionResult (isRefresh: Boolean, data: RegionResponse<ArrayList<CategoryMeta>>) {

        // compareData merges the server response with the cached category, keyed by mid or empty
        // string as in continueCreate.
        val list = CategoryManager.compareData(FoundationAlias.getFapp(), data, CategoryManager.retrieveFromCache(FoundationAlias.getFapp(),
            if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) BiliAccount.get(FoundationAlias.getFapp()).mid().toString() else ""))

        // Only the first load resets the baseline; later loads keep the baseline set by that load
        // or by applyOrder.
        if (isRefresh) {
            originData.clear()
            originData.addAll(list)
        }

        updateSmartIcon(isSmart)

        findContentLayout()?.visibility = View.VISIBLE
        adapter.replaceData(list)
    }

    private fun updateSmartIcon(smart: Boolean) {
        findSmartImage()?.setImageResource(if (smart) R.drawable.ic_smart_check else R.drawable.shape_smart_checkbox)
    }


    /**
     * Stores the order through CategoryManager and makes it the new baseline for later
     * comparisons, then uploads only for signed-in users with smart off; otherwise it just flags
     * the home tabs.
     */
    private fun applyOrder(isCustom: Boolean, realData: ArrayList<CategoryMeta>, needFinish: Boolean) {
        CategoryManager.update(realData, isSmart, isCustom)
        originData.clear()
        originData.addAll(realData)
        if (BiliAccount.get(this).isLogin &&  !isSmart) {
            uploadOrder(needFinish)
        } else {
            refreshMainActivity(needFinish)
        }
    }

    private fun uploadOrder(needFinish: Boolean) {
        // An empty adapter list reports failure and closes the screen whatever needFinish says.
        val data = adapter.getSortedData()
        if (data.isNullOrEmpty()) {
            ToastHelper.showToastShort(this@SortTabActivity, "分区更新失败")
            finish()
            return
        }
        val data2 = adapter.getSortedData()
        if (data2 == null) {
            return
        }
        val account = BiliAccount.get(FoundationAlias.getFapp())
        // A user who is no longer signed in skips the upload, closing only when asked to.
        if (!account.isLogin) {
            if (needFinish) finish()
            return
        }

        val tids = adapter.joinTids()

        // The blocking dialog shows only when the screen will close; the silent save from
        // setSmartRegion uploads in the background.
        if (needFinish) LoadingHelper.showLoading(WeakReference(this), "更新分区")
        ServiceGenerator.createService(RegionService::class.java)
            .saveRegion(account.accessKey, tids)
            .enqueue(object : BiliApiDataCallback<Any>() {
                override fun onDataSuccess(data: Any?) {
                    LoadingHelper.hideLoading()
                    ToastHelper.showToastShort(this@SortTabActivity, "分区顺序更新咯~(￣▽￣)~")
                    // Closes the screen only when needFinish is set, after flagging the home tabs.
                    refreshMainActivity(needFinish)
                }

                override fun onError(t: Throwable?) {
                    LoadingHelper.hideLoading()
                    BLog.e("SortTabActivity", t?.message, t)
                    ToastHelper.showToastShort(this@SortTabActivity, "分区更新失败")
                    if (needFinish) finish()
                }
            })
    }


    private fun setSmartRegion (smart: Boolean) {

        InfoEyesReportHelper.reportGeneral("tv_region_order_click", if (smart) "2" else "3")
        NeuronReportHelper.reportClick("ott-platform.region-ord.region-click.all.click", mapOf("option" to if (smart) "4" else "5"))

        // The dialog stays up until the follow-up loadData(false) returns, which hides it on
        // success or error.
        LoadingHelper.showLoading(WeakReference(this))
        val value = if (smart) "1" else "0"
        ServiceGenerator.createService(RegionService::class.java)
            .smartRegion(BiliAccount.get(FoundationAlias.getFapp())?.accessKey, value)
            .enqueue(object : BiliApiDataCallback<Any>() {
                override fun onDataSuccess(data: Any?) {
                    // Signed-out devices keep the choice locally; loadData sends this value as
                    // buvid.
                    if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                        TvPreferenceHelper.saveBuvidSmart(FoundationAlias.getFapp(), if (smart) "2" else "1")
                    }
                    // Pending edits are saved with needFinish false so the screen stays open,
                    // before the reload replaces the adapter data.
                    saveIfChanged(false)
                    loadData(false)
                }

                override fun onError(t: Throwable?) {
                    BLog.e("SortTabActivity", t)
                    LoadingHelper.hideLoading()
                    val msg = if (smart) "开启智能分区排序失败" else "关闭智能分区排序失败"
                    ToastHelper.showToastShort(FoundationAlias.getFapp(), msg)
                    // The click handler already showed the requested state, so a failure puts the
                    // icon back.
                    updateSmartIcon(!smart)
                }
            })
    }

    /**
     * 标记首页需要刷新tab，toFinish时关闭页面
     */
    private fun refreshMainActivity (toFinish: Boolean) {
        // Only sets a flag; whatever reads needRefreshTab does the actual refresh.
        MainFragmentHelper.needRefreshTab = true
        BLog.i("SortTabActivity", "refreshMainActivity")
        if (toFinish) finish()
    }



    /**
     * 更新text
     */
    private fun updateTipText (isSmart: Boolean) {
        // The parameter is the adapter's active-selection state, not the isSmart field it shadows.
        if (isSmart) {
            findTipsView()?.text = Html.fromHtml(getString(R.string.setting_edit_tab_detail_2))
        }
        else {
            findTipsView()?.text = Html.fromHtml(getString(R.string.setting_edit_tab_detail_1))
        }
    }


    /**
     * Set only from the region response; it drives editMode, D-pad blocking, the toggle's next
     * value and whether applyOrder uploads.
     */
    private var isSmart = false

    private fun findContentLayout(): ConstraintLayout? {
        return contentLayout ?: findViewById(R.id.ctl_content)
    }

    private fun findSmartImage(): ImageView? {
        return smartImage ?: findViewById(R.id.iv_smart)
    }

    private fun findSmartLayout(): LinearLayout? {
        return smartLayout ?: findViewById(R.id.ll_smart)
    }

    private fun findLoadingView(): LoadingImageView? {
        return loadingView ?: findViewById(R.id.loading_view)
    }

    private fun findRecyclerView(): RecyclerView? {
        return recyclerView ?: findViewById(R.id.recycler_view)
    }

    private fun findTipsView(): TextView? {
        return tipsView ?: findViewById(R.id.tv_tips)
    }

    // 比较调整后的分区顺序与原数据，有变化时保存；返回是否已处理
    private fun saveIfChanged(needFinish: Boolean = true): Boolean {
        // The local realData is the adapter's current list, while this.realData is the list loaded
        // at creation; the method returns true only after calling applyOrder.
        val realData = adapter.getSortedData()
        BLog.i("SortTabActivity","mRealData ${this.realData}")
        BLog.i("SortTabActivity","mOriginData $originData")
        BLog.i("SortTabActivity","mAdapter $realData")
        // With nothing to compare it reports unhandled, so back proceeds normally.
        if (realData.isNullOrEmpty() || this.realData.isNullOrEmpty()) {
            return false
        }
        // A leading 'my' category is dropped so the list lines up with this.realData, which was
        // stripped the same way on the signed-in path.
        realData[0]?.let {
            if (CategoryManager.isCategoryMy(it)) {
                realData.removeAt(0)
            }
        }
        // Any change in length, tid or name against the loaded list flags the home tabs for
        // refresh; finishing is left to applyOrder.
        if (this.realData?.size != realData.size) {
            refreshMainActivity(false)
        } else if (realData.size == this.realData?.size) {
            for (index in realData.indices) {
                val orderData = this.realData?.get(index)
                val data = realData[index]
                if (orderData == null || orderData.tid != data.tid || data.name != orderData.name) {
                    refreshMainActivity(false)
                    break
                }
            }
        }
        // A length change is saved at once, and isCustom becomes true at the first index where the
        // baseline tid differs; for example, baseline tids [1,2,3] against edited [1,3] differ at
        // index 1 (2 vs 3), so the order counts as custom.
        if (this.realData?.size != realData.size) {
            var isCustom = false
            for ((index, categoryMeta) in originData.withIndex()) {
                if (categoryMeta.tid != realData[index].tid) {
                    isCustom = true
                    break
                }
            }
            applyOrder(isCustom, realData, needFinish)
            return true
        }
        // With equal lengths, the first differing index decides: baseline [1,2,3] against edited
        // [2,1,3] fails at index 0 and saves as custom, equal tids with a renamed entry save with
        // customFlag (false when null), and no difference returns false.
        originData.forEachIndexed { index, categoryMeta ->
            if (categoryMeta.tid != realData[index].tid) {
                applyOrder(true, realData, needFinish)
                return true
            }
            if (categoryMeta.tid == realData[index].tid && categoryMeta.name != realData[index].name) {
                applyOrder(customFlag ?: false, realData, needFinish)
                return true
            }
        }
        return false
    }

}
