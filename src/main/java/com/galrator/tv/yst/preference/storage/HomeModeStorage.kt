/*
 * Stores and switches the app's account mode (home, personal, child, and a retired teenager value)
 * in a SharedPreferences store, then tells the server and the category list when it changes. The
 * mode values live in companion fields, and the lazily built singleton from getInstance fills
 * them. Its constructor reads the saved flags, and loadAccountMode corrects the saved mode before
 * the instance is published. setCurrentAccountMode is the only method here that writes the saved
 * mode. The companion's switchToChildMode and exitChildModeBackToLastMode report the switch to the
 * server first and act only in its callbacks.
 */
package com.galrator.tv.yst.preference.storage

import android.content.Context
import android.text.TextUtils
import app.core.ChildTabSettingStorage
import app.core.StringRes2
import app.core.TeenagerModeManager
import bolts.Task
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.vallevan.lib.tribe.IChildrenModeManager
import com.vallevan.lib.util.JumpChildModeUtil
import com.vallevan.lib.util.getTAG
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * The constructor is private, so instances come only from getInstance. State lives in companion
 * fields, so building the instance overwrites those fields with the stored values.
 */
class HomeModeStorage private constructor() {

    private val prefs: SharedPreferencesHelper

    init {
        prefs = SharedPreferencesHelper(BiliContext.application(), "YST_ACCOUNT_MODEL", true)

        // If nothing is stored yet, the setting flag starts false, the first-show flag starts true
        // and the mid mode starts at 1 (PERSONAL_MODE). currentMode is not read here;
        // loadAccountMode fills it.
        Companion.settingAccountMode = prefs.optBoolean("KEY_YST_SETTING_ACCOUNT_MODEL", false)
        isFirst = prefs.optBoolean("KEY_IS_FIRST", true)
        accountMidMode = prefs.optInteger("KEY_ACCOUNT_MID_MODE", 1)
    }

    fun getIsFirstShow(): Boolean = isFirst

    val settingAccountMode: Boolean
        get() = Companion.settingAccountMode

    val currentAccountMidMode: Int
        get() = accountMidMode

    /**
     * When the home-mode switch is off, the stored mode is ignored and the result depends only on
     * login state. A logged-in user gets 1 (PERSONAL_MODE) and a guest gets 3 (HOME_MODE).
     */
    val currentAccountMode: Int
        get() {

            // 关闭家庭功能, 并且处于登录状态下, 默认是PERSONAL_MODE. 如果是游客态, 那么就是HOME_MODE
            return if (!BiliConfig.homeModeSwitch) {
                if (BiliAccount.get(FoundationAlias.getFapp()).isLogin()) {
                    PERSONAL_MODE
                } else {
                    HOME_MODE
                }
            } else {
                BLog.d("devlog", "home storage get current mode $currentMode")
                currentMode
            }

        }


    /**
     * The default for a missing saved value depends on login: 1 if logged in, 3 if not. The three
     * checks run in order on the same currentMode. For a stored 2, the first check rewrites it to
     * 1, so the child-lock check below can also apply during the same load. setCurrentAccountMode
     * is called on this object directly rather than through getInstance, because the instance is
     * not published yet.
     */
    private fun loadAccountMode() {
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin()) {
            currentMode = prefs.optInteger("KEY_YST_ACCOUNT_MODEL", PERSONAL_MODE)
        } else {
            currentMode = prefs.optInteger("KEY_YST_ACCOUNT_MODEL", HOME_MODE)
        }

        //青少年模式已废弃，恢复到个人模式
        if (currentMode == TEENAGR_MODE) {
            accountMidMode = PERSONAL_MODE
            ChildModeManager.setChildLock(false)
            setCurrentAccountMode(FoundationAlias.getFapp(), PERSONAL_MODE)
        }
        
        //不在儿童模式但仍有儿童模式锁，且已不是儿童区城市时，重置儿童模式锁
        if (currentMode != CHILD_MODE && ChildModeManager.isChildLock() && !TvUtils.isChildRollBack && !ChildModeManager.isOldChildRegion) {
            // The child lock is cleared only when all four conditions hold. The stored mode is
            // left as it is, and the category list is force-refreshed so the main tabs get
            // rebuilt.
            ChildModeManager.setChildLock(false)
            CategoryManager.refresh(WeakReference<Context>(FoundationAlias.getFapp()), true,object : CategoryManager.UpdateListener{
                override fun onFinished(list: List<CategoryMeta>) {
                    MainFragmentHelper.needRefreshTab = true
                }
            })
        }

