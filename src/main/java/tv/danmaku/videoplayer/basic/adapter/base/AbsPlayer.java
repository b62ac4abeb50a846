/*
 * Drives a video player from a host activity or fragment, handing the real work to a presenter
 * that a subclass creates. onCreateView gets a view provider and its root view. onViewCreated then
 * reads PlayerParams from the activity intent's extras, builds a PlayerController and
 * BiliPlayerContext, and creates or rewires the presenter before forwarding the view callback to
 * it. Later lifecycle, input and playback calls are forwarded to the presenter only when it
 * exists, returning 0, false or null otherwise. replay tears the presenter, context and controller
 * down and runs the same setup chain again on a fresh root view.
 */
package tv.danmaku.videoplayer.basic.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import tv.danmaku.android.log.BLog;
import tv.danmaku.videoplayer.basic.PlayerController;
import tv.danmaku.videoplayer.basic.adapter.IPlayer;
import tv.danmaku.videoplayer.basic.adapter.IPlayerPresenter;
import tv.danmaku.videoplayer.basic.adapter.IViewProvider;
import tv.danmaku.videoplayer.basic.adapter.PlayerScreenMode;
import tv.danmaku.videoplayer.basic.context.IPlayerCodecConfigStrategy;
import tv.danmaku.videoplayer.basic.context.PlayerParams;
import tv.danmaku.videoplayer.basic.context.PlayerParamsHolder;
import tv.danmaku.videoplayer.basic.context.ResolveResourceParams;
import tv.danmaku.videoplayer.basic.event.IEventCenter;
import tv.danmaku.videoplayer.basic.event.OnPlayerExtraEventListener;
import tv.danmaku.videoplayer.basic.utils.bundle.PlayerBundleHelper;
import tv.danmaku.videoplayer.core.context.BiliPlayerContext;
import tv.danmaku.videoplayer.core.context.IPlayerContext;
import tv.danmaku.videoplayer.core.media.MediaInfoHolder;

/**
 * 所有video相关逻辑都放在这层
 */
public abstract class AbsPlayer<P extends AbsPlayerPresenter> implements IPlayer {

    /**
     * Log tag for the errors replay reports when it cannot run.
     */
    private static final String TAG = "Player";
    protected static final String BUNDLE_KEY_FROM_NOTIFICATION = "bundle_key_from_notification";
    /**
     * Built at most once per setup, by createPlayerContext, and only while this is null. It owns
     * the PlayerParamsHolder, so a non-null controller makes initPlayContext reuse it and just
     * swap in new params; replay nulls it to force a rebuild.
     */
    protected PlayerController mPlayerController;
    /**
     * Created lazily by initPlayerPresenter and kept across onNewIntent; replay destroys and drops
     * it.
     */
    protected P mPlayerPresenter;
    /**
     * Built together with the controller and handed to both the controller and the presenter;
     * getMediaInfo reads from it directly.
     */
    protected IPlayerContext mPlayerContext;
    /**
     * Source of the Activity, the Context and the six resolver providers that createPlayerContext
     * passes to the controller, so that method needs it non-null.
     */
    protected IPlayerPresenter.Delegate mDelegate;
    /**
     * Set in onCreateView; onNewIntent and replay later ask it for the current root with a null
     * container.
     */
    protected IViewProvider mViewProvider;
    protected boolean mEnableVerticalPlayer;
    //全局的event listener，观测播放状态变化
    protected OnPlayerExtraEventListener mOnPlayerExtraEventListener;

    /**
     * Only stores its arguments; no view, context or presenter exists until the view lifecycle
     * starts.
     */
    public AbsPlayer(boolean enableVerticalPlayer, IPlayerPresenter.Delegate delegate) {
        mDelegate = delegate;
        mEnableVerticalPlayer = enableVerticalPlayer;
    }

    /**
     * Called from onCreateView, and again from replay when the old root view had a parent, so each
     * call should be able to supply a root view for a new setup.
     */
    protected abstract IViewProvider getViewProvider();

    //factory method
    @Override
    public abstract P createPlayerPresenter(View rootView, IPlayerPresenter.Delegate delegate);

