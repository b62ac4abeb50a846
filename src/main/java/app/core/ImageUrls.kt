package app.core

import com.bilibili.lib.blconfig.ConfigManager
import com.tencent.bugly.crashreport.CrashReport
import java.util.Random
import java.util.regex.Pattern

// null when the config center has no pattern
private fun loadImageUrlPattern(): Pattern? = ConfigManager.config()[
        IMG_URL_PATTERN_KEY]?.let {
    // An invalid configured pattern is reported, then the default pattern is used, so the result
    // is null only when the key is absent.
    try {
        Pattern.compile(it, Pattern.CASE_INSENSITIVE)
    } catch (e: Throwable) {
        CrashReport.postCatchedException(
                IllegalArgumentException("Illegal fawkes config, check the value of $IMG_URL_PATTERN_KEY", e)
        )
        Pattern.compile(DEFAULT_IMG_PATTERN_STR, Pattern.CASE_INSENSITIVE)
    }
}

/** The image server's url pattern from the config center, and the sampling roll of image reports. */
object ImageUrls {
    /**
     * The config is read and compiled again on every call.
     */
    fun getImageUrlPattern(): Pattern? = loadImageUrlPattern()

    /**
     * Random number generator
     */
    private val RANDOM = Random()

    /**
     * Returns pseudo-random int number on interval.
     * @param min - Minimum int value.
     * @param max - Maximum int value.
     * @return int - Pseudo-random number.
     */
    fun randomInt(min: Int, max: Int): Int {
        // Both ends are inclusive: randomInt(2, 5) gives nextInt(4) + 2, so 2..5. max < min throws;
        // max == min returns min.
        return RANDOM.nextInt(max - min + 1) + min
    }

    /**
     * Randomly hits with likelihood percent. For example,
     * `rollPercent(30)` will return true with probability of about 30%.
     *
     * @param percent 0 ～ 100
     * @return `true` if hit
     */
    fun rollPercent(percent: Int): Boolean {
        return randomInt(0, 99) < percent
    }
}

private const val DEFAULT_IMG_PATTERN_STR = "://[^.]+\\.hdslb\\.com/bfs/"
private const val IMAGE_CONFIG_NAME = "imageload"
private const val IMG_URL_PATTERN_KEY = "$IMAGE_CONFIG_NAME.image_url_pattern" // key used in config center
