/*
 * Caches a player's MediaInfo and video size and turns them into short display strings, returning
 * "N/A" whenever data is missing. All decoder text goes through one shared formatter, which takes
 * a separate path for MediaCodec under ijkplayer. The set methods update the size and aspect
 * fields and clear the cached ratio on any change.
 */
package tv.danmaku.videoplayer.core.media;

import android.text.TextUtils;

import java.util.Locale;

import tv.danmaku.ijk.media.player.MediaInfo;

@Deprecated
public class MediaInfoHolder {
    private static final String N_A = "N/A";

    public MediaInfo mMediaInfo;

    public int mVideoWidth;
    public int mVideoHeight;
    public int mVideoSarNum;
    public int mVideoSarDen;
    /**
     * NaN marks the ratio as not valid; set resets it whenever width, height or SAR changes.
     */
    public float mVideoRatio = Float.NaN;
    public String mVoutViewType;
    public String mMediaPlayerName;

    public final String getPlayerInline() {
        // A missing MediaInfo or an empty player name gives "N/A". An ijkplayer name in any letter
        // case is shown as "V3: ijkplayer".
        if (mMediaInfo == null || TextUtils.isEmpty(mMediaInfo.mMediaPlayerName))
            return N_A;

        // TODO 不应该在这里处理
        if (mMediaInfo.mMediaPlayerName.equalsIgnoreCase("ijkplayer"))
            return "V3: ijkplayer";

        return mMediaInfo.mMediaPlayerName;
    }

    public final String getResolution() {
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // Both sides must be positive. For example, 1920, 1080 and SAR 1:1 give "1920x1080
            // [SAR 1:1]"; Locale.US keeps the digits ASCII.
            return String.format(Locale.US, "%dx%d [SAR %d:%d]", mVideoWidth, mVideoHeight, mVideoSarNum, mVideoSarDen);
        }

        return N_A;

    }

    public final String getVideoDecoderInline() {
        if (mMediaInfo == null)
            return N_A;

        return getDecoderInline(mMediaInfo, mVoutViewType,
                mMediaInfo.mVideoDecoder, mMediaInfo.mVideoDecoderImpl, true);
    }

    public final String getAudioDecoderInline() {
        if (mMediaInfo == null)
            return N_A;

        return getDecoderInline(mMediaInfo, mVoutViewType,
                mMediaInfo.mAudioDecoder, mMediaInfo.mAudioDecoderImpl, false);
    }

    private static String getDecoderInline(MediaInfo mediaInfo, String vout, String decoder, String decoderImpl, boolean isVideo) {
        if (TextUtils.isEmpty(decoder))
            return N_A;

        String decoderLowercase = decoder;

        // MediaCodec is relabelled "Android" when the player name is empty, and handed to the
        // ijkplayer formatter when the name is ijkplayer. Any other name keeps the decoder text as
        // given.
        if ("mediacodec".equalsIgnoreCase(decoderLowercase)) {
            if (TextUtils.isEmpty(mediaInfo.mMediaPlayerName))
                decoderLowercase = "Android";
            else if (mediaInfo.mMediaPlayerName.equalsIgnoreCase("ijkplayer"))
                return getDecoderInline_IjkMediaCodec(vout, decoderImpl);
        } else if ("avcodec".equalsIgnoreCase(decoderLowercase)) {
            decoderLowercase = "AVCodec";
        }

        // SW or MediaCodec
        StringBuilder out = new StringBuilder();
        out.append(decoderLowercase);
        out.append(": ");
        // A missing implementation name is shown as software decoding, for example "AVCodec: SW".
        if (TextUtils.isEmpty(decoderImpl)) {
            out.append("SW");
        } else {
            out.append(decoderImpl);

            if (isVideo && !TextUtils.isEmpty(vout)) {
                // Only video whose implementation contains "hw" in any case gets a second line
                // naming the vout. For example, impl "x-HW" with vout "v" gives "...: x-HW" and
                // then "  + v".
                if (decoderImpl.toLowerCase(Locale.getDefault()).contains("hw")) {
                    out.append("\n  + ").append(vout);
                }
            }
        }

        return out.toString();
    }

    private static String getDecoderInline_IjkMediaCodec(String vout, String decoderImpl) {
        StringBuilder out = new StringBuilder();

        out.append("MediaCodec");

        out.append(": V3-HW");

        if (!TextUtils.isEmpty(decoderImpl)) {
            // Each comma-separated part becomes its own indented line, and blank parts are
            // dropped. For example, impl "a, ,b" with vout "v" yields "MediaCodec: V3-HW" followed
            // by the lines "  + a", "  + b" and "  + v".
            String[] infos = decoderImpl.split(",");
            for (String info : infos) {
                info = info.trim();
                if (TextUtils.isEmpty(info))
                    continue;
                out.append("\n  + ").append(info);
            }
        }

        if (!TextUtils.isEmpty(vout)) {
            out.append("\n  + ").append(vout);
        }

        return out.toString();
    }

    /**
     * This static form passes no view type, so the hardware vout line never appears.
     */
    public static String getVideoDecoderInline(MediaInfo mediaInfo) {
        if (mediaInfo == null)
            return N_A;

        return getDecoderInline(mediaInfo, null,
                mediaInfo.mVideoDecoder, mediaInfo.mVideoDecoderImpl, true);
    }

    /**
     * Each changed value is written and clears mVideoRatio; passing the same values leaves the
     * ratio untouched.
     */
    public void set(int videoWidth, int videoHeight, int sarNum, int sarDen) {
        if (mVideoWidth != videoWidth) {
            mVideoWidth = videoWidth;
            mVideoRatio = Float.NaN;
        }

        if (mVideoHeight != videoHeight) {
            mVideoHeight = videoHeight;
            mVideoRatio = Float.NaN;
        }

        if (mVideoSarNum != sarNum) {
            mVideoSarNum = sarNum;
            mVideoRatio = Float.NaN;
        }

        if (mVideoSarDen != sarDen) {
            mVideoSarDen = sarDen;
            mVideoRatio = Float.NaN;
        }
    }

    /**
     * Updates only the size; the SAR fields keep their previous values.
     */
    public void set(int videoWidth, int videoHeight) {
        if (mVideoWidth != videoWidth) {
            mVideoWidth = videoWidth;
            mVideoRatio = Float.NaN;
        }

        if (mVideoHeight != videoHeight) {
            mVideoHeight = videoHeight;
            mVideoRatio = Float.NaN;
        }
    }
}
