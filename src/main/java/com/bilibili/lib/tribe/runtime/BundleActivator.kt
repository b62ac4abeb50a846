/*
 * Single-method callback contract that receives the running Application instance.
 */
package com.bilibili.lib.tribe.runtime

import android.app.Application

interface BundleActivator {

    fun onActivate(app: Application)
}
