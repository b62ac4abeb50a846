/*
 * Builds media players and video views by asking an ordered list of adapters, and the first
 * available adapter that returns a non-null result wins. The list is filled lazily on first use:
 * ijkplayer first, then the Android player, then the classes registered in ThirdPartyPlayers. The
 * adapter behind the latest successful player is remembered so that releasePlayer and onError can
 * destroy it.
 */
package tv.danmaku.videoplayer.core.media;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.bilibili.droid.thread.HandlerThreads;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.videoplayer.core.android.utils.MediaPlayerUtils;
import tv.danmaku.videoplayer.core.media.android.AndroidMediaPlayerAdapter;
import tv.danmaku.videoplayer.core.media.ijk.IjkMediaPlayerAdapter;
import tv.danmaku.videoplayer.core.media.resource.PlayerConfig;
import tv.danmaku.videoplayer.core.videoview.IVideoViewController;
import tv.danmaku.videoplayer.core.videoview.IVideoViewPlayerAdapter;

@Deprecated
public class MediaPlayerFactory implements IMediaPlayerFactory {
    private static final String TAG = "MediaPlayerFactory";

    /**
     * Null or empty until the first create call; the order of entries sets which adapter is tried
     * first.
     */
    private ArrayList<IVideoViewPlayerAdapter> mSupportPlayers;

    /**
     * Updated only when createNewPlayer gets a non-null player. releasePlayer acts on this
     * adapter, not on the player passed in.
     */
    private IVideoViewPlayerAdapter mLastPlayerAdapter;

    private void add3rdPartyPlayer(IVideoViewPlayerAdapter adapter) {
        if (adapter == null) {
            return;
        }

        if (mSupportPlayers == null) {
            mSupportPlayers = new ArrayList<>();
        }
        // Duplicates, as judged by MediaPlayerUtils.contains, are skipped, so a re-fill does not
        // add an adapter twice.
        if (!MediaPlayerUtils.contains(mSupportPlayers, adapter)) {
            mSupportPlayers.add(adapter);
        }
    }

    private void addDefaultPlayers() {
        // 1. add default players
        add3rdPartyPlayer(new IjkMediaPlayerAdapter());
        add3rdPartyPlayer(new AndroidMediaPlayerAdapter());

        // 2. add 3rd party players
        SparseArray<Class<? extends IVideoViewPlayerAdapter>> adapters = ThirdPartyPlayers.get3rdPlayers();
        if (adapters != null) {
            for (int i = 0; i < adapters.size(); i++) {
                try {
                    // Each class is instantiated by reflection through its no-argument
                    // constructor. A class that fails is logged and skipped, and the remaining
                    // classes are still added.
                    IVideoViewPlayerAdapter adapter = adapters.valueAt(i).getDeclaredConstructor().newInstance();
                    add3rdPartyPlayer(adapter);
                } catch (Exception e) {
                    BLog.e(TAG, "error when add 3rd player: " + adapters.valueAt(i));
                }
            }

        }
    }

    private IMediaPlayer createNewPlayer(Context context, PlayerConfig pCfg, Object... args) {
        // The list is filled only while it is empty, so classes registered in ThirdPartyPlayers
        // after that are not seen.
        if (mSupportPlayers == null || mSupportPlayers.isEmpty()) {
            addDefaultPlayers();
        }

        for (IVideoViewPlayerAdapter adapter : mSupportPlayers) {
            // An adapter that is available but returns null is passed over and the next one is
            // tried; the method returns null when none succeeds.
            if (adapter.isThisPlayerAvailable(context, pCfg)) {
                IMediaPlayer player = adapter.createMediaPlayer(context, pCfg, args);
                if (player != null) {
                    mLastPlayerAdapter = adapter;

                    return player;
                }
            }
        }

        return null;
    }

    @Override
    public IMediaPlayer createMediaPlayer(Context context, @NonNull PlayerConfig pCfg, Object... args) {
        BLog.i(TAG, "Creating player -> " + pCfg.mPlayer);

        IMediaPlayer newInstance = createNewPlayer(context, pCfg, args);
        BLog.i(TAG, "No available player, create new -> [Last: " + mLastPlayerAdapter + ", New: " + newInstance + "]");

        return newInstance;
    }

    @Override
    public IVideoViewController createVideoView(Context context, int videoView, PlayerConfig pCfg) {
        if (mSupportPlayers == null || mSupportPlayers.isEmpty()) {
            addDefaultPlayers();
        }

        // Uses the same first-match rule as createNewPlayer, but leaves mLastPlayerAdapter
        // unchanged.
        for (IVideoViewPlayerAdapter adapter : mSupportPlayers) {
            if (adapter.isThisPlayerAvailable(context, pCfg)) {
                IVideoViewController playerView = adapter.createVideoView(context, videoView);
                if (playerView != null) {
                    return playerView;
                }
            }

        }
        return null;
    }

    @Override
    public List<IVideoViewPlayerAdapter> getSupportPlayers() {
        // Returns the live list, or null before any create call.
        return mSupportPlayers;
    }

    @Override
    public void releasePlayer(@NonNull IMediaPlayer mediaPlayer) {
        if (mLastPlayerAdapter != null) {
            mLastPlayerAdapter.onDestroy();
        }
    }

    @Override
    public void onError(IMediaPlayer mediaPlayer, int frameworkErr, int implErr) {
        BLog.e(TAG, "onError: mediaPlayer = [" + mediaPlayer + "], framework_err = [" + frameworkErr + "], impl_err = [" + implErr + "], ");

        // The release is posted through HandlerThreads instead of running inside the error
        // callback.
        HandlerThreads.post(0, () -> releasePlayer(mediaPlayer));
    }
}
