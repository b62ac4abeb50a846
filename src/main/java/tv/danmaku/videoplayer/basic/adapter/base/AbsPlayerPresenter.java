/*
 * Fronts a chain of player adapters. The constructor builds the chain from the factory's static
 * builder, and nearly every lifecycle, input, playback and query call is then forwarded to the
 * root adapter. Most forwards check for a null adapter and return false, 0 or null when there is
 * none. The context, controller and view provider are kept in fields and also pushed into the root
 * adapter. onViewCreated wires the media-controller switcher, extra-event listener and delegate
 * into the chain before the adapter sees the view. Position, duration and surface-renderer queries
 * skip the adapter and read the player context directly.
 */
package tv.danmaku.videoplayer.basic.adapter.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import tv.danmaku.videoplayer.basic.PlayerController;
import tv.danmaku.videoplayer.basic.adapter.IPlayerPresenter;
import tv.danmaku.videoplayer.basic.adapter.IViewProvider;
import tv.danmaku.videoplayer.basic.adapter.PlayerAdapterFactory;
import tv.danmaku.videoplayer.basic.adapter.PlayerScreenMode;
import tv.danmaku.videoplayer.basic.context.ResolveResourceParams;
import tv.danmaku.videoplayer.basic.event.IEventCenter;
import tv.danmaku.videoplayer.basic.event.OnPlayerExtraEventListener;
import tv.danmaku.videoplayer.basic.mediacontroller.IMediaControllerSwitcher;
import tv.danmaku.videoplayer.core.context.IPlayerContext;

/**
 * R is the concrete root adapter type that buildAdapters yields. Subclasses narrow it so that
 * mRootAdapter exposes their own adapter's methods without casts.
 */
public abstract class AbsPlayerPresenter<R extends AbsRootPlayerAdapter> implements IPlayerPresenter {

    protected PlayerController mPlayerController;

    protected IViewProvider mViewProvider;

    protected View mRootView;

    protected IPlayerContext mPlayerContext;

    protected Delegate mDelegate;

    protected R mRootAdapter;

    private OnPlayerExtraEventListener mOnPlayerExtraEventListener;

    /**
     * Leaves every field null, including mRootAdapter. The guarded forwards then return defaults,
     * but onViewCreated, setPlayerContext, setPlayerController and setViewProvider dereference
     * mRootAdapter without a check. A subclass using this constructor must assign the adapter
     * before those are called.
     */
    protected AbsPlayerPresenter() {
    }

    public AbsPlayerPresenter(View rootView, IPlayerPresenter.Delegate delegate) {
        this.mRootView = rootView;
        mDelegate = delegate;
        // buildAdapters is overridable and runs inside this constructor. An override therefore
        // executes before the subclass's own field initializers and constructor body.
        if (mRootAdapter == null) {
            mRootAdapter = buildAdapters(PlayerAdapterFactory.sBuilder);
        }
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The switcher and the listener are handed to the root adapter before initAdapter and
        // onViewCreated run. That way they are already set when the chain is initialized with the
        // delegate and given the view.
        IMediaControllerSwitcher mediaControllerSwitcher = createMediaControllerSwitcher();
        mRootAdapter.setMediaControllerSwitcher(mediaControllerSwitcher);
        mRootAdapter.setOnPlayerExtraEventListener(mOnPlayerExtraEventListener);
        mRootAdapter.initAdapter(mDelegate);
        mRootAdapter.onViewCreated(view, savedInstanceState);
    }

    /**
     * The default chain puts a root adapter and then a basic adapter. The built result is cast
     * unchecked to R, so a subclass with a narrower R must override this to build a chain of that
     * type. Otherwise a ClassCastException surfaces where the narrower type is used.
     */
    public R buildAdapters(PlayerAdapterFactory.AdapterChainBuilder builder) {
        return (R)builder
                .put(new AbsRootPlayerAdapter())
                .put(new AbsBasicPlayerAdapter())
                .build();
    }

    @Override
    public void setPlayerContext(IPlayerContext playerContext, boolean force) {
        // The field keeps the latest context for getCurrentPosition, getDuration and
        // isSurfaceRenderer. force is passed through unchanged.
        this.mPlayerContext = playerContext;
        mRootAdapter.setPlayerContext(mPlayerContext, force);
    }

    @Override
    public void setPlayerController(PlayerController playerController, boolean force) {
        this.mPlayerController = playerController;
        mRootAdapter.setPlayerController(mPlayerController, force);
    }

    @Override
    public void setViewProvider(IViewProvider viewProvider) {
        this.mViewProvider = viewProvider;
        mRootAdapter.setViewProvider(mViewProvider);
    }

    /**
     * Overrides must call super, or the adapter chain never receives the notification.
     */
    @CallSuper
    public void onContextsCreated() {
        if (mRootAdapter != null) {
            mRootAdapter.onContextsCreated();
        }
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        if (mRootAdapter != null) {
            mRootAdapter.onActivityCreate(savedInstanceState);
        }
    }

    @Override
    public void onActivityStart() {
        if (mRootAdapter != null) {
            mRootAdapter.onActivityStart();
        }
    }

