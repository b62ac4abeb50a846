/*
 * Activity that hosts KefuFragment for contacting service. start turns the HelpPageViewData into a
 * JSON string under "data", and continueCreate reads that string back from the intent and hands it
 * unchanged to the fragment's arguments under the same key.
 */
package com.galrator.tv.yst.ui.setting.feedback.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.setting.KefuFragment
import com.galrator.tv.yst.ui.setting.feedback.view.page.HelpPageViewData
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.base.PageStateActivity
import com.vallevan.lib.util.replaceFragment
import com.vallevan.lib.util.toJSONString

internal class ContactServiceActivity : PageStateActivity() {
    companion object {
        fun start(context: Context?, data: HelpPageViewData?) {
            // A null context makes start do nothing.
            context ?: return

            val intent = Intent(context, ContactServiceActivity::class.java)
            intent.putExtra("data", data.toJSONString())
            context.startActivity(intent)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.ystlib_activity_common_fragment_layout
    }

    override fun attachBaseContext(base: Context?) {
        // The base context goes through Hooks.hookAttachContext before the superclass receives it.
        super.attachBaseContext(Hooks.hookAttachContext(this, base))
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        // The string is forwarded as is, without being parsed here.
        val data = BundleUtil.getString(intent?.extras, "data")
        replaceFragment(this, R.id.fl_fragment_container, KefuFragment().apply {
            arguments = Bundle().apply {
                putString("data", data)
            }
        })
    }
}
