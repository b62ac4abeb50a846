/*
 * On logout, refreshes the main fragment's account info, or does nothing when MainActivity has no
 * main fragment.
 */
package com.galrator.tv.yst.ui.main

import com.vallevan.lib.UnBindFamily

class UnBindFamilyCallback(private val activity: MainActivity) : UnBindFamily {
    override fun logout() {
        val mainFragment = activity.getMainFragment()
        mainFragment?.refreshAccountInfo()
    }
}
