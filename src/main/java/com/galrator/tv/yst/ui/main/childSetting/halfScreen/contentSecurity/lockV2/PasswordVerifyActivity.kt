/*
 * A half-screen numeric keypad screen that either sets a new four-digit password or verifies an
 * existing one, chosen by the page type in the intent extras. Creation reads the page type and
 * level, binds the layout and attaches a keypad adapter that reports key presses back to this
 * activity. Each press adds to the password field, and once four characters are present the view
 * model submits them and its callback goes to the set or verify result handler. In verify mode the
 * keypad panel stays hidden behind a loading view until the view model reports the password state;
 * reload repeats that check.
 */
package com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.lockV2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import bl.LockStateChangedEvent
import bl.PasswordSetEvent
import bl.R
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.base.component.NumKeyPadAdapter
import com.galrator.tv.yst.base.component.TextChangeListener
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.dialog.YstDialog
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabActivityPasswordVerifyBinding
import org.greenrobot.eventbus.EventBus

class PasswordVerifyActivity : BaseHalfScreenActivity(), TextChangeListener {
    /**
     * Null when the extra is absent or equal to 0; it is passed unchanged to submitPassword.
     */
    private var pwdLevel: Int? = null
    private var pageType: String? = null

    private val viewModel: PasswordVerifyViewModel by viewModels()

    private lateinit var layoutBinding: TabActivityPasswordVerifyBinding

    /** 验证失败次数 */
    private var wrongCount = 0

