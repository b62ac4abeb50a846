package app.core

/**
 * 索引变化监听器接口
 * 用于监听和处理索引值的变化事件
 */
interface IndexListener {
    /**
     * 当索引值发生变化时调用此方法
     * @param index 新的索引值
     */
    fun onIndexChanged(index: Int)
}
