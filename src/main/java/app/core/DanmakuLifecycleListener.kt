package app.core

/**
 * What the rows of the mod library's file browser (com.bilibili.lib.mod.ModEnvLightBrowserFragment) ask of it.
 */
interface DanmakuLifecycleListener {
    /** A folder's row was clicked: list that folder. */
    fun onStop(data: DanmakuItemData)

    /** The up row was clicked: list the parent of data's folder. */
    fun onPause(data: DanmakuItemData)

    /** Delete was chosen in a row's menu: delete data. */
    fun onStart(data: DanmakuItemData)
}
