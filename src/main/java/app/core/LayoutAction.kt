/*
 * Defines layout actions. Solve carries the entries to measure, a forced flag and an optional
 * target frame rate, with value equality and hashing over all three.
 */
package app.core

sealed interface LayoutAction : DmAction {

    class Solve(
        val measureList: List<DanmakuEntry>,
        val forced: Boolean = false,
        val targetFps: Float? = null
    ) : LayoutAction {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Solve) {
                if (measureList != other.measureList) return false
                if (forced != other.forced) return false
                // Casting to Any? compares boxed Floats with equals, so NaN equals NaN and 0.0f
                // differs from -0.0f, which stays consistent with hashCode.
                if ((targetFps as Any?) != (other.targetFps as Any?)) return false

                return true
            }
            return false
        }

        override fun hashCode(): Int {
            var result = measureList.hashCode()
            result = 31 * result + forced.hashCode()
            result = 31 * result + (targetFps?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Solve(" +
                "measureList=" + measureList + ", " +
                "forced=" + forced + ", " +
                "targetFps=" + targetFps + ")" //NON-NLS
        }
    }
}
