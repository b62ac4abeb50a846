/*
 * Shows the activity_test layout and does no further setup when created.
 */
package com.galrator.tv.yst.ui

import android.os.Bundle
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.base.BaseActivity

class TestActivity : BaseActivity() {
    override fun getContentLayoutId(): Int {
        return R.layout.activity_test
    }

    override fun continueCreate(savedInstanceState: Bundle?) {

    }

}
