/*
 * Hosts a PlayerController inside a support Fragment, forwarding lifecycle callbacks, input events
 * and state queries to it and answering with fixed defaults when there is none. The controller is
 * built once in onCreate, and only when the hosting activity's intent has extras; otherwise the
 * activity is finished and the controller-backed methods stay on their null fallbacks. Player
 * params are kept apart from the controller: setPlayerParams only stores them, applyPlayerParams
 * only pushes them, and switchPage reads the stored copy to choose a page and, for most entries,
 * run an async playability check before switching. Controller events pass through a weak forwarder
 * that updates currentPage and codec config on the fragment before reaching the caller's listener.
 */
package com.galrator.tv.yst.player.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import bl.PlayerConfig;
import bl.PlayerController;
import bl.StringResources;
import bl.PlayerEventListener;
import bl.EventArgs;

import com.bilibili.lib.media.resource.PlayerCodecConfig;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.support.ToastHelper;
import com.galrator.tv.yst.util.CodecConfigUtil;

import java.lang.ref.WeakReference;

import tv.danmaku.biliplayer.basic.context.PlayerParams;
import tv.danmaku.biliplayer.basic.context.ResolveResourceParams;
import tv.danmaku.biliplayer.basic.context.VideoViewParams;

public class NewPlayerFragment extends Fragment {
    /**
     * Assigned only in onCreate and never cleared here; it stays null when onCreate finished the
     * activity, which is why every method null-checks it.
     */
    private PlayerController playerController;
    /**
     * Set only by setPlayerParams; read by getPageForAvid and switchPage, and by the forwarder for
     * codec updates. Storing it does not reach the controller.
     */
    private PlayerParams playerParams;

    /**
     * Page number from the last 10001 event, -1 until one arrives. It holds a
     * ResolveResourceParams.mPage value, not an array index.
     */
    private int currentPage = -1;
    /**
     * Non-null only when setEventListener ran before a controller existed; onViewCreated wraps it,
     * onDestroyView clears it, and switchPage's failure path reads it to report 10007.
     */
    private PlayerEventListener eventListener;

    public PlayerConfig getPlayerConfig() {
        return playerController == null ? null : playerController.getPlayerConfig();
    }

    /**
     * Gives 0 with no controller, which callers cannot tell apart from a controller whose state is
     * 0.
     */
    public int getPlayerState() {
        return playerController != null ? playerController.getState() : 0;
    }

    /**
     * Gives currentPage only when the stored params resolve to this avid, so the result is -1 both
     * for another video and before any 10001 event.
     */
    public long getPageForAvid(long avid) {
        if (playerParams != null && playerParams.videoViewParams.obtainResolveParams().mAvid == avid) {
            return currentPage;
        }
        return -1;
    }

    /**
     * T is cast unchecked, so a wrong expected type fails with ClassCastException at the caller's
     * assignment rather than here; with no controller the result is null.
     */
    public <T> T callController(String methodName, Object... args) {
        if (playerController != null) {
            return (T) playerController.call(methodName, args);
        }
        return null;
    }

    public boolean isControllerPlaying() {
        return playerController != null && playerController.isInPlayback();
    }

    public boolean isControllerActive() {
        return playerController != null && playerController.isActive();
    }

    public boolean isControllerPaused() {
        return playerController != null && playerController.isPaused();
    }

    public boolean isControllerStopped() {
        return playerController != null && playerController.isStopped();
    }

    public boolean isControllerPrepared() {
        return playerController != null && playerController.isPrepared();
    }

    /**
     * Unlike the other state queries, a missing controller counts as ready here and yields true.
     */
    public boolean isControllerReady() {
        return playerController == null || playerController.isReady();
    }

