/*
 * A TextureView that shows video, hands its sizing and surface events to a bound proxy, and
 * decides who releases the SurfaceTexture each time a media player is bound. onBindProxy must come
 * before initVideoView, which installs the listener. When the view's texture becomes available,
 * the listener stores it in mSurfaceTexture and tells the proxy. onBindDisplayTarget then adopts
 * the player's saved texture, gives the player the view's texture, or wraps it in a Surface. The
 * listener's ownership flag, changed by binding and by the player's release calls, decides whether
 * TextureView releases the texture when it is destroyed.
 */
package tv.danmaku.videoplayer.core.videoview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.bilibili.droid.thread.HandlerThreads;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.ISurfaceTextureHolder;
import tv.danmaku.ijk.media.player.ISurfaceTextureHost;

@Deprecated
public class TextureVideoView extends TextureView implements IVideoViewController {

    private static final String TAG = "TextureVideoView";
    /**
     * Target type passed with every display-target callback to the proxy.
     */
    private static final int sTargetType = 1;
    private IVideoViewProxy mProxy;
    /**
     * Set while a layout runnable is queued, so repeated size changes post at most one runnable;
     * the runnable clears it first.
     */
    private boolean mPostedRequestLayout;
    /**
     * Skips requestLayout only when both layout sizes are positive and already match the measured
     * size, e.g. params 1280x720 measured 1280x720; MATCH_PARENT or WRAP_CONTENT are not positive
     * and always relayout.
     */
    private Runnable mRequestLayoutRunnable = () -> {
        mPostedRequestLayout = false;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params.width > 0 && params.width == getMeasuredWidth()
                && params.height > 0 && params.height == getMeasuredHeight()) {
            return;
        }
        requestLayout();
    };
    /**
     * Texture currently in use: set when the view's texture becomes available or a player's
     * texture is adopted, cleared by onReleaseSurface.
     */
    private SurfaceTexture mSurfaceTexture;
    private TextureViewListener mSTCallback = new TextureViewListener();
    /**
     * Latest measure specs, cached so onVisibilityChanged can ask the proxy to measure again.
     */
    private int mWidthMeasureSpec;
    private int mHeightMeasureSpec;
    /**
     * Reused each measure: starts as (0, 0, widthSpec, heightSpec), and the proxy may rewrite
     * right and bottom, which become the measured size.
     */
    private Rect mMeasureRect = new Rect();

    public TextureVideoView(Context context) {
        super(context);
    }

    /**
     * Posted through HandlerThreads rather than calling requestLayout directly.
     */
    private void postRequestLayout() {
        if (mPostedRequestLayout) {
            return;
        }
        mPostedRequestLayout = true;
        HandlerThreads.post(0, mRequestLayoutRunnable);
    }

    @Override
    public void adjustVideoViewSize(int aspect, int aspectRatio) {
        if (mProxy != null) {
            mProxy.adjustVideoViewSize(aspect, aspectRatio);
            // Called after every aspect change, and only when a proxy is bound.
            mProxy.closeResizeVideoViewWhenParentChanged();
        }
    }

    @Override
    public String getName() {
        return "TextureRender";
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void initVideoView() {
        // Precondition: onBindProxy must already have been called.
        if (mProxy == null) {
            throw new IllegalStateException("Proxy must be bind first!");
        }
        setKeepScreenOn(true);
        setSurfaceTextureListener(mSTCallback);
        mProxy.onInitVideoView();
    }

    @Override
    public void onBindDisplayTarget(IMediaPlayer target) throws IllegalStateException {
        if (target == null) {
            return;
        }
        // The branches below throw when the ownership state doesn't fit the target; a null target
        // is ignored.
        boolean ownSurfaceTexture = mSTCallback.getOwnSurfaceTexture();
        ISurfaceTextureHolder surfaceTextureHolder = null;
        SurfaceTexture savedSurfaceTexture = null;

        if (target instanceof ISurfaceTextureHolder) {
            surfaceTextureHolder = (ISurfaceTextureHolder) target;
            savedSurfaceTexture = surfaceTextureHolder.getSurfaceTexture();
        }
        // The view has already given its own texture away and the player brings none, so there is
        // nothing to show.
        if (!ownSurfaceTexture && null == savedSurfaceTexture) {
            BLog.e(TAG, "should create new TextureView for new TextureMediaPlayer");
            throw new IllegalStateException("TextureVideoView: should create new TextureView for new TextureMediaPlayer 1");
        } else if (null != savedSurfaceTexture) {
            // Same texture already bound, so only a log line; the ownership flag is left as it is.
            if (mSurfaceTexture == savedSurfaceTexture) {
                Log.e(TAG, "run into mSurfaceTexture == savedSurfaceTexture, should create new TextureView for new TextureMediaPlayer?");
            } else {
                // The view still owns its live texture, so taking the player's texture too is
                // refused.
                if (null != mSurfaceTexture && ownSurfaceTexture) {
                    Log.e(TAG, "should create new TextureView for old TextureMediaPlayer");
                    throw new IllegalStateException("TextureVideoView: should create new TextureView for old TextureMediaPlayer");
                }
                // Adopt the player's texture; registering the listener as host sends the player's
                // later release through releaseSurfaceTexture, and clearing ownership stops
                // TextureView from releasing it on destroy.
                mSurfaceTexture = savedSurfaceTexture;
                setSurfaceTexture(mSurfaceTexture);
                surfaceTextureHolder.setSurfaceTextureHost(mSTCallback);
                mSTCallback.setOwnSurfaceTexture(false);
            }
        } else if (null != surfaceTextureHolder) {
            if (!ownSurfaceTexture) {
                Log.e(TAG, "should create new TextureView for new TextureMediaPlayer");
                throw new IllegalStateException("TextureVideoView: should create new TextureView for new TextureMediaPlayer 2");
            }
            // Before the view's texture is available nothing is handed over, and ownership stays
            // with the view.
            if (null != mSurfaceTexture) {
                surfaceTextureHolder.setSurfaceTexture(mSurfaceTexture);
                surfaceTextureHolder.setSurfaceTextureHost(mSTCallback);
                mSTCallback.setOwnSurfaceTexture(false);
            }
        } else {
            if (!ownSurfaceTexture) {
                Log.e(TAG, "should create new TextureView for MediaPlayer");
                throw new IllegalStateException("TextureVideoView: should create new TextureView for MediaPlayer");
            }
            // A plain player gets a new Surface over the view's texture, and ownership does not
            // change.
            if (null != mSurfaceTexture) {
                target.setSurface(new Surface(mSurfaceTexture));
            }
        }
    }

    @Override
    public void onBindProxy(IVideoViewProxy proxy) {
        mProxy = proxy;
    }

    @Override
    public void onChangeLayoutSize(int width, int height) {
        // Expects layout params to be set; unchanged sizes return early so no layout is posted.
        final ViewGroup.LayoutParams params = getLayoutParams();
        if (params.width == width && params.height == height) {
            return;
        }
        params.width = width;
        params.height = height;
        setLayoutParams(params);
        postRequestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The will-flag is set before super so release calls made while TextureView detaches take
        // the will-detach branch; exceptions from super are swallowed so the did-flag is still
        // set.
        mSTCallback.willDetachFromWindow();
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
        }
        mSTCallback.didDetachFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mWidthMeasureSpec = widthMeasureSpec;
        mHeightMeasureSpec = heightMeasureSpec;
        mMeasureRect.set(0, 0, widthMeasureSpec, heightMeasureSpec);
        if (mProxy != null) {
            mProxy.onMeasure(widthMeasureSpec, heightMeasureSpec, mMeasureRect);
        }
        setMeasuredDimension(mMeasureRect.right, mMeasureRect.bottom);
    }

    @Override
    public void onChangeVideoSize(int width, int height) {

    }

    @Override
    public void onChangeSurfaceSize(int width, int height) {

    }

    @Override
    public void onReleaseSurface(IMediaPlayer target) {
        // Only drops the reference and clears the player's display; the texture is not released
        // here.
        mSurfaceTexture = null;
        if (target != null) {
            target.setDisplay(null);
        }
    }

    @Override
    public void onResetSurfaceHolderType(int surfaceHolderType) {

    }

    @Override
    public void onSetKeepScreenOn(boolean screenOn) {
        super.setKeepScreenOn(screenOn);
        // Applied to the root view as well as this view.
        getRootView().setKeepScreenOn(screenOn);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Runs only when shown and attached; the proxy measures with the cached specs and the
        // changed view's current size, the rect is not used afterwards, and an
        // IllegalStateException from the proxy is ignored.
        if (mProxy != null && changedView.isShown() && ViewCompat.isAttachedToWindow(this)) {
            Rect rect = new Rect(0, 0, changedView.getWidth(), changedView.getHeight());
            try {
                mProxy.onMeasure(mWidthMeasureSpec, mHeightMeasureSpec, rect);
            } catch (IllegalStateException e) {
            }
        }
    }

    @Override
    public void unInitVideoView() {
        // Turns off screen-on and the listener; the proxy reference is kept.
        setKeepScreenOn(false);
        setSurfaceTextureListener(null);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    /**
     * Gets the TextureView's texture callbacks and, as host, the player's requests to release a
     * texture.
     */
    private class TextureViewListener implements SurfaceTextureListener, ISurfaceTextureHost {

        /**
         * Lifecycle flags set during detach and never reset in this listener.
         */
        private boolean mWillDetachFromWindow = false;
        private boolean mDidDetachFromWindow = false;
        /**
         * True while TextureView owns the current texture and releases it on destroy; false once a
         * player holds it.
         */
        private boolean mOwnSurfaceTexture = true;

        public void didDetachFromWindow() {
            BLog.i(TAG, "didDetachFromWindow()");
            mDidDetachFromWindow = true;
        }

        public boolean getOwnSurfaceTexture() {
            return mOwnSurfaceTexture;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            BLog.i(TAG, "SurfaceTexture Available!");
            // Recorded before the proxy is told, so the proxy and later binds see this texture.
            mSurfaceTexture = surface;
            if (mProxy != null) {
                mProxy.onDisplayTargetAvailable(sTargetType, mSurfaceTexture);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            BLog.i(TAG, "SurfaceTexture Destroyed!");
            if (mProxy != null) {
                mProxy.onDisplayTargetDestroyed(sTargetType, mSurfaceTexture);
            }
            // True lets TextureView release the texture; false keeps it alive for the player that
            // holds it.
            return mOwnSurfaceTexture;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            BLog.i(TAG, "SurfaceTexture Size changed!");
            if (mProxy != null) {
                mProxy.onDisplayTargetSizeChanged(sTargetType, mSurfaceTexture, width, height);
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        /**
         * Any texture other than the current one is released at once. After detach, the current
         * texture is released here only if a player held it, since TextureView has already
         * released an owned one. Before detach, a held current texture is given back to the view
         * by setting ownership, so TextureView's destroy step releases it.
         */
        @Override
        public void releaseSurfaceTexture(SurfaceTexture surface) {
            if (null == surface) {
                BLog.i(TAG, "releaseSurfaceTexture: null");
            } else if (mDidDetachFromWindow) {
                if (surface != mSurfaceTexture) {
                    BLog.i(TAG, "releaseSurfaceTexture: didDetachFromWindow(): release different SurfaceTexture");
                    surface.release();
                } else if (!mOwnSurfaceTexture) {
                    BLog.i(TAG, "releaseSurfaceTexture: didDetachFromWindow(): release detached SurfaceTexture");
                    surface.release();
                } else {
                    BLog.i(TAG, "releaseSurfaceTexture: didDetachFromWindow(): already released by TextureView");
                }
            } else if (mWillDetachFromWindow) {
                if (surface != mSurfaceTexture) {
                    BLog.i(TAG, "releaseSurfaceTexture: willDetachFromWindow(): release different SurfaceTexture");
                    surface.release();
                } else if (!mOwnSurfaceTexture) {
                    BLog.i(TAG, "releaseSurfaceTexture: willDetachFromWindow(): re-attach SurfaceTexture to TextureView");
                    setOwnSurfaceTexture(true);
                } else {
                    BLog.i(TAG, "releaseSurfaceTexture: willDetachFromWindow(): will released by TextureView");
                }
            } else {
                if (surface != mSurfaceTexture) {
                    BLog.i(TAG, "releaseSurfaceTexture: alive: release different SurfaceTexture");
                    surface.release();
                } else if (!mOwnSurfaceTexture) {
                    BLog.i(TAG, "releaseSurfaceTexture: alive: re-attach SurfaceTexture to TextureView");
                    setOwnSurfaceTexture(true);
                } else {
                    BLog.i(TAG, "releaseSurfaceTexture: alive: will released by TextureView");
                }
            }
        }

        public void setOwnSurfaceTexture(boolean own) {
            // Read by onSurfaceTextureDestroyed and by the next onBindDisplayTarget.
            mOwnSurfaceTexture = own;
        }

        public void willDetachFromWindow() {
            BLog.i(TAG, "willDetachFromWindow()");
            // Set before TextureView's own detach runs.
            mWillDetachFromWindow = true;
        }
    }
}
