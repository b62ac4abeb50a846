/*
 * Declares the contract between a player host and its presenter: the host hands over the created
 * view, a view provider, the player controller and the player context, then drives playback
 * through commands such as page play, pause, resume and stop. It also reads state such as
 * position, duration, player state and screen mode. The nested Delegate gives the presenter its
 * context, activity, preferences and resolver providers. Events go out by key, and invokers are
 * looked up by event name.
 */
package tv.danmaku.videoplayer.basic.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import tv.danmaku.videoplayer.basic.PlayerController;
import tv.danmaku.videoplayer.basic.context.BasePrefAccessor;
import tv.danmaku.videoplayer.basic.context.ResolveResourceParams;
import tv.danmaku.videoplayer.basic.event.IEventCenter;
import tv.danmaku.videoplayer.basic.mediacontroller.IMediaControllerSwitcher;
import tv.danmaku.videoplayer.basic.resolvers.IDanmakuResolverProvider;
import tv.danmaku.videoplayer.basic.resolvers.IMediaResourceResolverProvider;
import tv.danmaku.videoplayer.basic.resolvers.IPlayIndexResolverCreator;
import tv.danmaku.videoplayer.basic.resolvers.IPlayerContextResolverProvider;
import tv.danmaku.videoplayer.basic.resolvers.IPlayerSDKResolverProvider;
import tv.danmaku.videoplayer.basic.resolvers.IVideoParamsResolverProvider;
import tv.danmaku.videoplayer.core.context.IPlayerContext;

public interface IPlayerPresenter extends IActivityMonitor {

    /**
     * The saved-state bundle may be null.
     */
    void onViewCreated(View view, @Nullable Bundle savedInstanceState);

    void setViewProvider(IViewProvider viewProvider);

    /**
     * Of the resolver providers, the media-resource and player-context ones are marked non-null,
     * while the play-index, danmaku, video-params and player-SDK ones are marked nullable, so
     * callers check those four for null.
     */
    interface Delegate {
        Context getContext();

        Activity getActivity();

        BasePrefAccessor getPrefAccessor();

        @NonNull
        IMediaResourceResolverProvider getMediaResourceResolverProvider();

        @NonNull
        IPlayerContextResolverProvider getPlayerContextResolverProvider();

        @Nullable
        IPlayIndexResolverCreator getPlayIndexResolverProvider();

        @Nullable
        IDanmakuResolverProvider getDanmakuResolverProvider();

        @Nullable
        IVideoParamsResolverProvider getPlayerParamsResolverProvider();

        @Nullable
        IPlayerSDKResolverProvider getPlayerSDKResolverProvider();

        void openActivityForResult(int requestCode, int resultCode);
    }

    /***************************** Player && Controller  *****************************/

    IMediaControllerSwitcher createMediaControllerSwitcher();

    void setPlayerController(PlayerController video, boolean hideMediaControllerOnSetting);

    void setPlayerContext(IPlayerContext ctx, boolean setSurface);

    boolean isPrepared();

    int getCurrentPosition();

    int getDuration();

    void playPage(int pageIndex);

    /**
     * Arguments are varargs, so an event may carry none.
     */
    void sendEvent(String eventKey, Object... args);

    void pausePlaying();

    void sendDanmaku(CharSequence msg);

    void appendResolveResourceParam(ResolveResourceParams param);

    boolean isPlaying();

    void stopPlayback();

    int getPlayerState();

    void resumePlaying();

    IEventCenter.Invoker findInvoker(String evtName);

    PlayerScreenMode getCurrentScreenMode();

    boolean isSurfaceRenderer();

    boolean isInVerticalFullScreenMode();

    boolean isInVerticalThumbScreenMode();

    boolean isInVerticalScreenMode();

    boolean isInLandscapeScreenMode();
}
