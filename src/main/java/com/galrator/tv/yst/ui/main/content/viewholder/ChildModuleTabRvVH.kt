/*
 * Drives a TV row whose header holds a horizontal strip of tabs, one per child module of a
 * MainRecommendV3, and whose body is a horizontal card list showing the cards of the current tab.
 * bindData must run first: handleData rebuilds the tab list and the tab-id-to-cards cache from the
 * module, then bindTab and bindRv attach adapters that read them. Focusing a different tab shows
 * its cached cards or fetches them over the network. Either way the cards go through
 * setAdapterData, which can also restart exposure reporting. The
 * nextUp/nextDown/nextLeft/nextRight methods move focus between the tab strip and the card list,
 * shaking the focused view when it cannot move further.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.graphics.Rect
import android.view.FocusFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutIds
import app.core.ModuleTitleTabViewData
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.ChildModuleDetailModel
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.ChildModuleDataAdapter
import com.galrator.tv.yst.ui.main.content.ChildModuleTabAdapter
import com.galrator.tv.yst.ui.main.content.ChildTabOnFocusChangedListener
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.util.OnItemExposeListener
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.TAG
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

class ChildModuleTabRvVH(itemView: View, private val mListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null) : RecyclerView.ViewHolder(itemView) {
    /**
     * Set to true the first time a different tab gains focus, and never cleared in this class.
     * Once true, every setAdapterData call rebuilds the exposure helper and reports the items that
     * are visible.
     */
    var hasSwitchTab = false
    /**
     * Index into mTabsList of the tab whose cards are shown. handleData resets it to 0, the tab
     * focus listener moves it, and getDetailData compares it with the tab a response belongs to.
     */
    var mCurrentIndex = 0
    var mModule: MainRecommendV3? = null
    var mTitle: TextView
    var mTabs: ViewStub? = null
    var rvTitleTab: RecyclerView? = null
    var mTabAdapter: ChildModuleTabAdapter? = null
    var mTabFocusChangeListener: ChildTabOnFocusChangedListener? = null
    var mRv: RecyclerView
    var mRvAdapter: ChildModuleDataAdapter? = null
    /**
     * Cache keyed by a tab's data2 id. The first tab is filled from the module's own data in
     * handleData, and each other tab is filled when its getDetailData response arrives.
     */
    var mTabToCardMap: HashMap<String, List<MainRecommendV3.Data>> = HashMap()
    var mTabsList: MutableList<ModuleTitleTabViewData>? = ArrayList()
    /**
     * Right-hand gap the item decoration in bindRv adds after each card.
     */
    val dimen36 = TvUtils.getDimensionPixelSize(DimenRes.px_36)
    var onTabItemFocused: () -> Unit = {}
    /**
     * Replaced by a fresh instance in setAdapterData after a tab switch, so initExpose must run
     * again on the new one to register the listener.
     */
    var mExposeHelper: RecyclerViewItemExposeHelper? = RecyclerViewItemExposeHelper()
    var mScmid: String = ""
    var mCategoryMeta: CategoryMeta? = null
    /**
     * When non-null it is sent as region_scene_page in exposure reports. When null, the value
     * comes from the card's event params instead.
     */
    var pageParams: String? = null
    init {
        mTitle = itemView.findViewById(IdRes.title)
        mTabs = itemView.findViewById(IdRes.title_tab)
        mRv = itemView.findViewById(IdRes.child_module_rv)
    }

    companion object {
        const val TAG = "ChildModuleTabRvVH"

        fun create(parent: ViewGroup, listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null): ChildModuleTabRvVH {
            val v = LayoutInflater.from(parent.context).inflate(LayoutIds.module_child_tab_rv, parent, false)
            return ChildModuleTabRvVH(v, listener)
        }
    }

    /**
     * handleData must run before bindTab and bindRv, because both read mTabsList and
     * mTabToCardMap, which it rebuilds.
     */
    fun bindData(
        section: NewSection?,
        holder: ChildModuleTabRvVH,
        mModule: MainRecommendV3?,
        scmid: String,
        categoryMeta: CategoryMeta? = null
    ) {
        this.mModule = mModule
        this.mScmid = scmid
        this.mCategoryMeta = categoryMeta
        initExpose()
        handleData(mModule)
        bindTab(holder, mModule)
        bindRv(holder, mModule)
    }

    private fun bindTab(vh: ChildModuleTabRvVH, module: MainRecommendV3?) {
        mTitle.text = module?.title

        BLog.d(TAG, "title = ${module?.title}")
        // With no tabs the ViewStub stays uninflated and only the title is shown.
        if ((mTabsList?.size?:0) > 0) {
            if (vh.rvTitleTab == null) {
                // A ViewStub can be inflated only once, so the inflated strip is kept in
                // rvTitleTab and reused on later binds.
                vh.rvTitleTab = mTabs?.inflate() as? RecyclerView
            }
            vh.rvTitleTab?.let {
                if(it.layoutManager == null) {
                    val layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
                    it.layoutManager = layoutManager
                }

                mTabFocusChangeListener = object : ChildTabOnFocusChangedListener {
                    override fun onFocusChange(view: View, hasFocus: Boolean, position: Int) {
                        val id = mTabsList?.get(position)?.data2
                        BLog.d(TAG, "on tab focus change id = $id")
                        val uiCardList = mTabToCardMap[id]
                        // The check runs before hasFocus, so gaining or losing focus on the
                        // current tab does nothing. Losing focus on any other tab also leaves the
                        // cards unchanged.
                        if (mCurrentIndex == position) {
                            BLog.d(TAG, "return by index = position index = $mCurrentIndex")
                            return
                        }
                        if (hasFocus) {
                            BLog.d(TAG, "tab has focus")
                            mCurrentIndex = position
                            hasSwitchTab = true
                            if (uiCardList == null) {
                                // not have data
                                BLog.d(TAG, "tab has no data, index = $mCurrentIndex")
                                // The response is shown only if this tab is still current when it
                                // arrives; see getDetailData.
                                getDetailData(position, module)
                            } else {
                                // have data
                                BLog.d(TAG, "tab has data, index = $mCurrentIndex")
                                setAdapterData(uiCardList)
                            }
                        }
                    }
                }
                // Any tab gaining focus clears every selected flag. The flag is set again by
                // updateSelectedTab when focus leaves the strip vertically.
                onTabItemFocused = {
                    updateSelectedTab(-1)
                }
                mTabAdapter = ChildModuleTabAdapter(mTabFocusChangeListener, onTabItemFocused)

                if (it.adapter !== mTabAdapter){
                    it.adapter = mTabAdapter
                }

                // Marks the tab at mCurrentIndex as selected; after handleData this is tab 0.
                mTabsList?.forEachIndexed { index, moduleTitleTabViewData ->
                    moduleTitleTabViewData.isSelected = index == mCurrentIndex
                }
                mTabAdapter?.mList = mTabsList
            }
        }
    }

    private fun resumeSelected() {
        // Falls back to tab 0 when no tab is marked selected, for example after onTabItemFocused
        // cleared the flags.
        val selectedIndex = mTabAdapter?.mList?.indexOfFirst { it.isSelected } ?: -1
        val position = if (selectedIndex != -1) selectedIndex else 0
        rvTitleTab?.let {
            // autoScroll is false, so a tab that is not laid out yields no view after the delay
            // and nothing gets focus.
            it.safeRequestFocusAtPosition(position, false)
        }
    }

    private fun getFocusedPositionWithLayoutManager(view: RecyclerView?): Int {
        val lm = view?.layoutManager ?: return -1
        // Uses the layout manager's focused child first, then any focused descendant of the
        // RecyclerView, and returns -1 when nothing inside it has focus.
        val focusedChild: View = lm.focusedChild ?: (view.findFocus() ?: return -1)
        return view.getChildAdapterPosition(focusedChild).takeIf { it != RecyclerView.NO_POSITION } ?: -1
    }

    /**
     * -1 clears every tab's selected flag, an in-range position selects only that tab, and any
     * other value changes nothing. Each branch gives the adapter a new list holding the same items
     * and redraws every row.
     */
    private fun updateSelectedTab(position: Int) {
        if (mTabAdapter == null) return
        if (position == -1) {
            val list = ArrayList<ModuleTitleTabViewData>()
            mTabAdapter?.mList?.forEach {
                it.isSelected = false
                list.add(it)
            }
            mTabAdapter?.mList = list
            mTabAdapter?.notifyItemRangeChanged(0, mTabAdapter?.mList?.size?:0)
            return
        }
        if (position >= 0 && position < mTabAdapter?.mList?.size?:0) {
            val list = ArrayList<ModuleTitleTabViewData>()
            mTabAdapter?.mList?.forEachIndexed { index, moduleTitleTabViewData ->
                moduleTitleTabViewData.isSelected = index == position
                list.add(moduleTitleTabViewData)
            }
            mTabAdapter?.mList = list
            mTabAdapter?.notifyItemRangeChanged(0, mTabAdapter?.mList?.size?:0)
        }
    }

    private fun isLastItemFocused(view: RecyclerView?): Boolean {
        val focusedPosition = getFocusedPositionWithLayoutManager(view)
        // With an empty adapter and nothing focused, both sides are -1, so this returns true and
        // nextRight shakes instead of searching.
        return focusedPosition == (view?.adapter?.itemCount ?: 0) - 1
    }

    /**
     * Returns the view that should take focus on key down, or null to leave focus handling to the
     * caller.
     */
    fun nextDown(): View? {
        val currentFocus = itemView.findFocus()
        if (currentFocus == null) {
            // 恢复焦点
            resumeSelected()
            return rvTitleTab
        }

        // Down from the card list gives nothing to move to inside this row.
        if (mRv.hasFocus()) {
            return null
        }

        // Focus is on the tab strip here: marking the focused tab as selected lets resumeSelected
        // return to it when the user comes back up.
        updateSelectedTab(getFocusedPositionWithLayoutManager(rvTitleTab))
        return mRv
    }

    fun nextUp(): View? {
        val currentFocus = itemView.findFocus()
        if (currentFocus == null) {
            // With nothing focused inside this row, entering from below lands on the card list.
            return mRv
        }
        if (mRv.hasFocus()) {
            resumeSelected()
            return rvTitleTab
        }

        // Focus is on the tab strip: record its tab as selected, and return null because there is
        // nothing above it in this row.
        updateSelectedTab(getFocusedPositionWithLayoutManager(rvTitleTab))
        return null
    }

    fun nextLeft(focused: View) {
        if (mRv.hasFocus()) {
            // Position 0 is the leftmost card, so there is nowhere to go and the view shakes.
            if (getFocusedPositionWithLayoutManager(mRv) == 0) {
                BLog.d(TAG, "key left but position = 0")
                ViewShakable.get().shake(focused, false)
            } else {
                val nextView =
                    FocusFinder.getInstance().findNextFocus(mRv, focused, View.FOCUS_LEFT)
                // FocusFinder searches only inside the given RecyclerView, so a null result means
                // no focusable view lies to the left within it.
                if (nextView == null || nextView == focused) {
                    BLog.d(
                        TAG,
                        "key left next view = null? ${nextView == null}, nextView has focus? ${nextView == focused}"
                    )
                    ViewShakable.get().shake(focused, false)
                }
                nextView?.requestFocus()
            }
        } else if (rvTitleTab?.hasFocus() == true) {
            if (getFocusedPositionWithLayoutManager(rvTitleTab) == 0) {
                ViewShakable.get().shake(focused, false)
            } else {
                val nextView = FocusFinder.getInstance()
                    .findNextFocus(rvTitleTab, focused, View.FOCUS_LEFT)
                if (nextView == null || nextView == focused) {
                    ViewShakable.get().shake(focused, false)
                }
                nextView?.requestFocus()
            }
        }
    }

    fun nextRight(focused: View) {
        if (mRv.hasFocus()) {
            // The last adapter position marks the right edge, so the view shakes instead of
            // searching.
            if (isLastItemFocused(mRv)) {
                ViewShakable.get().shake(focused, false)
            } else {
                val nextView =
                    FocusFinder.getInstance().findNextFocus(mRv, focused, View.FOCUS_RIGHT)
                if (nextView == null || nextView == focused) {
                    ViewShakable.get().shake(focused, false)
                }
                nextView?.requestFocus()
            }
        } else if (rvTitleTab?.hasFocus() == true) {
            if (isLastItemFocused(rvTitleTab)) {
                ViewShakable.get().shake(focused, false)
            } else {
                val nextView = FocusFinder.getInstance()
                    .findNextFocus(rvTitleTab, focused, View.FOCUS_RIGHT)
                if (nextView == null || nextView == focused) {
                    ViewShakable.get().shake(focused, false)
                }
                nextView?.requestFocus()
            }
        }
    }

    fun bindRv(holder: ChildModuleTabRvVH, v: MainRecommendV3?) {
        mRv.layoutParams?.let {
            if (it is RecyclerView.LayoutParams) {
                // The width is set only when mRv's layout params are RecyclerView.LayoutParams;
                // other parent types keep their width.
                val w =  TvUtils.getDimensionPixelSize(DimenRes.px_1000) + TvUtils.getDimensionPixelSize(DimenRes.px_840)
                it.width = w
            }
        }
        // The adapter is built only once, so the module passed to its constructor is the one from
        // the first bind.
        if (mRvAdapter == null) mRvAdapter = ChildModuleDataAdapter(mListener, v)
        // The decoration count guards against adding a second gap on every rebind.
        if (mRv.itemDecorationCount == 0) mRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.right = dimen36
            }
        })
        if (mRv.adapter == null) {
            mRv.adapter = mRvAdapter
        }
        // A new horizontal layout manager is installed on every bind, replacing the previous one.
        val childTabRvLayoutManager = object : LinearLayoutManager(FoundationAlias.getFapp(), LinearLayoutManager.HORIZONTAL, false) {}
        mRv.layoutManager = childTabRvLayoutManager
        if ((mTabsList?.size ?: 0) > 0) {
            // Shows the first tab's cards, which handleData cached from the module's own data.
            setAdapterData(mTabToCardMap[mTabsList?.get(0)?.data2])
            mRv.scrollToPosition(0)
        }
    }

    fun getDetailData(position: Int, module: MainRecommendV3?) {
        // The tab's data2 id, or "0" when it is null, becomes both the request parameter and the
        // cache key.
        val id = (mTabsList?.get(position)?.data2 ?: "0").toString()
        val detailApi = ServiceGenerator.createService(BiliApiApiService::class.java)
        detailApi.childTabDetail(module?.capacity, module?.id, id, BiliAccount.get(
            FoundationAlias.getFapp()).accessKey).enqueue(object : Callback<GeneralResponse<ChildModuleDetailModel>> {
            override fun onResponse(
                call: Call<GeneralResponse<ChildModuleDetailModel>>,
                response: Response<GeneralResponse<ChildModuleDetailModel>>
            ) {
                BLog.i(TAG, "get tab data = ${response.body()?.data}")
                // A missing body or missing data ends the call silently, leaving the tab uncached
                // so the next focus on it fetches again.
                val model = response.body()?.data?:return
                mTabToCardMap[id] = model.items
                // The cards are cached even when the user has moved to another tab, but only the
                // current tab's response replaces the list on screen.
                if (mCurrentIndex != position) return
                setAdapterData(model.items)
            }

            override fun onFailure(
                call: Call<GeneralResponse<ChildModuleDetailModel>>,
                t: Throwable
            ) {
                // There is no retry; the tab stays uncached, so focusing it again sends a new
                // request.
                BLog.e(TAG, "get tab data failed")
            }
        })

    }

    fun handleData(module: MainRecommendV3?) {
        val nameList = module?.childModules?.moduleNames
        val idList = module?.childModules?.moduleIds
        BLog.d(TAG, "name list = $nameList")
        BLog.d(TAG, "id list = $idList")
        val dataList = module?.data
        // Resets all per-module state, because the holder is reused for different modules.
        mTabsList?.clear()
        mTabToCardMap.clear()
        mCurrentIndex = 0

        // Example: ids ["a","b"] with non-null data store that data under "a"; tab "b" is fetched
        // when it is first focused. A null first id stores under "0".
        if ((idList?.size?:0) > 0 && dataList != null)  mTabToCardMap[idList?.get(0)?:"0"] = dataList

        nameList?.forEachIndexed { index, it ->
            val isEnd = index != nameList.size-1
            // Names beyond the end of the id list get no tab. With three names and two ids, only
            // two tabs are built, and both have isEnd true.
            if (index < (idList?.size?:0)) {
                val newTitle = ModuleTitleTabViewData(it, false, false, isEnd, idList?.get(index), module)
                mTabsList?.add(newTitle)
            }
        }
        BLog.d(TAG, "tab list = $mTabsList")
    }

    /**
     * The 50 ms delay gives layout time to create the view for the position. If the view still
     * does not exist, nothing is focused.
     */
    fun RecyclerView.safeRequestFocusAtPosition(position: Int, autoScroll: Boolean = true) {
        if (autoScroll) {
            scrollToPosition(position)
        }
        postDelayed({
            val vh = layoutManager?.findViewByPosition(position)
            vh?.requestFocus()
        }, 50)
    }

    fun setAdapterData(uiCardList: List<MainRecommendV3.Data>?) {
        BLog.d(TAG, "child tab module set data list = ${uiCardList}")
        // A null list leaves the current cards in place.
        uiCardList?.let {
            mRvAdapter?.mList = it
            mRvAdapter?.notifyDataSetChanged()
            mRv.scrollToPosition(0)
            // Posting waits for the new cards to be laid out, so handleCurrentVisibleItems reports
            // the cards that are really on screen.
            mRv.post {
                if (hasSwitchTab) {
                    mExposeHelper = null
                    mExposeHelper = RecyclerViewItemExposeHelper()
                    initExpose()
                    mExposeHelper?.handleCurrentVisibleItems()
                }
            }
        }
    }


    fun initExpose() {
        // Registers on whatever helper mExposeHelper holds; if it is null, no reporting happens.
        mExposeHelper?.setRecyclerItemExposeListener(mRv, object : OnItemExposeListener {
            override fun onItemViewRealVisible(position: Int) {
                // The position is read against the current tab's cached list, the one
                // setAdapterData last showed for that tab.
                val cardList = mTabToCardMap[mTabsList?.get(mCurrentIndex)?.data2]
                val params = cardList?.get(position)?.event?.params
                // The module's own value wins; otherwise the card event's parameter is used, and
                // otherwise an empty string.
                val regionSceneModule = mModule?.regionSceneModule ?: params?.get("region_scene_module") ?: ""
                val regionSceneCard = cardList?.get(position)?.regionSceneCard ?: params?.get("region_scene_card") ?: ""

                var rPage = pageParams
                if (rPage == null) rPage = params?.get("region_scene_page") ?: ""

                val data =mutableMapOf("region_scene_page" to rPage, "region_scene_module" to regionSceneModule, "region_scene_card" to regionSceneCard, "scmid" to mScmid)
                // For child-knowledge categories, kid mode is added, and the category name is sent
                // as both partition_id and partition_name.
                if (mCategoryMeta?.isChildKnowledge() == true) {
                    data["mode"] = "kid"
                    data["partition_id"] = mCategoryMeta?.name ?: ""
                    data["partition_name"] = mCategoryMeta?.name ?: ""
                }
                NeuronReportHelper.reportExposure("ott-platform.ott-region.card.all.show", data)
            }
        })
    }

}
