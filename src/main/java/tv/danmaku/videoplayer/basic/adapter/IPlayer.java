/*
 * Declares a player component that gets forwarded Activity callbacks through IActivityMonitor. It
 * builds its own view and presenter, controls playback and paging, and reports state, position,
 * duration and screen mode. It also takes string-named events through sendEvent and findInvoker.
 */
package tv.danmaku.videoplayer.basic.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.danmaku.videoplayer.basic.context.ResolveResourceParams;
import tv.danmaku.videoplayer.basic.event.IEventCenter;
import tv.danmaku.videoplayer.core.media.MediaInfoHolder;

public interface IPlayer extends IActivityMonitor {

    IPlayerPresenter createPlayerPresenter(View rootView, IPlayerPresenter.Delegate delegate);

    void onViewCreated(View view, @Nullable Bundle savedInstanceState);

    View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState);

    void playPage(int page);

    /**
     * Looks up an invoker by event name; IPlayer$$CC.findInvoker takes the receiver explicitly and
     * returns null.
     */
    IEventCenter.Invoker findInvoker(String event);

    int getCurrentPosition();

    void pausePlaying();

    void resumePlaying();

    void stopPlayback();

    PlayerScreenMode getCurrentScreenMode();

    boolean isInLandscapeScreenMode();

    boolean isInVerticalFullScreenMode();

    boolean isInVerticalThumbScreenMode();

    boolean isInVerticalScreenMode();

    MediaInfoHolder getMediaInfo();

    boolean isSurfaceRenderer();

    int getDuration();

    boolean isPrepared();

    int getPlayerState();

    boolean isPlaying();

    void sendEvent(String event, Object... args);

    void appendResolveResourceParam(ResolveResourceParams params);

    void sendDanmaku(CharSequence danmaku);
}
