package com.galrator.tv.yst.support

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * Set as an input field's selection callback, it keeps the copy/paste bar from opening: on a TV
 * the bar would take the remote's focus from the field.
 */
class ActionModeNoOpCallback private constructor() : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode?) {}

    companion object {
        private val INSTANCE = ActionModeNoOpCallback()

        @JvmStatic
        fun getInstance(): ActionModeNoOpCallback = INSTANCE
    }
}
