/*
 * Shows a prompt when content is opened from outside the app. When child mode is on, the prompt is
 * a notice that routes back to the main page. Otherwise it asks the user to confirm the child
 * lock: they can open the lock page to remove it or keep it on. start launches the activity with
 * the is_child_mode extra, which onCreate reads and onResume uses to pick the dialog.
 * lockConfirmed records that a decision was made, and onPause re-enables the lock when none was.
 * Each path that changes the lock also sets MainFragmentHelper.needRefreshTab.
 */
package com.galrator.tv.yst.ui.main.children

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle

import androidx.fragment.app.FragmentActivity

import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.vallevan.lib.dialog.YstDialog
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.JumpChildModeUtil

import tv.danmaku.android.log.BLog

class OutsidePromptActivity : FragmentActivity() {
    /**
     * Set by enableChildLock or by a successful lock-page result. Read by onPause and by the
     * unlock dialog's dismiss listener.
     */
    private var lockConfirmed = false
    private var isChildMode = false

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or extra gives false, so the child-lock confirmation dialog is shown.
        isChildMode = intent?.getBooleanExtra("is_child_mode", false) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    /**
     * Runs on every resume, so a dialog is shown each time the activity returns to the foreground,
     * including after the lock page closes.
     */
    override fun onResume() {
        super.onResume()
        if (isChildMode) {
            showChildModePrompt()
        } else {
            showUnlockConfirmDialog()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving without a decision keeps the child lock on
        if (!lockConfirmed && !isChildMode) {
            // Skipped in child mode and once a decision has set lockConfirmed.
            ChildModeManager.setChildLock(true, false)
            MainFragmentHelper.needRefreshTab = true
        }
    }

    private fun showChildModePrompt() {
        BLog.i("OutsidePromptActivity", "showChildModePromptDialog instance=@${System.identityHashCode(this)}")
        val activity = this
        YstDialog.Builder()
            .setTitle("少儿模式提醒")
            .setMessage("当前处于少儿模式，暂时不支持该内容")
            .setPositiveButton("知道啦~", { _, _ ->
                activity.routeToMain()
            })
            .setCancelable(true)
            .setOnCancelListener { _ ->
                activity.routeToMain()
            }
            .setOnDismissListener { _ ->
                activity.finish()
            }
            .show(activity.supportFragmentManager)
    }

    private fun showUnlockConfirmDialog() {
        val activity = this
        YstDialog.Builder()
            .setTitle("童锁状态确认")
            .setMessage("当前童锁已开启，只能观看少儿分区的内容哦")
            .setPositiveButton("解除童锁", { _, _ ->
                activity.openChildLockPage()
            })
            .setNegativeButton("知道啦~", { _, _ ->
                activity.enableChildLock()
            })
            .setCancelable(true)
            .setOnCancelListener {
                activity.enableChildLock()
            }
            .setOnDismissListener {
                // Dismissal alone does not finish the activity. After "解除童锁" it stays open so
                // onActivityResult can receive the lock page's result.
                if (activity.lockConfirmed) {
                    activity.finish()
                }
            }
            .show(activity.supportFragmentManager)
    }

    private fun openChildLockPage() {
        // The request code routes the lock page's result back to onActivityResult.
        val request = RouteRequest.Builder(schemeUri("/children/lock"))
            .requestCode(REQUEST_CODE_CHILD_LOCK)
            .build()
        BLRouter.routeTo(request, this)
    }

    private fun routeToMain() {
        // 获取跳转前的 flags
        val flags = JumpChildModeUtil.beforeJumpAction?.invoke() ?: 0
        
        var requestBuilder = RouteRequest.Builder(schemeUri("/main"))
            .extras { put("backHome", "true") }
            
        if (flags != 0) {
            requestBuilder = requestBuilder.flags(flags)
        }
            
        BLRouter.routeTo(requestBuilder.build())
    }

    private fun enableChildLock() {
        // Set before routing so that the onPause that follows does not call setChildLock again.
        lockConfirmed = true
        ChildModeManager.setChildLock(true)
        MainFragmentHelper.needRefreshTab = true
        routeToMain()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for this request removes the lock and finishes. A cancelled lock page
        // leaves the lock and the activity as they were.
        if (requestCode == REQUEST_CODE_CHILD_LOCK && resultCode == RESULT_OK) {
            lockConfirmed = true
            ChildModeManager.setChildLock(false)
            MainFragmentHelper.needRefreshTab = true
            finish()
        }
    }

    companion object {
        fun start(isChildMode: Boolean) {
            BLog.i("OutsidePromptActivity", "start isChildMode=$isChildMode")
            val context = FoundationAlias.getFapp()
            val intent = Intent(context, OutsidePromptActivity::class.java).apply {
                // NEW_TASK is needed because the context is the application, not an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("is_child_mode", isChildMode)
            }
            context.startActivity(intent)
        }

        /**
         * Matched against requestCode in onActivityResult.
         */
        private const val REQUEST_CODE_CHILD_LOCK = 2003
    }
}
