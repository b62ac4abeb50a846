// Stand-in for the ijk player engine's codec helper (outside code, no registry serves it): answers from the device's MediaCodecList and display, written from its callers.
package tv.danmaku.ijk.media.player;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public final class IjkCodecHelper {

    private IjkCodecHelper() {
    }

    private static MediaCodecInfo[] decoders() {
        try {
            return new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
        } catch (RuntimeException e) {
            return new MediaCodecInfo[0];
        }
    }

    private static MediaCodecInfo.CodecCapabilities capabilities(MediaCodecInfo info, String mime) {
        for (String type : info.getSupportedTypes()) {
            if (type.equalsIgnoreCase(mime)) {
                try {
                    return info.getCapabilitiesForType(type);
                } catch (RuntimeException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static boolean hasDecoder(String mime) {
        for (MediaCodecInfo info : decoders()) {
            if (!info.isEncoder() && capabilities(info, mime) != null) {
                return true;
            }
        }
        return false;
    }

    /** The named decoder plays mime at this size and bitrate (30 fps). */
    public static boolean isCodecSupport(String codecName, String mime, int width, int height, int bitrate) {
        for (MediaCodecInfo info : decoders()) {
            if (info.isEncoder() || !info.getName().equals(codecName)) {
                continue;
            }
            MediaCodecInfo.CodecCapabilities caps = capabilities(info, mime);
            MediaCodecInfo.VideoCapabilities video = caps == null ? null : caps.getVideoCapabilities();
            if (video == null) {
                return false;
            }
            return video.areSizeAndRateSupported(width, height, 30) && video.getBitrateRange().contains(bitrate);
        }
        return false;
    }

    private static boolean sizeSupported(String codecName, int width, int height) {
        for (MediaCodecInfo info : decoders()) {
            if (info.isEncoder() || !info.getName().equals(codecName)) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                MediaCodecInfo.CodecCapabilities caps = capabilities(info, type);
                MediaCodecInfo.VideoCapabilities video = caps == null ? null : caps.getVideoCapabilities();
                if (video != null && video.isSizeSupported(width, height)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The named decoder plays 3840x2160. */
    public static boolean isUhdSupport(String codecName) {
        return sizeSupported(codecName, 3840, 2160);
    }

    /** The named decoder plays 7680x4320. */
    public static boolean isUhd8kSupport(String codecName) {
        return sizeSupported(codecName, 7680, 4320);
    }

    public static boolean isEac3Support() {
        return hasDecoder("audio/eac3");
    }

    private static boolean displayHdr(WindowManager manager, int hdrType) {
        if (manager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        Display display = manager.getDefaultDisplay();
        Display.HdrCapabilities hdr = display == null ? null : display.getHdrCapabilities();
        if (hdr == null) {
            return false;
        }
        for (int type : hdr.getSupportedHdrTypes()) {
            if (type == hdrType) {
                return true;
            }
        }
        return false;
    }

    /** The display shows Dolby Vision and a decoder plays it. */
    public static boolean isDolbyVisionSupport(WindowManager manager) {
        return displayHdr(manager, Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) && hasDecoder("video/dolby-vision");
    }

    /** The display shows HDR10 or HLG. */
    public static boolean isHDRSupport(WindowManager manager) {
        return displayHdr(manager, Display.HdrCapabilities.HDR_TYPE_HDR10) || displayHdr(manager, Display.HdrCapabilities.HDR_TYPE_HLG);
    }
}
