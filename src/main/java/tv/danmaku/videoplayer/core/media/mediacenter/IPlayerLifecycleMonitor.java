/*
 * Callback contract for numbered player lifecycle events (created, gaining focus, lost focus,
 * being destroyed) with free-form parameters.
 */
package tv.danmaku.videoplayer.core.media.mediacenter;

public interface IPlayerLifecycleMonitor {
  int EV_PLAYER_DID_CREATE = 30233;
  int EV_PLAYER_WILL_GET_FOCUS = 30234;
  int EV_PLAYER_DID_LOSE_FOCUS = 30235;
  int EV_PLAYER_WILL_DESTROY = 30236;

  void onEvent(int event, Object... params);
}
