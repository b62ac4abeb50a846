/*
 * Contract for a player tracker: decide whether the current session plays a free-data URL, and act
 * on a filled TrackerEntity.
 */
package tv.danmaku.videoplayer.basic.tracker.interfaces;

import android.content.Context;
import android.support.annotation.NonNull;

import tv.danmaku.videoplayer.basic.context.PlayerParams;
import tv.danmaku.videoplayer.basic.tracker.TrackerEntity;

public interface ITracker {

    boolean isPlayingWithFreeDataUrl(Context context, PlayerParams playerParams, long currentSession);

    void afterTrack(@NonNull TrackerEntity entity);
}
