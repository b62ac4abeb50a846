/*
 * Extends ug to present video and hands its SurfaceTexture to a media player, reporting surface
 * events to a bound IVideoViewProxy. onBindProxy must run before initVideoView, which registers
 * the inner SurfaceCallback as renderer listener. Renderer callbacks capture the current
 * SurfaceTexture and post messages to GLHandler, which forwards availability and size changes to
 * the proxy on the handler's thread. onBindDisplayTarget picks whether to adopt a texture the
 * player already holds or give the player this view's texture. SurfaceCallback's ownership flag
 * and detach phase then decide who releases a texture.
 */
package tv.danmaku.videoplayer.core.videoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import bl.ug;
import bl.uj;

import java.lang.ref.WeakReference;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.ISurfaceTextureHolder;
import tv.danmaku.ijk.media.player.ISurfaceTextureHost;

public class GLVideoView extends ug implements IVideoViewController {

  private IVideoViewProxy mProxy;
  private final int mTargetType = 2;      // display target type reported to the proxy

  private static final String TAG = "GLTextureVideo";
  private SurfaceCallback mSTCallback = new SurfaceCallback();
  private SurfaceTexture mSurfaceTexture;

  /**
   * The handler holds the view only weakly, so queued surface messages do not keep a discarded
   * view reachable.
   */
  private GLHandler mHandler = new GLHandler(this);

  public GLVideoView(Context context) {
    super(context);
  }

  public GLVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void initVideoView() {
    if (mProxy == null) {
      throw new IllegalStateException("Proxy must be bind first!");
    }

    setKeepScreenOn(true);
    setOnRendererListener(mSTCallback);
    mProxy.onInitVideoView();
    setContentAspect(1);
  }

  @Override
  public void unInitVideoView() {
    setKeepScreenOn(false);
    setFocusable(false);
    setOnRendererListener(null);
    setFocusableInTouchMode(false);
  }

  @Override
  public void onBindProxy(IVideoViewProxy proxy) {
    mProxy = proxy;
  }

  @Override
  protected void onDetachedFromWindow() {
    // Setting one flag before the super call and one after lets releaseSurfaceTexture tell a call
    // made during detaching from one made after it. Exceptions from super are swallowed so the
    // second flag is still set.
    mSTCallback.willDetachFromWindow();
    try {
      super.onDetachedFromWindow();
    } catch (Exception ignored) {
    }
    mSTCallback.didDetachFromWindow();
  }

