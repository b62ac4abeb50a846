/*
 * Keeps the local home mode in step with the server. syncCurrentHomeMode is the entry point: it
 * asks the server for model and mid_model. When the account is logged in and one of the two values
 * is 5, it stores mid_model and either enters teenager mode (mode 5) or leaves it; it may then
 * request family mode. Every network result is handled asynchronously by a callback that hands off
 * to AccountHelper or CategoryManager.refresh, and their listeners store the final mode in
 * HomeModeStorage, flag tabs for refresh and clear history. State is shared through
 * HomeModeStorage, BiliAccount, the ActivityCallBack timing fields and the APP_RUN_TIME
 * preferences.
 */
package app.core

import android.content.Context
import android.text.TextUtils

import bolts.Continuation
import bolts.Task

import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.history.HistoryDBStorage
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.vallevan.lib.tracer.ActivityCallBack

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

import tv.danmaku.android.log.BLog

class AccountModeSwitcher {

    /**
     * Used only as the BLog tag for error logs.
     */
    private val tag = "AccountModeInitializer"
    /**
     * Keys in this store are day-start times in milliseconds, written as strings; exitTeenagerMode
     * removes today's key.
     */
    private val prefs = SharedPreferencesHelper(BiliContext.application(), "APP_RUN_TIME")

    /**
     * Sends the access key, the tourist key and the buvid. On success, FamilySwitchCallback
     * changes the account to family and refreshes categories, and mode 4 is stored only once that
     * refresh finishes.
     */
    private fun switchToFamilyMode() {
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        // A missing access key becomes "", so the request is still sent.
        val accKey: String = BiliAccount.get(FoundationAlias.getFapp()).accessKey ?: ""
        service.switchToFamily(accKey, BiliConfig.touristAccessKey, TvUtils.getBuvid())
            .enqueue(FamilySwitchCallback())
    }

    /**
     * Mode 5 is stored before any refresh happens. The player history is cleared asynchronously
     * here, and TeenagerRefreshListener later clears the database history synchronously and calls
     * changeToTeenagerMode a second time.
     */
    private fun switchToTeenagerMode() {
        HomeModeStorage.getInstance().setCurrentAccountMode(FoundationAlias.getFapp(), 5)
        BiliAccount.get(FoundationAlias.getFapp()).changeToTeenagerMode()
        ActivityCallBack.mAppStartTime = System.currentTimeMillis()
        PlayerHistoryStorage(FoundationAlias.getFapp()).clearHistoryAsync()
        CategoryManager.refresh(WeakReference<Context>(FoundationAlias.getFapp()), true, TeenagerRefreshListener())
    }

