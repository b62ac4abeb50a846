/*
 * Forwards account events for a weakly held fragment to an observer. Login and refresh each
 * install a new observer and call three of its methods in a fixed order. Logout only reaches
 * whichever observer is current.
 */
package app.core

import androidx.fragment.app.Fragment
import com.bilibili.lib.account.model.AccountInfo
import java.lang.ref.WeakReference

class FragmentAccountListener(private val fragmentRef: WeakReference<out Fragment>) :
    AccountChangeListener {

    /**
     * Null until the first login or refresh, so a logout before either forwards nothing.
     */
    private var delegate: AccountObserver? = null

    override fun onAccountLogin(oldInfo: AccountInfo?) {
        setDelegate(MainMyFragmentAccountBinder())

        delegate?.apply {
            onAccountUpdate(fragmentRef, oldInfo)
            onLogout(fragmentRef, oldInfo)
            onFragmentDetach(fragmentRef)
        }
    }

    override fun onAccountLogout(info: AccountInfo?) {
        delegate?.onLogin(fragmentRef, info)
    }

    override fun onAccountRefresh(info: AccountInfo?) {
        setDelegate(MyFragmentVipUpdater())
        delegate?.apply {

            onAccountUpdate(fragmentRef, info)
            onLogout(fragmentRef, info)
            onFragmentDetach(fragmentRef)
        }
    }

    private fun setDelegate(delegate: AccountObserver?) {
        this.delegate = delegate
    }
}
