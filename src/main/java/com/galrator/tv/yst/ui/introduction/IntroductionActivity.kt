/*
 * Shows a full-screen user-agreement screen and decides, through the companion object, whether it
 * must be shown at all. checkAndShow compares the agreed version and time stored in the
 * "introduction_sp" preferences with the current online values. If they are not yet met, it asks
 * the server for popup content and launches this activity for a result. The companion's static
 * fields hold the caller's PopupCallback and a showing flag that spans the launch and onDestroy.
 * Inside the activity, agreeing stores the current values and notifies the callback. Disagreeing
 * exits the app, and the remaining links open web pages.
 */
package com.galrator.tv.yst.ui.introduction

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ImageLoadingListener
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.account.IAccountMode
import com.galrator.tv.yst.api.BiliUiApiService
import com.galrator.tv.yst.api.IntroductionBean
import com.galrator.tv.yst.api.IntroductionData
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.main.StartupTracker
import com.galrator.tv.yst.ui.main.dialog.DialogManager
import com.galrator.tv.yst.ui.web.ScrollableWebViewActivity
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.util.shake.ViewShakable
import com.vallevan.lib.util.setVisible
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog

/**
 * Implements both listeners itself so that one onClick and one onFocusChange serve every link and
 * button, told apart by view id.
 */
class IntroductionActivity : AppCompatActivity(), View.OnClickListener, View.OnFocusChangeListener {

    private var titleText: TextView? = null
    private var descText: TextView? = null
    private var disagreeButton: TextView? = null
    private var agreeButton: TextView? = null
    private var policyButton: TextView? = null
    private var protocolButton: TextView? = null
    private var thirdpartyText: TextView? = null
    private var instructionText: TextView? = null
    private var collectionText: TextView? = null
    private var vipPrivacyButton: TextView? = null
    private var dotText: TextView? = null
    private var scrollView: ScrollView? = null
    /**
     * Popup content passed in through the "data" extra, which stays null when no extra was given.
     */
    private var introBean: IntroductionBean? = null

