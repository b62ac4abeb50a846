/*
 * Enumerates two scheduling modes: fixed period and fixed delay.
 */
package app.core

enum class ScheduleType {
        FIXED_PERIOD,
        FIXED_DELAY
}
