/*
 * Hosts the personal page. It adds MainMyFragment to the layout, keeps it in step with sign-in,
 * sign-out and account-info events, and forwards focused key presses to it. initViews subscribes
 * to three account topics and onDestroy unsubscribes the same three, so the two lists must stay
 * matched. Each onResume starts a background account-info fetch when signed in and refreshes the
 * fragment content. The companion keeps a process-wide resumed flag and starts the page with a
 * slide transition.
 */
package com.galrator.tv.yst.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import bl.AccountObserver
import bl.AccountTopic
import bl.AppContextHolder
import bolts.Task as BackgroundTasks
import bl.FullscreenHelper
import bl.PvTracker
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.tribe.core.internal.TribeHooks
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.AccountState
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.gray.GrayConfig
import com.galrator.tv.yst.ui.main.content.ContentState
import com.galrator.tv.yst.ui.main.content.ContentUpdater
import com.galrator.tv.yst.ui.main.content.MainMyFragment
import com.galrator.tv.yst.ui.projection.ProjectionHelper
import com.galrator.tv.yst.util.ReportBundles

class MainMyActivity : BaseActivity(), AccountObserver, PvTracker {
    /**
     * Created in initViews and null before that, so every use of it goes through a null-safe call.
     */
    private var myFragment: MainMyFragment? = null

    /**
     * Read from the launching intent, defaulting to true; when true, finish plays the exit slide.
     */
    private var needAnimation = true
    override fun initViews(savedInstanceState: Bundle?) {
        myFragment = MainMyFragment()
        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved.
        supportFragmentManager.beginTransaction().add(R.id.mine_container, myFragment!!).commitAllowingStateLoss()
        val accountHelper = BiliAccount.get(this)
        accountHelper.subscribe(this, AccountTopic.SIGN_IN, AccountTopic.ACCOUNT_INFO_UPDATE, AccountTopic.SIGN_OUT)
        needAnimation = intent.getBooleanExtra(bundleNeedAnimationKey, true)
        // Syncs the application-level access key into AccountHelper once per creation of the page.
        loadAccountInfo()
    }

    override fun getLayoutId(): Int = R.layout.activity_main_my

    override fun getReportBundle(): Bundle? {
        return ReportBundles.create(null, "ott-platform.ott-me.0.0")
    }

    /**
     * Only key-down events that arrive while some view has focus are offered to the fragment,
     * along with the key code and the focused view. If the fragment returns true, the event is
     * consumed. Every other case falls through to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        event?.let {
            if (it.action == KeyEvent.ACTION_DOWN) {
                val keyCode = event.keyCode
                val currentFocus = currentFocus
                if (currentFocus == null) {
                    return super.dispatchKeyEvent(event)
                } else {
                    val handled = myFragment?.handleKeyEvent(keyCode, event, currentFocus) ?: false
                    if (handled) {
                        return true
                    } else {
                        return super.dispatchKeyEvent(event)
                    }
                }
            } else {
                return super.dispatchKeyEvent(event)
            }
        }
        isFinishing
        return super.dispatchKeyEvent(event)
    }

    override fun finish() {
        super.finish()
        if (needAnimation) {
            // Runs after super.finish so this transition replaces the default one; enter resource
            // 0 means the page underneath gets no animation.
            overridePendingTransition(0, R.anim.translate_exit)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // resumed lives in the companion, so all instances share it. It is cleared only here, so
        // it stays true while the page is merely paused.
        resumed = false
        val accountHelper = BiliAccount.get(this)
        accountHelper.unsubscribe(this, AccountTopic.SIGN_IN, AccountTopic.ACCOUNT_INFO_UPDATE, AccountTopic.SIGN_OUT)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        refreshAccountInfo()
        ContentUpdater.updateMyInfo(myFragment)
        // A new ProjectionHelper is registered on every resume.
        GrayConfig.instance.register(ProjectionHelper())
    }

    override fun onAccountEvent(type: AccountTopic?) {
        when (type) {
            AccountTopic.ACCOUNT_INFO_UPDATE -> {
                myFragment?.refreshCoinsAndLevel()
            }
            AccountTopic.SIGN_IN -> {
                myFragment?.updateLoginState(AccountState.LOGIN)
            }
            AccountTopic.SIGN_OUT -> {
                // The flag is set before the fragment switches to the logged-out state. A null
                // topic matches no branch and is ignored.
                ContentState.init.sync = true
                myFragment?.updateLoginState(AccountState.LOGOUT)
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(TribeHooks.wrapBaseContext(this, newBase))
    }

    override fun isFullscreenMode(): Boolean = FullscreenHelper.isFullscreen(this)

    override fun getPvPageName(): String {
        return "ott-platform.ott-me.0.0.pv"
    }

    private fun refreshAccountInfo() {
        val accountHelper = BiliAccount.get(AppContextHolder.get())
        if (accountHelper.isLogin()) {
            // AccountInfoCallable calls requestForMyAccountInfo synchronously, so it is pushed off
            // the main thread. The returned task's result is not read here.
            BackgroundTasks.callInBackground(AccountInfoCallable)
        }
    }

    private fun loadAccountInfo() {
        val accountHelper = BiliAccount.get(AppContextHolder.get())
        // The key is read from the account bound to the application context, while the target
        // account passed to syncAccessKey is bound to this activity.
        val accessKey = accountHelper.getAccessKey()
        val currentAccount = BiliAccount.get(this)
        AccountHelper.instance.syncAccessKey(currentAccount, accessKey)
    }

    companion object {
        private var resumed = false
        private var bundleNeedAnimationKey = "bundle_need_animation"
        fun isActivityResumed(): Boolean {
            return resumed
        }

        fun getAnimationKey(): String {
            return bundleNeedAnimationKey
        }

        /**
         * With a null context the intent is built but nothing starts. The slide-in transition is
         * applied only when the context is an Activity.
         */
        fun launch(context: Context?) {
            val intent = Intent(context, MainMyActivity::class.java)
            context?.startActivity(intent)
            intent.putExtra(getAnimationKey(), true)
            (context as? Activity)?.overridePendingTransition(R.anim.translate_in, R.anim.slide_close_exit)
        }
    }
}
