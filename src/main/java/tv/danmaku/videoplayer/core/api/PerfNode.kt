/*
 * Records the timing of one named step. start and end each stamp wall-clock milliseconds only
 * once, consume derives the elapsed time, and an error can be attached once the node has started.
 * Equality and hashing use only the name, so two nodes with different timings but the same name
 * count as equal in sets and maps.
 */
package tv.danmaku.videoplayer.core.api

data class PerfNode(val name: String) {

    var startTime: Long = 0
        private set

    var endTime: Long = 0
        private set

    var errorInfo: String? = null
        private set

    var extraParams: MutableMap<String, String>? = null

    /**
     * Later calls keep the first timestamp until reset clears it.
     */
    fun start() = synchronized(this) {
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
        }
    }

    fun end() = synchronized(this) {
        // Ignored before start, so end cannot stamp a node that never started.
        if (endTime == 0L && startTime > 0) {
            endTime = System.currentTimeMillis()
        }
    }

    val consume: Long get() {
        // For example, start 1000 and end 1250 gives 250; if end was never stamped it stays 0 and
        // this yields 0.
        return if (endTime > startTime) (endTime - startTime) else 0
    }

    fun reset() = synchronized(this) {
        startTime = 0
        endTime = 0
        errorInfo = null
        extraParams?.clear()
        extraParams = null
    }

    /**
     * Unlike the other mutators, clone is not synchronized. It copies extraParams into a new map,
     * so editing the clone's map leaves the original untouched.
     */
    fun clone(): PerfNode {
        val clone = PerfNode(this.name)
        clone.startTime = this.startTime
        clone.endTime = this.endTime
        clone.errorInfo = this.errorInfo
        this.extraParams?.let {
            clone.extraParams = mutableMapOf<String, String>().apply { putAll(it) }
        }
        return clone
    }

    /**
     * Before start, the error is silently dropped.
     */
    fun endWithError(errorInfo: String) = synchronized(this) {
        if (startTime > 0) {
            this.errorInfo = errorInfo
        }
    }

    fun hasError(): Boolean = synchronized(this) {
        startTime > 0 && !errorInfo.isNullOrEmpty()
    }

    override fun toString(): String = "PerfNode(name=$name)"

    /**
     * Only name is compared; timing, error and extraParams are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PerfNode) return false
        return name == other.name
    }

    override fun hashCode(): Int = name.hashCode()
}
