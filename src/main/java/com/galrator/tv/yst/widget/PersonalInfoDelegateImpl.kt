/*
 * Drives the personal-info header of a TV "my" page: avatar, name, UID, experience bar,
 * account-mode labels, notification entry and debug shortcuts, plus the clicks and focus on them.
 * initView has to run first because it finds every view, wires the listeners and sets the initial
 * focus. loadPersonalInfo and refreshPersonalInfo then read the cached account from BiliAccount
 * and pass it through loadLoginState, loadExperienceLevel, loadAccountMode and loadGuestName,
 * which only change text, visibility, images and focus on the stored views. Many branches depend
 * on TvUtils.isMinePageNewStyle() and BiliConfig flags, so the same views are laid out and shown
 * differently in the new style. Every view field is nullable and used through safe calls, so a
 * call made before initView, or against a layout without a given id, has no effect on that view.
 */
package com.galrator.tv.yst.widget

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.TintContextWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import com.bilibili.api.BiliConfig
import com.bilibili.bilienv.BiliEnvActivity
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.model.AccountInfo
import com.bilibili.lib.account.model.LevelInfo
import com.bilibili.lib.account.model.SupervisorAccountInfo
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.env.EnvConfigActivity
import com.galrator.tv.yst.ui.personal.MainMyFragment
import com.galrator.tv.yst.util.shake.ViewShakable
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.visible
import tv.danmaku.app.EnvConfig

/**
 * Acts as its own View.OnClickListener; onClick handles the switch-account, privacy-settings,
 * teenager-exit and notification-center ids.
 */
class PersonalInfoDelegateImpl : PersonalInfoDelegate, View.OnClickListener {
    /**
     * View references stay null until initView fills them from the root view.
     */
    var mImgAvatar: CircleImageView? = null
    var mTvName: TextView? = null
    var mSwitchAccount: TextView? = null
    var mLogoutTip: TextView? = null
    var mSwitchTeenagerMod: TextView? = null
    var mTeenagerExitButton: BoldTextView? = null
    var mPrivateSettingTip: TextView? = null
    var mPrivateSettingTriangle: ImageView? = null

    /**
     * 通知中心入口
     */
    private var mNotificationCenter: View? = null

    var mLevelBar: ConstraintLayout? = null
    var mIvLevel: ImageView? = null
    var mTvLevel: TextView? = null
    var mPbLevel: ProgressBar? = null
    var mCurrentMode: TextView? = null
    var mAdminName: TextView? = null
    private var mDebugSwitch: LinearLayout? = null
    private var mAppConfig: TextView? = null
    private var mOpenDev: TextView? = null
    private var mTribeConfig: TextView? = null

    var mGuestName: TextView? = null
    var mUidLayout: ConstraintLayout? = null
    var mUid: TextView? = null

    /**
     * Texts for the account button and the logged-out tip; when BiliConfig.homeModeSwitch is on,
     * loadAccountMode later overwrites the button text with string resources.
     */
    private val SWITCH_TEXT = "账号管理"
    private val LOGOUT_NAME = "登录后解锁更多权益"
    private val LOGIN_TEXT = "立即登录"

    /**
     * Chooses logged-in or logged-out rendering. An account with mid 0 under homeModeSwitch goes
     * to handleLogoutState's account branch, which still shows that account's name and avatar. A
     * null account or isLogout = true takes the generic logged-out path.
     */
    private fun loadLoginState(accountInfo: AccountInfo?, isLogout: Boolean) {
        if (accountInfo != null && !isLogout) {
            if (BiliConfig.homeModeSwitch && accountInfo.mid == 0L) {
                handleLogoutState(accountInfo)
            } else {
                handleLoginState(accountInfo)
            }
        } else {
            handleLogoutState(accountInfo)
        }
    }

