/*
 * Holds one danmaku record as mutable private fields behind plain getters and setters that apply
 * no checks. Only some fields can be read back: tag, source, startTime and endTime have setters
 * but no getters, and period shows up only in toString.
 */
package app.core

class DanmakuBean {
    private var command: String = ""
    private var content: String = ""
    private var extra: String = ""
    private var tag: String? = null
    private var source: String? = null
    private var id: String = ""
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var progress = 0
    /**
     * Delay, duration and period start at -1 while the other numbers start at 0, and no setter in
     * this class changes these three, so they keep -1.
     */
    private var delay = -1
    private var duration = -1
    private var period = -1
    private var order = 0
    private var attributes: String = ""

    fun getCommand(): String {
        return command
    }

    fun getProgress(): Int {
        return progress
    }

    fun getContent(): String {
        return content
    }

    fun getDelay(): Int {
        return delay
    }

    fun getDuration(): Int {
        return duration
    }

    fun getOrder(): Int {
        return order
    }

    fun getId(): String {
        return id
    }

    fun getExtra(): String {
        return extra
    }

    fun getAttributes(): String {
        return attributes
    }


    fun setCommand(value: String) {
        command = value
    }

    fun setProgress(value: Int) {
        progress = value
    }

    fun setContent(value: String) {
        content = value
    }

    fun setOrder(value: Int) {
        order = value
    }

    fun setId(value: String) {
        id = value
    }

    fun setAttributes(value: String) {
        attributes = value
    }


    fun setExtra(value: String) {
        extra = value
    }

    /**
     * Leaves out attributes, tag, source, startTime and endTime, so two beans that differ only in
     * those print the same text.
     */
    override fun toString(): String {
        return "DanmakuBean(command='$command', progress=$progress, content='$content', delay=$delay, period=$period, duration=$duration, order=$order, id='$id', extra='$extra')"
    }

    fun setStartTime(time: Long) {
        startTime = time
    }

    fun setEndTime(time: Long) {
        endTime = time
    }

    fun setTag(value: String?) {
        tag = value
    }

    fun setSource(value: String?) {
        source = value
    }
}
