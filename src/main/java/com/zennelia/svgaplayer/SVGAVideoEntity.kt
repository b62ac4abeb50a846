package com.zennelia.svgaplayer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.core.SpriteData
import com.zennelia.svgaplayer.proto.MovieEntity
import java.io.File
import org.json.JSONObject

/**
 * A parsed movie: its view box, frame rate and frame count, its sprites (one layer each, with its
 * state in every frame) and the bitmaps they show by image key, from movie.spec (JSON) or
 * movie.binary (protobuf). cacheDir is the folder its unpacked files live in.
 */
class SVGAVideoEntity private constructor(val cacheDir: File) {
    var isAntiAlias = true
    var videoSize = SVGARect(0.0, 0.0, 0.0, 0.0)
        private set
    var fps = 15
        private set
    var frames = 0
        private set
    var sprites: List<SpriteData> = emptyList()
        private set
    val images = HashMap<String, Bitmap>()

    constructor(json: JSONObject, cacheDir: File) : this(cacheDir) {
        json.optJSONObject("movie")?.let { movie ->
            movie.optJSONObject("viewBox")?.let {
                videoSize = SVGARect(0.0, 0.0, it.optDouble("width", 0.0), it.optDouble("height", 0.0))
            }
            fps = movie.optInt("fps", 20)
            frames = movie.optInt("frames", 0)
        }
        // "images" maps an image key to the name of a PNG beside movie.spec, with or without ".png".
        json.optJSONObject("images")?.let { images ->
            for (key in images.keys()) {
                decodeFile(images.optString(key))?.let { this.images[key] = it }
            }
        }
        json.optJSONArray("sprites")?.let { array ->
            sprites = (0 until array.length()).mapNotNull { i -> array.optJSONObject(i)?.let { SpriteData(it) } }
        }
    }

    constructor(entity: MovieEntity, cacheDir: File) : this(cacheDir) {
        entity.params?.let {
            videoSize = SVGARect(0.0, 0.0, it.viewBoxWidth.toDouble(), it.viewBoxHeight.toDouble())
            fps = if (it.fps != 0) it.fps else 20
            frames = it.frames
        }
        // A binary movie holds each image's PNG bytes, or the name of its file in cacheDir.
        for ((key, bytes) in entity.images) {
            (BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: decodeFile(String(bytes, Charsets.UTF_8)))
                ?.let { images[key] = it }
        }
        sprites = entity.sprites.map { SpriteData(it) }
    }

    private fun decodeFile(name: String): Bitmap? {
        if (name.isEmpty()) return null
        val file = listOf(File(cacheDir, "$name.png"), File(cacheDir, name)).firstOrNull { it.isFile } ?: return null
        val bytes = file.readBytes()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
