// Stand-in for the ijk player engine's stream meta (the chosen video and audio streams), written from its callers.
package tv.danmaku.ijk.media.player;

import java.util.Locale;

public class IjkMediaMeta {
    public IjkStreamMeta mVideoStream;
    public IjkStreamMeta mAudioStream;

    public static class IjkStreamMeta {
        public String mCodecName;
        public String mCodecLongName;
        public long mBitrate;
        public int mFpsNum;
        public int mFpsDen;

        public String getCodecLongNameInline() {
            if (mCodecLongName != null && !mCodecLongName.isEmpty()) {
                return mCodecLongName;
            }
            return mCodecName != null && !mCodecName.isEmpty() ? mCodecName : "N/A";
        }

        public String getFpsInline() {
            if (mFpsNum <= 0 || mFpsDen <= 0) {
                return "N/A";
            }
            return String.format(Locale.US, "%.2f", ((float) mFpsNum) / mFpsDen);
        }
    }
}