    /**
     * `accountInfo?.isLogin == false` is false for a null account, so a null account skips this
     * early return and is hidden by the levelInfo null check below instead.
     */
    private fun loadExperienceLevel(levelInfo: LevelInfo?, accountInfo: AccountInfo? = null) {
        if (accountInfo?.isLogin == false && TvUtils.isMinePageNewStyle()) {
            mLevelBar?.visibility = INVISIBLE
            return
        }
        if (levelInfo != null && !BiliConfig.isUnLoginHomeMode()) {
            mLevelBar?.visibility = VISIBLE
            val currentLevel = levelInfo.currentLevel
            // Levels 0 to 6 each have their own icon and progress drawable; any other level maps
            // to resource id 0 for both.
            val iconId = when (currentLevel) {
                0 -> R.drawable.icon_zero_level
                1 -> R.drawable.icon_one_level
                2 -> R.drawable.icon_two_level
                3 -> R.drawable.icon_three_level
                4 -> R.drawable.icon_four_level
                5 -> R.drawable.icon_five_level
                6 -> R.drawable.icon_six_level
                else -> 0
            }
            val progressId = when (currentLevel) {
                0 -> R.drawable.account_level_0_progress
                1 -> R.drawable.account_level_1_progress
                2 -> R.drawable.account_level_2_progress
                3 -> R.drawable.account_level_3_progress
                4 -> R.drawable.account_level_4_progress
                5 -> R.drawable.account_level_5_progress
                6 -> R.drawable.account_level_6_progress
                else -> 0
            }
            mIvLevel?.setImageResource(iconId)
            mPbLevel?.setProgressDrawable(TvUtils.getDrawable(progressId))
            val currentExp = levelInfo.currentExp
            // Level 6 is the top level, so the bar is forced full (max 1, progress 1) and "-"
            // replaces the next threshold. For example, level 3 with currentExp 1200 and nextExp
            // 1500 gives "1200/1500" and a bar at 1200 of 1500, while level 6 with 30000 exp gives
            // "30000/-".
            val nextExp = if (currentLevel == 6) "-" else levelInfo.nextExp.toString()
            if (currentLevel == 6) {
                mPbLevel?.max = 1
                mPbLevel?.progress = 1
            } else {
                mPbLevel?.max = levelInfo.nextExp
                mPbLevel?.progress = (currentExp)
            }
            mTvLevel?.visibility = VISIBLE
            mTvLevel?.text = "$currentExp/$nextExp"
        } else {
            mLevelBar?.visibility = INVISIBLE
        }
    }

