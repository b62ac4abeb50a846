/*
 * Shows a full-screen prompt with two choices. Confirm routes to the teenager verify dialog with
 * action "3". Cancel kills the app's other running processes and exits through
 * ActivityStackManager. Key events pass through hookDispatchKeyEvent, which reports them and then
 * swallows BACK and the 1 key on key-down, so those never reach the default handling. A
 * PassportObserver subscribed in onCreate finishes the activity when the account switches to
 * personal or login-home mode, and onDestroy unsubscribes it.
 */
package com.galrator.tv.yst.ui.account

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import bl.KeyEventReporter
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.vallevan.lib.route.schemeUri

class TeenagerTimeVerifyActivity : AppCompatActivity(), View.OnClickListener,
    View.OnFocusChangeListener {
    private var sureButton: TextView? = null

    private var cancelButton: TextView? = null
    /**
     * Non-null exactly while subscribed to the account topics; the null check in onCreate avoids a
     * second subscription, and onDestroy clears the field after unsubscribing.
     */
    private var passportObserver: PassportObserver? = null

    // Swallows BACK and "1" key-down events; everything else goes to the default dispatch
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        val action = event?.action
        val keyCode = event?.keyCode
        if (action != null) {
            if (action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_1)) {
                return true
            }
        }
        // Only events that were not swallowed reach the normal AppCompatActivity dispatch; a null
        // event also falls through here.
        return super.dispatchKeyEvent(event)
    }

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.activity_teenager_time_verify_sure) {
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/teenager_verify_dialog")).extras { put("teenager_action", "3") }.build(), this)
        } else if (v != null && v.id == R.id.activity_teenager_time_verify_cancel) {
            // runningAppProcesses may be null, hence the guard; the loop skips this process's own
            // pid, so the current process is still alive when AppExit runs.
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val appProcessList = activityManager?.runningAppProcesses
            if (appProcessList != null) {
                for (appProcess in appProcessList) {
                    if (appProcess.pid != Process.myPid()) {
                        Process.killProcess(appProcess.pid)
                    }
                }
            }
            ActivityStackManager.getInstance().AppExit(this)
        }
    }

    override fun onFocusChange(p0: View?, p1: Boolean) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set View
        setContentView(R.layout.activity_teenger_time_verify)
        sureButton = this.findViewById(R.id.activity_teenager_time_verify_sure)
        cancelButton = this.findViewById(R.id.activity_teenager_time_verify_cancel)
        sureButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
        // Initial focus goes to the confirm button, so the remote's OK key picks it by default.
        sureButton?.requestFocus()
        if (passportObserver == null) {
            passportObserver = PassportListener()
            BiliAccount.get(this).subscribe(passportObserver, Topic.CHANGE_TO_PERSONAL_MODE, Topic.CHANGE_TO_LOGIN_HOME_MODE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing and nulling the field stops the observer from getting topic changes once
        // the activity is destroyed.
        if (passportObserver != null) {
            BiliAccount.get(applicationContext).unsubscribe(passportObserver, Topic.CHANGE_TO_PERSONAL_MODE, Topic.CHANGE_TO_LOGIN_HOME_MODE)
            passportObserver = null
        }
    }

    override fun onStart() {
        val params: WindowManager.LayoutParams? = window?.attributes
        if (params != null) {
            // Width and height are set to MATCH_PARENT before super.onStart so the window fills
            // the screen.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = params
        }
        super.onStart()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, base))
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Routed through the static hook so that reporting and key blocking happen in one place.
        return hookDispatchKeyEvent(this, event)
    }

    private inner class PassportListener : PassportObserver {
        override fun onChange(topic: Topic) {
            // Both subscribed topics end the prompt; any other topic is ignored.
            if (Topic.CHANGE_TO_PERSONAL_MODE == topic || Topic.CHANGE_TO_LOGIN_HOME_MODE == topic) {
                finish()
            }
        }
    }

    companion object {
        @JvmStatic
        @Insertion(isStatic = false, owner = ["com.galrator.tv.yst.**Activity"], name = "dispatchKeyEvent")
        private fun hookDispatchKeyEvent(activity: Any, event: KeyEvent?): Boolean {
            // Every event is reported before filtering, including the BACK and 1 presses that are
            // then swallowed.
            KeyEventReporter.report(event)
            return (activity as TeenagerTimeVerifyActivity).originDispatchKeyEvent(event)
        }
    }
}
