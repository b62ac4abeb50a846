package tv.danmaku.biliplayerv2.service;

import tv.danmaku.biliplayerv2.ControlContainerType;
import tv.danmaku.biliplayerv2.ScreenModeType;

/**
 * Shows and hides the player's controls (the control widgets of the current control container
 * type), switches between the types configured for the container, and tells observers.
 */
public interface IControlContainerService extends IPlayerService {

    boolean isShowing();

    void show();

    /** Shows the controls; fromUser marks a show the user asked for. */
    void show(boolean fromUser);

    void hide();

    /** With false, hide() leaves the controls shown. */
    void setHideEnable(boolean enable);

    ControlContainerType getState();

    ScreenModeType getScreenModeType();

    void switchTo(ControlContainerType type);

    void registerState(ControlContainerObserver observer);

    void unregisterState(ControlContainerObserver observer);

    void registerControlContainerVisible(ControlContainerVisibleObserver observer);

    void unregisterControlContainerVisible(ControlContainerVisibleObserver observer);

    void setEditHandler(ControlEditHandler handler);
}
