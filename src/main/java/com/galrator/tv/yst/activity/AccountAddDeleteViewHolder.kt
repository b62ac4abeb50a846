/*
 * Handles a row with an add-account button and a delete-account button for the account chooser
 * list. On construction it takes a copy of AccountHelper.mLoginExtend. Pressing add writes a copy
 * of that snapshot back, calls the adapter listener's onStop3 and clears the media cache. Pressing
 * delete asks accountChooser to remove the add/delete item. Every press also sends one InfoEyes
 * report and two Neuron click reports.
 */
package com.galrator.tv.yst.activity

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.ViewIds
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager

class AccountAddDeleteViewHolder(itemView: View, private val adapter: WeakReference<AccountChooseAdapter>?) :
    BaseAccountViewHolder(
        itemView, adapter
    ) {
    private val addView: LinearLayout = itemView.findViewById(ViewIds.ui_add_account)
    private val deleteView: LinearLayout = itemView.findViewById(ViewIds.ui_delete_account)
    private val addText: TextView = itemView.findViewById(ViewIds.ui_tv_add_account)
    private val deleteText: TextView = itemView.findViewById(ViewIds.ui_tv_delete_account)
    /**
     * Copied when the row is created, so later changes to AccountHelper.mLoginExtend do not alter
     * what addAccount restores.
     */
    private var loginExtend: HashMap<String, String>? = AccountHelper.mLoginExtend?.let {
        HashMap(
            it
        )
    }

    init {
        addView.setOnClickListener {
            addAccount()
        }
        deleteView.setOnClickListener {
            deleteAccount()
        }
        // Focus on each button toggles the style of that button's own label.
        addView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            addText.toggleStyle(hasFocus)
        }
        deleteView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            deleteText.toggleStyle(hasFocus)
        }
    }

    private fun addAccount() {
        // The restore, listener call and cache clear happen only when the row sits in an Activity
        // context; the click report is sent either way.
        if (itemView.context is Activity) {
            // Writes back a fresh copy so the shared field and this holder never hold the same
            // map; a null snapshot clears the field.
            AccountHelper.mLoginExtend = if (loginExtend != null) HashMap(loginExtend!!) else null
            adapter?.get()?.listener?.onStop3()
            IMediaCacheManager.Factory.INSTANCE.clear()
        }
        reportAddClick()
    }

    private fun deleteAccount() {
        accountChooser?.get()?.removeAddDeleteItem()
        reportDeleteClick()
    }

    private fun reportAddClick() {
        InfoEyesReportHelper.reportGeneral(
            "tv_switchaccount_click",
            "2",
            InfoEyesReportHelper.fetchMid("")
        )
        val map = HashMap<String, String>()
        // Add is reported as 2 in both the InfoEyes event and the Neuron switch-name event.
        map["option"] = "2"
        NeuronReportHelper.reportClick(
            "ott-platform.ott-login.switch-name.all.click", map
        )
        // from_spmid becomes an empty string when the chooser reference is gone.
        NeuronReportHelper.reportClick(
            "ott-platform.account.add.0.click", mapOf(
                Pair(
                    "from_spmid", accountChooser?.get()?.fromSpmid ?: ""
                )
            )
        )
    }

    private fun reportDeleteClick() {
        InfoEyesReportHelper.reportGeneral(
            "tv_switchaccount_click",
            "3",
            InfoEyesReportHelper.fetchMid("")
        )
        val map = HashMap<String, String>()
        // Delete uses 3 in the InfoEyes event but option 1 in the Neuron switch-name event.
        map["option"] = "1"
        NeuronReportHelper.reportClick(
            "ott-platform.ott-login.switch-name.all.click", map
        )
        NeuronReportHelper.reportClick(
            "ott-platform.account.delete.0.click", mapOf(
                Pair(
                    "from_spmid", accountChooser?.get()?.fromSpmid ?: ""
                )
            )
        )
    }
}
