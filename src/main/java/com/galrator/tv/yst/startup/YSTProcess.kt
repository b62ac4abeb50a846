/*
 * Names the app's processes; every name except MAIN starts with a colon, the Android form for
 * app-private processes.
 */
package com.galrator.tv.yst.startup

object YSTProcess {

    /**
     *主进程
     */
    const val MAIN: String = "main"

    /**
     * 投屏进程
     */
    const val PROJECTION_SCREEN: String = ":projection_screen"

    /**
     * 内嵌的H5页面进程
     */
    const val WEB: String = ":web"

    /**
     * 数据上报进程
     */
    const val STATS: String = ":stats"
}
