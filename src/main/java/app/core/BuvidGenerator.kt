/*
 * Builds an identifier string: a 14-digit local timestamp, then hex of bytes that mix an MD5 of
 * the device fields with fresh random bytes. Because of the random bytes, each call gives a
 * different value.
 */
package app.core

import com.bilibili.lib.biliid.utils.asHex
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())

private fun md5Bytes(input: String): ByteArray {
    return try {
        val digest = MessageDigest.getInstance("MD5")
        val bytes = input.toByteArray(charset("UTF-8"))
        digest.digest(bytes)
    } catch (e: Exception) {
        // Any digest failure gives 16 zero bytes, so the seed length stays fixed.
        ByteArray(16)
    }
}

private fun buildSeed(androidId: String, cpuInfo: ConfigSnapshot): ByteArray {
    val info = cpuInfo.main
    val raw = androidId + info["model"] + info["band"] + info["fts"]
    return md5Bytes(raw)
}

private fun csd(): String = dateFormat.format(Date(System.currentTimeMillis()))

private fun csd1(): ByteArray = RandomUtil2.randomBytes(16)

/**
 * 生成 Buvid：时间戳 + (摘要与随机字节拼接后前 24 字节的十六进制)
 */
fun buildBuvid(buvidLegacy: String, data: ConfigSnapshot): String {
    val seed = buildSeed(buvidLegacy, data)
    val partA = csd()
    // The 16-byte seed plus 16 random bytes makes 32 bytes, and take(24) keeps the whole seed and
    // the first 8 random bytes.
    val partB = (seed + csd1()).take(24).asHex()
    return partA + partB
}
