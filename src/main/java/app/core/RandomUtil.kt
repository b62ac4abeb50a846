package app.core

import java.util.Random

object RandomUtil {
    private val random = Random()

    // 生成随机数
    @JvmStatic
    fun randomInt(min: Int, max: Int): Int {
        // Both bounds are inclusive. If min > max, nextInt throws IllegalArgumentException.
        return random.nextInt(max - min + 1) + min
    }

    /** A random non-negative int, e.g. the nonce sent with a danmaku. */
    @JvmStatic
    fun nextRandom(): Int = random.nextInt(Int.MAX_VALUE)

    // 机会
    @JvmStatic
    fun chance(rate: Float, base: Int): Boolean {
        return randomInt(0, base * 100) < (rate * base)
    }

    // 百分比概率
    @JvmStatic
    fun percentChance(percent: Int): Boolean {
        val randomNumber = randomInt(0, 99)
        return randomNumber < percent
    }
}
