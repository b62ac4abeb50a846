/*
 * Declares one call that shows a dialog of a given type on an activity.
 */
package com.vallevan.lib.tribe

import androidx.appcompat.app.AppCompatActivity

interface ITvAssistantEntry{

    fun showDialog(activity: AppCompatActivity, type:Int)
}
