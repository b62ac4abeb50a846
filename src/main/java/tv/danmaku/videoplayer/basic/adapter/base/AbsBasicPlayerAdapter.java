/*
 * Base player adapter that, once a view exists, links the player handler into the controller,
 * refreshes the media controller and starts resource resolving. Its message handler reacts to
 * three codes: resolved player params start playback, a buffering code re-checks the position
 * every 500 ms until playback has moved on, and a setup code registers the Ijk and Android media
 * players and attaches the video view to the root view. Players are registered once, until player
 * event 235 clears the flag. Subclasses extend handleViewCreated and handleMessage, since the
 * entry points are final.
 */
package tv.danmaku.videoplayer.basic.adapter.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import bl.PlayerHandler;

import com.bilibili.lib.media.resource.MediaResource;

import tv.danmaku.videoplayer.basic.adapter.DefaultPlayerAdapter;
import tv.danmaku.videoplayer.basic.context.PlayerParams;
import tv.danmaku.videoplayer.core.context.IPlayerContext;
import tv.danmaku.videoplayer.core.media.android.AndroidMediaPlayerAdapter;
import tv.danmaku.videoplayer.core.media.ijk.IjkMediaPlayerAdapter;

public class AbsBasicPlayerAdapter extends DefaultPlayerAdapter {
    private static final String TAG = "AbsBasicPlayerAdapter";
    /**
     * Cleared by the player event listener on event 235, which makes the next setupPlayers
     * register both players again.
     */
    private boolean mPlayerInitialized = false;
    private IPlayerContext.PlayerEventListener mPlayerEventListener;

    /**
     * Runs this class's handling before the parent's; subclasses hook in through handleViewCreated
     * because this method is final.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        handleViewCreated(view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
    }

    public void handleViewCreated(View view, Bundle savedInstanceState) {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        prepare();
    }

    /*************************************************** Handle Message ***************************************************/

    @Override
    public final boolean onHandleMessage(Message msg) {
        // Own handling runs first and the parent always sees the message too; the result is true
        // if either side consumed it.
        final boolean consumed = handleMessage(msg);
        return super.onHandleMessage(msg) || consumed;
    }


    /**
     * Returns false with no context or an unknown code, and true for each of the three codes
     * handled here.
     */
    public boolean handleMessage(Message msg) {
        Context ctx = getContext();
        if (ctx == null) {
            return false;
        }

        switch (msg.what) {
            case 10201: {
                onPlayerParamsResolved((Boolean) msg.obj);
                break;
            }
            case 20100: {
                DefaultPlayerAdapter.BufferingState state = (DefaultPlayerAdapter.BufferingState) msg.obj;
                // Polling stops and the buffering view hides when there is no state, no player
                // context, or playback has completed.
                if (state == null || getPlayerContext() == null || isPlayingComplete()) {
                    removeMessages(20100);
                    hideBufferingView();
                    return true;
                }
                int playCounter = state.posChangedCounter;
                int lastPosition = state.lastPosition;
                int currPosition = getPlayerContext().getCurrentPosition();
                long startBufferingTime = state.startBufferingTime;
                if (currPosition != lastPosition && getState() != 1) {
                    // playback has moved on by a small step, or has moved often enough: buffering is over
                    if (Math.abs(currPosition - lastPosition) < 5000
                            || playCounter >= 3) {
                        removeMessages(20100);
                        hideBufferingView();
                        return true;
                    }
                    // Example: last 10000 and current 20000 is a jump of 10000, so the counter
                    // goes from 0 to 1 and 20000 becomes the new mark; a fourth such jump finds
                    // the counter at 3 and ends buffering, as would any move under 5000.
                    lastPosition = currPosition;
                    playCounter++;
                }
                // Any queued check is dropped first, so only this newly posted one stays pending.
                removeMessages(20100);
                Message message = getHandler().obtainMessage(20100);
                state.lastPosition = lastPosition;
                state.posChangedCounter = playCounter;
                state.startBufferingTime = startBufferingTime;
                message.obj = state;
                getHandler().sendMessageDelayed(message, 500);
                return true;
            }
            case 10211: {
                ViewGroup rootView = getRootView();
                setupPlayers();
                IPlayerContext ctrlWrapper = getPlayerContext();
                if (ctrlWrapper != null) {
                    // Skips attaching when the video view is already on this root, so repeated
                    // setup codes don't attach it twice.
                    if (!ctrlWrapper.isAttachedToView(rootView)) {
                        ctrlWrapper.attachVideoView(rootView);
                    }
                }
                break;
            }
            default:
                return false;
        }
        return true;
    }
    /******************************************************Base*********************************************************/
    public void setupPlayers() {
        IPlayerContext ctrlWrapper = getPlayerContext();
        if (ctrlWrapper == null) {
            return;
        }
        // The listener is created once and kept, so onActivityDestroy can remove this same
        // instance.
        if (mPlayerEventListener == null) {
            mPlayerEventListener = (event, bundle) -> {
                if (event == 235) {
                    mPlayerInitialized = false;
                }
            };
        }
        ctrlWrapper.addPlayerEventListener(mPlayerEventListener);
        // The listener is added on every call, but the players only while the flag is clear.
        if (mPlayerInitialized) {
            return;
        }

        IjkMediaPlayerAdapter ijkPlayerAdapter = new IjkMediaPlayerAdapter();
        ctrlWrapper.addPlayer(ijkPlayerAdapter);

        AndroidMediaPlayerAdapter androidMediaPlayer
                = new AndroidMediaPlayerAdapter();
        ctrlWrapper.addPlayer(androidMediaPlayer);

        mPlayerInitialized = true;
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (mPlayerEventListener != null) {
            IPlayerContext wrapper = getPlayerContext();
            if (wrapper != null) {
                wrapper.removePlayerEventListener(mPlayerEventListener);
            }
        }
    }

    private void prepare() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        PlayerHandler handler = getHandler();
        // controller sdk level interactive
        getPlayerController().setExtraHandler(handler);
        if (getMediaController() != null) {
            getMediaController().forceRefresh();
        }
        // resolve resource
        executeResolverTask(ctx, null);
    }

    public void onPlayerParamsResolved(Boolean autoPlay) {
        // Buffering start is reported before any checks, so it is sent even when playback is then
        // not started.
        onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, -1, null);

        PlayerParams playerParams = getPlayerParams();
        if (playerParams == null) {
            return;
        }
        MediaResource mediaResource = playerParams.mVideoParams.getMediaResource();
        if (mediaResource == null || mediaResource.d() == null) {
            return;
        }
        // A null autoPlay counts as false and takes the plain play path.
        if (autoPlay != null && autoPlay) {
            play(true);
        } else {
            play();
        }
        if (getMediaController() != null) {
            getMediaController().forceRefresh();
        }
    }
}
