package app.core

import android.view.KeyEvent
import android.view.View

/**
 * The unite player control: a [PlayerWidget] whose keys, focus moves and panels the unite
 * proxy (PlayerUniteWidgetProxy) drives.
 */
interface IPlayerUniteWidget<T> : PlayerWidget<T> {

    fun isSeekable(): Boolean

    fun onFocusDown(event: KeyEvent, currentFocus: View?): Boolean

    fun onFocusLeft(event: KeyEvent, currentFocus: View?): Boolean

    fun onFocusRight(event: KeyEvent, currentFocus: View?): Boolean

    fun onFocusUp(event: KeyEvent, currentFocus: View?): Boolean

    fun isDetailEntryFocused(): Boolean

    fun dispatchUniteKey(event: KeyEvent): Boolean

    fun onKeyEvent(view: View?, keyCode: Int, event: KeyEvent): Boolean

    fun bindDetailDialogCallback()

    fun hidePanel(delay: Long)

    fun onMenuItemClick(current: View?, menuItem: UniteMenuItem?)

    fun showPausePanel()

    fun togglePanel()

    fun showDefaultPanel()

    fun handleSpecialKey(keyCode: Int): Boolean

    /** A bare showPanel(id) shows the play control bar too. */
    fun showPanel(id: Int, isShowPlayControlBar: Boolean = true)

    fun handleBack()

    fun onCenterKey(): Boolean

    fun onMenuKey(): Boolean

    fun onDirectionKey(event: KeyEvent): Boolean

    fun interceptKey(event: KeyEvent): Boolean

    fun showMenuPanel()
}
