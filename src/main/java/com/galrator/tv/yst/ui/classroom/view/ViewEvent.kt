/*
 * A sealed event type with a single case, RequestFakeFocus.
 */
package com.galrator.tv.yst.ui.classroom.view

sealed class ViewEvent {

    data object RequestFakeFocus : ViewEvent()

}
