package com.zennelia.svgaplayer

import com.zennelia.svgaplayer.proto.MovieEntity
import java.io.File
import org.json.JSONObject

/**
 * A parsed movie: its view box, frame rate and frame count, from movie.spec (JSON) or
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

    constructor(json: JSONObject, cacheDir: File) : this(cacheDir) {
        json.optJSONObject("movie")?.let { movie ->
            movie.optJSONObject("viewBox")?.let {
                videoSize = SVGARect(0.0, 0.0, it.optDouble("width", 0.0), it.optDouble("height", 0.0))
            }
            fps = movie.optInt("fps", 20)
            frames = movie.optInt("frames", 0)
        }
    }

    constructor(entity: MovieEntity, cacheDir: File) : this(cacheDir) {
        entity.params?.let {
            videoSize = SVGARect(0.0, 0.0, it.viewBoxWidth.toDouble(), it.viewBoxHeight.toDouble())
            fps = if (it.fps != 0) it.fps else 20
            frames = it.frames
        }
    }
}