    /**
     * Hour, minute and second are zeroed; the integer divide and multiply by 1000 then drops the
     * leftover milliseconds. For example, 13:45:12.678 becomes 00:00:00.678, and then 00:00:00.000
     * of the same day.
     */
    private fun getTodayStartMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        return calendar.timeInMillis / 1000L * 1000L
    }

    /**
     * Resets the run-time counters and today's stored entry, restarts the app start clock, and
     * then asks the server for the new mode: 4 when the access key equals the tourist key,
     * otherwise 1.
     */
    private fun exitTeenagerMode() {
        BiliAccount.get(FoundationAlias.getFapp()).logoutTeenagerMode()
        prefs.remove(getTodayStartMillis().toString())
        ActivityCallBack.mRunTimeThisRun = 0
        ActivityCallBack.mRunTimeToday = 0
        ActivityCallBack.mLocalTodayTime = 0
        ActivityCallBack.mAppStartTime = System.currentTimeMillis()
        val accKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey ?: ""
        var currentMidMode = 1
        if (BiliConfig.touristAccessKey == accKey) {
            currentMidMode = 4
        }
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        service.commonSwitchMode(accKey, BiliConfig.touristAccessKey, currentMidMode.toString())
            .enqueue(object : BiliApiDataCallback<JSONObject?>() {
                override fun onDataSuccess(data: JSONObject?) {
                    // Mode 4 first switches the account to family and then refreshes categories on
                    // the UI thread, and ModeRefreshListener stores 4. Mode 1 is applied directly.
                    // The only possible values are 4 and 1, so no other branch is needed.
                    when (currentMidMode) {
                        4 -> {
                            AccountHelper.changeToFamily(false).continueWith(Continuation<Void, Void?> { _ ->
                                CategoryManager.refresh(WeakReference<Context>(FoundationAlias.getFapp()), true, ModeRefreshListener(currentMidMode))
                                null
                            }, Task.UI_THREAD_EXECUTOR)
                        }
                        1 -> {
                            applyHomeMode(currentMidMode)
                        }
                    }
                }

                // Whatever HomeModeStorage already holds stays as it is; only a logged-in account
                // is put back in person mode.
                override fun onError(t: Throwable?) {
                    BLog.e(tag, "getCurrentHomeMode ERROR: Throwable:$t")
                    ToastHelper.showToastShort(FoundationAlias.getFapp(), FoundationAlias.getFapp().resources.getString(StringRes2.teenager_change_mode_error))
                    if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                        BiliAccount.get(FoundationAlias.getFapp()).changeToPersonMode()
                    }
                }
            })
    }

    fun syncCurrentHomeMode() {
        val accKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey ?: ""
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        service.queryFamilyMode(accKey, BiliConfig.touristAccessKey)
            .enqueue(object : BiliApiDataCallback<JSONObject?>() {
                override fun onDataSuccess(data: JSONObject?) {
                    if (data != null) {
                        // Either field may be absent. model is read as an integer and mid_model as
                        // a string.
                        val model = data.getInteger("model")
                        var midModel = data.getString("mid_model")
                        // A 5 in both fields (already in this mode) clears midModel, so nothing
                        // switches and no mid mode is saved below.
                        if (model != null && model == 5 && midModel != null && midModel.toInt() == 5) {
                            midModel = null
                        }
                        if (model != null) {
                            // A mid_model that is not numeric throws inside toInt(). The catch
                            // skips the switch, but the family check and the steps after it still
                            // run.
                            try {
                                // Switching needs a logged-in account, and mid_model or model must
                                // be 5. For example, model 1 with mid_model "5" stores 5 and
                                // enters teenager mode, and model 5 with mid_model "1" stores 1
                                // and exits it. Model 1 with mid_model "4" changes nothing.
                                if (midModel != null
                                    && BiliAccount.get(FoundationAlias.getFapp()).isLogin
                                    && !midModel.equals(model)
                                    && (midModel.toInt() == 5 || model == 5)) {
                                    HomeModeStorage.getInstance() .setCurrentAccountMode(FoundationAlias.getFapp(), midModel.toInt())
                                    if (midModel.toInt() == 5) {
                                        switchToTeenagerMode()
                                    } else {
                                        exitTeenagerMode()
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            // A family switch is requested only when model is 1 and the setting
                            // mode switch is on.
                            val modeSwitch = BiliConfig.getSettingModeSwitch()
                            if (modeSwitch && model == 1) {
                                switchToFamilyMode()
                            } else if (model == 1 || model == 4) {
                                BiliAccount.get(FoundationAlias.getFapp()).isLogin
                            }
                        } else {
                            // With model missing, no switching happens, but VIP info is still
                            // refreshed and mid_model is still saved.
                            BLog.e(tag, "getCurrentHomeMode ERROR:model is null ,appContext:" + FoundationAlias.getFapp())
                        }
                        AccountHelper.refreshVipInfo()
                        // Skipped when mid_model is absent or was cleared by the both-5 case
                        // above; a parse failure is ignored.
                        if (!TextUtils.isEmpty(midModel)) {
                            try {
                                HomeModeStorage.getInstance().saveCurrentAccountMidMode(midModel!!.toInt())
                            } catch (e: Exception) {
                            }
                        }
                    }
                }

                // A failed query changes no mode and only refreshes VIP info.
                override fun onError(t: Throwable?) {
                    BLog.e(tag, "getCurrentHomeMode ERROR: Throwable:$t")
                    AccountHelper.refreshVipInfo()
                }
            })
    }

    /**
     * Stores the mode, returns the account to person mode and shows the success toast;
     * exitTeenagerMode calls it for mode 1.
     */
    fun applyHomeMode(currentMidMode: Int) {
        HomeModeStorage.getInstance().setCurrentAccountMode(FoundationAlias.getFapp(), currentMidMode)
        BiliAccount.get(FoundationAlias.getFapp()).changeToPersonMode()
        ToastHelper.showToastShort(FoundationAlias.getFapp(), FoundationAlias.getFapp().resources.getString(StringRes2.teenager_change_mode_success))
    }

    /**
     * Errors are ignored, so a failed family switch leaves every stored mode unchanged.
     */
    internal class FamilySwitchCallback : BiliApiDataCallback<JSONObject?>() {
        override fun onDataSuccess(data: JSONObject?) {
            AccountHelper.changeToFamily(false).continueWith(Continuation<Void, Void?> { task: Task<Void> ->
                CategoryManager.refresh(WeakReference<Context>(FoundationAlias.getFapp()), true, FamilyRefreshListener())
                null
            }, Task.UI_THREAD_EXECUTOR)
        }

        override fun onError(t: Throwable?) {}

        /**
         * Stores mode 4 after the category refresh and flags tabs for refresh; no toast is shown.
         */
        private class FamilyRefreshListener : CategoryManager.UpdateListener {
            override fun onFinished(list: List<CategoryMeta>) {
                MainFragmentHelper.setNeedRefreshTab(true)
                HomeModeStorage.getInstance().setCurrentAccountMode(FoundationAlias.getFapp(), 4)
            }
        }
    }

    /**
     * Runs after the refresh started by switchToTeenagerMode; its history clearing is synchronous.
     */
    internal class TeenagerRefreshListener : CategoryManager.UpdateListener {
        override fun onFinished(list: List<CategoryMeta>) {
            HistoryDBStorage(FoundationAlias.getFapp()).clearHistorySync()
            BiliAccount.get(FoundationAlias.getFapp()).changeToTeenagerMode()
        }
    }

    /**
     * Holds the mode chosen in exitTeenagerMode, so the mode is stored only after the category
     * list has finished refreshing.
     */
    internal class ModeRefreshListener(private val currentMidMode: Int) : CategoryManager.UpdateListener {
        override fun onFinished(list: List<CategoryMeta>) {
            MainFragmentHelper.setNeedRefreshTab(true)
            HistoryDBStorage(FoundationAlias.getFapp()).clearHistorySync()
            HomeModeStorage.getInstance() .setCurrentAccountMode(FoundationAlias.getFapp(), currentMidMode)
            ToastHelper.showToastShort(FoundationAlias.getFapp(), FoundationAlias.getFapp().resources.getString(StringRes2.teenager_change_mode_success))
        }
    }
}
