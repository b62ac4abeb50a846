/*
 * Declares callbacks for account login, logout and refresh, each taking a nullable AccountInfo,
 * plus a factory that builds a FragmentAccountListener from a weak Fragment reference.
 */
package app.core

import androidx.fragment.app.Fragment
import com.bilibili.lib.account.model.AccountInfo
import java.lang.ref.WeakReference

interface AccountChangeListener {
    fun onAccountLogin(info: AccountInfo?)//登录

    fun onAccountLogout(info: AccountInfo?)//退出登录

    fun onAccountRefresh(info: AccountInfo?)

    companion object {
        // 创建绑定到指定 Fragment 的监听器
        fun create(wrf: WeakReference<out Fragment>): FragmentAccountListener {
            return FragmentAccountListener(wrf)
        }
    }
}
