package com.vallevan.lib.tab.switcher

interface LayeringSwitcher {

    companion object {
        /**
         * 分成左右两层
         */
        const val LAYER_LEFT: Int = 1
        const val LAYER_RIGHT: Int = 2
    }

    /**
     * Switches animate unless false is passed.
     */
    fun switchLeft(animated: Boolean = true)

    fun switchRight(animated: Boolean = true)

    fun isAnimating(): Boolean

    /**
     * 设置切换监听
     * @param listener SwitchListener
     */
    fun setOnSwitchListener(listener: SwitchListener)


    /**
     * Fires once a switch has finished: at once when not animated, at animation end otherwise.
     */
    interface SwitchListener {

        /**
         * 当前已完成切换
         * @param layer Int 已切换到的层级（LayeringSwitcher.LAYER_LEFT or LayeringSwitcher.LAYER_RIGHT）
         * @param animated Boolean  已切换到层级是否使用了动画
         */
        fun onSwitch(layer: Int, animated: Boolean)
    }

}