    /**
     * Built lazily on first use, which is the registerReceiver call in onCreate. It finishes only
     * this activity when the exit broadcast arrives.
     */
    private val exitAppReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                finish()
            }
        }
    }

    /**
     * onPopShow runs just before this activity is launched. onPopSkipped runs when no popup is
     * shown or the request fails. onPopAgreed runs from the agree button.
     */
    interface PopupCallback {
        fun onPopShow(data: IntroductionBean?)
        fun onPopSkipped()
        fun onPopAgreed()
    }

    companion object {

        /**
         * Read once, when the companion is first initialised, so a later write to this preference
         * is not seen until the process restarts. It defaults to 0.
         */
        private val onlinePrivacyVersion: Int =
            SharedPreferencesHelper(FoundationAlias.getFapp(), "introduction_sp", true)
                .optInteger("introduction_privacy_version_online", 0)

        /**
         * Holds the last values read by shouldShowPopup: -1 and 0 until its first call, then
         * refreshed on every call.
         */
        private var cachedLocalVersion = -1

        private var cachedCurTime = 0L

        /**
         * Static, so it outlives the activity that set it; clearPopCallback drops it.
         */
        private var popCallback: PopupCallback? = null

        /**
         * Returns true when the user has already agreed to the current terms, which means the
         * popup is not needed. Example: stored version 3 against online 3 and stored time 1000
         * against again-time 1000 gives true. If the again-time rises to 2000, the result is false
         * and the popup is checked again. A missing stored version reads as -1, so it never
         * satisfies an online version of 0 or more.
         */
        fun shouldShowPopup(): Boolean {
            cachedLocalVersion = SharedPreferencesHelper(FoundationAlias.getFapp(), "introduction_sp", true)
                .optInteger("introduction_privacy_version", -1)
            cachedCurTime = SharedPreferencesHelper(FoundationAlias.getFapp(), "introduction_sp", true)
                .optLong("introduction_privacy_version_again_cur_time", 0)
            return cachedLocalVersion >= getOnlinePrivacyVersion() && cachedCurTime >= getPrivacyAgainTime()
        }

        /**
         * dispatchKeyEvent calls this hook. It first hands the event to KeyEventTransmitter, then
         * continues with this activity's own handling.
         */
        @JvmStatic
        @Insertion(name = "dispatchKeyEvent", owner = ["com.galrator.tv.yst.**Activity"], isStatic = false)
        private fun hookDispatchKeyEvent(thiz: Any, event: KeyEvent?): Boolean {
            KeyEventTransmitter.transmitDispatchOnPre(thiz as? Activity, event)
            return (thiz as IntroductionActivity).originDispatchKeyEvent(event)
        }

        fun setPopCallback(callback: PopupCallback?) {
            popCallback = callback
        }

        fun getPopCallback(): PopupCallback? {
            return popCallback
        }

        /**
         * popShowing is set when this activity is launched and cleared in onDestroy, so a second
         * checkAndShow cannot launch it twice while one instance is alive. popDismissed is set at
         * that same launch.
         */
        private var popShowing = false
        private var popDismissed: Boolean = false

        fun clearPopCallback() {
            setPopCallback(null)
        }

        fun isShowing(): Boolean = popShowing

        fun isPopDismissed(): Boolean = popDismissed

        fun setPopDismissed(value: Boolean) {
            popDismissed = value
        }

        /**
         * Stores the callback before anything else, so every later notification, including the
         * early skip, reaches this caller.
         */
        fun checkAndShow(activity: Activity?, callback: PopupCallback?) {
            setPopCallback(callback)

            // Already agreed: report a skip at once and make no request.
            if (shouldShowPopup()) {
                getPopCallback()?.onPopSkipped()
                return
            }

            // The activity is held weakly so the pending request does not keep it alive. It is
            // checked with isActivityAlive when the reply arrives.
            val activityRef = WeakReference<Activity>(activity)
            // Records the moment the check started; the agree path later calls
            // StartupTracker.reportPolicyCost.
            SetupTimeManager.setPolicyPopStart(System.currentTimeMillis())
            ServiceGenerator.createService(BiliUiApiService::class.java)
                .checkProtocolPop(BiliAccount.get(FoundationAlias.getFapp()).accessKey)
                .enqueue(object : BiliApiDataCallback<IntroductionData?>() {
                    override fun onDataSuccess(data: IntroductionData?) {
                        // The callback is read again on reply rather than captured, so a callback
                        // replaced or cleared meanwhile gets the result.
                        val currentCallback = getPopCallback()
                        val act = activityRef.get()
                        if (data != null && data.show == true) {
                            val pop = data.pop
                            // Launches only with popup data, a live activity and no popup already
                            // showing.
                            if (pop != null && isActivityAlive(act) && !popShowing) {
                                act!!
                                currentCallback?.onPopShow(pop)
                                val intent = Intent(act, IntroductionActivity::class.java)
                                intent.putExtra("data", pop)
                                // Started for a result with DialogManager's request code, so the
                                // calling activity receives the outcome in onActivityResult.
                                act.startActivityForResult(intent, DialogManager.introductionRequestCode())
                                applyTransition(act)
                                popShowing = true
                                setPopDismissed(true)
                                BLog.i("IntroductionActivity", "handleData startActivityForResult")
                            }
                        }

                        // Skip is reported whenever the launch did not happen: show false, null
                        // data or pop, or a dead activity. If popShowing was already true from an
                        // earlier launch, this caller gets neither onPopShow nor onPopSkipped.
                        if (!popShowing) {
                            BLog.i("IntroductionActivity", "handleData popDie dataCallBack $currentCallback")
                            currentCallback?.onPopSkipped()
                        }
                    }

                    override fun onError(t: Throwable?) {
                        getPopCallback()?.onPopSkipped()
                    }
                })
        }

        /**
         * Failures from overridePendingTransition are swallowed so the launch or finish that
         * precedes it still completes.
         */
        private fun applyTransition(activity: Activity) {
            try {
                activity.overridePendingTransition(R.anim.ui_yst_instruction_in, R.anim.ui_yst_instruction_out)
            } catch (t: Throwable) {
                // ignore
            }
        }

        fun getOnlinePrivacyVersion(): Int {
            return onlinePrivacyVersion
        }

        /**
         * Unlike the version, this is read from preferences on every call, so a newly stored value
         * takes effect at once.
         */
        fun getPrivacyAgainTime(): Long {
            val introduceSharedPreferences = SharedPreferencesHelper(FoundationAlias.getFapp(), "introduction_sp", true)
            return introduceSharedPreferences.optLong("introduction_privacy_version_again_time", 0)
        }

        private fun isActivityAlive(activity: Activity?): Boolean {
            return activity != null && !activity.isFinishing && !activity.isDestroyed
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(this, event)
    }

    /**
     * A down-press while agree or disagree has focus shakes that button. The event then always
     * continues to normal dispatch, so focus movement is unchanged.
     */
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (agreeButton?.hasFocus() == true) {
                ViewShakable.get().shake(agreeButton, true)
            }
            if (disagreeButton?.hasFocus() == true) {
                ViewShakable.get().shake(disagreeButton, true)
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * The option values used are "0" for agree, "1" for disagree and "2" for any document link.
     */
    private fun reportUserAgreementClick(isConfirm: String) {
        val paramsMap = mapOf<String, String>(
            "option" to isConfirm
        )
        NeuronReportHelper.reportClick("ott-platform.active.user-agreement.all.click", paramsMap)
    }

    /**
     * Views are looked up before binding and focusing, since bindIntroduction and requestFocus act
     * on these fields. Only agree and disagree register this activity as their focus listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_introduction)

        loadBackgroundConfig()

        agreeButton = findViewById(R.id.btn_agree_introduction)
        titleText = findViewById(R.id.introduction_title)
        descText = findViewById(R.id.introduction_desc)
        disagreeButton = findViewById(R.id.btn_disagree_introduction)
        policyButton = findViewById(R.id.btn_policy_introduction)
        collectionText = findViewById(R.id.btn_collect_user_info)
        thirdpartyText = findViewById(R.id.btn_share_user_info)
        instructionText = findViewById(R.id.btn_permission)
        vipPrivacyButton = findViewById(R.id.btn_vip_privacy)
        dotText = findViewById(R.id.tv_dot_5)
        protocolButton = findViewById(R.id.btn_protocol_introduction)
        scrollView = findViewById(R.id.scroll_view)
        agreeButton?.setOnClickListener(this)
        disagreeButton?.setOnClickListener(this)
        policyButton?.setOnClickListener(this)
        protocolButton?.setOnClickListener(this)
        collectionText?.setOnClickListener(this)
        thirdpartyText?.setOnClickListener(this)
        instructionText?.setOnClickListener(this)
        vipPrivacyButton?.setOnClickListener(this)
        agreeButton?.onFocusChangeListener = this
        disagreeButton?.onFocusChangeListener = this

        // Without the extra, the texts keep whatever the layout defines.
        intent?.getParcelableExtra<IntroductionBean?>("data")?.let {
            introBean = it
            bindIntroduction()
        }
        // Agree gets the initial focus, so a single confirm press accepts.
        agreeButton?.requestFocus()

        registerReceiver(exitAppReceiver, IntentFilter("com.galrator.tv.yst.broadcast.EXIT_APP"))
        reportExposure()
    }

    /**
     * Null fields become empty text. The VIP link and its dot separator are hidden together when
     * vip_protocol is null or empty, so no lone separator is left.
     */
    private fun bindIntroduction() {
        introBean?.let {
            titleText?.text = it.title ?: ""
            descText?.text = it.desc ?: ""
            protocolButton?.text = it.protocol ?: ""
            policyButton?.text = it.policy ?: ""
            collectionText?.text = it.collection ?: ""
            thirdpartyText?.text = it.thirdparty ?: ""
            instructionText?.text = it.instruction ?: ""
            vipPrivacyButton?.text = it.vip_protocol ?: ""
            if (it.vip_protocol.isNullOrEmpty()) {
                vipPrivacyButton?.visibility = View.GONE
                dotText?.visibility = View.GONE
            } else {
                vipPrivacyButton?.visibility = View.VISIBLE
                dotText?.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.btn_disagree_introduction -> {
                // Disagreeing finishes with no animation and then asks ActivityStackManager to
                // exit the whole app.
                BLog.ifmt("KillProc", "introductionactivity kill proc")
                reportUserAgreementClick("1")
                finish()
                overridePendingTransition(0, 0)
                ActivityStackManager.getInstance().AppExit(this)
            }
            R.id.btn_agree_introduction -> {
                reportUserAgreementClick("0")

                // Storing the current online version and again-time makes shouldShowPopup return
                // true until the server raises either value. commit writes synchronously, so the
                // values are on disk before the caller is notified.
                val prefs = SharedPreferencesHelper(v.context, "introduction_sp", true)
                prefs.edit()
                    ?.putInt("introduction_privacy_version", getOnlinePrivacyVersion())
                    ?.putLong("introduction_privacy_version_again_cur_time", getPrivacyAgainTime())
                    ?.commit()
                StartupTracker.reportPolicyCost()
                // The callback runs before finish, while this activity is still in place.
                getPopCallback()?.onPopAgreed()
                finish()
                applyTransition(this)
                IAccountMode.getInstance()?.run {
                    bindFamilyMode(true, false)
                }
            }
            R.id.btn_policy_introduction -> {
                reportUserAgreementClick("2")
                ScrollableWebViewActivity.start(this, "https://www.portal.example/blackboard/activity-hLR6RsYkP.html")
            }
            R.id.btn_protocol_introduction -> {
                reportUserAgreementClick("2")
                ScrollableWebViewActivity.start(this, "https://www.portal.example/blackboard/activity-mOvGOv6St.html")
            }
            R.id.btn_collect_user_info -> {
                reportUserAgreementClick("2")
                ScrollableWebViewActivity.start(this, "https://www.portal.example/blackboard/tv/Personal-Information-List.html")
            }
            R.id.btn_share_user_info -> {
                reportUserAgreementClick("2")
                ScrollableWebViewActivity.start(this, "https://www.portal.example/blackboard/tv/Personal-Information-Shared.html")
            }
            R.id.btn_permission -> {
                reportUserAgreementClick("2")
                ScrollableWebViewActivity.start(this, "https://www.portal.example/blackboard/tv/activity-GHXSgf5bnM.html")
            }

            R.id.btn_vip_privacy -> {
                reportUserAgreementClick("2")
                ScrollableWebViewActivity.start(this, "https://www.portal.example/blackboard/activity-EI4rumLZd.html")
            }
        }

    }

    /**
     * Back is always consumed, so it cannot close the agreement. If focus was on the policy or
     * protocol link, it moves to agree instead.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            var focus = window?.currentFocus
            if (focus?.id == R.id.btn_policy_introduction || focus?.id == R.id.btn_protocol_introduction) {
                agreeButton?.requestFocus()
            }
            return true
        }

        val focusId = window?.currentFocus?.id

        // Up from the bottom buttons scrolls to the end of the text. The protocol link is focused
        // 100 ms later, after the scroll has been posted, which makes the link reachable from the
        // buttons.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP
            && (focusId == R.id.btn_agree_introduction || focusId == R.id.btn_disagree_introduction)
        ) {
            scrollView?.fullScroll(View.FOCUS_DOWN)
            scrollView?.postDelayed({
                protocolButton?.requestFocus()
            }, 100)
            return true
        }

        return super.onKeyUp(keyCode, event)
    }

    /**
     * Clearing popShowing lets a later checkAndShow launch this activity again. The receiver
     * registered in onCreate must be unregistered here, and cancelChildren stops a background load
     * still in progress.
     */
    override fun onDestroy() {
        super.onDestroy()
        popShowing = false
        unregisterReceiver(exitAppReceiver)
        lifecycleScope.coroutineContext.cancelChildren()
    }

    override fun onStart() {
        // The attributes are written back only when the window gives a non-null copy.
        val mWindow = window
        val params = mWindow?.attributes
        params?.apply {
            // Set before super.onStart so the window fills the screen.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        if (params != null) {
            window?.attributes = params
        }

        super.onStart()
    }

    /**
     * Views other than the two buttons get a horizontal margin from the px_8 dimension while
     * focused and 0 otherwise. Each matching id then toggles its own text style for the new focus
     * state.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v?.id != R.id.btn_agree_introduction && v?.id != R.id.btn_disagree_introduction) {
            val itemParams = v?.layoutParams
            if (itemParams is ViewGroup.MarginLayoutParams) {
                val margin = if (hasFocus) TvUtils.getDimensionPixelSize(R.dimen.px_8) else 0
                itemParams.leftMargin = margin
                itemParams.rightMargin = margin
            }
        }
        when (v?.id) {
            R.id.btn_agree_introduction -> {
                agreeButton?.toggleStyle(hasFocus)
            }
            R.id.btn_disagree_introduction -> {
                disagreeButton?.toggleStyle(hasFocus)
            }
            R.id.btn_policy_introduction -> {
                policyButton?.toggleStyle(hasFocus)
            }
            R.id.btn_protocol_introduction -> {
                protocolButton?.toggleStyle(hasFocus)
            }
            R.id.btn_collect_user_info -> {
                collectionText?.toggleStyle(hasFocus)
            }
            R.id.btn_share_user_info -> {
                thirdpartyText?.toggleStyle(hasFocus)
            }
            R.id.btn_permission -> {
                instructionText?.toggleStyle(hasFocus)
            }
            R.id.btn_vip_privacy -> {
                vipPrivacyButton?.toggleStyle(hasFocus)
            }
        }
    }

    private fun reportExposure() {
        NeuronReportHelper.reportExposure("ott-platform.active.user-agreement.all.show")
    }

    /**
     * The config lookup runs on the IO dispatcher, and any exception there becomes an empty URL.
     * The view is touched only after switching to Main.
     */
    private fun loadBackgroundConfig() {
        lifecycleScope.launch(Dispatchers.IO) {
            val bgUrl: String = try {
                BLConfigManager.getStringLatency("fake_privacy_background")
            } catch (ignored: Throwable) {
                ""
            }
            withContext(Dispatchers.Main) {
                val bgView = findViewById<BiliImageView>(R.id.sdv_bg_instruction)
                bgView?.let { view ->
                    if (bgUrl.isNotEmpty()) {
                        view.setVisible(true)
                        BiliImageLoader.with(view.context)
                            .url(bgUrl)
                            .fadeDuration(0)
                            .actualImageScaleType(ScaleType.FIT_CENTER)
                            .imageLoadingListener(object : ImageLoadingListener {
                                override fun onImageLoadFailed(cause: Throwable?) {
                                    super.onImageLoadFailed(cause)
                                    BLog.i("introduction", "bg load fail: $cause")
                                }
                            })
                            .into(view)
                    } else {
                        view.setVisible(false)
                    }
                }
            }
        }
    }


    override fun attachBaseContext(newBase: Context) {
        // The base context is passed through Hooks.hookAttachContext before the superclass
        // receives it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

}
