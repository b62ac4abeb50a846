// Stand-in for the ijk player engine's DRM helper (outside code, no registry serves it): Widevine facts from the device's MediaDrm and decoders, written from its callers.
package tv.danmaku.ijk.media.player.utils;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaDrm;

import java.util.UUID;

public final class IjkDrmUtils {
    private static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    private IjkDrmUtils() {
    }

    private static boolean widevine() {
        try {
            return MediaDrm.isCryptoSchemeSupported(WIDEVINE_UUID);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Widevine content can be decrypted for audio. */
    public static boolean isSupportAudioWidevine() {
        return widevine();
    }

    /** Widevine is there and a video decoder plays secure (protected) content. */
    public static boolean isSupportVideoWidevine() {
        if (!widevine()) {
            return false;
        }
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (type.startsWith("video/")
                            && info.getCapabilitiesForType(type).isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback)) {
                        return true;
                    }
                }
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }
}
