/*
 * Callback that edits the controller of one ControlContainerType through an
 * AbsFunctionWidgetService.
 */
package tv.danmaku.biliplayerv2.service

import tv.danmaku.biliplayerv2.ControlContainerType

interface ControlEditHandler {
    fun editController(service: AbsFunctionWidgetService, type: ControlContainerType)
}
