package com.galrator.tv.yst.account.support.ad

import android.app.Activity

/**
 * 提供一个可用的Activity。
 */
interface ILoginActivity {
    /**
     * @return Activity 实例；若不可用返回 null。
     */
    val activity: Activity?
}
