package app.core

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * The channel written into the APK signing block (v2 scheme): the JSON map in block 0x71777777
 * (1903654775) carries it under "channel". No block or no channel gives null; a read failure
 * becomes a ChannelException.
 */
class FileChannelV2 : FileKeyFactory {

    @Throws(ApkChannelCache.ChannelException::class)
    override fun getKey(file: File): String? {
        try {
            val block = ApkChannelReader.readSigningBlockPairs(file.absolutePath)[CHANNEL_BLOCK_ID] ?: return null
            val map: Map<String, String>? = Gson().fromJson(block.readUtf8(), object : TypeToken<Map<String, String>>() {}.type)
            return map?.get("channel")
        } catch (e: Exception) {
            throw ApkChannelCache.ChannelException(e, 2102)
        }
    }

    private companion object {
        const val CHANNEL_BLOCK_ID = 1903654775
    }
}