    @Override
    public void onActivityResume() {
        if (mRootAdapter != null) {
            mRootAdapter.onActivityResume();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (mRootAdapter != null) {
            mRootAdapter.onNewIntent(intent);
        }
    }

    @Override
    public void onActivityPause() {
        if (mRootAdapter != null) {
            mRootAdapter.onActivityPause();
        }
    }

    @Override
    public void beforeActivityFinish() {
        if (mRootAdapter != null) {
            mRootAdapter.beforeActivityFinish();
        }
    }

    @Override
    public void onActivityStop() {
        if (mRootAdapter != null) {
            mRootAdapter.onActivityStop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Bundle outState) {
        if (mRootAdapter != null) {
            mRootAdapter.onActivitySaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityDestroy() {
        if (mRootAdapter != null) {
            mRootAdapter.onActivityDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when an adapter exists and reports the key as handled. false lets the
        // caller fall back to its default handling. The same holds for onKeyUp, onTouchEvent and
        // onBackPressed.
        return mRootAdapter != null && mRootAdapter.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mRootAdapter != null && mRootAdapter.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mRootAdapter != null && mRootAdapter.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (mRootAdapter != null) {
            mRootAdapter.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mRootAdapter != null) {
            mRootAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mRootAdapter != null) {
            mRootAdapter.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (mRootAdapter != null) {
            mRootAdapter.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    @Override
    public boolean onBackPressed() {
        return mRootAdapter != null && mRootAdapter.onBackPressed();
    }

    @Override
    public int getPlayerState() {
        // Reports 0 when no adapter has been built.
        return null == mRootAdapter ? 0 : mRootAdapter.getState();
    }

    @Override
    public void sendDanmaku(CharSequence text) {
        if (mRootAdapter != null) {
            mRootAdapter.sendDanmaku(text);
        }
    }

    @Override
    public void resumePlaying() {
        // Presenter naming maps onto the adapter's shorter verbs: resumePlaying calls resume and
        // pausePlaying calls pause.
        if (mRootAdapter != null) {
            mRootAdapter.resume();
        }
    }

    @Override
    public void playPage(int page) {
        if (mRootAdapter != null) {
            mRootAdapter.playPage(page);
        }
    }

    @Override
    public void pausePlaying() {
        if (mRootAdapter != null) {
            mRootAdapter.pause();
        }
    }

    @Override
    public void stopPlayback() {
        if (mRootAdapter != null) {
            mRootAdapter.stopPlayback();
        }
    }

    @Override
    public int getCurrentPosition() {
        // Reads from the player context rather than the adapter. It yields 0 until
        // setPlayerContext has supplied one, and getDuration behaves the same way.
        if (null != mPlayerContext) {
            return mPlayerContext.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (null != mPlayerContext) {
            return mPlayerContext.getDuration();
        }
        return 0;
    }

    @Override
    public void sendEvent(String event, Object... param) {
        if (mRootAdapter != null) {
            // The varargs array is forwarded as a single array to postEvent. Calling with no
            // params passes an empty array, not null.
            mRootAdapter.postEvent(event, param);
        }
    }

    @Nullable
    @Override
    public IEventCenter.Invoker findInvoker(String event) {
        // Returns null when there is no root adapter; otherwise it returns whatever the adapter
        // resolves for the event name.
        if (mRootAdapter != null) {
            return mRootAdapter.findInvoker(event);
        }
        return null;
    }

    @Override
    public void appendResolveResourceParam(ResolveResourceParams params) {
        if (mRootAdapter != null) {
            mRootAdapter.appendResolveResourceParam(params);
        }
    }

    @Override
    public boolean isPrepared() {
        return mRootAdapter != null && mRootAdapter.isPrepared();
    }

    @Override
    public boolean isPlaying() {
        return mRootAdapter != null && mRootAdapter.isPlaying();
    }

    @Override
    public boolean isSurfaceRenderer() {
        return mPlayerContext != null && mPlayerContext.isSurfaceRenderer();
    }

    @Override
    public PlayerScreenMode getCurrentScreenMode() {
        // Yields null with no adapter, while the boolean screen-mode checks below yield false in
        // that case.
        return mRootAdapter == null ? null : mRootAdapter.getCurrentScreenMode();
    }

    @Override
    public boolean isInVerticalScreenMode() {
        return mRootAdapter != null && mRootAdapter.isInVerticalScreenMode();
    }

    @Override
    public boolean isInVerticalThumbScreenMode() {
        return mRootAdapter != null && mRootAdapter.isInVerticalThumbScreenMode();
    }

    @Override
    public boolean isInVerticalFullScreenMode() {
        return mRootAdapter != null && mRootAdapter.isInVerticalFullScreenMode();
    }

    @Override
    public boolean isInLandscapeScreenMode() {
        return mRootAdapter != null && mRootAdapter.isInLandscapeScreenMode();
    }

    public void setOnPlayerExtraEventListener(OnPlayerExtraEventListener onPlayerExtraEventListener) {
        // The listener is stored so that one set before onViewCreated is still given to the
        // adapter there. If the adapter already exists, it is also pushed immediately.
        mOnPlayerExtraEventListener = onPlayerExtraEventListener;
        if (mRootAdapter != null) {
            mRootAdapter.setOnPlayerExtraEventListener(mOnPlayerExtraEventListener);
        }
    }

    public Delegate getDelegate() {
        return mDelegate;
    }

    public Activity getActivity() {
        // Dereferences mDelegate directly, so it needs a delegate supplied through the
        // two-argument constructor.
        return mDelegate.getActivity();
    }

    /**
     * Lets subclasses switch the adapter chain into inline play. It does nothing when no adapter
     * exists.
     */
    protected void setIsInlinePlay(boolean isInlinePlay) {
        if (mRootAdapter != null) {
            mRootAdapter.setIsInlinePlay(isInlinePlay);
        }
    }
}