    /**
     * Final so the provider is always stored here before onViewCreated, onNewIntent or replay read
     * mViewProvider.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewProvider = getViewProvider();
        return mViewProvider.getRootView(container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Saved state is merged into a copy so the activity's own intent is not modified;
        // putExtras lets saved keys overwrite extras with the same name.
        Intent intent = getIntent();
        if (intent != null && savedInstanceState != null) {
            intent = new Intent(intent);
            intent.putExtras(savedInstanceState);
        }

        initPlayContext(view, intent);
        // Setup failed when either piece is missing; with an activity it is finished and nothing
        // more runs, but without one the code falls through to presenter setup.
        if (mPlayerContext == null || mPlayerController == null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
                return;
            }
        }

        // The presenter is wired to the context and controller before its own onViewCreated runs,
        // so it already has them there.
        initPlayerPresenter(view, savedInstanceState);
        mPlayerPresenter.onViewCreated(view, savedInstanceState);
    }

    /**
     * Returns null when the delegate has no activity.
     */
    protected Intent getIntent() {
        Activity activity = getActivity();
        if (activity != null) {
            return activity.getIntent();
        }
        return null;
    }

    /**
     * Picks a session id from the first object that exists: the activity, the params holder, the
     * controller, then this player. createPlayerContext calls it after building the controller, so
     * without an activity the holder's hash is used. The same activity gives the same id across
     * replay.
     */
    protected int getSession() {
        Activity activity = getActivity();
        if (activity != null) {
            return activity.hashCode();
        }

        PlayerParamsHolder paramsHolder = getPlayerParamsHolder();
        if (paramsHolder != null) {
            return paramsHolder.hashCode();
        }

        if (mPlayerController != null) {
            return mPlayerController.hashCode();
        }

        return this.hashCode();
    }

    /**
     * Reuses an existing presenter and pushes the current context, controller, view provider and
     * listener into it each time. Without this re-push a presenter kept through onNewIntent could
     * still refer to objects from an earlier setup. onContextsCreated fires only when a context
     * exists.
     */
    protected void initPlayerPresenter(View view, @Nullable Bundle savedInstanceState) {
        if (mPlayerPresenter == null) {
            mPlayerPresenter = createPlayerPresenter(view, mDelegate);
        }
        mPlayerPresenter.setPlayerContext(mPlayerContext, false);
        mPlayerPresenter.setPlayerController(mPlayerController, false);
        mPlayerPresenter.setViewProvider(mViewProvider);
        mPlayerPresenter.setOnPlayerExtraEventListener(mOnPlayerExtraEventListener);
        if (mPlayerContext != null) {
            mPlayerPresenter.onContextsCreated();
        }
    }

    /**
     * Does nothing when there is no Context. Params come from the extras bundle and stay null when
     * the bundle is missing.
     */
    protected void initPlayContext(View view, Intent intent) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        Bundle bundle = intent.getExtras();
        PlayerParams params = null;
        if (bundle != null) {
            params = PlayerBundleHelper.readPlayerParams(context, bundle);
        }

        // First-time setup: with no params the activity is finished, because a controller cannot
        // be built without them.
        if (mPlayerController == null) {
            if (params == null) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }

            createPlayerContext(params);
        }

        // For a new controller the holder already has these params. For a reused one this replaces
        // them, and may set them to null, e.g. onNewIntent with extras that carry no player
        // params. That leaves getPlayerParams null and finishes the activity below.
        PlayerParamsHolder paramsHolder = getPlayerParamsHolder();
        if (paramsHolder != null) {
            paramsHolder.mParams = params;
        }

        if (getPlayerParams() == null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }


    /**
     * Builds the holder and controller first, then the context from the params' video and danmaku
     * settings. The context is built second so getSession can fall back to the new holder's hash
     * when there is no activity.
     */
    protected void createPlayerContext(@NonNull PlayerParams params) {
        PlayerParamsHolder holder = new PlayerParamsHolder(params);
        mPlayerController = new PlayerController(getContext(), holder,
                mDelegate.getPlayerContextResolverProvider(),
                mDelegate.getPlayerSDKResolverProvider(),
                mDelegate.getPlayerParamsResolverProvider(),
                mDelegate.getPlayIndexResolverProvider(),
                mDelegate.getMediaResourceResolverProvider(),
                mDelegate.getDanmakuResolverProvider()
        );
        mPlayerContext = new BiliPlayerContext(getContext(), params.mVideoParams, params.mDanmakuParams, getSession());
        // The controller gets the context and the codec strategy only after both objects exist.
        mPlayerController.setPlayerContext(mPlayerContext);
        mPlayerController.setCodecConfigStrategy(getPlayerConfigStrategy());

        // Only reached for a presenter kept from an earlier setup, e.g. through onNewIntent, so it
        // learns that new contexts were built; on a first start the presenter does not exist yet.
        if (mPlayerPresenter != null) {
            mPlayerPresenter.onContextsCreated();
        }

    }

    /**
     * Default codec strategy; subclasses override this to supply a different one.
     */
    protected IPlayerCodecConfigStrategy getPlayerConfigStrategy() {
        return new DemandPlayerConfigStrategy();
    }

    /**
     * Null until a controller exists, which getSession and getPlayerParams both rely on.
     */
    protected PlayerParamsHolder getPlayerParamsHolder() {
        if (mPlayerController != null) {
            return mPlayerController.getPlayerParamsHolder();
        }

        return null;
    }

    protected PlayerParams getPlayerParams() {
        PlayerParamsHolder holder = getPlayerParamsHolder();
        if (holder != null) {
            return holder.mParams;
        }
        return null;
    }

    /*                      Fragment生命周期                         */

    @CallSuper
    @Override
    public void onActivityStart() {
        // This and the other lifecycle callbacks below do nothing before the presenter is created
        // in onViewCreated, or when setup finished the activity early.
        if (mPlayerPresenter != null) {
            mPlayerPresenter.onActivityStart();
        }
    }

    @CallSuper
    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.onActivityCreate(savedInstanceState);
        }
    }

    /**
     * Only an intent with non-empty extras replaces the activity's intent and re-reads params. The
     * existing controller is reused, and the context and controller are pushed again before the
     * presenter sees the intent.
     */
    @CallSuper
    @Override
    public void onNewIntent(Intent intent) {
        if (intent.getExtras() != null && !intent.getExtras().isEmpty()) {
            getActivity().setIntent(intent);
            initPlayContext(mViewProvider.getRootView(null), intent);
        }
        if (mPlayerPresenter != null) {
            mPlayerPresenter.setPlayerContext(mPlayerContext, false);
            mPlayerPresenter.setPlayerController(mPlayerController, false);
            mPlayerPresenter.onNewIntent(intent);
        }
    }

    @CallSuper
    @Override
    public void onActivitySaveInstanceState(Bundle outState) {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.onActivitySaveInstanceState(outState);
        }
    }

    @CallSuper
    @Override
    public void onActivityPause() {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.onActivityPause();
        }
    }

    @CallSuper
    @Override
    public void onActivityResume() {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.onActivityResume();
        }
    }

    @CallSuper
    @Override
    public void onActivityStop() {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.onActivityStop();
        }
    }

    @Override
    public void beforeActivityFinish() {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.beforeActivityFinish();
        }
    }

    @CallSuper
    @Override
    public void onActivityDestroy() {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.onActivityDestroy();
        }
    }

    @CallSuper
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without a presenter, so the host falls back to its own handling of the
        // event.
        return mPlayerPresenter != null && mPlayerPresenter.onKeyDown(keyCode, event);
    }

    @CallSuper
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mPlayerPresenter != null && mPlayerPresenter.onKeyUp(keyCode, event);
    }

    @CallSuper
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mPlayerPresenter != null && mPlayerPresenter.onTouchEvent(event);
    }

    @CallSuper
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @CallSuper
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @CallSuper
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    @CallSuper
    @Override
    public boolean onBackPressed() {
        // False without a presenter, which lets the host perform its default back action.
        return mPlayerPresenter != null && mPlayerPresenter.onBackPressed();
    }


    /*              ↑Fragment生命周期 ↑                      */


    /*              ↓proxy adaptor层为Fragment提供的方法↓        */

    @Override
    public int getPlayerState() {
        // Reports state 0 while no presenter exists.
        return mPlayerPresenter == null ? 0 : mPlayerPresenter.getPlayerState();
    }

    @Override
    public void sendDanmaku(CharSequence text) {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.sendDanmaku(text);
        }
    }

    @Override
    public void stopPlayback() {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.stopPlayback();
        }
    }

    @Override
    public void resumePlaying() {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.resumePlaying();
        }
    }

    @Override
    public void playPage(int page) {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.playPage(page);
        }
    }

    @Override
    public void pausePlaying() {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.pausePlaying();
        }
    }


    @Override
    public int getCurrentPosition() {
        // Position and duration both default to 0 before the presenter exists.
        int currentPosition = 0;
        if (mPlayerPresenter != null) {
            currentPosition = mPlayerPresenter.getCurrentPosition();
        }
        return currentPosition;
    }


    @Override
    public int getDuration() {
        int duration = 0;
        if (mPlayerPresenter != null) {
            duration = mPlayerPresenter.getDuration();
        }
        return duration;
    }


    @Override
    public void sendEvent(String name, Object... arg) {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.sendEvent(name, arg);
        }
    }

    /**
     * Null means no presenter, or none that could be asked for this name.
     */
    @Override
    public IEventCenter.Invoker findInvoker(String name) {
        if (mPlayerPresenter != null) {
            return mPlayerPresenter.findInvoker(name);
        }
        return null;
    }

    @Override
    public void appendResolveResourceParam(ResolveResourceParams resolveResourceParams) {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.appendResolveResourceParam(resolveResourceParams);
        }
    }

    @Override
    public boolean isPrepared() {
        return mPlayerPresenter != null && mPlayerPresenter.isPrepared();
    }

    @Override
    public boolean isPlaying() {
        return mPlayerPresenter != null && mPlayerPresenter.isPlaying();
    }

    @Override
    public boolean isSurfaceRenderer() {
        return mPlayerPresenter != null && mPlayerPresenter.isSurfaceRenderer();
    }

    @Override
    public PlayerScreenMode getCurrentScreenMode() {
        return mPlayerPresenter == null ? null : mPlayerPresenter.getCurrentScreenMode();
    }

    @Override
    public boolean isInVerticalScreenMode() {
        return mPlayerPresenter != null && mPlayerPresenter.isInVerticalScreenMode();
    }

    @Override
    public boolean isInVerticalThumbScreenMode() {
        return mPlayerPresenter != null && mPlayerPresenter.isInVerticalThumbScreenMode();
    }

    @Override
    public boolean isInVerticalFullScreenMode() {
        return mPlayerPresenter != null && mPlayerPresenter.isInVerticalFullScreenMode();
    }

    @Override
    public boolean isInLandscapeScreenMode() {
        return mPlayerPresenter != null && mPlayerPresenter.isInLandscapeScreenMode();
    }

    /**
     * Reads from the player context rather than the presenter, so media info is available once the
     * context has been built.
     */
    @Override
    public MediaInfoHolder getMediaInfo() {
        return mPlayerContext == null ? null : mPlayerContext.getMediaInfo();
    }

    /**
     * Stored so a presenter created later receives it in initPlayerPresenter; an existing
     * presenter gets it at once.
     */
    public void setOnPlayerExtraEventListener(OnPlayerExtraEventListener onPlayerExtraEventListener) {
        mOnPlayerExtraEventListener = onPlayerExtraEventListener;
        if (mPlayerPresenter != null) {
            mPlayerPresenter.setOnPlayerExtraEventListener(mOnPlayerExtraEventListener);
        }
    }

    /**
     * Needs an activity for the intent and the window-focus check. The old presenter is run
     * through pause, stop and destroy, and the presenter, context and controller are nulled so
     * initPlayContext builds a new controller from the intent.
     */
    public void replay(PlayerParams params) {
        Activity activity = getActivity();
        if (activity == null) {
            BLog.e(TAG, "activity is null!");
            return;
        }
        if (mPlayerPresenter != null) {
            mPlayerPresenter.onActivityPause();
            mPlayerPresenter.onActivityStop();
            mPlayerPresenter.onActivityDestroy();
            mPlayerPresenter = null;
            mPlayerContext = null;
            mPlayerController = null;
        }
        if (mViewProvider == null) {
            BLog.e(TAG, "ViewProvider is null!");
            return;
        }
        // The root is rebuilt only when the old root view is attached. The new root is appended to
        // the same parent after the old one is removed; a detached root is reused as it is.
        View rootView = mViewProvider.getRootView(null);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
            mViewProvider = null;
            mViewProvider = getViewProvider();
            rootView = mViewProvider.getRootView(null);
            parent.addView(rootView);
        }
        // The current root view is passed on here: the new provider's root when it was swapped.
        initPlayContext(rootView, getIntent());
        initPlayerPresenter(rootView, null);
        // Replays the creation callbacks with no saved state, because the old state belonged to
        // the presenter that was destroyed.
        mPlayerPresenter.onViewCreated(rootView, null);
        mPlayerPresenter.onActivityCreate(null);
        // Start and resume are replayed only while the window has focus; otherwise the new
        // presenter waits for the host's next start and resume calls.
        if (activity.hasWindowFocus()) {
            mPlayerPresenter.onActivityStart();
            mPlayerPresenter.onActivityResume();
        }
    }
    /*              ↑proxy adaptor层为Fragment提供的方法↑        */

    protected Activity getActivity() {
        // Null whenever the delegate is null, which the null checks in getIntent and getSession
        // handle.
        return mDelegate == null ? null : mDelegate.getActivity();
    }

    protected Context getContext() {
        return mDelegate == null ? null : mDelegate.getContext();
    }
}