    override fun continueCreate(bundle: Bundle?) {

        pwdLevel = BundleUtil.getInteger(intent.extras, KEY_PWD_LEVEL)
        pageType = BundleUtil.getString(intent.extras, KEY_PAGE_TYPE)
        // 级别为 0 时视为空
        if (pwdLevel == 0) pwdLevel = null

        // The binding comes from the first child of the content frame, so the password layout must
        // already be that frame's root view when this runs.
        layoutBinding = TabActivityPasswordVerifyBinding.bind(
            (findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
        )
        val pwdEditAdapter = NumKeyPadAdapter(layoutBinding.rvKeyboard.context, this, true)
        // Four columns, so the keypad items are laid out four per row.
        val layoutManager = object : GridLayoutManager(layoutBinding.rvKeyboard.context, 4) {}
        layoutBinding.rvKeyboard.apply {
            this.layoutManager = layoutManager
            adapter = pwdEditAdapter
        }

        // Any other page type keeps the layout's default title and requests no initial focus.
        when (pageType) {
            TYPE_SET_PASSWORD_SECOND -> {

                layoutBinding.tvTitle.text = TvUtils.getString(R.string.tab_set_password_title)
                requestKeyboardFocus()
            }
            TYPE_VERIFY_PASSWORD -> {

                layoutBinding.tvTitle.text = TvUtils.getString(R.string.tab_verify_password_title)
                layoutBinding.tvForgetPassword.setVisible(true)
                // Reports the reset click with scene "verify_popup" after routing and finishing.
                layoutBinding.tvForgetPassword.setOnClickListener {
                    routeToChildQr()
                    finish()
                    reportResetClick("verify_popup")
                }
                // 页面加载
                loadingView = LoadingImageView.attachTo(layoutBinding.flRoot)
                loadingView?.setRefreshing()
                layoutBinding.llRoot.setVisible(false)
                loadPasswordState()
            }
        }
    }

    override fun getContentLayoutId() = R.layout.tab_activity_password_verify

    /**
     * Assigned only in verify mode, so it stays null for the set page and is always used through
     * ?. calls.
     */
    private var loadingView: LoadingImageView? = null

    override fun reload() {
        loadPasswordState()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun onTextAdd(text: CharSequence) {
        val pwdEditText = layoutBinding.pbEdit
        val cache = text.toString()
        // Submission fires only when the append succeeds and the length becomes exactly 4. For
        // example, the third digit gives length 3 and nothing is sent, while the fourth gives 4
        // and is submitted. For page types other than the two known ones, the callback does
        // nothing.
        if (pwdEditText.appendText(cache) && pwdEditText.getTotalText().length == 4) {
            viewModel.submitPassword(pageType, pwdLevel, pwdEditText.getTotalText()) {
                when {
                    pageType == TYPE_SET_PASSWORD_SECOND -> {
                        showSetResult(it)
                    }
                    pageType == TYPE_VERIFY_PASSWORD -> {
                        handleVerifyResult(it)
                    }
                }
            }
        }
    }

    /**
     * Also called after a failed verify, so the field is emptied and focus returns to the first
     * key.
     */
    override fun onTextClear() {
        val pwdEditText = layoutBinding.pbEdit
        pwdEditText.clearText()
        focusFirstKey()
    }

    override fun onTextDelete() {
        val pwdEditText = layoutBinding.pbEdit
        pwdEditText.deleteText()
        // Focus moves back to the first key only when the last character has been removed.
        if (pwdEditText.getTotalText().isEmpty()) focusFirstKey()
    }

    private fun routeToChildQr() {
        val request = RouteRequest.Builder(schemeUri("/child_qr"))
            .extras {
                put("teenager_action", "5")
                put("from_spmid", "")
            }.build()
        BLRouter.routeTo(request, this@PasswordVerifyActivity)
    }

    private fun showSetResult(isSuccess: Boolean) {
        if (isSuccess) {
            TvToastHelper.showToastShort(this, R.string.tab_set_ok)
            // Both events are posted before finish so listeners learn of the new password and the
            // changed lock state.
            EventBus.getDefault().post(PasswordSetEvent())
            EventBus.getDefault().post(LockStateChangedEvent())
            finish()
        } else {
            TvToastHelper.showToastShort(this, R.string.tab_set_fail)
        }
    }

    private fun handleVerifyResult(isVerifySuccess: Boolean) {
        if (isVerifySuccess) {
            TvToastHelper.showToastShort(this, R.string.tab_verify_ok)
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            // The count is checked for equality with the maximum. If the maximum is 3, the third
            // failure opens the dialog instead of showing a toast and clearing the field.
            wrongCount++
            if (wrongCount == viewModel.getMaxWrongCount()) {
                showTooManyAttemptsDialog()
            } else {
                TvToastHelper.showToastShort(this, R.string.tab_verify_fail)
                onTextClear()
            }
        }
    }

    private fun showTooManyAttemptsDialog() {
        // Hides the keypad panel behind the dialog. The dismiss listener finishes the activity
        // however the dialog closes, including through either button.
        layoutBinding.flRoot.visibility = View.INVISIBLE
        val dialog = YstDialog.Builder()
            .setTitle(TvUtils.getString(R.string.tab_remind))
            .setMessage(TvUtils.getString(R.string.tab_too_many_incorrect_password))
            .setCancelable(true)
            .setPositiveButton(TvUtils.getString(R.string.tab_reset_password)) { dialog, _ ->
                routeToChildQr()
                reportResetClick("pwd_error_popup")
                dialog?.dismiss()
            }
            .setNegativeButton(TvUtils.getString(R.string.cancel)) { dialog, _ ->
                dialog?.dismiss()
            }
            .setOnDismissListener { finish() }
            .build()
        dialog.show(supportFragmentManager)
    }

    private fun reportResetClick(triggerScene: String) {
        // Sends the click event with the given trigger scene as its only extra field.
        NeuronReportHelper.reportClick("ott-platform.set-parent-verify.reset-password.0.click", mapOf("trigger_scene" to triggerScene))
    }

    private fun loadPasswordState() {
        // On a normal state this turns reload off and shows and focuses the keypad. Otherwise it
        // shows the loading error and turns reload on, so reload() can retry the check.
        viewModel.checkPasswordState { isNormal ->
            if (isNormal) {
                setNeedReload(false)
                loadingView?.setRefreshComplete()
                layoutBinding.llRoot.setVisible(true)
                requestKeyboardFocus()
            } else {
                loadingView?.setRefreshError()
                setNeedReload(true)
            }
        }
    }

    private fun requestKeyboardFocus() {
        // Posting defers the focus request until after layout. Before that, the view holder at
        // position 0 may not exist yet, and focusFirstKey would do nothing.
        layoutBinding.rvKeyboard.post {
            focusFirstKey()
        }
    }

    private fun focusFirstKey() {
        layoutBinding.rvKeyboard.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
    }
    /**
     * Extra keys and page-type values that callers use to build the intent this activity reads.
     */
    companion object {

        /** 设置密码页面 */
        const val TYPE_SET_PASSWORD_SECOND = "set_password"

        /** 验证密码页面 */
        const val TYPE_VERIFY_PASSWORD = "verify_password"

        /** 页面类型 */
        const val KEY_PAGE_TYPE = "page_type"

        /** 级别类型 */
        const val KEY_PWD_LEVEL = "kid_lock_level"
    }
}
