package tv.danmaku.videoplayer.core.media.ijk;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bilibili.lib.blconfig.ConfigManager;

import java.util.Locale;

import app.core.EnvironmentPrefs;
import tv.danmaku.ijk.media.player.IjkMediaConfigParams;
import tv.danmaku.videoplayer.core.api.utils.CpuInfo;
import tv.danmaku.videoplayer.core.api.videoview.PlayerOptions;
import tv.danmaku.videoplayer.core.videoview.IVideoParams;

/**
 * The ijk player's options: values from the remote config ("ijkplayer.*" keys, with the defaults
 * below when a key is absent or malformed) and facts about this device's decoders.
 */
public final class IjkOptionsHelper {

    /** ffmpeg's AVDiscard levels for skip_loop_filter. */
    private static final long AVDISCARD_NONE = -16;
    private static final long AVDISCARD_DEFAULT = 0;
    private static final long AVDISCARD_NONREF = 8;
    private static final long AVDISCARD_BIDIR = 16;
    private static final long AVDISCARD_NONKEY = 32;
    private static final long AVDISCARD_ALL = 48;

    private IjkOptionsHelper() {
    }

    @Nullable
    private static String config(String key) {
        try {
            return ConfigManager.config().get(key, null);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static long configLong(String key, long def) {
        String value = config(key);
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean configBoolean(String key, boolean def) {
        String value = config(key);
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        return "1".equals(value.trim()) || "true".equalsIgnoreCase(value.trim());
    }

    /** TCP connect timeout of on-demand play, in µs; 10 s by default. */
    public static long getIjkTcpConnectTimeout() {
        return configLong("ijkplayer.ijk_tcp_connect_timeout", 10_000_000L);
    }

    /** TCP read/write timeout of on-demand play, in µs; 10 s by default. */
    public static long getIjkTcpReadWriteTimeout() {
        return configLong("ijkplayer.ijk_tcp_read_write_timeout", 10_000_000L);
    }

    public static boolean isNewBackupurlEnable() {
        return configBoolean("ijkplayer.new_backupurl", true);
    }

    /** Decoder names the engine should treat as if it were another decoder; empty for none. */
    public static String getMediacodecFakeNameString() {
        String value = config("ijkplayer.mediacodec_fake_name");
        return value == null ? "" : value;
    }

    public static boolean getIjkVodNewFindStreamInfo() {
        return configBoolean("ijkplayer.vod_new_find_stream_info", true);
    }

    /** Whether codec-specific data is passed to the decoder up front. */
    public static boolean csdEnabled() {
        return configBoolean("ijkplayer.csd_enable", true);
    }

    public static boolean getIjkVariableSeekBuffer() {
        return configBoolean("ijkplayer.variable_seek_buffer", false);
    }

    /** How long an accurate seek may take before it gives up, in ms; 5 s by default. */
    public static int getAccurateSeekTimeout() {
        return (int) configLong("ijkplayer.accurate_seek_timeout", 5000L);
    }

    /** How many IPv6 failures are taken before falling back to IPv4; 3 by default. */
    public static int getIpv6FallbackMaxValue() {
        return (int) configLong("ijkplayer.ipv6_fallback_max", 3L);
    }

    public static String getBuvid() {
        String buvid = EnvironmentPrefs.create().getBuvid();
        return buvid == null ? "" : buvid;
    }

    /**
     * Sets the loop filter skipping from the player setting (PlayerOptions'
     * Pref_Player_FFmpegSkipLoopFilter_* modes); "auto" leaves it to the engine.
     */
    public static void applyLooperFilter(IjkMediaConfigParams config, int mode) {
        switch (mode) {
            case PlayerOptions.Pref_Player_FFmpegSkipLoopFilter_DiscardNone:
                config.mSkipLoopFilter = AVDISCARD_NONE;
                break;
            case PlayerOptions.Pref_Player_FFmpegSkipLoopFilter_DiscardNonRef:
                config.mSkipLoopFilter = AVDISCARD_NONREF;
                break;
            case PlayerOptions.Pref_Player_FFmpegSkipLoopFilter_DiscardBiDir:
                config.mSkipLoopFilter = AVDISCARD_BIDIR;
                break;
            case PlayerOptions.Pref_Player_FFmpegSkipLoopFilter_DiscardNonKey:
                config.mSkipLoopFilter = AVDISCARD_NONKEY;
                break;
            case PlayerOptions.Pref_Player_FFmpegSkipLoopFilter_DiscardAll:
                config.mSkipLoopFilter = AVDISCARD_ALL;
                break;
            default:
                config.mSkipLoopFilter = AVDISCARD_DEFAULT;
                break;
        }
    }

    public static void applyLooperFilter(IjkMediaConfigParams config, IVideoParams params) {
        applyLooperFilter(config, params.isCodecSkipLoopFilter());
    }

    public static boolean isHevcEnable(Context context) {
        return hasDecoder("video/hevc");
    }

    public static boolean isAV1Enable(Context context) {
        return hasDecoder("video/av01");
    }

    private static boolean hasDecoder(String mimeType) {
        return getBestCodecName(mimeType) != null;
    }

    /**
     * The decoder for the type, a hardware one if there is any; null when the device has none.
     */
    @Nullable
    public static String getBestCodecName(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }
        String software = null;
        MediaCodecInfo[] infos;
        try {
            infos = new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
        } catch (RuntimeException e) {
            return null;
        }
        for (MediaCodecInfo info : infos) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (!mimeType.equalsIgnoreCase(type)) {
                    continue;
                }
                if (isHwMediaCodecNameValid(info.getName())) {
                    return info.getName();
                }
                if (software == null) {
                    software = info.getName();
                }
            }
        }
        return software;
    }

    /**
     * Whether the decoder name is a hardware decoder (not one of the platform's software ones).
     */
    public static boolean isHwMediaCodecNameValid(@Nullable String codecName) {
        if (TextUtils.isEmpty(codecName)) {
            return false;
        }
        String name = codecName.toLowerCase(Locale.US);
        return !(name.startsWith("omx.google.") || name.startsWith("c2.android.")
                || name.startsWith("omx.ffmpeg.") || name.contains(".sw.") || name.endsWith(".sw"));
    }

    /** The CPU's hardware name, from /proc/cpuinfo, else the board's. */
    public static String getCpuName(Context context) {
        CpuInfo info = CpuInfo.parseCpuInfo();
        if (info != null) {
            String hardware = info.mRawInfoMap.get("Hardware");
            if (TextUtils.isEmpty(hardware)) {
                hardware = info.mRawInfoMap.get("model name");
            }
            if (!TextUtils.isEmpty(hardware)) {
                return hardware;
            }
        }
        return Build.HARDWARE;
    }
}
