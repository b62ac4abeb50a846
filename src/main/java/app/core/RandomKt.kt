/*
 * Random helpers sharing one Random. randomInt includes both ends, and rollChance(30) is true for
 * rolls 0 to 29.
 */
package app.core

import java.util.Random

private val random: Random = Random()

fun randomInt(start: Int, endInclude: Int): Int {
    return random.nextInt(endInclude - start + 1) + start
}

fun randomPercent(): Int = randomInt(0, 99)

fun rollChance(percentChance: Int): Boolean = randomPercent() < percentChance
