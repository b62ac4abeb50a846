/*
 * Holds integer and boolean constants for player preferences: default orientation, default codecs,
 * video output view types, surface format, codec modes, skip-loop-filter levels and a three-state
 * switch. It has no methods or state, so other code reads the values directly.
 */
package tv.danmaku.videoplayer.core.videoview;

public class PlayerOptions {
    /**
     * The default orientation is 0, the same value each Auto option below uses.
     */
    public static final int Pref_Player_Orientation_Default = 0;

    // //////////////////////
    // 默认播放器的默认编码
    // //////////////////////
    public static final boolean Pref_Player_CodecAndroidMediaPlayer_Default = true;
    /**
     * With the true default above, only the Android media player codec starts enabled.
     */
    public static final boolean Pref_Player_CodecIJKMediaCodec_Default = false;

    /**
     * View types run from 0 to 3, and 0 leaves the choice automatic.
     */
    public static final int Pref_Player_VoutViewType_Auto = 0;
    public static final int Pref_Player_VoutViewType_SurfaceView = 1;
    public static final int Pref_Player_VoutViewType_TextureView = 2;
    public static final int Pref_Player_VoutViewType_GLSurfaceView = 3;

    ///////////////////////////////////////////////////////////////////////////
    // Player Vout
    ///////////////////////////////////////////////////////////////////////////
    public static final int Pref_Player_VoutSurfaceFormat_Auto = 0;

    ///////////////////////////////////////////////////////////////////////////
    // 播放器编码模式
    ///////////////////////////////////////////////////////////////////////////
    public static final int Pref_Player_CodecMode_Auto = 0;
    /**
     * Modes 1 to 4 each name a specific decoder path; Auto is 0.
     */
    public static final int Pref_Player_CodecMode_VLCSW = 1;
    public static final int Pref_Player_CodecMode_VLCHW = 2;
    public static final int Pref_Player_CodecMode_AndroidHW = 3;
    public static final int Pref_Player_CodecMode_IJKHW = 4;

    ///////////////////////////////////////////////////////////////////////////
    // FFmpeg Skip Loop Filter
    ///////////////////////////////////////////////////////////////////////////
    public static final int Pref_Player_FFmpegSkipLoopFilter_DiscardNone = -1;
    /**
     * DiscardNone takes -1, so 0 means Auto rather than off; the levels then rise to 4.
     */
    public static final int Pref_Player_FFmpegSkipLoopFilter_DiscardAuto = 0;
    public static final int Pref_Player_FFmpegSkipLoopFilter_DiscardNonRef = 1;
    public static final int Pref_Player_FFmpegSkipLoopFilter_DiscardBiDir = 2;
    public static final int Pref_Player_FFmpegSkipLoopFilter_DiscardNonKey = 3;
    public static final int Pref_Player_FFmpegSkipLoopFilter_DiscardAll = 4;

    /**
     * The three states are 0 for automatic, 1 for forced on and 2 for forced off.
     */
    public static final int Pref_Common3ST_Auto = 0;
    public static final int Pref_Common3ST_ForceEnabled = 1;
    public static final int Pref_Common3ST_ForceDisabled = 2;

}
