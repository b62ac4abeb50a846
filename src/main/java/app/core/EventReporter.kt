package app.core

/**
 * 事件上报接口
 */
interface EventReporter {
    /**
     * 上报事件
     */
    fun report(eventKey: String?, remark: String?, reportId: Long, value: Int)
}
