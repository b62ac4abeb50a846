/*
 * Initialises a player SDK for the given params, returning a boolean and reporting progress as a
 * float through the listener.
 */
package tv.danmaku.videoplayer.basic.resolvers;

import android.content.Context;

import tv.danmaku.videoplayer.basic.context.PlayerParams;

public interface IPlayerSDKResolver {

    boolean initPlayerSdk(Context context, PlayerParams params, OnPlayerSdkResolveListener sdkResolveListener);

    interface OnPlayerSdkResolveListener {
        void onProgress(float percentage);
    }
}
