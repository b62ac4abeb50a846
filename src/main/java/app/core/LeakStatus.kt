/*
 * Three states for whether an object is leaking, not leaking, or not determined.
 */
package app.core

enum class LeakStatus {
    NOT_LEAKING,
    LEAKING,
    UNKNOWN
}
