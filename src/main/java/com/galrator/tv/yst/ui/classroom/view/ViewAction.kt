/*
 * Sealed set of view actions whose one member is a singleton object.
 */
package com.galrator.tv.yst.ui.classroom.view

sealed class ViewAction {
    data object RequestFakeFocus : ViewAction()
}
