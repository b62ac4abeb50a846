package app.core

class AnalyticData(private val bindUrl: String) {
    var startTime: Long = -1
    var microTime: String = ""
    var flag: Boolean = false

    @Volatile
    var flag2: Boolean? = null

    var checked: Boolean = false
    var completed: Boolean = false
    var label: String = ""
    var extra: String = ""

    /**
     * Copies only flag, flag2 and startTime, and returns this for chaining.
     */
    fun update(other: AnalyticData): AnalyticData {
        flag = other.flag
        flag2 = other.flag2
        startTime = other.startTime
        return this
    }
}
