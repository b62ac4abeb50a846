/*
 * Static front for codec and display capability queries; each method forwards to the shared
 * ICodecCapabilities instance obtained from its companion. The 4K and 8K checks first resolve the
 * best decoder name for a MIME type and return false when none exists. The capability object is
 * therefore asked about resolution only with a concrete decoder name.
 */
package tv.danmaku.videoplayer.core.api.utils;

import android.content.Context;
import android.view.WindowManager;

import tv.danmaku.videoplayer.core.api.media.ICodecCapabilities;

public class CodecHelper {

    public static boolean isSupport4KAV1() {
        String codecName = getBestCodecName("video/av01");
        if (codecName == null) {
            return false;
        } else {
            return ICodecCapabilities.Companion.getINSTANCE().isSupport4KAV1(codecName);
        }

    }

    public static boolean isSupport4KAVC() {
        String codecName = getBestCodecName("video/avc");
        if (codecName == null) {
            return false;
        } else {
            return ICodecCapabilities.Companion.getINSTANCE().isSupport4KAVC(codecName);
        }
    }

    public static boolean isSupport4KHEVC() {
        String codecName = getBestCodecName("video/hevc");
        if (codecName == null) {
            return false;
        } else {
            return ICodecCapabilities.Companion.getINSTANCE().isSupport4KHEVC(codecName);
        }
    }

    /**
     * 8K is judged against the HEVC decoder, the same MIME type the 4K HEVC check uses.
     */
    public static boolean isSupport8KUhd() {
        String codecName = getBestCodecName("video/hevc");
        if (codecName == null) {
            return false;
        } else {
            return ICodecCapabilities.Companion.getINSTANCE().isSupport8K(codecName);
        }
    }

    /**
     * A null MIME type returns null without touching the capabilities instance. Otherwise the
     * result, possibly null, comes from that instance and drives the false branches above.
     */
    public static String getBestCodecName(String codecWithMime) {
        if (codecWithMime == null) {
            return null;
        }
        return ICodecCapabilities.Companion.getINSTANCE().getBestCodecName(codecWithMime);
    }

    public static ICodecCapabilities.WidevineCapability getWidevineCapability() {
        return ICodecCapabilities.Companion.getINSTANCE().getWidevineSCapability();
    }

    /**
     * Null names return false before delegation.
     */
    public static boolean isHwMediaCodecNameValid(String codecName) {
        if (codecName == null) {
            return false;
        }
        return ICodecCapabilities.Companion.getINSTANCE().isHwMediaCodecNameValid(codecName);
    }

    /**
     * Short-circuits: the AVC decoder is looked up only when the HEVC check returns false.
     */
    public static boolean isSupport4K() {
        return isSupport4KHEVC() || isSupport4KAVC();
    }

    /**
     * Unlike the 4K checks, this method and the ones below pass a Context or WindowManager
     * straight through and do no decoder lookup here.
     */
    public static boolean isSupportAV1(Context context) {
        return ICodecCapabilities.Companion.getINSTANCE().isSupportAV1(context);
    }

    public static boolean isSupportDolbyVision(WindowManager wm) {
        return ICodecCapabilities.Companion.getINSTANCE().isSupportDolbyVision(wm);
    }

    public static boolean isSupportEac3() {
        return ICodecCapabilities.Companion.getINSTANCE().isSupportEac3();
    }

    public static boolean isSupportH265(Context context) {
        return ICodecCapabilities.Companion.getINSTANCE().isSupportH265(context);
    }

    public static boolean isSupportHdr(WindowManager wm) {
        return ICodecCapabilities.Companion.getINSTANCE().isSupportHdr(wm);
    }

}
