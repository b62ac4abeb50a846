/*
 * Hosts a single KefuFragment in the fl_container of a simple container layout, and reports page
 * views under its own service event id. openKefu starts it with no extras. On create, it first
 * looks for a fragment already attached under the KefuFragment class's simple name, as after a
 * recreation, and only creates and adds a new one when none is found.
 */
package com.galrator.tv.yst.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.util.NeuronAttributeUtil

class KefuActivity : BaseActivity(), IPvTracker {

    companion object KefuNavigator {
        fun openKefu(context: Context) {
            val intent = Intent(context, KefuActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_simple_container
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        val fragment = supportFragmentManager.findFragmentByTag(
                KefuFragment::class.java.simpleName
            ) ?: KefuFragment.newInstance()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // An attached fragment is only shown, which avoids adding a duplicate under the same tag.
        // commitAllowingStateLoss lets either transaction run even after the state has been saved.
        if (fragment.isAdded) {
            fragmentTransaction.show(fragment).commitAllowingStateLoss()
        } else {
            fragmentTransaction
                    .add(
                            R.id.fl_container,
                            fragment,
                            KefuFragment::class.java.simpleName
                    )
                    .commitAllowingStateLoss()
        }
    }

    override fun getPvEventId(): String {
        return "ott-platform.service.0.0.pv"
    }

    /**
     * The bundle is built from the page-view id without its .pv suffix, with null as the first
     * argument.
     */
    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(null, "ott-platform.service.0.0")
    }

    override fun shouldReport(): Boolean {
        return super.shouldReport()
    }
}
