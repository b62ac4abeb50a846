/*
 * Handles a list row that offers both an add-account and a delete-account button. Add opens the
 * login dialog when the row sits in an Activity and clears the media cache. Delete asks the owning
 * adapter, reached through a weak reference, to drop the add/delete row. Either button's label
 * turns bold while it has focus. Each click is also reported to two event systems.
 */
package com.galrator.tv.yst.ui.account

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper

import java.lang.ref.WeakReference

import tv.danmaku.biliplayerv2.cache.IMediaCacheManager

/**
 * The adapter reference may be null or already cleared; delete then only reports.
 */
class AccountAddDeleteViewHolder(itemView: View, adapter: WeakReference<AccountChooseAdapter>?) :
        BaseAccountViewHolder(itemView, adapter) {

    private val addAccountLayout = itemView.findViewById<LinearLayout>(R.id.ui_add_account)

    private val deleteAccountLayout = itemView.findViewById<LinearLayout>(R.id.ui_delete_account)

    private val addAccountText = itemView.findViewById<TextView>(R.id.ui_tv_add_account)

    private val deleteAccountText = itemView.findViewById<TextView>(R.id.ui_tv_delete_account)

    init {

        addAccountLayout.setOnClickListener {
            addAccount()
        }

        deleteAccountLayout.setOnClickListener {
            deleteAccount()
        }

        // Both focus listeners follow the same rule: bold while focused, normal otherwise.
        addAccountLayout.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                addAccountText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                addAccountText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }

        deleteAccountLayout.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                deleteAccountText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                deleteAccountText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    /**
     * If the context is not an Activity, neither the dialog nor the cache clear happens, but the
     * click is still reported.
     */
    private fun addAccount() {
        val context = itemView.context
        if (context is Activity) {
            LoginDialog.start(context, 0, "4")
            IMediaCacheManager.Factory.INSTANCE.clear()
        }
        reportAddAccount()
    }

    /**
     * The row is removed only while the adapter is still reachable; the report is sent either way.
     */
    private fun deleteAccount() {
        adapterRef?.get()?.removeAddDeleteItem()
        reportDeleteAccount()
    }

    /**
     * The two systems use different option codes for the same click: add sends "2" to both, while
     * delete sends "3" and "1".
     */
    private fun reportAddAccount() {
        InfoEyesReportHelper.reportGeneral("tv_switchaccount_click", "2", InfoEyesReportHelper.fetchMid(""))
        val map = mutableMapOf("option" to "2")
        NeuronReportHelper.reportClick("ott-platform.ott-login.switch-name.all.click", map)
        NeuronReportHelper.reportClick("ott-platform.account.add.0.click", emptyMap())
    }

    private fun reportDeleteAccount() {
        InfoEyesReportHelper.reportGeneral("tv_switchaccount_click", "3", InfoEyesReportHelper.fetchMid(""))
        val map = mutableMapOf("option" to "1")
        NeuronReportHelper.reportClick("ott-platform.ott-login.switch-name.all.click", map)
        NeuronReportHelper.reportClick("ott-platform.account.delete.0.click", emptyMap())
    }
}
