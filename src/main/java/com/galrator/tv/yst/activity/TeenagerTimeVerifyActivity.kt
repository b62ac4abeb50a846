/*
 * Shows a full-screen prompt with confirm and cancel buttons that Back cannot dismiss. Confirm
 * routes to the teenager verify dialog with an exit action. Cancel kills the app's other processes
 * and then exits the app. An account observer, subscribed in onCreate and removed in onDestroy,
 * closes the prompt when the account switches to personal or logged-in home mode. Key events pass
 * through a static hook that notifies KeyEventTransmitter before the activity applies its own
 * filtering.
 */
package com.galrator.tv.yst.activity

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.core.LayoutResources
import app.core.ViewIds

import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.vallevan.lib.route.schemeUri

class TeenagerTimeVerifyActivity : AppCompatActivity(), View.OnClickListener, View.OnFocusChangeListener {

    private var sureButton: TextView? = null
    private var cancelButton: TextView? = null
    /**
     * Non-null only between onCreate and onDestroy, so onDestroy can unsubscribe the same
     * instance.
     */
    private var accountObserver: AccountModeObserver? = null

    private inner class AccountModeObserver : PassportObserver {
        override fun onChange(topic: Topic) {
            if (Topic.CHANGE_TO_PERSONAL_MODE == topic ||
                Topic.CHANGE_TO_LOGIN_HOME_MODE == topic
            ) { //处理切换hoem模式
                finish()
            }
        }
    }

    /**
     * Every key event goes through hookDispatchKeyEvent, so KeyEventTransmitter sees it before
     * originDispatchKeyEvent decides whether to swallow it.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(this, event)
    }

    // Consumes BACK and KEYCODE_1 key-down events
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        val action = event?.action
        val keyCode = event?.keyCode
        // Only key-down is swallowed, so Back never gets its default key-down handling. The
        // matching key-up and all other keys still reach super.
        if (action == KeyEvent.ACTION_DOWN &&
            (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_1)
        ) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.activity_teenager_time_verify_sure -> {
                // Opens the verify dialog route with teenager_action passed as the string "3".
                // This prompt is not finished here; it closes when an account-mode change reaches
                // the observer.
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/teenager_verify_dialog"))
                        .extras {
                            put("teenager_action", "3")
                        }.build(),
                    this
                )
            }

            ViewIds.activity_teenager_time_verify_cancel -> {
                // Kill the app's other processes, then exit
                val myManager = this.getSystemService("activity") as? ActivityManager
                val runningAppProcesses = myManager?.runningAppProcesses
                runningAppProcesses?.forEach {
                    // Skipping the current pid keeps this process alive so AppExit can run
                    // afterwards.
                    if (it.pid != Process.myPid()) {
                        Process.killProcess(it.pid)
                    }
                }
                ActivityStackManager.getInstance().AppExit(this)
            }
        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_teenger_time_verify)
        sureButton = findViewById(ViewIds.activity_teenager_time_verify_sure)
        cancelButton = findViewById(ViewIds.activity_teenager_time_verify_cancel)
        sureButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
        sureButton?.requestFocus()

        // Subscribes once per instance. The two topics must match the ones passed to unsubscribe
        // in onDestroy.
        if (accountObserver == null) {
            accountObserver = AccountModeObserver()
            BiliAccount.get(this).subscribe(
                accountObserver!!,
                Topic.CHANGE_TO_PERSONAL_MODE,
                Topic.CHANGE_TO_LOGIN_HOME_MODE
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (accountObserver != null) {
            BiliAccount.get(applicationContext).unsubscribe(
                accountObserver,
                Topic.CHANGE_TO_PERSONAL_MODE,
                Topic.CHANGE_TO_LOGIN_HOME_MODE
            )
            accountObserver = null
        }
    }

    /**
     * Widens the window to match the parent in both directions before super.onStart. Reassigning
     * the attributes makes the window apply the new size.
     */
    override fun onStart() {
        val window = window
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }?.let {
            this.window?.attributes = it
        }
        super.onStart()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    companion object {
        /**
         * The Insertion annotation names dispatchKeyEvent on activities matching the owner
         * pattern. The hard cast means this body requires the instance to be a
         * TeenagerTimeVerifyActivity.
         */
        @Insertion(isStatic = false, name = "dispatchKeyEvent", owner = ["com.galrator.tv.yst.**Activity"])
        @JvmStatic
        private fun hookDispatchKeyEvent(instance: Any, event: KeyEvent?): Boolean {
            KeyEventTransmitter.transmitDispatchOnPre(instance as? Activity, event)
            return (instance as TeenagerTimeVerifyActivity).originDispatchKeyEvent(event)
        }
    }
}
