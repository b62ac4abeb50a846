package app.core

import android.net.Uri
import java.util.concurrent.TimeUnit

/**
 * The ad SDK's report settings (CmSdkManager.settings): where the records go and how the stored
 * ones are batched, retried and expired. The debug platform replaces only [url].
 */
data class AppConfig(
    val url: String = "https://cm.example",
    val batchSize: Int = 10,
    private val retryCount: Int = 3,
    private val junkAgeMillis: Long = TimeUnit.MINUTES.toMillis(1),
    private val expireMillis: Long = TimeUnit.DAYS.toMillis(1),
    private val startUpDelay: Long = TimeUnit.SECONDS.toMillis(5),
) {
    /** The host of [url], named in failure reports. */
    val domain: String
        get() = Uri.parse(url).host ?: url

    fun reportUrl(): String = url

    /** A record is dropped after this many failed uploads. */
    fun maxRetryCount(): Int = retryCount

    /** At start-up, stored records younger than this are not loaded yet. */
    fun junkDataExpireTime(): Long = junkAgeMillis

    /** Stored records older than this are deleted unsent. */
    fun expireTime(): Long = expireMillis

    /** After start-up the stored records are uploaded this late. */
    fun startUpDelayMillis(): Long = startUpDelay
}
