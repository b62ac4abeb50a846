/*
 * Shows a full-screen activity prompt with two buttons. Agree reports a click and closes the
 * screen. Setting reports the same click and routes to the player lab screen without closing. The
 * layout comes from getContentLayoutId, and the buttons are looked up in continueCreate. D-pad
 * presses that would move focus off a button shake it as feedback, and an exposure event is
 * reported from onStart.
 */
package com.galrator.tv.yst.ui.topSpeed

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.base.BaseReloadActivity
import com.galrator.tv.yst.util.shake.ViewShakable
import com.vallevan.lib.route.schemeUri

class TopSpeedDialog : BaseReloadActivity(), View.OnClickListener, View.OnFocusChangeListener {

    /**
     * These stay null until continueCreate runs, which is why every use goes through a safe call.
     */
    private var agreeButton: TextView? = null
    private var settingButton: TextView? = null

    override fun continueCreate(savedInstanceState: Bundle?) {
        agreeButton = findViewById(R.id.top_speed_btn_agree)
        settingButton = findViewById(R.id.top_speed_btn_setting)

        // Initial focus on agree means a plain OK press takes the agree path.
        agreeButton?.requestFocus()
        agreeButton?.setOnClickListener(this)
        settingButton?.setOnClickListener(this)
    }

    override fun getContentLayoutId(): Int = R.layout.dialog_top_speed

    override fun forbidPopTokenWindow(): Boolean = true

    /**
     * Only ACTION_DOWN events can shake a button. Every event, shaken or not, is still passed to
     * super, so normal focus handling is unchanged.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                // Left and right pass false as the second shake argument, and up and down pass
                // true.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (agreeButton?.hasFocus() == true) {
                        ViewShakable.get().shake(agreeButton, false)
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (settingButton?.hasFocus() == true) {
                        ViewShakable.get().shake(settingButton, false)
                    }
                }
                // On up or down, the button that holds focus shakes, whichever one it is.
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP -> {
                    if (agreeButton?.hasFocus() == true) {
                        ViewShakable.get().shake(agreeButton, true)
                    }
                    if (settingButton?.hasFocus() == true) {
                        ViewShakable.get().shake(settingButton, true)
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.top_speed_btn_agree -> {
                // Both buttons send the same event id with an empty map, so the report alone does
                // not tell them apart.
                NeuronReportHelper.reportClick("ott-platform.extreme-remind.0.all.click", mapOf())
                finish()
            }
            R.id.top_speed_btn_setting -> {
                NeuronReportHelper.reportClick("ott-platform.extreme-remind.0.all.click", mapOf())
                // finish() is not called here, so this screen stays beneath the routed screen.
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/player_lab"))
                        .extras {
                            // The position is passed as the string "0", not as an int.
                            put("bundle_position", "0")
                        }
                        .build(),
                    this
                )
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        TODO("Not yet implemented")
    }

    override fun attachBaseContext(newBase: Context?) {
        // The incoming context is wrapped by Hooks before it reaches the base implementation.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun onStart() {
        // Modifying the returned LayoutParams has no effect until it is assigned back to the
        // window. That is why this block ends by setting the attributes again.
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = this
        }
        // This runs on every start, including a return from the player lab screen, so exposure can
        // be reported more than once.
        NeuronReportHelper.reportExposure("ott-platform.extreme-remind.0.all.show")
        super.onStart()
    }
}
