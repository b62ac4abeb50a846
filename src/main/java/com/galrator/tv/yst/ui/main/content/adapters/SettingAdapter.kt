/*
 * Builds the seven fixed settings entries and routes clicks on them to the matching screens.
 * onBindViewHolder sets each row's icon and text by position and stores that position in the
 * view's tag. The adapter itself is the click listener, so onClick reads the tag back to decide
 * what to open. After each launch it sends a tv_me_click event and a click report whose option
 * value differs for each row. The upgrade row reads and writes the needupgrade flag in the upgrade
 * preferences, which ties its label to the last check result.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import bl.AppContextHolder as AppContext

import com.bilibili.droid.Toaster
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.MainMyActivity
import com.galrator.tv.yst.ui.setting.AboutActivity
import com.galrator.tv.yst.ui.setting.FaqActivity
import com.galrator.tv.yst.ui.setting.FeedbackActivity
import com.galrator.tv.yst.ui.setting.SettingActivity
import com.galrator.tv.yst.ui.setting.diagnosis.NetDiagnosisActivity
import com.galrator.tv.yst.ui.setting.tab.SortTabActivity
import com.galrator.tv.yst.ui.upgrade.BiliUpgradeInfo
import com.galrator.tv.yst.ui.upgrade.UpgradeActivity
import com.galrator.tv.yst.ui.upgrade.UpgradeProvider

import java.lang.ref.WeakReference
import java.util.HashMap

class SettingAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Any holder that is not a SettingVH is left unbound; onCreateViewHolder only ever creates
     * SettingVH.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is SettingVH) {
            when (position) {
                0 -> {
                    viewHolder.iconView().setBackgroundResource(R.drawable.selector_main_my_setting_settings_icon)
                    viewHolder.textView().setText(R.string.setting)
                }
                1 -> {
                    viewHolder.iconView().setBackgroundResource(R.drawable.selector_main_my_setting_custom_tab_icon)
                    viewHolder.textView().setText(R.string.setting_custom_tab)
                }
                2 -> {
                    // The flag is written by the upgrade check in onClick. Nothing here notifies a
                    // change, so the row shows the new value only when it is bound again.
                    val hasNeedUpgrade = viewHolder.itemView.context.getSharedPreferences("upgrade", 0).getBoolean("needupgrade", false)
                    if (hasNeedUpgrade) {
                        viewHolder.iconView().setBackgroundResource(R.drawable.selector_main_my_setting_need_upgrade_icon)
                        viewHolder.textView().setText(R.string.setting_need_upgrade)
                    } else {
                        viewHolder.iconView().setBackgroundResource(R.drawable.selector_main_my_setting_upgrade_icon)
                        viewHolder.textView().setText(R.string.setting_upgrade)
                    }
                }
                3 -> {
                    viewHolder.iconView().setBackgroundResource(R.drawable.selector_main_my_setting_feedback_icon)
                    viewHolder.textView().setText(R.string.setting_feedback)
                }
                4 -> {
                    viewHolder.iconView().setBackgroundResource(R.drawable.selector_main_my_setting_help_icon)
                    viewHolder.textView().setText(R.string.setting_faq)
                }
                5 -> {
                    viewHolder.iconView().setBackgroundResource(R.drawable.selector_main_my_setting_about_icon)
                    viewHolder.textView().setText(R.string.setting_about)
                }
                6 -> {
                    viewHolder.iconView().setBackgroundResource(R.drawable.selector_main_my_setting_diagnosis_icon)
                    viewHolder.textView().setText(R.string.setting_network_diagnosis)
                }
            }
            // onClick relies on this tag, so it must stay in step with the position cases in both
            // methods.
            viewHolder.itemView.tag = position
            viewHolder.itemView.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        // If no activity is found for the view's context, the click does nothing.
        val activity = TvUtils.getWrapperActivity(v.context)
        if (activity != null) {
            // A missing tag falls back to 0, the settings row.
            val type = (v.tag as Int?) ?: 0
            val params = HashMap<String, String>()
            when (type) {
                0 -> {
                    // Rows 0, 2 and 3 act only when the host is MainMyActivity; rows 1, 4, 5 and 6
                    // open their screen from any activity.
                    if (activity is MainMyActivity) {
                        SettingActivity.start(activity)
                        ReportHelper.reportEvent("tv_me_click", "10")
                        params["option"] = "17"
                        ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", params)
                    }
                }
                1 -> {
                    SortTabActivity.start(activity)
                    ReportHelper.reportEvent("tv_me_click", "20")
                    params["option"] = "18"
                    ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", params)
                }
                2 -> {
                    if (activity is MainMyActivity) {
                        val sp = activity.getSharedPreferences("upgrade", 0)
                        val need = sp?.getBoolean("needupgrade", false)
                        // The checking toast appears only when the stored flag is false; when an
                        // upgrade is already known, the check runs without it.
                        if (need == false) {
                            Toaster.show(AppContext.get(), "检查中")
                        }
                        // The callback records the result. A null info stores false and shows a
                        // toast, while any info stores true and opens UpgradeActivity with that
                        // info.
                        UpgradeProvider.checkUpgrade(WeakReference(activity), object : (BiliUpgradeInfo?) -> Unit {
                            override fun invoke(info: BiliUpgradeInfo?) {
                                if (info == null) {
                                    // apply updates the in-memory preferences at once and writes
                                    // to disk in the background, so the next bind of row 2 already
                                    // sees the new value.
                                    sp?.edit()?.putBoolean("needupgrade", false)?.apply()
                                    Toaster.show(AppContext.get(), "已经是最新版本")
                                } else {
                                    sp?.edit()?.putBoolean("needupgrade", true)?.apply()
                                    activity.startActivity(UpgradeActivity.createIntent(activity, info))
                                }
                            }
                        })
                        // These reports follow the call to checkUpgrade, not its result.
                        ReportHelper.reportEvent("tv_me_click", "8")
                        params["option"] = "19"
                        ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", params)
                    }
                }
                3 -> {
                    if (activity is MainMyActivity) {
                        FeedbackActivity.start(activity)
                        ReportHelper.reportEvent("tv_me_click", "11")
                        params["option"] = "20"
                        ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", params)
                    }
                }
                4 -> {
                    FaqActivity.start(activity)
                    ReportHelper.reportEvent("tv_me_click", "25")
                    params["option"] = "21"
                    ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", params)
                }
                5 -> {
                    AboutActivity.start(activity)
                    ReportHelper.reportEvent("tv_me_click", "13")
                    params["option"] = "22"
                    ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", params)
                }
                6 -> {
                    NetDiagnosisActivity.start(activity)
                    ReportHelper.reportEvent("tv_me_click", "24")
                    params["option"] = "23"
                    ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", params)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SettingVH.create(parent)
    }

    override fun getItemCount(): Int {
        // Matches the seven position cases, 0 to 6, in onBindViewHolder and onClick.
        return 7
    }
}
