/*
 * Ends a category refresh: it flags the main tabs for rebuild, clears watch history, stores the
 * chosen account mode, shows a success toast and closes the owning activity.
 */
package com.galrator.tv.yst.activity

import app.core.StringResources

import com.bilibili.droid.ToastHelper
import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.history.HistoryDBStorage
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.ui.main.MainFragmentHelper

class RefreshFinishListener(private val activity: TeenagerVerifyActivity, private val mode: Int) : CategoryManager.UpdateListener {
    override fun onFinished(categoryMetas: List<CategoryMeta>) {
        MainFragmentHelper.needRefreshTab = true;
        HistoryDBStorage(fapp).clearHistorySync()
        // The mode comes from the constructor, for example 4 when TeenagerVerifyActivity leaves
        // child mode for family.
        HomeModeStorage.getInstance().setCurrentAccountMode(activity, mode)
        ToastHelper.showToastShort(fapp, fapp.resources.getString(StringResources.teenager_change_mode_success))
        activity.finish()
    }
}
