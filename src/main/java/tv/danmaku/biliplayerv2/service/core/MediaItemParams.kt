/*
 * Bundles the settings used to create a player media item: id, scheme, decoder choices, cache and
 * start options, tracking values, HDR, quality cap, player type, codec, play cause and ad flags.
 * Each value is stored as a nullable read-only field, and each public property substitutes a
 * default when it is null, so callers never get null. Instances can only be made through the
 * nested Builder, which gathers values from setters, from a copied instance in its secondary
 * constructor or from a merge with setMediaItemParams, and then calls the private constructor in
 * build().
 */
package tv.danmaku.biliplayerv2.service.core

import androidx.annotation.RestrictTo
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource

/**
 * The raw fields keep null to mean never set; the Builder's copy paths take only non-null values,
 * so merging one instance into another doesn't overwrite real values with defaults.
 */
class MediaItemParams private constructor(
    private val _id: String?,
    private val _scheme: Int?,
    private val _enableHWCodex: Boolean?,
    private val _skipLoopFilter: Int?,
    private val _forceRenderLastFrame: Boolean?,
    private val _cacheTime: Long?,
    private val _startWhenPrepared: Boolean?,
    private val _trackerMode: Int?,
    private val _neuronSession: String?,
    private val _trackerCid: Long?,
    private val _startPosition: Long?,
    private val _avid: Long?,
    private val _isHdr: Boolean?,
    private val _autoSwitchMaxQn: Int?,
    private val _playerType: Int?,
    private val hevcEnable: Boolean?,
    private val playerCodecConfig: PlayerCodecConfig?,
    private val _codecType: IVideoSource.Codec?,
    private val _playCause: PlayCause?,
    private val _audioFilterMode: Int?,
    private val _simplePlay: Boolean?,
    private val _isAd: Boolean?
) {

    /**
     * @return Scheme used in this resource.
     */
    val scheme: Int
        get() {
            // Only null is replaced, so any explicit scheme, including 0, passes through
            // unchanged.
            return _scheme ?: 0
        }

    /**
     * @return true if enable HW codex
     */
    val enableHWCodex: Boolean
        get() {
            // A params built without setHWCodexEnable reports hardware decoding as off.
            return _enableHWCodex ?: false
        }

    /**
     * @return type of loop filter would be skipped
     */
    val skipLoopFilter: Int
        get() {
            // The Builder has no setter for this field, so it is non-null only when copied in from
            // another instance; otherwise it reads 0.
            return _skipLoopFilter ?: 0
        }

    /**
     * @return If force render last frame
     */
    val forceRenderLastFrame: Boolean
        get() {
            // Defaults to false when setForceRenderLastFrame was never called.
            return _forceRenderLastFrame ?: false
        }

    /**
     * @return The cached time
     */
    val cacheTime: Long
        get() {
            // Null becomes 0L, so readers can't tell an unset cache time from an explicit 0.
            return _cacheTime ?: 0L
        }

    /**
     * @return If start when prepared
     */
    val startWhenPrepared: Boolean
        get() {
            // An unset flag reads false, the same as an explicit setStartWhenPrepared(false).
            return _startWhenPrepared ?: false
        }

    val trackerMode: Int
        get() {
            // An unset tracker mode reads 0.
            return _trackerMode ?: 0
        }

    val neuronSession: String
        get() {
            // Returns an empty string instead of null when no session was set, so callers can
            // compare or concatenate it without a null check.
            return _neuronSession ?: ""
        }

    val trackerCid: Long
        get() {
            // An unset tracker cid reads 0L.
            return _trackerCid ?: 0L
        }

    val startPosition: Long
        get() {
            // An unset start position reads 0L, indistinguishable here from setStartPosition(0).
            return _startPosition ?: 0L
        }

    val avid: Long
        get() {
            // An unset avid reads 0L.
            return _avid ?: 0L
        }

    val isHdr: Boolean
        get() {
            // HDR counts as off unless setHdr(true) was called or a true value was copied in.
            return _isHdr ?: false
        }

    val autoSwitchMaxQn: Int
        get() {
            // An unset quality cap reads 0.
            return _autoSwitchMaxQn ?: 0
        }

    val playerType: Int
        get() {
            // Unlike the other Int properties, an unset player type falls back to 2 rather than 0;
            // an explicit setPlayerType(0) still reads 0 because only null is replaced.
            return _playerType ?: 2
        }

    val codecType: IVideoSource.Codec
        get() {
            // Falls back to CODEC_UNKNOWN when no codec was set.
            return _codecType ?: IVideoSource.Codec.CODEC_UNKNOWN
        }

    val playCause: PlayCause
        get() {
            // Falls back to PlayCause.NORMAL when no cause was set.
            return _playCause ?: PlayCause.NORMAL
        }

    val audioFilterMode: Int
        get() {
            // An unset audio filter mode reads 0.
            return _audioFilterMode ?: 0
        }

    val simplePlay: Boolean
        get() {
            // Defaults to false when no simple-play value was set or copied.
            return _simplePlay ?: false
        }

    val isAd: Boolean
        get() {
            // Defaults to false, so an item counts as an ad only when setIsAd(true) was called or
            // a true value was copied.
            return _isAd ?: false
        }

    val id: String
        get() {
            // An unset id reads as an empty string, never null.
            return _id ?: ""
        }

    /**
     * Most parts print the raw fields, so unset values show as null (an unset avid prints
     * avid=null), while playCause, simplePlay and isAd go through their getters and print defaults
     * such as NORMAL and false. trackerMode, autoSwitchMaxQn, audioFilterMode and
     * playerCodecConfig do not appear, and hashCode is the identity-based one because this class
     * does not override it.
     */
    override fun toString(): String {
        return "ITemParams@" + hashCode() + ": {" +
                "id=" + _id +
                ",scheme=" + _scheme +
                ",enableHWCodex=" + _enableHWCodex +
                ",skipLoopFilter=s" + _skipLoopFilter +
                ",forceRenderLastFrame=" + _forceRenderLastFrame +
                ",cacheTime=" + _cacheTime +
                ",startWhenPrepared=" + _startWhenPrepared +
                ",neuronSession" + _neuronSession +
                ",trackerCid=" + _trackerCid +
                ",avid=" + _avid +
                ",isHdr=" + _isHdr +
                ",playerType=" + _playerType +
                ",hevcEnable=" + hevcEnable +
                ",startPosition=" + _startPosition +
                "},codecType=" + _codecType +
                ",playCause=" + playCause +
                ",simplePlay=" + simplePlay +
                ",isAd=" + isAd
    }

    class Builder @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) constructor() {
        /**
         * Every field starts null so build() can pass unset values through and let the built
         * object's getters apply their defaults.
         */
        private var id: String? = null
        private var scheme: Int? = null
        private var enableHWCodex: Boolean? = null
        private var skipLoopFilter: Int? = null
        private var forceRenderLastFrame: Boolean? = null
        private var cacheTime: Long? = null
        private var startWhenPrepared: Boolean? = null
        private var trackerMode: Int? = null
        private var neuronSession: String? = null
        private var trackerCid: Long? = null
        private var startPosition: Long? = null
        private var avid: Long? = null
        private var isHdr: Boolean? = null
        private var autoSwitchMaxQn: Int? = null
        private var playerType: Int? = null
        private var hevcEnable: Boolean? = null
        private var playerCodecConfig: PlayerCodecConfig? = null
        private var codecType: IVideoSource.Codec? = null
        private var playCause: PlayCause? = null
        private var audioFilterMode: Int? = null
        private var simplePlay: Boolean? = null
        private var isAd: Boolean? = null

        /**
         * Set the id of the MediaItem.
         *
         * @param id The id of the MediaItem.
         * @return This builder.
         */
        fun setId(id: String): Builder {
            this.id = id
            return this
        }

        /**
         * Sets the scheme
         *
         * @param scheme The type of the scheme.
         * @return This builder.
         */
        fun setScheme(@Scheme scheme: Int): Builder {
            this.scheme = scheme
            return this
        }

        /**
         * Enable HW codex
         *
         * @param enable True for enable hw codex, otherwise not
         * @return The builder
         */
        fun setHWCodexEnable(enable: Boolean): Builder {
            enableHWCodex = enable
            return this
        }

        /**
         * Set if force render last frame
         *
         * @param forceRenderLastFrame
         * @return The builder
         */
        fun setForceRenderLastFrame(forceRenderLastFrame: Boolean): Builder {
            this.forceRenderLastFrame = forceRenderLastFrame
            return this
        }

        /**
         * Set the cached time
         *
         * @param cacheTime The cached time
         * @return The builder
         */
        fun setCacheTime(cacheTime: Long): Builder {
            this.cacheTime = cacheTime
            return this
        }

        /**
         * Set to start again when prepared
         *
         * @param startWhenPrepared
         * @return The builder
         */
        fun setStartWhenPrepared(startWhenPrepared: Boolean): Builder {
            this.startWhenPrepared = startWhenPrepared
            return this
        }

        /**
         * @param trackerMode 上报模式
         * @return
         */
        fun setTrackerMode(trackerMode: Int): Builder {
            this.trackerMode = trackerMode
            return this
        }

        /**
         * @param session 流水号
         * @return
         */
        fun setNeuronSession(session: String): Builder {
            this.neuronSession = session
            return this
        }

        /**
         * @param cid cid
         * @return
         */
        fun setTrackerCid(cid: Long): Builder {
            this.trackerCid = cid
            return this
        }

        /**
         * @param mediaItemParams 其他填充需要的值
         * @return
         */
        fun setMediaItemParams(mediaItemParams: MediaItemParams): Builder {
            // Merges field by field: each non-null value in mediaItemParams overwrites this
            // builder's value, and each null one leaves it alone. Example: builder avid=5, source
            // _avid=null gives avid 5; source _avid=7 gives 7. Because it overwrites values
            // already set, call it before any setter whose value must win.
            mediaItemParams._id?.let {
                this.id = it
            }
            mediaItemParams._scheme?.let {
                this.scheme = it
            }
            mediaItemParams._enableHWCodex?.let {
                this.enableHWCodex = it
            }
            mediaItemParams._skipLoopFilter?.let {
                this.skipLoopFilter = it
            }
            mediaItemParams._forceRenderLastFrame?.let {
                this.forceRenderLastFrame = it
            }
            mediaItemParams._cacheTime?.let {
                this.cacheTime = it
            }
            mediaItemParams._startWhenPrepared?.let {
                this.startWhenPrepared = it
            }
            mediaItemParams._trackerMode?.let {
                this.trackerMode = it
            }
            mediaItemParams._neuronSession?.let {
                this.neuronSession = it
            }
            mediaItemParams._trackerCid?.let {
                this.trackerCid = it
            }
            mediaItemParams._startPosition?.let {
                this.startPosition = it
            }
            mediaItemParams._avid?.let {
                this.avid = it
            }
            mediaItemParams._isHdr?.let {
                this.isHdr = it
            }
            mediaItemParams._autoSwitchMaxQn?.let {
                this.autoSwitchMaxQn = it
            }
            mediaItemParams._playerType?.let {
                this.playerType = it
            }
            mediaItemParams.hevcEnable?.let {
                this.hevcEnable = it
            }
            // The same PlayerCodecConfig object is referenced from both sides; the assignment
            // shares the reference rather than duplicating the config.
            mediaItemParams.playerCodecConfig?.let {
                this.playerCodecConfig = it
            }
            mediaItemParams._codecType?.let {
                this.codecType = it
            }
            mediaItemParams._playCause?.let {
                this.playCause = it
            }
            mediaItemParams._audioFilterMode?.let {
                this.audioFilterMode = it
            }
            mediaItemParams._simplePlay?.let {
                this.simplePlay = it
            }
            mediaItemParams._isAd?.let {
                this.isAd = it
            }
            return this
        }

        /**
         * @param avid avid
         * @return
         */
        fun setAvid(avid: Long): Builder {
            this.avid = avid
            return this
        }

        /**
         * @param isHdr
         * @return
         */
        fun setHdr(isHdr: Boolean): Builder {
            this.isHdr = isHdr
            return this
        }

        fun setAutoSwitchMaxQn(qn: Int): Builder {
            this.autoSwitchMaxQn = qn
            return this
        }

        fun setPlayerType(type: Int): Builder {
            this.playerType = type
            return this
        }

        fun setHevcEnable(enable: Boolean): Builder {
            this.hevcEnable = enable
            return this
        }

        fun setPlayerCodecConfig(config: PlayerCodecConfig): Builder {
            this.playerCodecConfig  = config
            return this
        }

        fun setCodecType(codecType: IVideoSource.Codec): Builder {
            this.codecType = codecType
            return this
        }

        fun setPlayCause(playCause: PlayCause): Builder {
            this.playCause = playCause
            return this
        }

        fun setSkippedHeader(skipped: Boolean): Builder {
            return this
        }

        fun setAudioFilterMode(@AudioFilterType mode: Int): Builder {
            this.audioFilterMode = mode
            return this
        }

        fun setSimplePlay(simplePlay: Boolean): Builder {
            this.simplePlay = simplePlay
            return this
        }

        fun setIsAd(isAd: Boolean): Builder {
            this.isAd = isAd
            return this
        }

        /**
         * Start position.
         *
         * @param value The start position.
         */
        fun setStartPosition(value: Long): Builder {
            startPosition = value
            return this
        }

        /**
         * Starts from a blank builder via this() and takes every field of itemParams; because all
         * fields begin null, the let-guarded copies give the same result as direct assignment.
         * Setters can then change the copy while itemParams, being read-only, stays as it was.
         */
        constructor(itemParams: MediaItemParams) : this() {
            itemParams._scheme?.let {
                scheme = it
            }
            itemParams._enableHWCodex?.let {
                enableHWCodex = it
            }
            itemParams._skipLoopFilter?.let {
                skipLoopFilter = it
            }
            itemParams._forceRenderLastFrame?.let {
                forceRenderLastFrame = it
            }
            itemParams._cacheTime?.let {
                cacheTime = it
            }
            itemParams._startWhenPrepared?.let {
                startWhenPrepared = it
            }
            itemParams._trackerMode?.let {
                trackerMode = it
            }
            itemParams._neuronSession?.let {
                neuronSession = it
            }
            itemParams._trackerCid?.let {
                trackerCid = it
            }
            itemParams._startPosition?.let {
                startPosition = it
            }
            itemParams._isHdr?.let {
                isHdr = it
            }
            itemParams._id?.let {
                id = it
            }
            itemParams._avid?.let {
                avid = it
            }
            itemParams._autoSwitchMaxQn?.let {
                autoSwitchMaxQn = it
            }
            itemParams._playerType?.let {
                playerType = it
            }
            itemParams.hevcEnable?.let {
                hevcEnable = it
            }
            // As in setMediaItemParams, the config reference is shared with itemParams.
            itemParams.playerCodecConfig?.let {
                playerCodecConfig = it
            }
            itemParams._codecType?.let {
                codecType = it
            }
            itemParams._playCause?.let {
                playCause = it
            }
            // These three are copied from the raw fields as well, so unset ones stay null and a
            // later setMediaItemParams merge leaves the target's values alone.
            audioFilterMode = itemParams._audioFilterMode
            simplePlay = itemParams._simplePlay
            isAd = itemParams._isAd
        }

        /**
         * Create the MediaItemParams instance.
         *
         * @return The create MediaItemParams.
         */
        fun build(): MediaItemParams {
            // Arguments are positional and must follow the constructor's parameter order;
            // trackerCid, startPosition and avid are adjacent Longs, so swapping them would
            // compile and silently mix values. Each call returns a new instance holding the values
            // of this moment, so later setter calls on the builder don't change objects already
            // built.
            return MediaItemParams(
                id,
                scheme,
                enableHWCodex,
                skipLoopFilter,
                forceRenderLastFrame,
                cacheTime,
                startWhenPrepared,
                trackerMode,
                neuronSession,
                trackerCid,
                startPosition,
                avid,
                isHdr,
                autoSwitchMaxQn,
                playerType,
                hevcEnable,
                playerCodecConfig,
                codecType,
                playCause,
                audioFilterMode,
                simplePlay,
                isAd
            )
        }
    }
}
