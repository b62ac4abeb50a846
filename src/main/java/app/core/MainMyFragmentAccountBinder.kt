/*
 * Binds account and VIP state onto the personal page as AccountObserver callbacks arrive, each
 * receiving the fragment through a WeakReference. onLogin fills a still-added MainMyFragment from
 * two sources: AccountHelper's TV VIP info and the combined VIP info from BiliAccount. It sets the
 * buy label, card images, coupon button, pay badge, privilege label and deadline text.
 * onAccountUpdate only relabels the buy button, onFragmentDetach makes a PersonalView reload its
 * sections, and onLogout does nothing. Every callback returns quietly when the reference is null,
 * cleared or holds an unexpected type.
 */
package app.core

import android.view.View
import androidx.fragment.app.Fragment
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.model.AccountInfo
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TimeUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.personal.MainMyFragment
import com.galrator.tv.yst.ui.personal.PersonalView
import com.vallevan.lib.util.ViewUtil
import java.lang.ref.WeakReference
import java.util.Date

class MainMyFragmentAccountBinder : AccountObserver {

    /**
     * Blank personal-card fields leave the current view content in place. The two exceptions are
     * the coupon button, which is hidden, and the deadline, which falls back to other text.
     */
    override fun onLogin(fragmentRef: WeakReference<out Fragment>?, account: AccountInfo?) {
        val fragment = fragmentRef?.get()
        val mainMyFragment = (fragment as? MainMyFragment) ?: return
        // isAdded keeps the method from writing into the views of a fragment that is no longer
        // attached to an activity.
        if (mainMyFragment.isAdded) {
            val tvVipInfo = AccountHelper.getTvVipInfo()
            // TV VIP holders see the renewal label, and everyone else sees the open-membership
            // label.
            mainMyFragment.vipBuyButton?.text =
                if (TvUtils.isTvVip()) "立即续费" else "立即开通"
            val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
            val vipInfo = biliAccount?.vipUserCombineInfo
            mainMyFragment.refreshAssetFromCache()
            if (!vipInfo?.personalCard?.picUrl.isNullOrEmpty()) {
                TvImageLoader.get().displayImage(
                    ImageUrlHelper.forCustom(
                        vipInfo?.personalCard?.picUrl ?: "",
                        TvUtils.getDimensionPixelSize(R.dimen.px_852),
                        TvUtils.getDimensionPixelSize(R.dimen.px_392),
                    ),
                    mainMyFragment.vipBackground,
                )
            }
            if (!vipInfo?.personalCard?.logo.isNullOrEmpty()) {
                TvImageLoader.get().displayImage(
                    ImageUrlHelper.forCustom(
                        vipInfo?.personalCard?.logo ?: "",
                        TvUtils.getDimensionPixelSize(R.dimen.px_195),
                        TvUtils.getDimensionPixelSize(R.dimen.px_50),
                    ),
                    mainMyFragment.vipBarTitle,
                )
            }
            if (!vipInfo?.personalCard?.orderIconText.isNullOrEmpty()) {
                mainMyFragment.couponButton?.text = vipInfo?.personalCard?.orderIconText
                // The exposure is reported only when the button goes from GONE to visible. Later
                // logins that find it already shown do not report again.
                if (mainMyFragment.couponButton?.visibility == View.GONE) {
                    mainMyFragment.couponButton?.let {
                        ViewUtil.letVisible(it)
                    }
                    val extra = hashMapOf<String, String>()
                    extra["option"] = "37"
                    // user_type is 1 for a TV VIP or TV guest VIP, otherwise 2.
                    extra["user_type"] = if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) {
                        "1"
                    } else {
                        "2"
                    }
                    NeuronReportHelper.reportExposure(
                        "ott-platform.ott-me.order-information.0.show",
                        extra,
                    )
                }
            } else {
                mainMyFragment.couponButton?.let {
                    ViewUtil.letGone(it)
                }
            }
            // The status badge shows only when payType equals 1. A null tvVipInfo hides it.
            if (tvVipInfo?.payType == 1) {
                mainMyFragment.tvVipStatus?.visibility = View.VISIBLE
            } else {
                mainMyFragment.tvVipStatus?.visibility = View.GONE
            }
            if (!vipInfo?.personalCard?.vipIconText.isNullOrEmpty()) {
                mainMyFragment.privilegeButton?.text = vipInfo?.personalCard?.vipIconText
            }
            // Deadline text is chosen in priority order: the card title if present, else text
            // derived from a non-zero overdueTime, else the personal_vip_logout_text string.
            if (!vipInfo?.personalCard?.title.isNullOrEmpty()) {
                mainMyFragment.tvVipDeadline?.text = vipInfo?.personalCard?.title
            } else if (tvVipInfo != null && tvVipInfo.overdueTime != 0L) {
                // overdueTime is in seconds, hence the multiplication by 1000. Status 1 shows the
                // expiry date, and any other status shows how many days have passed since expiry.
                if (tvVipInfo.status == 1) {
                    val vipExpireTxt = TvUtils.getString(
                        R.string.status_vip_time_expire,
                        TimeUtils.formatYearMonthDay(
                            Date(
                                tvVipInfo.overdueTime * 1000,
                            ),
                        ),
                    )
                    mainMyFragment.tvVipDeadline?.text = vipExpireTxt
                } else {
                    // The server clock answers asynchronously, so the text is set later in this
                    // callback. A negative time falls back to the device clock and triggers a new
                    // server-time fetch.
                    ServerClock.currentTimeMillis().onSuccess { task ->
                        var time = task.result!!
                        if (time < 0) {
                            time = System.currentTimeMillis()
                            ServerClock.fetchCurrentTimeMillis()
                        }
                        // The callback re-reads the VIP info rather than using the tvVipInfo
                        // captured earlier, and a null there counts as overdueTime 0.
                        val diff = time - (AccountHelper.getTvVipInfo()?.overdueTime ?: 0L) * 1000
                        if (diff > 0) {
                            // Adding one rounds partial days up: a diff of 1 ms gives 1 day, and
                            // 36 hours gives 1 + 1 = 2. A diff of zero or less leaves the text
                            // unchanged.
                            val expireDays = diff / (1000 * 60 * 60 * 24) + 1
                            val vipExpireTxt = TvUtils.getString(
                                R.string.status_vip_expire_time,
                                expireDays.toString(),
                            )
                            mainMyFragment.tvVipDeadline?.text = vipExpireTxt
                        }
                        Unit
                    }
                }
            } else {
                mainMyFragment.tvVipDeadline?.text = mainMyFragment.getString(R.string.personal_vip_logout_text)
            }
        }
    }

    /**
     * Acts only when the referenced fragment implements PersonalView, then reloads each of its
     * sections in turn.
     */
    override fun onFragmentDetach(fragmentRef: WeakReference<out Fragment>?) {
        val view = (fragmentRef?.get() as? PersonalView) ?: return
        view.refreshLoginState()
        view.refreshHistory2()
        view.refreshCollections()
        view.refreshUserInfo()
        view.refreshFollow()
        view.refreshExtras()
    }

    /**
     * The buy label is refreshed only when an account is supplied. The other VIP views are left
     * for onLogin.
     */
    override fun onAccountUpdate(fragmentRef: WeakReference<out Fragment>?, account: AccountInfo?) {
        val fragment = fragmentRef?.get()
        val mainMyFragment = (fragment as? MainMyFragment) ?: return
        if (account != null) {
            mainMyFragment.vipBuyButton?.text =
                if (TvUtils.isTvVip()) "立即续费" else "立即开通"
        }
    }

    /**
     * Logout leaves the fragment's views as they are.
     */
    override fun onLogout(fragmentRef: WeakReference<out Fragment>?, account: AccountInfo?) {
    }

    companion object
}
