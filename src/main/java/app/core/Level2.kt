/*
 * Three fixed levels, Low, Normal and High, with priorities 1, 2 and 3.
 */
package app.core

sealed class Level2(val priority: Int) {
    object Low : Level2(priority = 1)

    object Normal : Level2(priority = 2)

    object High : Level2(priority = 3)
}