  /**
   * Three cases. The player holds a saved texture; the player is a texture holder without one; or
   * it is a plain player that gets a Surface.
   */
  @Override
  public void onBindDisplayTarget(IMediaPlayer mediaPlayer) throws IllegalStateException {
    if (mediaPlayer == null) {
      return;
    }
    boolean ownSurfaceTexture = mSTCallback.getOwnSurfaceTexture();
    SurfaceTexture savedSurfaceTexture = null;
    ISurfaceTextureHolder stHolder = null;
    if (mediaPlayer instanceof ISurfaceTextureHolder) {
      stHolder = (ISurfaceTextureHolder) mediaPlayer;
      savedSurfaceTexture = stHolder.getSurfaceTexture();
    }
    // Neither side has a texture to show: this view gave its own away and the player carries none.
    if (!ownSurfaceTexture && savedSurfaceTexture == null) {
      BLog.e(TAG, "should create new TextureView for new TextureMediaPlayer");
      throw new IllegalStateException("TextureVideoView: should create new TextureView for new TextureMediaPlayer 1");
    }
    if (savedSurfaceTexture != null) {
      // The player already uses this view's current texture, so nothing is rebound.
      if (mSurfaceTexture == savedSurfaceTexture) {
        BLog.d(TAG, "run into mSurfaceTexture == savedSurfaceTexture, should create new TextureView for new TextureMediaPlayer?");
      } else {
        // Adopting the player's texture is refused while this view still owns a live texture of
        // its own.
        if (mSurfaceTexture != null && ownSurfaceTexture) {
          BLog.e(TAG, "should create new TextureView for old TextureMediaPlayer");
          throw new IllegalStateException("TextureVideoView: should create new TextureView for old TextureMediaPlayer");
        }
        mSurfaceTexture = savedSurfaceTexture;
        stHolder.setSurfaceTextureHost(mSTCallback);
        BLog.d(TAG, "use same surfacetexture!");
        // Ownership passes to the player side, so onSurfaceDestroyed now returns false.
        mSTCallback.setOwnSurfaceTexture(false);
      }
    } else if (stHolder != null) { // new mediaPlayer, try to reuse mSurfaceTexture
      if (!ownSurfaceTexture) {
        BLog.d(TAG, "should create new TextureView for new TextureMediaPlayer");
        throw new IllegalStateException("TextureVideoView: should create new TextureView for new TextureMediaPlayer 2");
      }
      // With no texture captured yet, nothing is bound here. onSurfaceCreated captures one later.
      if (mSurfaceTexture != null) {
        stHolder.setSurfaceTexture(mSurfaceTexture);
        stHolder.setSurfaceTextureHost(mSTCallback);
        BLog.d(TAG, "ownSurfaceTexture = true, stHolder.setSurfaceTexture again");
        mSTCallback.setOwnSurfaceTexture(false);
      }
    } else { // plain mediaPlayer, hand it a Surface over mSurfaceTexture
      if (!ownSurfaceTexture) {
        BLog.d(TAG, "should create new TextureView for MediaPlayer");
        throw new IllegalStateException("TextureVideoView: should create new TextureView for MediaPlayer");
      }
      if (mSurfaceTexture != null) {
        // Only a Surface wrapping the texture goes to the player, so the ownership flag stays
        // unchanged in this branch.
        Surface surface = new Surface(mSurfaceTexture);
        mediaPlayer.setSurface(surface);
      }
    }
  }

  @Override
  public void onChangeLayoutSize(int width, int height) {
    // Needs layout params to exist already, meaning the view has a parent or was given params,
    // otherwise this throws.
    ViewGroup.LayoutParams lp = getLayoutParams();
    lp.width = width;
    lp.height = height;
    setLayoutParams(lp);
  }

  @Override
  public boolean isAllowCustomSurfaceFormat() {
    return false;
  }

  @Override
  public void onReleaseSurface(IMediaPlayer mediaPlayer) {
    // Dropping the reference means a later bind cannot reuse this texture until a renderer
    // callback captures one again.
    mSurfaceTexture = null;
    if (mediaPlayer != null) {
      mediaPlayer.setDisplay(null);
    }
  }

  @Override
  public void onSetKeepScreenOn(boolean screenOn) {
    super.setKeepScreenOn(screenOn);
    getRootView().setKeepScreenOn(screenOn);
  }

  @Override
  public void onChangeSurfaceSize(int width, int height) {
  }

  @Override
  public void onResetSurfaceHolderType(int type) {

  }

