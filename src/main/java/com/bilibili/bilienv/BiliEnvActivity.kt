/*
 * Shows a debug environment screen that hosts BiliEnvFragment with three entries. One is a switch
 * that toggles EnvManager between TEST and PROD, and two are entries keyed by route URIs. onCreate
 * adds the fragment only on a fresh start and leaves restoration after recreation to the fragment
 * manager. attachBaseContext passes the incoming context through Hooks.hookAttachContext before
 * the superclass receives it.
 */
package com.bilibili.bilienv

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import app.core.FeatureToggle
import app.core.KeyDescription
import app.core.KeyDescriptionEntry
import app.core.LayoutIds
import app.core.StringRes4
import app.core.SwitchItem
import app.core.ViewIds
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.foundation.env.Env
import com.bilibili.lib.foundation.env.EnvManager
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.lib.ui.BaseAppCompatActivity

class BiliEnvActivity : BaseAppCompatActivity() {

    private fun buildModules(): ArrayList<KeyDescription> {
        val list = ArrayList<KeyDescription>()

        val desc = FoundationAlias.getFapp().getString(StringRes4.env_switch_desc)
        val callback = EnvSwitchCallback()
        list.add(SwitchItem("bilibili://debugger/settings/common_env", desc, callback))
        list.add(KeyDescriptionEntry("bilibili://debugenv/settings/dblconfig", "进入blconfig调试页面"))
        list.add(KeyDescriptionEntry("bilibili://debugger/setting/neuron", "埋点测试工具"))

        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.bili_app_activity_with_toolbar)
        if (null == savedInstanceState) {
            // targetUri is null when the intent has no extras or no string under that name.
            val targetUri = intent.extras?.getString("targetUri")
            supportFragmentManager
                .beginTransaction()
                .add(ViewIds.content_layout, BiliEnvFragment.create(targetUri, buildModules()))
                .commit()
        }
    }

    /**
     * Lets the override below call the superclass attachBaseContext with the hooked context.
     */
    private fun _attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun attachBaseContext(newBase: Context) {
        val context = Hooks.hookAttachContext(this, newBase)
        _attachBaseContext(context)
    }

    /**
     * Reports the toggle as enabled exactly when the current env is TEST. setEnabled switches the
     * env and shows a toast for the new one.
     */
    class EnvSwitchCallback : FeatureToggle {
        override fun isEnabled(context: Context): Boolean = EnvManager.getCurrent() == Env.TEST

        override fun setEnabled(context: Context, newEnable: Boolean) {
            EnvManager.setCurrent(if (newEnable) Env.TEST else Env.PROD)
            ToastHelper.showToast(context, if (newEnable) StringRes4.env_switch_toast_test else StringRes4.env_switch_toast_prod, Toast.LENGTH_SHORT)
        }
    }

}
