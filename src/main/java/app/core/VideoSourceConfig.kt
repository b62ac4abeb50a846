/*
 * Holds video source settings that can only be made through the nested Builder, since the
 * constructor is private. Each setter stores one value and returns the same builder for chaining,
 * and unset values keep the builder's defaults.
 */
package app.core

import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource

class VideoSourceConfig private constructor(
    val profile: Int,
    val codec: IVideoSource.Codec,
    val hdrEnabled: Boolean,
    val bitrate: Int,
    val codecLevel: Int?,
    val hardwareAccelerated: Boolean?
    ) {

    class Builder {
        private var profile: Int = 0
        private var codec: IVideoSource.Codec = IVideoSource.Codec.CODEC_UNKNOWN
        private var hdrEnabled: Boolean = false
        private var bitrate: Int = 0
        private var codecLevel: Int? = null
        private var hardwareAccelerated: Boolean? = null

        fun setBitrate(bitrate: Int): Builder {
            this.bitrate = bitrate
            return this
        }

        fun setCodec(codec: IVideoSource.Codec): Builder {
            this.codec = codec
            return this
        }

        fun setCodecLevel(codecLevel: Int?): Builder {
            this.codecLevel = codecLevel
            return this
        }

        fun setHdrEnabled(hdrEnabled: Boolean): Builder {
            this.hdrEnabled = hdrEnabled
            return this
        }

        fun setHardwareAccelerated(hardwareAccelerated: Boolean?): Builder {
            this.hardwareAccelerated = hardwareAccelerated
            return this
        }

        fun setProfile(profile: Int): Builder {
            this.profile = profile
            return this
        }

        /**
         * The current values are copied into a new config, so later setter calls leave built
         * configs unchanged; e.g. setBitrate(1000).build() followed by setBitrate(2000).build()
         * gives one config with 1000 and one with 2000.
         */
        fun build(): VideoSourceConfig {
            return VideoSourceConfig(profile = profile,
                    codec = codec,
                    hdrEnabled = hdrEnabled,
                    bitrate = bitrate,
                    codecLevel = codecLevel,
                    hardwareAccelerated = hardwareAccelerated)
        }
    }

}
