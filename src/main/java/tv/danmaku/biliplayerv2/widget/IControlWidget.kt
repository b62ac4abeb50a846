package tv.danmaku.biliplayerv2.widget

/**
 * A view of a control container layout that takes part in the player: bound to the container,
 * told when its control container becomes active or inactive.
 */
interface IControlWidget : IWidget {
    fun onWidgetActive()

    fun onWidgetInactive()
}
