/*
 * Three named ways to handle a conflict: banned, overwrite or update.
 */
package app.core

enum class ConflictStrategy {
    BANNED,
    OVERWRITE,
    UPDATE
}
