/*
 * Implements AdapterListener for the binder that ViewHistoryCard creates, ignoring item clicks.
 */
package com.galrator.tv.yst.ui.main.content.viewhistory.vh

import android.view.View
import com.galrator.tv.yst.widget.itembinder.AdapterListener

class ViewHistoryCardListener : AdapterListener {

    override fun onItemClick(position: Int, v: View?) {
    }
}