    /**
     * The avatar is only reloaded when the URL is non-null; otherwise the image already shown
     * stays. Shows name and UID, hides the guest and logout texts, and sets the button to
     * SWITCH_TEXT.
     */
    private fun handleLoginState(accountInfo: AccountInfo) {
        if (accountInfo.avatar != null) {
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustomDimen(
                    accountInfo.avatar,
                    R.dimen.px_126,
                    R.dimen.px_126
                ), mImgAvatar
            )
        }
        mTvName?.visibility = VISIBLE
        mGuestName?.visibility = GONE
        mLogoutTip?.visibility = GONE
        mTvName?.text = accountInfo.userName
        mUid?.text = accountInfo.mid.toString()
        mSwitchAccount?.text = SWITCH_TEXT
        mLevelBar?.visibility = VISIBLE
        mUidLayout?.visibility = VISIBLE
        // New style in teenager mode does not take focus here, so focus stays where it was.
        if (TvUtils.isMinePageNewStyle() && BiliConfig.isTeenagerMode()) return
        mSwitchAccount?.requestFocus()
    }

    /**
     * With homeModeSwitch and an account, that account's name and avatar are shown and
     * loadGuestName may show its guest name. Otherwise a fixed tip and the default avatar are
     * shown. Both paths hide the level bar and UID and give focus to the login button.
     */
    private fun handleLogoutState(accountInfo: AccountInfo?) {
        if (BiliConfig.homeModeSwitch && accountInfo != null) {
            mLogoutTip?.visibility = GONE
            mTvName?.visibility = VISIBLE
            mTvName?.text = accountInfo.userName
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustomDimen(
                    accountInfo.avatar,
                    R.dimen.px_126,
                    R.dimen.px_126
                ), mImgAvatar
            )
            loadGuestName(accountInfo)
        } else {
            mLogoutTip?.visibility = VISIBLE
            mTvName?.visibility = INVISIBLE
            mLogoutTip?.text = LOGOUT_NAME
            TvImageLoader.get().displayImage(R.drawable.default_avater_my, mImgAvatar)
        }
        mSwitchAccount?.text = LOGIN_TEXT
        mLevelBar?.visibility = GONE
        mUidLayout?.visibility = GONE
        mSwitchAccount?.requestFocus()
    }

    /**
     * Only in the new style: hides the exit button and mode label, then pins the admin name's left
     * edge to the name view with no margin.
     */
    private fun handleTeenNewStyle() {
        if (!TvUtils.isMinePageNewStyle()) return
        mTeenagerExitButton?.visibility = GONE
        mCurrentMode?.visibility = GONE
        mAdminName?.post {
            mAdminName?.let { view ->
                (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    leftToLeft = R.id.name
                    leftMargin = 0
                    view.layoutParams = this
                }
            }
        }
    }

    private fun loadAccountMode() {
        if (BiliConfig.homeModeSwitch) {
            // Mode 1 gets the personal label and modes 3 and 4 get the home label. Every other
            // value falls to the teenager label, including mode 5, which is handled below.
            val accountModeName: String = when (HomeModeStorage.getInstance().currentAccountMode) {
                1 -> TvUtils.getString(R.string.teenager_mode_personal)
                3, 4 -> TvUtils.getString(R.string.teenager_mode_home)
                else -> TvUtils.getString(R.string.teenager_mode_teenager)
            }
            mCurrentMode?.text = accountModeName
            mSwitchAccount?.text =
                if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) TvUtils.getString(R.string.personal_switch_account) else TvUtils.getString(
                    R.string.my_empty_logout_botton
                )
            // Mode 5 sets the account button to INVISIBLE rather than GONE, so it keeps its space
            // while the admin name shows. Other modes hide the exit button, the mode label and the
            // admin name.
            if (HomeModeStorage.getInstance().currentAccountMode == 5) {
                if (TvUtils.isMinePageNewStyle()) {
                    handleTeenNewStyle()
                } else {
                    mTeenagerExitButton?.visibility = VISIBLE
                    mCurrentMode?.visibility = VISIBLE
                }
                mSwitchAccount?.visibility = INVISIBLE
                mSwitchTeenagerMod?.visibility = GONE
                mAdminName?.visibility = VISIBLE
            } else {
                mSwitchAccount?.visibility = VISIBLE
                // In the new style the privacy button stays hidden whatever the mode, matching
                // initView.
                mSwitchTeenagerMod?.visibility = if (TvUtils.isMinePageNewStyle()) GONE else VISIBLE
                mAdminName?.visibility = INVISIBLE
                mTeenagerExitButton?.visibility = GONE
                mCurrentMode?.visibility = GONE
            }
        } else {
            // Without homeModeSwitch only the mode label is hidden; the button texts set by the
            // login handlers remain.
            mCurrentMode?.visibility = INVISIBLE
        }
    }

    /**
     * Dimensions are resolved once up front. Each posted block then edits that view's
     * ConstraintLayout params on the view's message queue, and returns early in the old style.
     */
    private fun relayoutByNewStyle() {
        if (!TvUtils.isMinePageNewStyle()) return
        val TOP = TvUtils.getDimensionPixelSize(R.dimen.px_282)
        val WIDTH = TvUtils.getDimensionPixelSize(R.dimen.px_392)
        val HEIGHT = TvUtils.getDimensionPixelSize(R.dimen.px_60)
        val MARGIN_TOP_NAME = TvUtils.getDimensionPixelSize(R.dimen.px_152)
        val HEIGHT_NAME = TvUtils.getDimensionPixelSize(R.dimen.px_50)
        val PADDING_LEFT = TvUtils.getDimensionPixelSize(R.dimen.px_30)
        val PADDING_LEFT_UID = TvUtils.getDimensionPixelSize(R.dimen.px_20)
        mSwitchAccount?.post {
            mSwitchAccount?.let { view ->
                (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    leftToLeft = R.id.name
                    topMargin = TOP
                    width = WIDTH
                    height = HEIGHT
                    // Pressing right on the account button moves focus to the vip_buy_btn id.
                    mSwitchAccount?.nextFocusRightId = R.id.vip_buy_btn
                    leftMargin = 0
                    view.layoutParams = this
                }
            }
        }
        mTvName?.post {
            mTvName?.let { view ->
                (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = MARGIN_TOP_NAME
                    leftMargin = PADDING_LEFT
                    height = HEIGHT_NAME
                    view.layoutParams = this
                }
            }
        }
        mLevelBar?.post {
            mLevelBar?.let { view ->
                (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    leftMargin = PADDING_LEFT
                    view.layoutParams = this
                }
            }
        }
        mUidLayout?.post {
            mUidLayout?.let { view ->
                (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    leftMargin = PADDING_LEFT_UID
                    view.layoutParams = this
                }
            }
            // The UID background is swapped in the same posted block, after its margin is applied.
            mUidLayout?.setBackgroundResource(R.drawable.shape_rectangle_with_8corner_blackgrey15)
        }
    }

    /**
     * Order matters: find views and attach listeners, relayout for the new style, set up the debug
     * area, assign down-focus ids, then request the initial focus.
     */
    override fun initView(rootView: View) {

        mImgAvatar = rootView.findViewById(R.id.img_avatar)
        mSwitchAccount = rootView.findViewById(R.id.switch_account)
        mSwitchAccount?.setOnFocusChangeListener { _, hasFocus ->
            mSwitchAccount?.let { it.toggleStyle(hasFocus) }
        }
        mSwitchAccount?.setOnClickListener(this)

        mSwitchTeenagerMod = rootView.findViewById(R.id.privacy_settings)
        // In the new style the privacy button is hidden and gets no listeners, so its focus
        // styling and click routing never apply.
        if (TvUtils.isMinePageNewStyle()) {
            mSwitchTeenagerMod?.visibility = GONE
        } else {
            mSwitchTeenagerMod?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Focusing the privacy button dismisses its tip bubble and triangle, and they
                    // are not shown again here.
                    if (mPrivateSettingTip?.visible == true) {
                        mPrivateSettingTip?.visibility = GONE
                        mPrivateSettingTriangle?.visibility = GONE
                    }
                    mSwitchTeenagerMod?.let { it.boldStyle() }
                } else {
                    mSwitchTeenagerMod?.let { it.normalStyle() }
                }
            }
            // Outside the new style, the privacy button is visible only when homeModeSwitch is on.
            mSwitchTeenagerMod?.visibility = if (BiliConfig.homeModeSwitch) VISIBLE else GONE
            mSwitchTeenagerMod?.setOnClickListener(this)
        }
        mTeenagerExitButton = rootView.findViewById(R.id.main_may_fragment_teenager_exit)
        mTeenagerExitButton?.setOnClickListener(this)
        mPrivateSettingTip = rootView.findViewById(R.id.privacy_settings_tip_bg)
        mPrivateSettingTriangle = rootView.findViewById(R.id.privacy_settings_tip_triangle)

        // 初始化通知中心入口
        mNotificationCenter = rootView.findViewById(R.id.tvNotificationCenter)
        mNotificationCenter?.setOnClickListener(this)
        mNotificationCenter?.visibility = if (TvUtils.isMinePageNewStyle()) GONE else VISIBLE
        mTvName = rootView.findViewById(R.id.name)
        mLogoutTip = rootView.findViewById(R.id.logout_tip)
        mLevelBar = rootView.findViewById(R.id.level_container)
        mIvLevel = rootView.findViewById(R.id.iv_level)
        mTvLevel = rootView.findViewById(R.id.tv_level)
        mPbLevel = rootView.findViewById(R.id.pb_level)
        mCurrentMode = rootView.findViewById(R.id.main_my_current_mode)
        mAdminName = rootView.findViewById(R.id.main_my_admin_name)
        mGuestName = rootView.findViewById(R.id.guest_name)
        mUidLayout = rootView.findViewById(R.id.tv_uid_layout)
        mUid = rootView.findViewById(R.id.tv_uid)

        mDebugSwitch = rootView.findViewById<LinearLayout>(R.id.debug_switch)
        relayoutByNewStyle()
        // Debug shortcuts appear only when the build is neither release nor upgrade; otherwise
        // mOpenDev, mAppConfig and mTribeConfig stay null.
        if (!EnvConfig.isBuildRelease() && !EnvConfig.isUpgrade()) {
            mDebugSwitch?.visibility = VISIBLE
            mOpenDev = rootView.findViewById<TextView>(R.id.tv_fawkes_config)
            mAppConfig = rootView.findViewById<TextView>(R.id.tv_app_config)
            mTribeConfig = rootView.findViewById<TextView>(R.id.tv_tribe_config)
            mOpenDev?.setOnClickListener {
                val name = Intent(
                    rootView.context,
                    BiliEnvActivity::class.java
                )
                rootView.context?.startActivity(name)
            }
            mAppConfig?.setOnClickListener {
                rootView.context?.let {
                    EnvConfigActivity.start(it)
                }
            }
            mTribeConfig?.setOnClickListener {
                // The tribe debug page is opened through BLRouter with a fixed app-scheme URI.
                val uri = Uri.parse("yst://com.galrator.tv.yst/tribe")
                BLRouter.routeTo(RouteRequest.Builder(uri).build(), rootView.context)
            }

            if (TvUtils.isMinePageNewStyle()) {
                mDebugSwitch?.post {
                    // In the new style the debug buttons are laid out in a row instead of a
                    // column.
                    mDebugSwitch?.orientation = LinearLayout.HORIZONTAL
                }
            }
        } else {
            mDebugSwitch?.visibility = GONE
        }
        // Set the next focus that assigned by id.
        mSwitchAccount?.nextFocusDownId = R.id.container_favorite_v2
        // All top-row buttons share the same down target, so pressing down from any of them lands
        // on the favorites container.
        mNotificationCenter?.nextFocusDownId = R.id.container_favorite_v2
        mTeenagerExitButton?.nextFocusDownId = R.id.container_favorite_v2
        mSwitchTeenagerMod?.nextFocusDownId = R.id.container_favorite_v2
        // Teenager mode focuses the exit button, except in the new style, where no focus is
        // requested at all. Other modes focus the account button. Both requests are posted so they
        // run after the views are laid out.
        if (BiliConfig.isTeenagerMode()) {
            if (TvUtils.isMinePageNewStyle()) return
            mTeenagerExitButton?.post {
                mTeenagerExitButton?.requestFocus()
            }
        } else {
            mSwitchAccount?.post { mSwitchAccount?.requestFocus() }
        }
    }

    /**
     * Maps an index to a header view: 1 exit, 2 notifications, 3 app config, 4 privacy, 5 account,
     * 6 dev env. Other indices return null, and 3 and 6 are also null when the debug area was not
     * set up.
     */
    override fun getChildView(focussedIndex: Int): View? {
        return when (focussedIndex) {
            1 -> mTeenagerExitButton
            2 -> mNotificationCenter
            3 -> mAppConfig
            4 -> mSwitchTeenagerMod
            5 -> mSwitchAccount
            6 -> mOpenDev
            else -> null
        }
    }

    /**
     * Pressing up on any of the four top-row buttons shakes the focused view with true, since
     * nothing lies above them. Pressing left shakes with false only from the account button. Other
     * keys do nothing.
     */
    override fun handleShake(keyCode: Int, focusView: View) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (mSwitchAccount?.hasFocus() == true || mTeenagerExitButton?.hasFocus() == true || mSwitchTeenagerMod?.hasFocus() == true || mNotificationCenter?.hasFocus() == true) {
                ViewShakable.get().shake(focusView, true)
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (mSwitchAccount?.hasFocus() == true) {
                ViewShakable.get().shake(focusView, false)
            }
        }
    }

    override fun onClick(v: View?) {
        val context =
            if (v?.context is TintContextWrapper) (v.context as TintContextWrapper).baseContext else v?.context
        context ?: return
        when (v?.id) {
            R.id.switch_account -> {
                // The login extend is stored on AccountHelper and also passed to
                // loginOrSwitchAccount, with request code 102.
                val loginExtend =
                    AccountHelper.buildLoginExtend("ott-platform.ott-me.me-all.all.click", "4")
                AccountHelper.mLoginExtend = loginExtend
                AccountHelper.loginOrSwitchAccount(context, 102, "21", "", loginExtend)
                // MainMyFragment.options() is a map shared with the fragment; its "option" key is
                // overwritten before each report, so reports carry the last value set.
                MainMyFragment.options()["option"] = "4"
                NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", MainMyFragment.options())
            }

            R.id.privacy_settings -> {
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/setting_activity")).extras { put("bundle_position", "1") }
                        .build(), context
                )
                // The settings route receives "bundle_position" = "1" and reports option "30".
                MainMyFragment.options()["option"] = "30"
                NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", MainMyFragment.options())
            }

            R.id.main_may_fragment_teenager_exit -> {
                // The teenager verify dialog is opened with "teenager_action" = "3"; this click
                // sends no report.
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/teenager_verify_dialog")).extras { put("teenager_action", "3") }
                        .build(), context
                )
            }

            R.id.tvNotificationCenter -> {
                // 使用路由跳转到通知中心界面
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/notification")).build(), context)
                // This report builds a fresh map instead of writing into the shared options map.
                NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", mapOf("option" to "28"))
            }
        }
    }

    /**
     * The login state is redrawn only when the cached user name differs from the displayed name
     * text, while the level bar is refreshed every time. Mode labels and guest name are not
     * touched here.
     */
    override fun refreshPersonalInfo() {
        val accountInfo = BiliAccount.get(FoundationAlias.getFapp())?.accountInfoFromCache
        val isDiff = accountInfo?.userName != mTvName?.text
        if (isDiff) {
            loadLoginState(accountInfo, false)
        }
        // 无论如何更新用户等级
        loadExperienceLevel(accountInfo?.levelInfo, accountInfo)
    }

    override fun loadPersonalInfo(isLogout: Boolean) {
        // 获取已有账号信息
        val accountInfo = BiliAccount.get(FoundationAlias.getFapp())?.accountInfoFromCache
        // loadAccountMode runs after loadLoginState, so under homeModeSwitch its button text
        // replaces SWITCH_TEXT or LOGIN_TEXT.
        loadLoginState(accountInfo, isLogout)
        // 更新用户等级
        loadExperienceLevel(accountInfo?.levelInfo, accountInfo)
        loadAccountMode()
        loadGuestName(accountInfo)
    }

    /**
     * Only in the new style. A null account leaves the guest name as it was; a logged-out account
     * shows its guestName, and a logged-in one hides the field.
     */
    private fun loadGuestName(accountInfo: AccountInfo?) {
        if (!TvUtils.isMinePageNewStyle()) return
        accountInfo?.apply {
            if (isLogin) {
                mGuestName?.visibility = GONE
            } else {
                mGuestName?.visibility = VISIBLE
                mGuestName?.text = this.guestName
            }
        }
    }

    override fun showAdminInfo(info: SupervisorAccountInfo?) {
        // The label uses a fixed prefix followed by the supervisor name from info.
        mAdminName?.text = "管理员账号：${info?.name}"
    }

    override fun showTeenagerMode() {
        // Re-applies only the mode labels and button visibility, leaving the login state and level
        // bar unchanged.
        loadAccountMode()
    }
}
