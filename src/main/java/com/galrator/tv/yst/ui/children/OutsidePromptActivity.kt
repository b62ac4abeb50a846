package com.galrator.tv.yst.ui.children

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.fragment.app.FragmentActivity
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.R
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.vallevan.lib.dialog.YstDialog
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.res2String

class OutsidePromptActivity : FragmentActivity() {
    /**
     * Set once the user has verified an unlock or chosen to keep the lock; stops onPause from
     * relocking and lets the dialog's dismiss close this activity.
     */
    private var unlocked = false

    companion object {
        /**
         * 启动OutsidePromptActivity
         */
        fun start() {
            val application = FoundationAlias.getFapp()
            val intent = Intent(FoundationAlias.getFapp(), OutsidePromptActivity::class.java)
            // Required because the start comes from the application context, which has no task of
            // its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            application.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2003 must match the request code passed in openUnlockVerification, or a successful
        // verification is never seen here.
        if (requestCode == 2003 && resultCode == Activity.RESULT_OK) {
            unlocked = true
            ChildModeManager.setChildLock(false)
            MainFragmentHelper.setNeedRefreshTab(true)
            res2String(R.string.ystlib_answer_right_unlocked).asShortToastShown()
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen without a verified unlock or an explicit choice turns the child lock
        // back on, so the prompt cannot be skipped by backgrounding it.
        if (!unlocked) {
            ChildModeManager.setChildLock(true, false)
            MainFragmentHelper.setNeedRefreshTab(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Shown on every resume, so returning from a failed or cancelled verification asks again.
        showLockDialog()
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(Hooks.hookAttachContext(this, context))
    }

    private fun relockChildMode() {
        // Marked true before routing away so the onPause that follows does not apply the lock a
        // second time.
        unlocked = true
        ChildModeManager.setChildLock(true)
        MainFragmentHelper.setNeedRefreshTab(true)
        routeToMain()
    }

    private fun openUnlockVerification() {
        val request =
                RouteRequest.Builder(schemeUri("/children/lock"))
                        .requestCode(2003)
                        .build()
        BLRouter.routeTo(request, this)
    }

    private fun routeToMain() {
        val request =
                RouteRequest.Builder(schemeUri("/main"))
                        .extras { put("backHome", "true") }
                        .build()
        BLRouter.routeTo(request)
    }

    private fun showLockDialog() {
        YstDialog.Builder()
                .setTitle("童锁状态确认")
                .setMessage("当前童锁已开启，只能观看少儿分区的内容哦")
                .setPositiveButton("解除童锁", { _, _ -> openUnlockVerification() })
                .setNegativeButton("知道啦~", { _, _ -> relockChildMode() })
                .setCancelable(true)
                .setOnCancelListener { relockChildMode() }
                .setOnDismissListener { if (unlocked) finish() }
                .show(supportFragmentManager)
    }
}
