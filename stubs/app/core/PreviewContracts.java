// Stand-in for the TV provider library's contract (the app's copy of androidx.tvprovider's TvContractCompat, not served), handing on to android.media.tv.TvContract.
package app.core;

import android.content.Context;
import android.media.tv.TvContract;
import android.net.Uri;

public final class PreviewContracts {
    private PreviewContracts() {
    }

    /** The launcher channels of this app. */
    public static final class Channels {
        public static final Uri CONTENT_URI = TvContract.Channels.CONTENT_URI;
    }

    /** The preview programs shown in this app's channels. */
    public static final class PreviewPrograms {
        public static final Uri CONTENT_URI = TvContract.PreviewPrograms.CONTENT_URI;
    }

    /** The watch-next row entries of this app. */
    public static final class ChannelInfos {
        public static final Uri CONTENT_URI = TvContract.WatchNextPrograms.CONTENT_URI;
    }

    public static Uri channelUri(long channelId) {
        return TvContract.buildChannelUri(channelId);
    }

    public static Uri buildPreviewProgramUri(long previewProgramId) {
        return TvContract.buildPreviewProgramUri(previewProgramId);
    }

    public static Uri buildPreviewProgramsUriForChannel(long channelId) {
        return TvContract.buildPreviewProgramsUriForChannel(channelId);
    }

    public static Uri buildChannelInfoUri(long watchNextProgramId) {
        return TvContract.buildWatchNextProgramUri(watchNextProgramId);
    }

    /** Asks the system to show the channel on the home screen (the user confirms it). */
    public static void requestChannelBrowsable(Context context, long channelId) {
        TvContract.requestChannelBrowsable(context, channelId);
    }
}
