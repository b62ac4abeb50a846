/*
 * Half-screen activity that shows a coupon description passed in the intent extras under
 * description_info, beneath a fixed title, with one button that closes it.
 */
package com.galrator.tv.yst.ui.coupon

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import app.core.IdRes2
import app.core.LayoutRes2
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.ui.base.BaseReloadActivity
import com.vallevan.lib.BundleUtil

class MovieCouponDescriptionHalfScreenActivity : BaseReloadActivity() {

    override fun getContentLayoutId(): Int {
        return LayoutRes2.activity_movie_coupon_half_screen_description
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        val ivClose = findViewById<TextView>(IdRes2.describe_title)
        val couponDescription = findViewById<TextView>(IdRes2.coupon_description)
        val description = findViewById<TextView>(IdRes2.tv_confirm)


        // Missing extras or a missing key give an empty description.
        val descriptionInfo =
            BundleUtil.getString(intent.extras, "description_info", "")
        couponDescription.text = descriptionInfo
        ivClose.text = "观影券说明"
        description.text = "我知道了"

        description.setOnClickListener {
            finish()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context is passed through Hooks.hookAttachContext before the superclass
        // attaches it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }
}