        //如果 is_child_roll_back 为true 并且 currentMode是儿童模式 恢复成个人模式
        if (TvUtils.isChildRollBack && currentMode == CHILD_MODE) {
            // The mid mode and the stored mode are both reset to 1. setCurrentAccountMode then
            // restores the child tab settings, because it leaves CHILD_MODE.
            accountMidMode = PERSONAL_MODE
            setCurrentAccountMode(FoundationAlias.getFapp(), PERSONAL_MODE)
        }
    }
    /**
     * The flag only ever moves from true to false. Nothing in this class sets it back.
     */
    fun changeIsFirstshow(context: Context) {
        isFirst = false
        prefs.setBoolean("KEY_IS_FIRST", isFirst)
    }
    /**
     * The flag is toggled and saved before the forced category refresh. The context is held weakly
     * for that refresh.
     */
    fun changeSettingHomeMode(context: Context) {
        Companion.settingAccountMode = !Companion.settingAccountMode
        val settingModel = Companion.settingAccountMode
        prefs.setBoolean("KEY_YST_SETTING_ACCOUNT_MODEL", settingModel)
        CategoryManager.refresh(WeakReference<Context>(context), true,object : CategoryManager.UpdateListener{
            override fun onFinished(list: List<CategoryMeta>) {
                MainFragmentHelper.needRefreshTab = true
            }
        })
    }

    /**
     * Any integer is accepted and saved as given; no range check is made.
     */
    fun saveCurrentAccountMidMode(mode: Int) {
        accountMidMode = mode
        prefs.setInteger("KEY_ACCOUNT_MID_MODE", accountMidMode)
    }

    @JvmOverloads
    fun setCurrentAccountMode(context: Context, mode: Int, loadDataFromNet: Boolean = true) {
        val modeHaveChanged = mode != currentMode
        val originMode = currentMode
        if (originMode != CHILD_MODE && mode == CHILD_MODE) {
            ChildTabSettingStorage.save()
        } else if (originMode == CHILD_MODE && mode != CHILD_MODE) {
            ChildTabSettingStorage.loadAndApply()
        }
        currentMode = mode
        prefs.setInteger("KEY_YST_ACCOUNT_MODEL", currentMode)
        TeenagerModeManager.getInstance().setTeenagerMode(currentMode)
        if (modeHaveChanged) {
            if (mode == PERSONAL_MODE) {
                BiliAccount.get(context).changeToPersonMode()
            }
            if (loadDataFromNet) {
                CategoryManager.refresh(WeakReference<Context>(context), true,object : CategoryManager.UpdateListener{
                    override fun onFinished(list: List<CategoryMeta>) {
                        // currentMode is read when the refresh finishes, not when the switch is
                        // made, so a later switch affects this check. Tabs are flagged only if the
                        // old mode was not home and the new one is not child. For example, 3 to 1
                        // sets no flag, 1 to 3 sets it, and 1 to 5 sets no flag.
                        if (originMode != HOME_MODE && currentMode != CHILD_MODE) {
                            BLog.i(
                                "HomeModeStorage",
                                "on finished current mode = $currentMode, local mode = $originMode, list = $list"
                            )
                            MainFragmentHelper.needRefreshTab = true
                        }
                    }

                })
            }
        }

    }

    companion object {

        const val HOME_MODE = 3
        @Deprecated("183废弃使用青少年模式")
        const val TEENAGR_MODE = 2
        const val CHILD_MODE = 5
        const val PERSONAL_MODE = 1

        /**
         * In this class the value 4 is used only as the server argument and the success-callback
         * value in exitChildModeBackToLastMode. It is never written to prefs here.
         */
        const val LOGIN_HOME_MODE = 4

        /**
         * instance and currentMode are volatile, but the three companion fields below are plain
         * fields.
         */
        @Volatile
        private var instance: HomeModeStorage? = null
        @Volatile
        private var currentMode: Int = HOME_MODE

        private var settingAccountMode = false
        private var isFirst = false
        private var accountMidMode = 1



        /**
         * This flag is not persisted, so it is true again in each new process.
         */
        var isShowFirstChildGuide = true

        /**
         * 是否正在切换到儿童模式
         */
        @JvmStatic
        val isSwitchingToChildMode: Boolean
            get() = switchingToChildMode

        /**
         * 切换账号模式之前标记
         */
        @Volatile
        private var switchingToChildMode: Boolean = false

        /**
         * 清除切换到儿童模式的标记
         */
        @JvmStatic
        fun clearSwitchingToChildMode() {
            // Apart from this method, the flag is reset only in the error path of
            // switchToChildMode. After a successful switch it stays true until a caller clears it.
            switchingToChildMode = false
        }


        //---------------- 青少年/儿童 模式相关 数据-----------------
        const val TEENAGER_OLD_MODE_ACTION = 0//已开通青少年模式
        const val TEENAGER_ENTER_MODE_ACTION = 1//开通青少年模式
        const val TEENAGER_VERIFY_MODE_ACTION = 2//验证青少年密码
        const val TEENAGER_OUT_MODE_ACTION = 3//退出青少年模式
        const val CHILD_OUT_MODE_ACTION = 4 //退出儿童模式
        const val CHILD_PASSWORD_RESET_ACTION = 5//重置儿童密码

        const val HOME_MODE_SWITCH_OFF = 0

        /**
         * 退出儿童模式，切回上一次的模式
         */
        @JvmStatic
        fun exitChildModeBackToLastMode(
            context: Context,
            onErrorCallback: () -> Unit,
            onSuccessCallback: (Int) -> Unit
        ) {
            //每次切换模式时都将 teenagerMode 值重置，主要用于处理青少年模式切换
            BiliAccount.get(context).logoutTeenagerMode()
            //清除超限提示处理
            val childrenService =
                BLRouter.get(IChildrenModeManager::class.java) as IChildrenModeManager?
            childrenService?.clearOnceCost()
            // A missing access key becomes an empty string. If the key equals the tourist key, the
            // target is 4 (LOGIN_HOME_MODE); any other key gives 1.
            val accessKey = BiliAccount.get(context).accessKey ?: ""
            // 如果是游客态，则返回 4 （游客态），否则返回个人态 1
            val refreshCategoryAfterback = if (BiliConfig.touristAccessKey == accessKey) {
                LOGIN_HOME_MODE
            } else {
                PERSONAL_MODE
            }
            val switchServer =
                ServiceGenerator.createService(BiliApiApiService::class.java)
            // The target mode is sent as a string, either "4" or "1".
            switchServer.commonSwitchMode(
                accessKey,
                BiliConfig.touristAccessKey,
                refreshCategoryAfterback.toString()
            )
                .enqueue(object : BiliApiDataCallback<JSONObject>() {
                    // On failure the account is still moved to person mode before the error
                    // callback runs, but no mode is stored here.
                    override fun onError(e: Throwable?) {
                        BLog.e(
                            getTAG(),
                            "getCurrentHomeMode ERROR: Throwable:$e"
                        )
                        BiliAccount.get(context).changeToPersonMode()
                        onErrorCallback()
                    }

                    override fun onDataSuccess(data: JSONObject?) {
                        // Success stores nothing. The caller receives 4 or 1 and decides what to
                        // do with it.
                        onSuccessCallback(refreshCategoryAfterback)
                    }

                })
        }

        /**
         * Double-checked locking: the unsynchronized check avoids taking the lock once the
         * instance exists, and the second check stops two threads from both building it.
         */
        @JvmStatic
        fun getInstance(): HomeModeStorage {
            if (instance == null) {
                synchronized(HomeModeStorage::class.java) {
                    // The instance is published only after loadAccountMode runs. loadAccountMode
                    // may call setCurrentAccountMode on it and write the mode back.
                    if (instance == null) {
                        val created = HomeModeStorage()
                        created.loadAccountMode()
                        instance = created
                    }
                }
            }
            // This cannot be null, because either the check above found an instance or the locked
            // block assigned one.
            return instance!!
        }

        /**
         * 切到儿童模式
         */
        @JvmStatic
        fun switchToChildMode(
            onErrorCallback: (() -> Unit)? = null,
            onSuccessCallback: (() -> Unit)? = null,
            wkContext: WeakReference<Context>,
            lockType: Int? = null,
            beforeJump: String? = null,
            jumpErrorInfo: String? = null
        ) {
            // In login-home mode the account is first moved to personal mode. If the context is
            // gone, a toast is shown and the method returns without any server call. An empty new
            // key causes a logout and a toast, then a return. Any exception causes a logout and a
            // toast, and is then rethrown to the caller.
            if (BiliConfig.isLoginHomeMode()) {
                //登录模式，需要从登录态切换到个人态，再切换到儿童模式
                val context = wkContext.get() ?: run {
                    showChangeModeError()
                    return
                }
                val biliAccount = BiliAccount.get(context)
                try {
                    val accountInfo = biliAccount.accountInfoFromCache
                    val newAccessKey =
                        AccountHistory.get(context).changeToPersonalMode(
                            accountInfo,
                            LoginParamHelper.getLoginCommonParams()
                        )
                    if (TextUtils.isEmpty(newAccessKey)) {
                        // 退出到游客态并且刷新首页
                        logoutAndRefresh(wkContext)
                        showChangeModeError()
                        return
                    }
                    // 后台用新的 accessKey 拉取账号信息和大会员信息
                    Task.callInBackground {
                        biliAccount.requestForAccountInfoByAccessKey(newAccessKey)
                        AccountHelper.requestForAccountInfoByTvVip(biliAccount, newAccessKey)
                    }
                } catch (e: Exception) {
                    logoutAndRefresh(wkContext)
                    showChangeModeError()
                    throw e
                }
            }
            val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
            val accessKey = biliAccount.accessKey ?: ""
            // The flag is set before the request, so isSwitchingToChildMode reads true while the
            // request is in flight.
            switchingToChildMode = true
            // 上报账号模式切换
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .commonSwitchMode(accessKey, BiliConfig.touristAccessKey, "5")
                .enqueue(object : BiliApiDataCallback<JSONObject>() {
                    // The flag is reset, the account goes back to person mode, and the user sees a
                    // toast before the optional callback runs.
                    override fun onError(e: Throwable?) {
                        switchingToChildMode = false
                        BLog.e(getTAG(), "switchToChildMode: onError, throwable=$e")
                        BiliAccount.get(FoundationAlias.getFapp()).changeToPersonMode()
                        showChangeModeError()
                        onErrorCallback?.invoke()
                    }

                    override fun onDataSuccess(data: JSONObject?) {
                        // CHILD_MODE is stored through the singleton with the default
                        // loadDataFromNet of true, so categories refresh. Because currentMode is
                        // then 5, that refresh does not flag the tabs.
                        HomeModeStorage.getInstance()
                            .setCurrentAccountMode(FoundationAlias.getFapp(), CHILD_MODE)

                        onSuccessCallback?.invoke()

                        //显示锁跳转到儿童模式
                        val request = JumpChildModeUtil.getJumpChildModeRequest(
                            true,
                            lockType,
                            jumpErrorInfo,
                        )
                        // The route uses the application context, so it does not depend on the
                        // weak reference passed in.
                        BLRouter.routeTo(
                            request.build(), FoundationAlias.getFapp()
                        )
                    }
                })
        }

        /**
         * Nothing happens if the context has already been collected. Once the logout task
         * completes, the category refresh runs on the UI thread whatever the task's result. The
         * continuation returns null.
         */
        private fun logoutAndRefresh(wkContext: WeakReference<Context>) {
            wkContext.get()?.let { safeContext ->
                AccountHelper.onLogout(false).continueWith(
                    { task ->
                        CategoryManager.refresh(WeakReference<Context>(safeContext), true,object : CategoryManager.UpdateListener{
                            override fun onFinished(list: List<CategoryMeta>) {
                                MainFragmentHelper.needRefreshTab = true
                            }
                        })
                        null
                    }, Task.UI_THREAD_EXECUTOR
                )
            }
        }

        /**
         * The toast uses the application context, so it can still show after the caller's weak
         * context is gone.
         */
        private fun showChangeModeError() {
            ToastHelper.showToastShort(
                FoundationAlias.getFapp(),
                FoundationAlias.getFapp().resources.getString(StringRes2.teenager_change_mode_error)
            )
        }
    }
}
