/*
 * PersonalInfoView inflates its layout and then forwards its public calls to an implementation of
 * this interface. initView receives the inflated root first, from the view's init block.
 */
package com.galrator.tv.yst.widget

import android.view.View
import com.bilibili.lib.account.model.SupervisorAccountInfo

internal interface PersonalInfoDelegate {
    fun initView(root: View)
    fun getChildView(id: Int): View?
    fun handleShake(id: Int, view: View)
    fun refreshPersonalInfo()
    fun loadPersonalInfo(forceRefresh: Boolean)
    fun showTeenagerMode()
    fun showAdminInfo(info: SupervisorAccountInfo?)
}
