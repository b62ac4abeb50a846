// Stand-in for the SVGA player's movie: view box, frame rate, frame count, image layers and the bitmaps they draw.
package com.opensource.svgaplayer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.SoundPool
import app.core.AudioSpec
import com.google.protobuf.CodedInputStream
import com.google.protobuf.WireFormat
import com.opensource.svgaplayer.entities.SVGAVideoSpriteEntity
import com.opensource.svgaplayer.proto.AudioEntity
import java.io.File
import org.json.JSONObject

class SVGAVideoEntity private constructor(private val frameWidth: Int, private val frameHeight: Int) {
    var videoSize = SVGARect(0.0, 0.0, 0.0, 0.0)
        private set
    var fps = 15
        private set
    var frames = 0
        private set
    var spriteList: List<SVGAVideoSpriteEntity> = emptyList()
        internal set
    var audioList: List<AudioSpec> = emptyList()
        internal set
    /** The stand-in plays no sound itself: audio files go to the parser's PlayCallback instead. */
    var soundPool: SoundPool? = null
        internal set
    val imageMap = HashMap<String, Bitmap>()

    /** Audio clip bytes by audioKey (binary movies keep them beside the images). */
    internal val audioData = HashMap<String, ByteArray>()

    /** A movie unpacked from a zip: movie.spec JSON plus one PNG per image key in [cacheDir]. */
    constructor(json: JSONObject, cacheDir: File, frameWidth: Int = 0, frameHeight: Int = 0) : this(frameWidth, frameHeight) {
        json.optJSONObject("movie")?.let { movie ->
            movie.optJSONObject("viewBox")?.let {
                videoSize = SVGARect(0.0, 0.0, it.optDouble("width", 0.0), it.optDouble("height", 0.0))
            }
            fps = movie.optInt("fps", 20)
            frames = movie.optInt("frames", 0)
        }
        json.optJSONObject("images")?.let { images ->
            for (key in images.keys()) {
                val name = images.optString(key)
                val file = listOf(File(cacheDir, "$name.png"), File(cacheDir, name)).firstOrNull { it.isFile } ?: continue
                decodeBitmap(file.readBytes())?.let { imageMap[key.removeSuffix(".matte")] = it }
            }
        }
        val sprites = ArrayList<SVGAVideoSpriteEntity>()
        json.optJSONArray("sprites")?.let { arr ->
            for (i in 0 until arr.length()) {
                arr.optJSONObject(i)?.let { sprites.add(SVGAVideoSpriteEntity.fromJson(it)) }
            }
        }
        spriteList = sprites
    }

    /**
     * A binary movie: version = 1, params = 2 {viewBoxWidth, viewBoxHeight, fps, frames},
     * images = 3 (map key -> bytes), sprites = 4, audios = 5.
     */
    constructor(movie: ByteArray, frameWidth: Int = 0, frameHeight: Int = 0) : this(frameWidth, frameHeight) {
        val input = CodedInputStream.newInstance(movie)
        val sprites = ArrayList<SVGAVideoSpriteEntity>()
        val audios = ArrayList<AudioSpec>()
        val rawImages = HashMap<String, ByteArray>()
        val audioKeys = HashSet<String>()
        while (true) {
            val tag = input.readTag()
            if (tag == 0) break
            when (WireFormat.getTagFieldNumber(tag)) {
                2 -> readParams(input.readByteArray())
                3 -> readMapEntry(input.readByteArray())?.let { rawImages[it.first] = it.second }
                4 -> sprites.add(SVGAVideoSpriteEntity.fromProto(input.readByteArray()))
                5 -> {
                    val audio = AudioEntity.decode(input.readByteArray())
                    audio.audioKey?.let { audioKeys.add(it) }
                    audios.add(AudioSpec(audio))
                }
                else -> input.skipField(tag)
            }
        }
        for ((key, bytes) in rawImages) {
            if (key in audioKeys) {
                audioData[key] = bytes
            } else {
                decodeBitmap(bytes)?.let { imageMap[key.removeSuffix(".matte")] = it }
            }
        }
        spriteList = sprites
        audioList = audios
    }

    private fun readParams(bytes: ByteArray) {
        val input = CodedInputStream.newInstance(bytes)
        var width = 0.0
        var height = 0.0
        while (true) {
            val tag = input.readTag()
            if (tag == 0) break
            when (WireFormat.getTagFieldNumber(tag)) {
                1 -> width = input.readFloat().toDouble()
                2 -> height = input.readFloat().toDouble()
                3 -> fps = input.readInt32()
                4 -> frames = input.readInt32()
                else -> input.skipField(tag)
            }
        }
        videoSize = SVGARect(0.0, 0.0, width, height)
    }

    private fun readMapEntry(bytes: ByteArray): Pair<String, ByteArray>? {
        val input = CodedInputStream.newInstance(bytes)
        var key: String? = null
        var value = ByteArray(0)
        while (true) {
            val tag = input.readTag()
            if (tag == 0) break
            when (WireFormat.getTagFieldNumber(tag)) {
                1 -> key = input.readString()
                2 -> value = input.readByteArray()
                else -> input.skipField(tag)
            }
        }
        return key?.let { it to value }
    }

    /** Decodes an image, sampled down when the parser was given a frame size smaller than it. */
    private fun decodeBitmap(bytes: ByteArray): Bitmap? {
        val options = BitmapFactory.Options()
        if (frameWidth > 0 && frameHeight > 0) {
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            var sample = 1
            while (options.outWidth / (sample * 2) >= frameWidth && options.outHeight / (sample * 2) >= frameHeight) {
                sample *= 2
            }
            options.inJustDecodeBounds = false
            options.inSampleSize = sample
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }

    /** Frees the bitmaps and sounds; the entity draws nothing afterwards. */
    fun clear() {
        soundPool?.release()
        soundPool = null
        audioList = emptyList()
        spriteList = emptyList()
        imageMap.clear()
        audioData.clear()
    }
}
