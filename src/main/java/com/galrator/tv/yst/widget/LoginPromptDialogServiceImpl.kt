/*
 * Holds one LoginPromptDialogFragment. newInstance builds and stores it, and show and dismiss
 * forward to it. Both do nothing before the first newInstance call. A later newInstance replaces
 * the stored fragment without dismissing the earlier one.
 */
package com.galrator.tv.yst.widget

import androidx.fragment.app.FragmentManager

import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.ui.account.loginprompt.LoginButtonClickListener
import com.galrator.tv.yst.ui.account.loginprompt.LoginPromptDialogService

class LoginPromptDialogServiceImpl: LoginPromptDialogService {

    private var mLoginPromptDialogFragment: LoginPromptDialogFragment? = null

    override fun newInstance(vipWindow: VipWindow, title: String?, subTitle: String?, clickListener: LoginButtonClickListener?) {
        mLoginPromptDialogFragment = LoginPromptDialogFragment.newInstance(vipWindow, title, subTitle, clickListener)
    }

    override fun dismiss() {
        mLoginPromptDialogFragment?.dismiss()
    }

    override fun show(manager: FragmentManager?) {
        mLoginPromptDialogFragment?.show(manager)
    }
}
