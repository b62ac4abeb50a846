/*
 * Shows a "my coupon" screen by rendering a dynamic model into a container view, and starts a
 * login first when no account is signed in. Key events go through the companion's static
 * dispatchKeyEvent, which reports each event and then calls originDispatchKeyEvent. That method
 * may consume right presses before the normal dispatch runs. Login results come back through
 * onActivityResult, which closes the screen if the user is still logged out.
 */
package com.galrator.tv.yst.ui.coupon.dynamic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import bl.DynamicModelProvider
import bl.KeyEventReporter
import com.bilibili.dynamicview2.view.render.bindView
import com.bilibili.dynamicview2.view.widget.DynamicViewContainer
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.env.Env
import com.bilibili.lib.foundation.env.EnvManager
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.ystdynamicview.DynamicViewHelper
import com.galrator.tv.ystdynamicview.KeyDynamicDetector
import com.vallevan.lib.BundleUtil

class DynamicCouponActivity :BaseActivity(), IPvTracker {
    /**
     * Read from the "bundle_back_home" extra in continueCreate and passed on to the login flow; it
     * is false when the extra is missing.
     */
    private var backHome: Boolean = false
    /**
     * Nullable because it is read from the result intent of request 1010; when that intent is
     * null, this becomes null.
     */
    private var fromHalf: Boolean? = false


    /**
     * Every non-null event goes through the detector check. A DPAD_RIGHT key-down is consumed only
     * when KeyReduceHelper.reduceSpeed(400) returns true; every other event, including the right
     * key's key-up, goes to the base dispatch. A null event returns false and never reaches the
     * base class.
     */
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        event ?: return false
        KeyDynamicDetector.check(event)
        val keyCode = event.keyCode
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && KeyReduceHelper.reduceSpeed(400)) {
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Routes through the companion function so that the reporting step always runs before
     * originDispatchKeyEvent.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return dispatchKeyEvent(this, event)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        // A missing "spmid" key yields the default string, but null intent or extras yield null,
        // which the elvis in the login call covers.
        val spmid = intent?.extras?.getString("spmid", "ott-platform.ott-me.me-all.all.click")
        backHome = BundleUtil.getBoolean(intent.extras, "bundle_back_home", false)
        val account = BiliAccount.get(this)
        if (!account.isLogin) {
            // Setup does not return after starting login, so the dynamic view is still built
            // below. Request code 1003 links this call to the check in onActivityResult.
            AccountHelper.login(
                activity = this,
                requestCode = 1003,
                from = "21",
                loginExtra = "",
                loginExtend = AccountHelper.buildLoginExtend(spmid ?: "ott-platform.ott-me.me-all.all.click", "4"),
                bundleBackHome = backHome,
            )

        }

        val dynamicModel = DynamicModelProvider.getModel("{}", "my_coupon")

        // A null model stops setup before the view is bound and before KeyDynamicDetector.init
        // runs.
        dynamicModel ?: return

        val dynamicContext = DynamicViewHelper.createCommonDynamicContextBuilder(this, this.lifecycle, dynamicModel).build()
        val dynamicViewContainer = findViewById<DynamicViewContainer>(R.id.dynamic_view)
        dynamicContext.bindView(dynamicViewContainer)
        KeyDynamicDetector.init()

    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_dynamic_coupon
    }


    override fun getPvEventId(): String {
        return "ott-vip.card-voucher.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(null, "ott-vip.card-voucher.0.0")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1003) {
            // After the login screen returns, a user who is still logged out gets the screen
            // closed, so the coupon view stays open only for logged-in accounts.
            if (!BiliAccount.get(this).isLogin) finish()
        }
        if (requestCode == 1010) {
            fromHalf = data?.getBooleanExtra("fromHalf", false)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        //do nothing
    }

    override fun onResume() {
        super.onResume()
        // The long toast appears only in the TEST environment.
        if (EnvManager.getCurrent() == Env.TEST) {
            TvToastHelper.showToastLong(
                this,
                "动态化-我的资产(仅debug包/fawkes测试环境提示)"
            )
        }
    }
    companion object {

        @Insertion(isStatic = false, name = "dispatchKeyEvent", owner = ["com.galrator.tv.yst.**Activity"])
        @JvmStatic
        private fun dispatchKeyEvent(activity: Any, event: KeyEvent?): Boolean {
            KeyEventReporter.report(event)
            // The cast only succeeds for a DynamicCouponActivity; the override above passes this
            // activity.
            return (activity as DynamicCouponActivity).originDispatchKeyEvent(event)
        }
    }
}