  @Override
  public String getName() {
    return "GLVideoView";
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public void onSetSurfaceFormat(int format) {

  }


  /**
   * mOwnSurfaceTexture is true while the view side is responsible for the texture, and false after
   * it was handed to a player through the host link.
   */
  class SurfaceCallback implements uj, ISurfaceTextureHost {

    private boolean mWillDetachFromWindow = false;
    private boolean mDidDetachFromWindow = false;
    private boolean mOwnSurfaceTexture = true;

    private SurfaceCallback() {
    }

    public void willDetachFromWindow() {
      mWillDetachFromWindow = true;
    }

    public void didDetachFromWindow() {
      mDidDetachFromWindow = true;
    }

    @Override
    public void onSurfaceCreated() {
      mSurfaceTexture = getVideoSurfaceTexture();
      // The proxy is told asynchronously through GLHandler, which re-reads mSurfaceTexture when
      // the message runs.
      mHandler.sendEmptyMessage(GLHandler.SURFACE_CREATED);
      setContentAspect(1);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
      // Refreshes the reference in case the texture was replaced between creation and this size
      // change.
      if (mSurfaceTexture != getVideoSurfaceTexture()) {
        mSurfaceTexture = getVideoSurfaceTexture();
      }

      Message message = new Message();
      message.what = GLHandler.SURFACE_SIZE_CHANGE;
      message.arg1 = width;
      message.arg2 = height;
      mHandler.sendMessage(message);
    }

    @Override
    public boolean onSurfaceDestroyed() {
      mProxy.onDisplayTargetDestroyed(mTargetType, mSurfaceTexture);
      // The ownership flag is returned to whoever invoked this listener.
      return mOwnSurfaceTexture;
    }

    /**
     * A texture other than the current one is always released. For the current one: if it is not
     * owned, it is released after detach but taken back (flag set true) before or during detach;
     * if it is owned, it is left alone. Example: a player hands back its adopted current texture
     * while the view is alive, so ownership flips to true and no release happens.
     */
    @Override
    public void releaseSurfaceTexture(SurfaceTexture saved) {
      if (saved == null) {
        BLog.d(TAG, "releaseSurfaceTexture: null");
        return;
      }
      if (mDidDetachFromWindow) { // didDetachFromWindow()
        if (saved != mSurfaceTexture) {
          BLog.d(TAG, "releaseSurfaceTexture: didDetachFromWindow(): release different SurfaceTexture");
          saved.release();
        } else if (!mOwnSurfaceTexture) {
          BLog.d(TAG, "releaseSurfaceTexture: didDetachFromWindow(): release detached SurfaceTexture");
          saved.release();
        } else {
          BLog.d(TAG, "releaseSurfaceTexture: didDetachFromWindow(): already released by TextureView");
        }
      } else if (mWillDetachFromWindow) { // willDetachFromWindow()
        if (saved != mSurfaceTexture) {
          BLog.d(TAG, "releaseSurfaceTexture: willDetachFromWindow(): release different SurfaceTexture");
          saved.release();
        } else if (!mOwnSurfaceTexture) {
          BLog.d(TAG, "releaseSurfaceTexture: willDetachFromWindow(): re-attach SurfaceTexture to TextureView");
          setOwnSurfaceTexture(true);
        } else {
          BLog.d(TAG, "releaseSurfaceTexture: willDetachFromWindow(): will released by TextureView");
        }
      } else { // alive
        if (saved != mSurfaceTexture) {
          BLog.d(TAG, "releaseSurfaceTexture: alive: release different SurfaceTexture");
          saved.release();
        } else if (!mOwnSurfaceTexture) {
          BLog.d(TAG, "releaseSurfaceTexture: alive: re-attach SurfaceTexture to TextureView");
          setOwnSurfaceTexture(true);
        } else {
          BLog.d(TAG, "releaseSurfaceTexture: alive: will released by TextureView");
        }
      }
    }

    public void setOwnSurfaceTexture(boolean ownSurfaceTexture) {
      mOwnSurfaceTexture = ownSurfaceTexture;
    }

    public boolean getOwnSurfaceTexture() {
      return mOwnSurfaceTexture;
    }

  }

  /**
   * Message 0 reports the texture as available and message 1 reports a size change with width in
   * arg1 and height in arg2.
   */
  static class GLHandler extends Handler {

    public final static int SURFACE_CREATED = 0;
    public final static int SURFACE_SIZE_CHANGE = 1;

    WeakReference<GLVideoView> mWr;

    GLHandler(GLVideoView view) {
      mWr = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
      // The view has been collected, so the message is dropped.
      if (mWr.get() == null) {
        return;
      }

      switch (msg.what) {
        case SURFACE_CREATED: {
          // The texture may have been cleared by onReleaseSurface after the message was posted, so
          // both references are checked at run time.
          if (mWr.get().mProxy != null && mWr.get().mSurfaceTexture != null) {
            mWr.get().mProxy.onDisplayTargetAvailable(mWr.get().mTargetType, mWr.get().mSurfaceTexture);
          }
        }
        break;
        case SURFACE_SIZE_CHANGE: {
          if (mWr.get().mProxy != null && mWr.get().mSurfaceTexture != null) {
            mWr.get().mProxy.onDisplayTargetSizeChanged(mWr.get().mTargetType, mWr.get().mSurfaceTexture, msg.arg1, msg.arg2);
          }
        }
        break;
        default:
          super.handleMessage(msg);
      }
    }
  }
}
