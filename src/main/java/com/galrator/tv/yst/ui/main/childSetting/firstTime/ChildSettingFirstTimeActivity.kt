/*
 * Runs the first-time child setup screen, which collects a birthday and a gender and submits them.
 * continueCreate shows a loading spinner, hides the fragment container and calls loadPages. The
 * fetch is handled by PageFetchCallback: on success it stores pages and adds the birthday
 * fragment, and on failure it puts the loading view into its error state, from which a confirm key
 * retries. submitSettings sends the current birthday and gender through SubmitCallback. Back
 * handling reports the current step and either leaves the screen or uses the default back
 * behaviour.
 */
package com.galrator.tv.yst.ui.main.childSetting.firstTime

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.core.R
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.childSetting.ChildSettingApiService
import com.galrator.tv.yst.api.childSetting.ChildSettingUtil
import com.galrator.tv.yst.api.childSetting.model.ChildSettingPages
import com.galrator.tv.yst.ui.base.BaseActivity
import com.vallevan.lib.tribe.IChildrenModeManager
import com.vallevan.tab.databinding.ActivityChildSettingFirstTimeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChildSettingFirstTimeActivity : BaseActivity() {
    /**
     * Set by PageFetchCallback only after a successful fetch with non-null pages, so it stays null
     * after a failed or empty response.
     */
    var pages: List<ChildSettingPages.FirstSettingPage>? = null

    /**
     * Sent as-is by submitSettings, so null here means the field is submitted unset.
     */
    var gender: Int? = null
    var birthday: String? = null
    /**
     * Assigned in continueCreate; dispatchKeyEvent and both callbacks read it, so they rely on
     * continueCreate having run first.
     */
    lateinit var binding: ActivityChildSettingFirstTimeBinding

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        if (event != null) {
            val action = event.action
            val keyCode = event.keyCode
            if (keyCode == KeyEvent.KEYCODE_ENTER ||
                    keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                    keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                // Only ACTION_DOWN starts a retry, so one press gives one request; the matching
                // ACTION_UP goes to super.
                if (action == KeyEvent.ACTION_DOWN) {
                    // A confirm key on the error view retries loading the pages
                    if (binding.loadingViewContent.isLoadError()) {
                        loadPages()
                        binding.loadingViewContent.setRefreshing()
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun getContentLayoutId(): Int = R.layout.activity_child_setting_first_time

    override fun continueCreate(savedInstanceState: Bundle?) {
        binding = ActivityChildSettingFirstTimeBinding.bind(findViewById(R.id.root))

        binding.loadingViewContent.setRefreshing()

        val fragmentContainer = binding.fragmentContainer
        // Kept hidden until PageFetchCallback.showPages makes it visible, so only the spinner
        // shows while loading.
        fragmentContainer.visibility = View.GONE

        loadPages()
    }

    override fun onBackPressed() {
        // Example: back on the birthday step reports a skip and exits, and back on the gender step
        // reports a dismiss and falls to super.onBackPressed. With no fragment yet, for example
        // while loading or after an error, it exits directly.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        val isBirthdayFragment = fragment is ChildSettingFirstTimeBirthdayFragment
        if (isBirthdayFragment) {
            (fragment as ChildSettingFirstTimeBirthdayFragment).reportAgeSkipClick()
        } else if (fragment is ChildSettingFirstTimeGenderFragment) {
            fragment.reportDismissClick()
        }

        if (isBirthdayFragment || fragment == null) {
            // When ChildSettingUtil returns a fragment, finishing waits for its exitWithCallback.
            // Otherwise result code 1001 is set before finish so the caller receives it.
            val main = ChildSettingUtil.getChildFragment()
            if (main != null) {
                main.exitWithCallback { finish() }
            } else {
                setResult(1001)
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        val manager = BLRouter.get(IChildrenModeManager::class.java)
        // Runs on every resume. The safe call skips this when the router provides no manager.
        manager?.stopTimer()
    }

    fun loadPages() {
        // The call is built and enqueued from an IO coroutine with the account access key and 1.
        // PageFetchCallback posts all UI work back through runOnUiThread.
        lifecycleScope.launch(Dispatchers.IO) {
            ServiceGenerator.createService(ChildSettingApiService::class.java)
                    .childSettingPage(BiliAccount.get(FoundationAlias.getFapp()).accessKey, 1)
                    .enqueueSafe(PageFetchCallback(this@ChildSettingFirstTimeActivity))
        }
    }

    /**
     * onSuccess runs on the UI thread only when the response code is 0. Any other result logs and
     * shows a toast without calling it.
     */
    fun submitSettings(onSuccess: () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            ServiceGenerator.createService(ChildSettingApiService::class.java).childSettingDataSubmit(BiliAccount.get(FoundationAlias.getFapp()).accessKey, null, birthday, gender).enqueueSafe(SubmitCallback(this@ChildSettingFirstTimeActivity, onSuccess))
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the incoming context with Hooks.hookAttachContext before the base class sees it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    companion object
}
