/*
 * Shows one blacklist dialog at a time on a resumed, child-mode, logged-in activity. It reports
 * the dialog's first showing and the first user action. It calls the caller's onDismiss only when
 * the dialog closes on its own while the activity is still resumed. Stopping or destroying the
 * activity dismisses the dialog without running that callback.
 */
package com.galrator.tv.yst.interaction

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.report.KidsBlacklistReporter
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.vallevan.lib.dialog.YstDialog

/** Owns the fullscreen pre-play blacklist modal. */
class KidBlacklistPrePlayPrompt(private val activity: FragmentActivity) {
    private var dialog: YstDialog? = null
    private var onDismissCallback: (() -> Unit)? = null
    /**
     * shown and actionReported are never reset, so one prompt instance reports at most one show
     * and one action across all its dialogs.
     */
    private var shown = false
    private var actionReported = false
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) dismiss()
    }

    fun showBlocked(snapshot: KidsBlacklistReporter.ContentSnapshot?, onDismiss: () -> Unit) {
        // A call made while a dialog is open, or when the activity cannot host one, is ignored,
        // and its onDismiss never runs.
        if (dialog != null || !activity.canShowPopup()) return
        val popup = ThemeConfigHelper.getKidBlacklistPopup()
        // lateinit lets the listeners refer to the dialog being built. They read ref only when
        // they fire, after build has assigned it.
        lateinit var ref: YstDialog
        ref = YstDialog.Builder().setTitle(popup.title).setMessage(popup.subtitle)
            .setDefaultFocusButton(-1).setCancelable(true)
            .setPositiveButton(popup.buttonText, { _, _ -> reportAction(snapshot, KidsBlacklistReporter.ActionType.KNOW) })
            .setOnCancelListener { reportAction(snapshot, KidsBlacklistReporter.ActionType.BACK) }
            .setOnShowListener {
                ref.dialog?.window?.setDimAmount(0.7f)
                if (!shown) {
                    shown = true
                    KidsBlacklistReporter.reportPopupShow(
                        snapshot, KidsBlacklistReporter.PopupType.PRE_PLAY_BLOCK,
                        KidsBlacklistReporter.TriggerType.PRE_PLAY_CHECK, "fullscreen_play"
                    )
                }
            }.setOnDismissListener {
                // Only the currently owned dialog reacts. After dismiss() has cleared the dialog
                // field, the dismissed instance's listener does nothing.
                if (dialog === ref) {
                    // The callback is taken and cleared before it is invoked, so it runs at most
                    // once.
                    val callback = onDismissCallback
                    onDismissCallback = null
                    dialog = null
                    activity.lifecycle.removeObserver(lifecycleObserver)
                    if (!activity.isFinishing && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        callback?.invoke()
                    }
                }
            }.build()
        onDismissCallback = onDismiss
        dialog = ref
        activity.lifecycle.addObserver(lifecycleObserver)
        ref.show(activity.supportFragmentManager)
    }

    fun dismiss() {
        // Clearing the callback first means an explicit or lifecycle-driven dismiss never calls
        // onDismiss.
        onDismissCallback = null
        val current = dialog
        dialog = null
        activity.lifecycle.removeObserver(lifecycleObserver)
        current?.dismiss()
    }

    private fun reportAction(snapshot: KidsBlacklistReporter.ContentSnapshot?, action: KidsBlacklistReporter.ActionType) {
        // The positive button and cancel share this flag, so only whichever comes first is
        // reported.
        if (actionReported) return
        actionReported = true
        KidsBlacklistReporter.reportPopupAction(
            action, snapshot, KidsBlacklistReporter.PopupType.PRE_PLAY_BLOCK,
            KidsBlacklistReporter.TriggerType.PRE_PLAY_CHECK, "fullscreen_play"
        )
    }

    /**
     * Also requires that the fragment manager has not saved its state, so the show is never
     * attempted after that point.
     */
    private fun FragmentActivity.canShowPopup(): Boolean = !isFinishing && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
        !supportFragmentManager.isStateSaved && BiliConfig.isChildMode() && BiliAccount.get(this).isLogin
}
