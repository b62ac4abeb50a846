/*
 * Holds constants for player preferences: decoder mode, video output view type, surface format,
 * ffmpeg loop-filter skipping, orientation and the Common3ST setting. The integer constants in
 * each group are compared against stored preference values, and two boolean constants give
 * defaults for the Android media player and IJK MediaCodec options.
 */
package tv.danmaku.videoplayer.core.api.videoview;

public class PlayerOptions {
    /**
     * Codec modes run without gaps from 0 to 4, with 0 meaning automatic selection.
     */
    public static final int Pref_Player_CodecMode_Auto                 = 0;
    public static final int Pref_Player_CodecMode_VLCSW                = 1;
    public static final int Pref_Player_CodecMode_VLCHW                = 2;
    public static final int Pref_Player_CodecMode_AndroidHW            = 3;
    public static final int Pref_Player_CodecMode_IJKHW                = 4;
    
    /**
     * Defaults are true for the Android media player and false for IJK MediaCodec.
     */
    public static final boolean Pref_Player_CodecAndroidMediaPlayer_Default
                                                                           = true;
    public static final boolean Pref_Player_CodecIJKMediaCodec_Default     = false;

    /* Player vout view type
     */
    public static final int Pref_Player_VoutViewType_Auto              = 0;
    public static final int Pref_Player_VoutViewType_SurfaceView       = 1;
    public static final int Pref_Player_VoutViewType_TextureView       = 2;
    public static final int Pref_Player_VoutViewType_GLSurfaceView     = 3;

    /* Player Surface format
     */
    public static final int Pref_Player_VoutSurfaceFormat_Auto         = 0;

    /* ffmpeg skip_loop_filter mode
     */
    public static final int Pref_Player_FFmpegSkipLoopFilter_DiscardAuto    = 0;
    public static final int Pref_Player_FFmpegSkipLoopFilter_DiscardNonRef  = 1;
    public static final int Pref_Player_FFmpegSkipLoopFilter_DiscardBiDir   = 2;
    public static final int Pref_Player_FFmpegSkipLoopFilter_DiscardNonKey  = 3;
    public static final int Pref_Player_FFmpegSkipLoopFilter_DiscardAll     = 4;
    /**
     * DiscardNone is -1, outside the 0 to 4 run of the other modes, so a range check that starts
     * at 0 would reject it.
     */
    public static final int Pref_Player_FFmpegSkipLoopFilter_DiscardNone    = -1;

    public static final int Pref_Player_Orientation_Default   = 0;

    /*
     * Player Common3ST
     */
    public static final int Pref_Common3ST_Auto            = 0;
    /**
     * Together with Auto (0), these form a three-way choice: auto, force on, force off.
     */
    public static final int Pref_Common3ST_ForceEnabled    = 1;
    public static final int Pref_Common3ST_ForceDisabled   = 2;
}
