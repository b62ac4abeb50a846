/*
 * Opens the assistant dialog on the given activity, passing the scene both to creation and to
 * show.
 */
package com.galrator.tv.yst.tvassistant

import androidx.appcompat.app.AppCompatActivity
import com.vallevan.lib.tribe.ITvAssistantEntry

object TvAssistantEntryImpl : ITvAssistantEntry {

    override fun showDialog(activity: AppCompatActivity, scene: Int) {
        TvAssistantDialog.newInstance(scene).show(activity, scene)
    }
}
