package tv.danmaku.biliplayerv2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Nullable;

import com.bilibili.base.connectivity.ConnectivityMonitor;

import tv.danmaku.biliplayerimpl.panel.PanelContainer;
import tv.danmaku.biliplayerv2.service.AbsFunctionWidgetService;
import tv.danmaku.biliplayerv2.service.IActivityStateService;
import tv.danmaku.biliplayerv2.service.IControlContainerService;
import tv.danmaku.biliplayerv2.service.IDanmakuProxyService;
import tv.danmaku.biliplayerv2.service.IDanmakuService;
import tv.danmaku.biliplayerv2.service.IPlayerCoreService;
import tv.danmaku.biliplayerv2.service.IPlayerServiceManager;
import tv.danmaku.biliplayerv2.service.IRenderContainerService;
import tv.danmaku.biliplayerv2.service.IToastService;
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService;
import tv.danmaku.biliplayerv2.service.gesture.IGestureService;
import tv.danmaku.biliplayerv2.service.report.IReporterService;
import tv.danmaku.biliplayerv2.service.resolve.IPlayerResolveService;
import tv.danmaku.biliplayerv2.service.setting.IPlayerSettingService;

/**
 * One player: its params and the core services that every player has, which services and
 * widgets reach through it. Business services are bound through getPlayerServiceManager().
 * (Java, so that callers may use both the getter and the property form.)
 */
public interface PlayerContainer {

    Context getContext();

    PlayerParamsV2 getPlayerParams();

    IPlayerServiceManager getPlayerServiceManager();

    IPlayerCoreService getPlayerCoreService();

    IVideosPlayDirectorService getVideoPlayDirectorService();

    AbsFunctionWidgetService getFunctionWidgetService();

    /** The widgets of an inner playback (shown in the panel's inner function layer). */
    AbsFunctionWidgetService getInnerFunctionWidgetService();

    /** The player's root view; null until the view is created and after it is destroyed. */
    @Nullable
    PanelContainer getPanelContainer();

    IControlContainerService getControlContainerService();

    IPlayerSettingService getPlayerSettingService();

    IActivityStateService getActivityStateService();

    IRenderContainerService getRenderContainerService();

    IToastService getToastService();

    /** The touch gestures on the player's panel. */
    IGestureService getGestureService();

    IPlayerResolveService getPlayerResolveService();

    IDanmakuProxyService getDanmakuProxyService();

    /**
     * The danmaku service, when the proxy runs that kind (danmaku type 2); null when this player
     * shows another kind of danmaku or none.
     */
    @Nullable
    IDanmakuService getDanmakuService();

    /** The lite danmaku service, when the proxy runs that kind (danmaku type 3); else null. */
    @Nullable
    IDanmakuService getLiteDanmakuService();

    IReporterService getReporterService();

    /** Hands the player's events to the hosting page. */
    OuterEventDispatcher getOuterEventDispatcher();

    /** The hosting page's callback for player states and errors; null when none is set. */
    @Nullable
    OuterPlayerStateCallback getOuterPlayerStateCallback();

    void setOuterPlayerStateCallback(@Nullable OuterPlayerStateCallback callback);

    /** The device's network as the player sees it. */
    ConnectivityMonitor getPlayerNetworkMonitor();

    ControlContainerType getControlContainerType();

    /** Whether the interactive (chronos) layer is used; false once disableChronos() was called. */
    boolean useChronos();

    void disableChronos();

    /** Whether the dynamic interact layer stands in for the chronos layer. */
    boolean useDynamicInteract();

    /** The part of the player view in which the video is shown. */
    void updateViewPort(Rect viewPort);

    /**
     * Keys that no view inside the player consumed go to these listeners, in the order added;
     * the first that returns true consumes the key. Adding a listener twice adds it once.
     */
    void addOnKeyListener(View.OnKeyListener listener);

    void removeOnKeyListener(View.OnKeyListener listener);
}
