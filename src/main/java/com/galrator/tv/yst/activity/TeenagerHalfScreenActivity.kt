package com.galrator.tv.yst.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutResources
import app.core.StateChangeListener
import app.core.ViewIds
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.personal.PersonalCenterMode
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.ui.account.AccountHelper
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * The half-screen mode picker (route /teenager_half_screen): lists the account modes the server
 * offers for this account and switches to the one picked; a mode that needs an account asks for a
 * login first. RESULT_OK is returned once the mode has been switched.
 */
class TeenagerHalfScreenActivity : AppCompatActivity(), StateChangeListener {

    private var titleView: TextView? = null
    private var tipView: TextView? = null
    private val adapter = TeenagerHalfScreenAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_teenager_half_screen)
        titleView = findViewById(ViewIds.activity_teenager_title)
        tipView = findViewById(ViewIds.activity_teenager_tip)
        findViewById<RecyclerView>(ViewIds.activity_teenager_recyclerview)?.let {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
        }
        loadModes()
    }

    private fun loadModes() {
        val mid = BiliAccount.get(this).mid()
        val activityRef = WeakReference(this)
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getTeenagerModeList(mid)
            .enqueue(object : BiliApiDataCallback<PersonalCenterMode>() {
                override fun onDataSuccess(data: PersonalCenterMode?) {
                    val activity = activityRef.get() ?: return
                    activity.titleView?.text = data?.title
                    activity.tipView?.text = data?.bottomText
                    activity.adapter.setData(data?.buttons)
                }

                override fun onError(t: Throwable?) {
                    BLog.e(TAG, "load mode list failed: $t")
                }

                override fun isCancel(): Boolean {
                    val activity = activityRef.get()
                    return activity == null || activity.isFinishing
                }
            })
    }

    /**
     * mode is the account mode of the picked button (HomeModeStorage's PERSONAL_MODE, HOME_MODE,
     * CHILD_MODE ...).
     */
    override fun onStateChanged(cacheSize: Int, pinned: Boolean) {
        val mode = cacheSize
        if (pinned && !BiliAccount.get(this).isLogin()) {
            AccountHelper.login(this, REQUEST_LOGIN, "")
            return
        }
        if (mode == HomeModeStorage.TEENAGR_MODE) {
            // the teenager mode is entered once the verify dialog's QR code is confirmed
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/teenager_verify_dialog"))
                    .extras { put("teenager_action", HomeModeStorage.TEENAGER_ENTER_MODE_ACTION.toString()); put("click_mode", mode.toString()) }
                    .build(), this
            )
            finish()
        } else if (mode == HomeModeStorage.CHILD_MODE) {
            HomeModeStorage.switchToChildMode(
                onSuccessCallback = { finishSwitched() },
                wkContext = WeakReference<Context>(this)
            )
        } else {
            HomeModeStorage.getInstance().setCurrentAccountMode(this, mode)
            finishSwitched()
        }
    }

    private fun finishSwitched() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onStart() {
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }?.let { window?.attributes = it }
        super.onStart()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    private companion object {
        const val TAG = "TeenagerHalfScreenActivity"
        const val REQUEST_LOGIN = 1001
    }
}
