/*
 * A ConstraintLayout that inflates the account layout into itself and passes that root to a
 * delegate. Every public method then forwards to the delegate unchanged. The companion holds plain
 * integer constants numbered 1 to 6, and nothing in this class reads them.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bilibili.lib.account.model.SupervisorAccountInfo
import com.galrator.tv.yst.R

/**
 * @des 个人中心信息模块
 */
class PersonalInfoView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(mContext, attrs, defStyleAttr) {
    /**
     * This property is declared above the init block, so it already exists when init calls
     * initView. Property initializers and init blocks run in declaration order.
     */
    private val delegateImpl: PersonalInfoDelegate = PersonalInfoDelegateImpl()

    init {
        // Passing this as the parent attaches the inflated children directly to the view. As a
        // result, initView and getChildView can find them.
        ViewGroup.inflate(context, R.layout.view_person_center_account, this)
        delegateImpl.initView(this)
    }

    fun getChildView(@IdRes idRes: Int): View? {
        return delegateImpl.getChildView(idRes)
    }

    fun handleShake(id: Int, focusView: View) {
        delegateImpl.handleShake(id, focusView)
    }

    fun refreshPersonalInfo() {
        delegateImpl.refreshPersonalInfo()
    }

    fun loadPersonalInfo(forceRefresh: Boolean = false) {
        delegateImpl.loadPersonalInfo(forceRefresh)
    }

    fun showTeenagerMode() {
        delegateImpl.showTeenagerMode()
    }

    fun showAdminInfo(info: SupervisorAccountInfo?) {
        delegateImpl.showAdminInfo(info)
    }


    companion object {
        const val TeenagerExitBtnId = 1
        const val notificationCenter = 2
        const val appConfig = 3
        const val switchTeenagerMod = 4
        const val switchAccount = 5
        const val fawkesConfig = 6
    }
}