    /**
     * Without a controller the key is reported as unhandled (false).
     */
    public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
        return playerController != null && playerController.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (playerController != null) {
            playerController.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The controller sees the result before super runs, the reverse of most callbacks in this
        // class.
        if (playerController != null) {
            playerController.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerController != null) {
            playerController.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        // An intent with no extras finishes the activity and returns before any controller exists.
        if (activity.getIntent().getExtras() == null) {
            activity.finish();
            return;
        }

        // Keeps an existing controller rather than building a second one if onCreate runs again on
        // this instance.
        if (playerController == null) {
            playerController = new PlayerController(getContext(), true, new PlayerActivityDelegate(getActivity()));
            playerController.onCreate(savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null view means the fragment shows nothing when onCreate returned early.
        return playerController != null ?
                playerController.onCreateView(inflater, container, savedInstanceState) :
                null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerController != null) {
            playerController.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending listener; the controller still holds the weak forwarder made in
        // onViewCreated or setEventListener.
        eventListener = null;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (playerController != null) {
            playerController.onMultiWindowModeChanged(isInMultiWindowMode);
        }
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerController != null) {
            playerController.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerController != null) {
            playerController.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (playerController != null) {
            playerController.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (playerController != null) {
            playerController.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (playerController != null) {
            playerController.onStop();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (playerController != null) {
            // Installed before the controller's own onViewCreated, wrapping the pending listener,
            // which may be null; even then the forwarder still updates currentPage and codec
            // config.
            playerController.setEventListener(new WeakEventForwarder(this, eventListener));
            playerController.onViewCreated(view, savedInstanceState);
        }
    }

    public boolean dispatchKeyUp(int keyCode, KeyEvent event) {
        return playerController != null && playerController.onKeyUp(keyCode, event);
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        return playerController != null && playerController.onTouchEvent(event);
    }

    public void dispatchWindowFocus(boolean hasFocus) {
        if (playerController != null) {
            playerController.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Compares by reference, so an equal but distinct object counts as a change; reports whether
     * the stored params were replaced and leaves the controller untouched.
     */
    public boolean setPlayerParams(PlayerParams playerParams) {
        boolean changed = false;
        if (this.playerParams != playerParams) {
            this.playerParams = playerParams;
            changed = true;
        }

        return changed;
    }

    /**
     * Passes params straight to the controller without storing them, so getPageForAvid and
     * switchPage keep using what setPlayerParams stored.
     */
    public void applyPlayerParams(PlayerParams params) {
        if (playerController != null) {
            playerController.applyPlayerParams(params);
        }
    }

    public void resumeController() {
        if (playerController != null) {
            playerController.resume();
        }
    }

    public void showMessage(CharSequence message) {
        if (playerController != null) {
            playerController.showMessage(message);
        }
    }

    /**
     * The forwarder keeps only a weak reference, so the caller must hold the listener strongly or
     * events stop reaching it. Before a controller exists the listener waits in the field for
     * onViewCreated.
     */
    public void setEventListener(PlayerEventListener eventListener) {
        if (playerController != null) {
            playerController.setEventListener(new WeakEventForwarder(this, eventListener));
        } else {
            this.eventListener = eventListener;
        }
    }

    /**
     * Takes an array index, not a page number. Example: entries with mPage 1, 2, 3 and currentPage
     * 2 make switchPage(1) return early since params[1].mPage is 2. Live and projection entries
     * switch at once; bangumi and ordinary entries switch only after an async playability check
     * succeeds.
     */
    public void switchPage(final int index) {
        if (playerParams == null || playerParams.videoViewParams == null) {
            return;
        }

        final ResolveResourceParams[] params = playerParams.videoViewParams.getResolveParamsArray();
        // A null array or an out-of-range index is ignored without any message.
        if (params == null || index < 0 || index >= params.length) {
            return;
        }

        if (currentPage == params[index].mPage) {
            return;
        }

        ResolveResourceParams resParam = params[index];
        // Live resources switch without any playability check.
        if ("live".equalsIgnoreCase(resParam.mFrom)) {
            if (playerController != null) {
                playerController.switchPage(index);
            }
            return;
        }

        if (resParam != null && resParam.isBangumi()) {
            // Watch right is read from the extras and defaults to 1 when absent.
            int watch_right = resParam.mExtraParams.get("ep_watch_right", 1);
            TvUtils.instance.checkEpisodePlayable("" + resParam.mEpisodeId, resParam.mSeasonId, "0", watch_right, new TvUtils.ResolveCallback() {
                @Override
                public void onSuccess() {
                    // Runs later, when the check answers; the controller is null-checked again at
                    // that point.
                    if (playerController != null) {
                        playerController.switchPage(index);
                    }
                }

                @Override
                public void onFailure(String message) {
                    // An empty message falls back to the default string resource; if the fragment
                    // has no Context by then, nothing is shown or paused and no event is sent.
                    if (TextUtils.isEmpty(message)) {
                        if (getContext() == null) {
                            return;
                        }
                        message = getContext().getString(StringResources.play_check_default);
                    }
                    ToastHelper.showToast(getActivity(), message);

                    // Pauses playback that is still running, then reports 10007 with the page of
                    // the params currently resolved, not the requested one, and only to the
                    // pending listener field.
                    if (playerController != null && playerController.isPlaying()) {
                        playerController.pause();
                    }
                    ResolveResourceParams params = playerParams.videoViewParams.resolveParams;
                    if (eventListener != null && params != null) {
                        eventListener.onEvent(10007, params.mPage);
                    }
                }
            });
        } else if (resParam.isProjection()) {
            if (playerController != null) {
                playerController.switchPage(index);
            }
        } else {
            // Ordinary videos are checked by cid and avid; the failure handling mirrors the
            // bangumi branch.
            TvUtils.instance.checkVideoPlayable(resParam.mCid, "" + resParam.mAvid, "0", new TvUtils.ResolveCallback() {
                @Override
                public void onSuccess() {
                    if (playerController != null) {
                        playerController.switchPage(index);
                    }
                }

                @Override
                public void onFailure(String message) {
                    if (TextUtils.isEmpty(message)) {
                        if (getContext() == null) {
                            return;
                        }
                        message = getContext().getString(StringResources.play_check_default);
                    }
                    ToastHelper.showToast(getActivity(), message);

                    if (playerController != null && playerController.isPlaying()) {
                        playerController.pause();
                    }

                    ResolveResourceParams params = playerParams.videoViewParams.resolveParams;
                    if (eventListener != null && params != null) {
                        eventListener.onEvent(10007, params.mPage);
                    }
                }
            });
        }
    }

    // Forwards player events without keeping the fragment or the listener alive.
    private static class WeakEventForwarder implements PlayerEventListener {

        /**
         * Both references are weak, so the controller does not keep the fragment or the listener
         * alive through this forwarder.
         */
        private WeakReference<PlayerEventListener> listenerRef;
        private WeakReference<NewPlayerFragment> fragmentRef;

        public WeakEventForwarder(NewPlayerFragment fragment, PlayerEventListener listener) {
            this.listenerRef = new WeakReference<>(listener);
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onEvent(int code, Object... args) {
            // Once the fragment is collected, each event is dropped, even when the listener is
            // still alive.
            NewPlayerFragment fragment = fragmentRef.get();
            PlayerEventListener listener = listenerRef.get();

            if (fragment != null) {
                switch (code) {
                    // Argument 0 of event 10001 becomes the fragment's currentPage.
                    case 10001:
                        fragment.currentPage = EventArgs.getIntArg(0, args);
                        break;
                    case 10025:
                        // Argument 0 is cast to the player type and recorded against the
                        // fragment's stored params.
                        CodecConfigUtil.instance.updateCodecConfig((PlayerCodecConfig.PlayerType) EventArgs.getArg(0, args), fragment.playerParams);
                        break;
                }
            } else {
                return;
            }

            // Every code, including the two handled above, is then passed on unchanged.
            if (listener != null) {
                listener.onEvent(code, args);
            }
        }
    }

}
