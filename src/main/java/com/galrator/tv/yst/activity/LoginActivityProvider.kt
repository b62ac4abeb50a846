/*
 * Exposes a LoginDialog as the Activity of ILoginActivity, read on every access.
 */
package com.galrator.tv.yst.activity

import android.app.Activity
import com.galrator.tv.yst.account.support.ad.ILoginActivity

class LoginActivityProvider internal constructor(val dialog: LoginDialog) : ILoginActivity {
    override val activity: Activity? get() = dialog
}
