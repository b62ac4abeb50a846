/*
 * Declares callbacks for account login, logout, update and fragment detach, each given a weak
 * fragment reference; implementers must supply every one except onLogin.
 */
package app.core

import androidx.fragment.app.Fragment
import com.bilibili.lib.account.model.AccountInfo
import java.lang.ref.WeakReference

interface AccountObserver {
    fun onLogin(weakReferenceFragment: WeakReference<out Fragment>?, info: AccountInfo?) {}

    fun onLogout(weakReferenceFragment: WeakReference<out Fragment>?, info: AccountInfo?)

    fun onFragmentDetach(weakReferenceFragment: WeakReference<out Fragment>?)

    fun onAccountUpdate(weakReferenceFragment: WeakReference<out Fragment>?, info: AccountInfo?)
}
