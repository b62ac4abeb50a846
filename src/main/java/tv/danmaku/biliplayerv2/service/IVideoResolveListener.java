package tv.danmaku.biliplayerv2.service;

import java.util.List;

import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask;
import tv.danmaku.biliplayerv2.service.resolve.Task;

/**
 * Told how the resolve of an item ended; every callback defaults to no-op.
 * (Java, so that implementers may take the failed tasks as a List or a MutableList.)
 */
public interface IVideoResolveListener {

    default void onResolveSucceed() {
    }

    /** The primary tasks of the item failed. */
    default void onResolveFailed(Video video, Video.PlayableParams playableParams, List<? extends Task<?, ?>> errorTasks) {
    }

    default void onResolveFailed(Video video, Video.PlayableParams playableParams, String errorMsg) {
    }

    default void onResolveFailed(Video video, Video.PlayableParams playableParams, AbsMediaResourceResolveTask.ErrorInfo errorInfo) {
    }

    /** Whether the listener also wants the events of the cut-in play. */
    default boolean observeCutInEvent() {
        return false;
    }
}
