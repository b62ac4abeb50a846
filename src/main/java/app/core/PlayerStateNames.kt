/*
 * Converts an integer player state code into its name string.
 */
package app.core

object PlayerStateNames {
    fun stateName(state: Int): String {
        // Builds a new map on every call. Codes with no entry, such as 11 or 102, give "UNKNOWN".
        return mapOf(
            0 to "IDLE",
            1 to "INITIALIZED",
            2 to "PREPARING",
            3 to "PREPARED",
            4 to "PLAYING",
            5 to "PAUSED",
            6 to "COMPLETED",
            7 to "STOPPED",
            8 to "ERROR",
            9 to "RELEASING",
            10 to "END",
            100 to "RESUMING",
            101 to "PAUSING",
            202 to "FRAGMENT_PREPARING",
            203 to "FRAGMENT_PREPARED",
            204 to "FRAGMENT_PLAYING",
            205 to "FRAGMENT_PAUSED",
            206 to "FRAGMENT_COMPLETED",
            207 to "FRAGMENT_STOPPED",
            208 to "FRAGMENT_ERROR",
        )[state] ?: "UNKNOWN"
    }
}
