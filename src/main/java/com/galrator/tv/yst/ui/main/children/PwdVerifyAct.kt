/*
 * Half-screen activity that collects a four-digit code from an on-screen number keypad and either
 * sets a new parental password or verifies the existing one, depending on the "page_type" extra.
 * Creation reads the extras, binds the layout and registers this activity as the keypad adapter's
 * TextChangeListener, so key presses arrive in onTextAdd, onTextDelete and onTextClear. In verify
 * mode the form stays hidden behind a loading view until the view model's child settings load, and
 * a failed load marks the page for reload. A full four-digit entry goes to the view model, whose
 * callback routes to the set or verify result handler.
 */
package com.galrator.tv.yst.ui.main.children

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.core.ChildLockStatusChangeEvent
import app.core.LayoutIds
import app.core.PasswordStatusChangeEvent
import app.core.StringResources3
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.base.component.NumKeyPadAdapter
import com.galrator.tv.yst.base.component.TextChangeListener
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.lockV2.PasswordVerifyViewModel
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.dialog.YstDialog
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabActivityPasswordVerifyBinding
import org.greenrobot.eventbus.EventBus

/**
 * Verifies or sets the parental password.
 */
class PwdVerifyAct : BaseHalfScreenActivity(), TextChangeListener {
    private val viewModel: PasswordVerifyViewModel by viewModels()
    private lateinit var layoutBinding: TabActivityPasswordVerifyBinding
    /**
     * Holds null when the extra is 0, so the view model receives null rather than zero.
     */
    private var kidLockLevel: Int? = null
    private var pageType: String? = null
    private var loadingView: LoadingImageView? = null
    /**
     * Counts failed verifications for this activity instance and is never reset.
     */
    private var wrongPasswordCount = 0

