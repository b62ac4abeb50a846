/*
 * Shows a half-screen coupon description. The body text comes from the "description_info" extra,
 * with an empty string when the extra is missing. The title and button label are fixed, and the
 * button only closes the screen.
 */
package com.galrator.tv.yst.ui.main.coupon

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import bl.IdRes
import bl.LayoutRes2
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.ui.base.BaseReloadActivity
import com.vallevan.lib.BundleUtil

class MovieCouponDescriptionHalfScreenActivity : BaseReloadActivity() {

    /**
     * Wraps the base context with Hooks.hookAttachContext before the framework attaches it, as the
     * coupon viewing screen also does.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, base))
    }

    override fun getContentLayoutId(): Int {
        return LayoutRes2.activity_movie_coupon_description
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        val titleView: TextView = findViewById(IdRes.couponDescriptionTitle)
        val descriptionView: TextView = findViewById(IdRes.couponDescriptionContent)
        val button: TextView = findViewById(IdRes.couponDescriptionConfirm)
        val extras = intent.extras
        descriptionView.text = BundleUtil.getString(extras, "description_info", "")
        titleView.text = "观影券说明"
        button.text = "我知道了"
        button.setOnClickListener {
            finish()
        }
    }
}
