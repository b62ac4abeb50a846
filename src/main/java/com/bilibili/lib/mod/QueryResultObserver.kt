/*
 * Renders a query result into one text view, either as the resource's name, version and
 * availability or as a not-found message.
 */
package com.bilibili.lib.mod

import android.widget.TextView
import androidx.lifecycle.Observer
import com.bilibili.lib.mod.model.ModifyViewModel

internal class QueryResultObserver constructor(private val queryResultInfoText: TextView) : Observer<ModifyViewModel.ModifyData> {
    override fun onChanged(t: ModifyViewModel.ModifyData) {
        val mod = t.resource
        // A ModifyData without a resource means the lookup found nothing.
        if (mod != null) {

            queryResultInfoText.setText("mod: " + mod.getModName() + ", ver = " + mod.getModVersion() + ", available = " + mod.isAvailable())
        } else {
            queryResultInfoText.setText("not found")
        }
    }

}