    override fun getContentLayoutId() = LayoutIds.tab_activity_password_verify

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this,newBase))
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        kidLockLevel = BundleUtil.getInteger(intent.extras, "kid_lock_level")
        pageType = BundleUtil.getString(intent.extras, "page_type")
        // A level of 0 is treated the same as an absent level.
        if (kidLockLevel == 0) {
            kidLockLevel = null
        }
        // Binds the existing first child of the content frame rather than inflating a new view.
        layoutBinding = TabActivityPasswordVerifyBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        layoutBinding.rvKeyboard.apply {
            val keyPadAdapter = NumKeyPadAdapter(context, this@PwdVerifyAct, true)
            // Four columns per keypad row.
            layoutManager = object : GridLayoutManager(context, 4) {}
            adapter = keyPadAdapter
        }
        // Any other page_type leaves the title unset and skips the fetch, and onTextAdd's callback
        // then ignores the result.
        if (pageType == "set_password") {
            layoutBinding.tvTitle.setText(TvUtils.getString(StringResources3.tab_set_password_title))
            // Set mode needs no settings fetch, so the keypad takes focus right away.
            postKeypadFocusRequest()
        } else if (pageType == "verify_password") {
            layoutBinding.tvTitle.setText(TvUtils.getString(StringResources3.tab_verify_password_title))
            layoutBinding.tvForgetPassword.setVisible(true)
            layoutBinding.tvForgetPassword.setOnClickListener {
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/child_qr"))
                    .extras {
                        put("teenager_action", "5")
                        put("from_spmid", "")
                    }.build(), this)
                finish()
                NeuronReportHelper.reportClick("ott-platform.set-parent-verify.reset-password.0.click",
                        mapOf("trigger_scene" to "verify_popup")
                )
            }
            // The loading view covers flRoot while llRoot, the form, stays hidden until
            // loadPasswordState succeeds.
            val root = layoutBinding.flRoot
            loadingView = LoadingImageView.attachTo(root)?.apply {
                setRefreshing()
            }
            layoutBinding.llRoot.setVisible(false)
            loadPasswordState()
        }
    }

    override fun onTextAdd(addText: CharSequence) {
        val passwordBox = layoutBinding.pbEdit
        val isFull = passwordBox.appendText(addText.toString())
        // appendText reports whether the box is full, and the length check also requires exactly
        // four characters before anything is sent.
        if (isFull && passwordBox.getTotalText().length == 4) {
            viewModel.handlePasswordAction(pageType, kidLockLevel, passwordBox.getTotalText()) { success ->
                if (pageType == "set_password") {
                    onSetPasswordResult(success)
                } else if (pageType == "verify_password") {
                    onVerifyResult(success)
                }
            }
        }
    }
    private fun onSetPasswordResult(success: Boolean) {
        if (success) {
            TvToastHelper.showToastShort(this, StringResources3.tab_set_ok)
            EventBus.getDefault().post(PasswordStatusChangeEvent())
            EventBus.getDefault().post(ChildLockStatusChangeEvent())
            finish()
        } else {
            TvToastHelper.showToastShort(this, StringResources3.tab_set_fail)
        }
    }
    private fun onVerifyResult(success: Boolean) {
        if (success) {
            TvToastHelper.showToastShort(this, StringResources3.tab_verify_ok)
            setResult(RESULT_OK)
            finish()
        } else {
            // Equality means the dialog appears on the attempt that reaches the limit; with a
            // limit of 3, failures one and two toast and clear, and the third opens the dialog.
            wrongPasswordCount++
            if (wrongPasswordCount == viewModel.getMaxRetryCount()) {
                // The entry is not cleared here, because the dialog's dismiss listener finishes
                // the activity.
                showTooManyAttemptsDialog()
            } else {
                TvToastHelper.showToastShort(this, StringResources3.tab_verify_fail)
                onTextClear()
            }
        }
    }
    override fun onTextDelete() {
        layoutBinding.pbEdit.deleteLast()
        // Once the last digit is removed, focus returns to the first key so the remote has a
        // starting point.
        if (layoutBinding.pbEdit.getTotalText().isEmpty()) {
            val holder = layoutBinding.rvKeyboard.findViewHolderForAdapterPosition(0)
            holder?.itemView?.requestFocus()
        }
    }
    override fun onTextClear() {
        layoutBinding.pbEdit.clearText()
        val holder = layoutBinding.rvKeyboard.findViewHolderForAdapterPosition(0)
        holder?.itemView?.requestFocus()
    }

    private fun loadPasswordState() {
        viewModel.fetchChildSettings { result ->
            if (result) {
                // On success the reload flag is cleared before the form is revealed and focused.
                setNeedReload(false)
                loadingView?.setRefreshComplete()
                layoutBinding.llRoot.setVisible(true)
                postKeypadFocusRequest()
            } else {
                loadingView?.setRefreshError()
                // On failure the error state stays visible and the page is marked for reload.
                setNeedReload(true)
            }
        }
    }

    private fun postKeypadFocusRequest() {
        // Posting defers the lookup until after layout; before that the holder at position 0 can
        // be null and the focus request would be skipped.
        layoutBinding.rvKeyboard.post {
            val holder = layoutBinding.rvKeyboard.findViewHolderForAdapterPosition(0)
            holder?.itemView?.requestFocus()
        }
    }

    private fun showTooManyAttemptsDialog() {
        // Hides the half-screen content so only the dialog shows.
        layoutBinding.flRoot.visibility = View.INVISIBLE
        YstDialog.Builder().setTitle(TvUtils.getString(StringResources3.tab_remind))
            .setMessage(TvUtils.getString(StringResources3.tab_too_many_incorrect_password))
            .setCancelable(true)
            .setPositiveButton(TvUtils.getString(StringResources3.tab_reset_password), { dialog, _ ->
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/child_qr"))
                    .extras {
                        put("teenager_action", "5")
                        put("from_spmid", "")
                    }.build(), this)
                NeuronReportHelper.reportClick("ott-platform.set-parent-verify.reset-password.0.click",
                    mapOf("trigger_scene" to "pwd_error_popup")
                )
                dialog?.dismiss()
            })
            .setNegativeButton(TvUtils.getString(StringResources3.cancel), { dialog, _ ->
                dialog?.dismiss()
            })
            .setOnDismissListener { finish() }
            .build().show(supportFragmentManager)
    }

    /**
     * Repeats the settings fetch whose failure set the reload flag.
     */
    override fun reload() {
        loadPasswordState()
    }

    companion object
}
