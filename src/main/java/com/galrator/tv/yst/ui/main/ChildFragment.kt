package com.galrator.tv.yst.ui.main

import bolts.Task
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.MutableBundleLike
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.childSetting.model.ChildSettingData
import com.galrator.tv.yst.api.history.HistoryDBStorage
import com.galrator.tv.yst.api.search.SearchWordUtils
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.search.SearchQueryData
import com.galrator.tv.yst.ui.account.AccountHelper
import com.vallevan.lib.tribe.IChildrenModeManager
import com.vallevan.lib.util.JumpChildModeUtil
import com.vallevan.lib.util.getTAG
import com.vallevan.lib.util.nullOr
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import tv.danmaku.android.log.BLog

/**
 * Passes sync results to two lambdas. On error, the throwable's message, which may be null, is
 * passed on.
 */
class ChildSettingSyncCallback(
    private val onSuccess: (ChildSettingData?) -> Unit,
    private val onFailure: (String?) -> Unit
) : BiliApiDataCallback<ChildSettingData>() {
    override fun onDataSuccess(data: ChildSettingData?) = onSuccess(data)

    override fun onError(throwable: Throwable?) {
        BLog.w(getTAG(), "Failed to sync child setting", throwable)
        onFailure(throwable?.message)
    }
}

/**
 * Reports only whether the call succeeded. A null payload still counts as success.
 */
class ChildSettingUpdateCallback(
    private val onResult: (Boolean) -> Unit
) : BiliApiDataCallback<ChildSettingData>() {
    override fun onDataSuccess(data: ChildSettingData?) = onResult(true)

    override fun onError(throwable: Throwable?) = onResult(false)
}

/**
 * Keeps only listeners that are not currently loading.
 */
data object NotLoadingFilter : (IChildPageListener) -> Boolean {
    override fun invoke(it: IChildPageListener) = !it.isLoading()
}

/**
 * needRefreshTab and currentMidMode are shared refs, so their values are read when the response
 * arrives.
 */
class ModeSwitchCallback(
    private val onComplete: ((Int) -> Unit)?,
    private val fragment: ChildFragment,
    private val needRefreshTab: Ref.BooleanRef,
    private val currentMidMode: Ref.IntRef
) : BiliApiDataCallback<JSONObject>() {
    /**
     * For mode 4: history is cleared before the new account mode is stored. Tabs are then rebuilt
     * and the caller receives -1.
     */
    class ModeSwitchListener(
        private val currentMidMode: Ref.IntRef,
        private val fragment: ChildFragment,
        private val function: ((Int) -> Unit)?
    ) : CategoryManager.UpdateListener {
        override fun onFinished(list: List<CategoryMeta>) {
            HistoryDBStorage(FoundationAlias.getFapp()).clearHistorySync()
            HomeModeStorage.getInstance().setCurrentAccountMode(FoundationAlias.getFapp(), currentMidMode.element)
            MainFragmentHelper.setNeedRefreshTab(true)
            fragment.getIMainOf()?.refreshTab()
            ChildFragment.resetCategoryState()
            fragment.showTab(true, 0L)
            function?.invoke(-1)
        }
    }

    /**
     * Same tab rebuild as ModeSwitchListener, without clearing history or storing the mode. The
     * mode 1 branch stores the mode before refreshing.
     */
    class TabRefreshListener(
        private val fragment: ChildFragment,
        private val function: ((Int) -> Unit)?
    ) : CategoryManager.UpdateListener {
        override fun onFinished(list: List<CategoryMeta>) {
            MainFragmentHelper.setNeedRefreshTab(true)
            fragment.getIMainOf()?.refreshTab()
            ChildFragment.resetCategoryState()
            fragment.showTab(true, 0L)
            function?.invoke(-1)
        }
    }

    private fun refreshCategoriesAfterSwitch(
        fragment: ChildFragment,
        currentMidMode: Ref.IntRef,
        function: ((Int) -> Unit)?,
        task: Task<Void?>
    ): Void? {
        // Runs on the UI thread after changeToFamily finishes. The task result is not inspected,
        // so categories refresh either way.
        CategoryManager.refresh(
            WeakReference(fragment.getActivity()),
            true,
            ModeSwitchListener(currentMidMode, fragment, function)
        )
        return null
    }

    override fun onDataSuccess(data: JSONObject?) {
        // Set before branching. Modes other than 4 and 1 only set this flag and clear the once
        // cost.
        MainFragmentHelper.setNeedRefreshTab(needRefreshTab.element)
        if (currentMidMode.element == 4) {
            AccountHelper.changeToFamily(false).continueWith(
                { task -> refreshCategoriesAfterSwitch(fragment, currentMidMode, onComplete, task) },
                Task.UI_THREAD_EXECUTOR
            )
        } else if (currentMidMode.element == 1) {
            HomeModeStorage.getInstance().setCurrentAccountMode(FoundationAlias.getFapp(), currentMidMode.element, false)
            CategoryManager.refresh(
                WeakReference(fragment.getActivity()),
                true,
                TabRefreshListener(fragment, onComplete)
            )
        }
        // Runs right after the refresh is scheduled, before it finishes.
        BLRouter.get(IChildrenModeManager::class.java)?.clearOnceCost()
    }

    override fun onError(throwable: Throwable?) {
        BLog.e(getTAG(), "getCurrentHomeMode ERROR: Throwable:$throwable onFinished$onComplete")
        MainFragmentHelper.setNeedRefreshTab(false)
        // With no completion callback, the failure is shown as an exit dialog. Otherwise the
        // caller receives 1001.
        if (onComplete == null) {
            fragment.showExitDialog(fragment.getActivity(), fragment.getChildFragmentManager(), null)
            return
        }
        onComplete.invoke(1001)
    }
}

data object ChildSceneExtras : (MutableBundleLike) -> Unit {
    override fun invoke(map: MutableBundleLike) {
        map.put("scene", "child")
        map.put("from_topbar", "true")
        map.put("key_history_from", "in")
        map.put("bundle_back_home", "false")
    }
}

data class SearchQueryExtras(
    private val searchQueryData: SearchQueryData?
) : (MutableBundleLike) -> Unit {
    override fun invoke(map: MutableBundleLike) {
        // Missing search data becomes empty strings, and the query type falls back to the default
        // search type.
        map.put("bundle_query", searchQueryData?.query ?: "")
        map.put("bundle_search_query", searchQueryData?.searchQuery ?: "")
        map.put("bundle_query_type", "${nullOr(searchQueryData?.queryType, SearchWordUtils.getDefaultType())}")
        map.put("bundle_hint_query", searchQueryData?.hintQuery ?: "")
        map.put("bundle_focus_position", searchQueryData?.focusPosition ?: "")
    }
}

data object ChildSpmidExtras : (MutableBundleLike) -> Unit {
    override fun invoke(map: MutableBundleLike) {
        map.put("child_setting_from_spmid", JumpChildModeUtil.mSpmid)
    }
}
