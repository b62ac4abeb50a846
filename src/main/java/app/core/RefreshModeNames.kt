/*
 * Names refresh modes: 1 is force, 2 timed, anything else batch.
 */
@file:JvmName("RefreshModeNames")

package app.core

fun getRefreshModeName(refreshMode: Int): String {
    return when (refreshMode) {
        1 -> "force"
        2 -> "timed"
        else -> "batch"
    }
}
