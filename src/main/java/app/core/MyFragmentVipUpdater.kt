/*
 * Fills the personal page's VIP views in response to account events. On login it refreshes the
 * personal info, loads the card background and logo images, and sets the button and status views.
 * It then picks a deadline text: the card title when present, or otherwise, in home mode, a logout
 * hint, an expiry date for status 1, or a count of days overdue measured against server time.
 * Account updates reset the buy button label, and detach asks a PersonalView to refresh its login
 * state.
 */
package app.core

import android.view.View
import androidx.fragment.app.Fragment
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.model.AccountInfo
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TimeUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.personal.MainMyFragment
import com.galrator.tv.yst.ui.personal.PersonalView
import java.lang.ref.WeakReference
import java.util.Date

class MyFragmentVipUpdater : AccountObserver {
    override fun onLogin(fragment: WeakReference<out Fragment>?, accountInfo: AccountInfo?) {
        // Returns early when the reference is null, has been cleared, or does not hold a
        // MainMyFragment.
        val mainFragment = (fragment?.get() ?: return) as? MainMyFragment ?: return

        val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
        val vipCombineInfo = biliAccount?.getVipUserCombineInfo()
        mainFragment.refreshPersonalInfoView()

        val personalCard = vipCombineInfo?.personalCard
        val url = personalCard?.picUrl
        if (!url.isNullOrEmpty()) {
            val tvImageLoader = TvImageLoader.get()
            tvImageLoader.displayImage(url, mainFragment.vipBackground)
        }

        if (!personalCard?.logo.isNullOrEmpty()) {
            val tvImageLoader = TvImageLoader.get()
            tvImageLoader.displayImage(
                ImageUrlHelper.forCustom(
                    personalCard?.logo ?: "",
                    TvUtils.getDimensionPixelSize(R.dimen.px_195),
                    TvUtils.getDimensionPixelSize(R.dimen.px_50)
                ),
                mainFragment.vipBarTitle
            )
        }

        if (!personalCard?.vipIconText.isNullOrEmpty()) {
            mainFragment.privilegeButton?.apply {
                text = personalCard?.vipIconText
            }
        }

        val vipInfo = AccountHelper.getTvVipInfo()
        // The status view shows only for pay type 1; a null VIP info hides it.
        mainFragment.tvVipStatus?.visibility = if (vipInfo?.payType == 1) View.VISIBLE else View.GONE

        if (BiliConfig.homeModeSwitch) {
            mainFragment.vipBuyButton?.text = if (TvUtils.isTvVip() == true) "立即续费" else "立即开通"

            if (!personalCard?.title.isNullOrEmpty()) {
                mainFragment.tvVipDeadline?.text = personalCard?.title
            } else {
                // A missing VIP record or a zero overdue time shows the logout hint and ends the
                // update.
                if (vipInfo == null || vipInfo.overdueTime == 0L) {
                    mainFragment.tvVipDeadline?.text = TvUtils.getString(R.string.personal_vip_logout_text)
                    return
                }
                if (vipInfo.status == 1) {
                    // overdueTime is in seconds, so it is multiplied by 1000 to build a
                    // millisecond Date.
                    val date = Date(vipInfo.overdueTime * 1000)
                    mainFragment.tvVipDeadline?.text = TvUtils.getString(
                        R.string.status_vip_time_expire,
                        TimeUtils.formatYearMonthDay(date)
                    )
                    return
                }
                // Server time arrives asynchronously, so the deadline text is set later in
                // onSuccess, after onLogin has returned.
                val task = ServerClock.currentTimeMillis()
                task.apply {
                    onSuccess {
                        var now = it.result!!
                        // A negative server time falls back to the device clock and starts a fresh
                        // fetch of server time.
                        if (now < 0) {
                            now = System.currentTimeMillis()
                            ServerClock.fetchCurrentTimeMillis()
                        }
                        // VIP info is read again inside the callback; if the record is gone, its
                        // overdue time counts as zero.
                        val expired = now - (AccountHelper.getTvVipInfo()?.overdueTime ?: 0L) * 1000
                        if (expired > 0) {
                            // Converts milliseconds past expiry to whole days plus one. For
                            // example, exactly 86400000 ms gives 1 + 1 = 2, and 129600000 ms (1.5
                            // days) also gives 2.
                            val days = expired / 86400000 + 1
                            mainFragment.tvVipDeadline?.text =
                                TvUtils.getString(R.string.status_vip_expire_time, days.toString())
                        }
                    }
                }
            }
            return
        }

        // Outside home mode only the card title or the logout hint can be shown.
        if (!personalCard?.title.isNullOrEmpty()) {
            mainFragment.tvVipDeadline?.text = personalCard?.title
            return
        }
        mainFragment.tvVipDeadline?.text = TvUtils.getString(R.string.personal_vip_logout_text)
    }

    override fun onLogout(fragment: WeakReference<out Fragment>?, accountInfo: AccountInfo?) {
    }

    override fun onFragmentDetach(fragment: WeakReference<out Fragment>?) {
        (fragment?.get() as? PersonalView)?.refreshLoginState()
    }

    override fun onAccountUpdate(fragment: WeakReference<out Fragment>?, newAccountInfo: AccountInfo?) {
        val mainFragment = fragment?.get() ?: return
        if (mainFragment is MainMyFragment) {
            mainFragment.vipBuyButton?.text = "立即开通"
        }
    }

    companion object
}
