/*
 * Wraps an IMediaPlayer and forwards most playback calls to it unchanged, but holds back
 * prepareAsync until the player has somewhere to render. A render target can arrive through
 * setDisplay, setSurface or setSurfaceTexture. Each of these calls setPlayerRender when given a
 * non-null target, which marks mHasSurface and runs any prepareAsync that was asked for earlier.
 * While a SurfaceTexture is held, it takes priority, so setDisplay and setSurface do nothing.
 * detachSurfaceTexture and attachSurfacePair move a texture between commanders, and the listener
 * setters rewrap callbacks so they receive this commander instead of the inner player.
 */
package tv.danmaku.videoplayer.core.commander

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Bundle
import android.view.Surface
import android.view.SurfaceHolder

import java.io.FileDescriptor

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.ISurfaceTextureHolder
import tv.danmaku.ijk.media.player.ISurfaceTextureHost
import tv.danmaku.ijk.media.player.IjkTimedText
import tv.danmaku.ijk.media.player.MediaInfo
import tv.danmaku.ijk.media.player.misc.IMediaDataSource
import tv.danmaku.ijk.media.player.misc.ITrackInfo

@Deprecated(message = "use biliplayerv2")
abstract class TextureCommander(protected val mMediaPlayer: IMediaPlayer) : IPlayerCommander,
  ISurfaceTextureHolder {
  /**
   * releaseSurfaceTexture returns at once unless this is true, so the texture, Surface and host
   * are only released when it is set.
   */
  private var mUseTextureView: Boolean = false
  private var mSurfaceTexture: SurfaceTexture? = null
  private var mSurfaceTextureHost: ISurfaceTextureHost? = null
  private var mSurface: Surface? = null
  private var mHasSurface: Boolean = false
  /**
   * Set by prepareAsync when no render target is attached yet, and consumed by setPlayerRender.
   * For example, prepareAsync() followed by setSurface(s) ends in exactly one player prepareAsync,
   * issued from inside setSurface.
   */
  private var mNeedPrepare: Boolean = false

  /**
   * The pending flag is cleared before preparing, so attaching a second render target later does
   * not prepare the player again.
   */
  private fun setPlayerRender() {
    mHasSurface = true
    if (mNeedPrepare) {
      mNeedPrepare = false
      mMediaPlayer.prepareAsync()
    }
  }

  /**
   * The texture goes through setSurfaceTexture, so it gets the same Surface wrapping and
   * deferred-prepare handling as a texture set directly.
   */
  fun attachSurfacePair(pair: SurfaceTexturePair) {
    mSurfaceTextureHost = pair.mSurfaceTextureHost
    setSurfaceTexture(pair.mSurfaceTexture)
  }

  //使用了强制类型转换，有安全隐患
  @Suppress("UNCHECKED_CAST")
  protected fun <T> cast(src: Any?, defaultValue: T?): T? {
    // Because T is erased, the as? check cannot reject a wrong type here. defaultValue is returned
    // only when src is null, and a type mismatch only shows up where the caller uses the result.
    return (src as? T) ?: defaultValue
  }

  /**
   * 把它的SurfaceTexture分离出来
   */
  fun detachSurfaceTexture(): SurfaceTexturePair? {
    val texturePair: SurfaceTexturePair?

    val surfaceTextureHost = mSurfaceTextureHost
    // Both fields are cleared so that a later releaseSurfaceTexture, release or reset on this
    // commander leaves alone the texture that now belongs to the caller.
    mSurfaceTextureHost = null
    val surfaceTexture = mSurfaceTexture
    mSurfaceTexture = null

    // Returns null when no texture is held, even if a host was set; the host field is cleared
    // either way.
    texturePair = surfaceTexture?.let { SurfaceTexturePair(surfaceTextureHost, it) }
    return texturePair
  }

  /**
   * Carries a texture together with the host, if any, that releaseSurfaceTexture hands it to
   * instead of releasing it directly.
   */
  class SurfaceTexturePair(
    mSurfaceTextureHost: ISurfaceTextureHost?,
    mSurfaceTexture: SurfaceTexture
  ) {
    val mSurfaceTextureHost: ISurfaceTextureHost? = mSurfaceTextureHost
    val mSurfaceTexture: SurfaceTexture = mSurfaceTexture
  }

  override fun getPlayer(): IMediaPlayer {
    return mMediaPlayer
  }

  override fun getAudioSessionId(): Int {
    return mMediaPlayer.getAudioSessionId()
  }

  override fun getCurrentPosition(): Long {
    return mMediaPlayer.getCurrentPosition()
  }

  override fun getDataSource(): String? {
    return mMediaPlayer.getDataSource()
  }

  override fun getDuration(): Long {
    return mMediaPlayer.getDuration()
  }

  override fun getMediaInfo(): MediaInfo? {
    return mMediaPlayer.getMediaInfo()
  }

  override fun getSurfaceTexture(): SurfaceTexture? {
    return mSurfaceTexture
  }

  override fun getTrackInfo(): Array<ITrackInfo>? {
    return mMediaPlayer.getTrackInfo()
  }

  override fun getVideoHeight(): Int {
    return mMediaPlayer.getVideoHeight()
  }

  override fun getVideoSarDen(): Int {
    return mMediaPlayer.getVideoSarDen()
  }

  override fun getVideoSarNum(): Int {
    return mMediaPlayer.getVideoSarNum()
  }

  override fun getVideoWidth(): Int {
    return mMediaPlayer.getVideoWidth()
  }

  override fun isLooping(): Boolean {
    return mMediaPlayer.isLooping()
  }

  override fun isPlayable(): Boolean {
    return false
  }

  override fun isPlaying(): Boolean {
    return mMediaPlayer.isPlaying()
  }

  override fun pause() {
    mMediaPlayer.pause()
  }

  /**
   * Without a render target the call is only recorded. With one, the flag is cleared and the
   * player prepares at once.
   */
  override fun prepareAsync() {
    if (!mHasSurface) {
      mNeedPrepare = true
    } else {
      mNeedPrepare = false
      mMediaPlayer.prepareAsync()
    }
  }

  /**
   * The gate flags are reset, so a later prepareAsync waits again until a new render target is
   * attached.
   */
  override fun release() {
    mMediaPlayer.release()
    releaseSurfaceTexture()

    mNeedPrepare = false
    mHasSurface = false
  }

  /**
   * If a host is set, the texture is handed to it; otherwise the texture is released here. The
   * Surface wrapper made in setSurfaceTexture is released in both cases, and the host is then
   * dropped.
   */
  fun releaseSurfaceTexture() {

    if (!mUseTextureView) return

    if (mSurfaceTexture != null) {
      if (mSurfaceTextureHost != null) {
        mSurfaceTextureHost?.releaseSurfaceTexture(mSurfaceTexture)
      } else {
        mSurfaceTexture?.release()
      }
      mSurfaceTexture = null
    }
    if (mSurface != null) {
      mSurface?.release()
      mSurface = null
    }
    mSurfaceTextureHost = null
  }

  /**
   * Same cleanup as release, but the player is reset rather than released, so it can take a new
   * data source. The next prepareAsync then waits for a fresh render target.
   */
  override fun reset() {
    mMediaPlayer.reset()
    releaseSurfaceTexture()

    mNeedPrepare = false
    mHasSurface = false
  }

  override fun seekTo(msec: Long) {
    mMediaPlayer.seekTo(msec)
  }

  override fun setAudioStreamType(streamtype: Int) {
    mMediaPlayer.setAudioStreamType(streamtype)
  }

  override fun setDataSource(context: Context?, uri: Uri?, headers: Map<String, String>?) {
    mMediaPlayer.setDataSource(context, uri, headers)
  }

  override fun setDataSource(context: Context?, uri: Uri?) {
    mMediaPlayer.setDataSource(context, uri)
  }

  override fun setDataSource(fd: FileDescriptor?) {
    mMediaPlayer.setDataSource(fd)
  }

  override fun setDataSource(path: String?) {
    mMediaPlayer.setDataSource(path)
  }


  override fun setDataSource(mediaDataSource: IMediaDataSource?) {
    mMediaPlayer.setDataSource(mediaDataSource)
  }

  /**
   * Ignored while a texture is held. A null holder is still passed to the player but does not
   * count as a render target.
   */
  override fun setDisplay(sh: SurfaceHolder?) {
    if (mSurfaceTexture == null) {
      mMediaPlayer.setDisplay(sh)
      if (sh != null) setPlayerRender()
    }
  }

  override fun setKeepInBackground(keepInBackground: Boolean) {
    mMediaPlayer.setKeepInBackground(keepInBackground)
  }

  override fun setLogEnabled(enable: Boolean) {}

  override fun setLooping(looping: Boolean) {
    mMediaPlayer.setLooping(looping)
  }

  override fun setOnBufferingUpdateListener(listener: IMediaPlayer.OnBufferingUpdateListener?) {
    if (listener != null) {
      // Each listener setter installs a wrapper that replaces the inner player argument with this
      // commander, so callers compare against the object they hold; a null listener clears the
      // player's listener.
      mMediaPlayer.setOnBufferingUpdateListener(object : IMediaPlayer.OnBufferingUpdateListener {
        override fun onBufferingUpdate(iMediaPlayer: IMediaPlayer, i: Int) {
          listener.onBufferingUpdate(this@TextureCommander, i)
        }

      })
    } else
      mMediaPlayer.setOnBufferingUpdateListener(null)
  }

  override fun setOnCompletionListener(listener: IMediaPlayer.OnCompletionListener?) {
    if (listener != null) {
      mMediaPlayer.setOnCompletionListener(object : IMediaPlayer.OnCompletionListener {
        override fun onCompletion(iMediaPlayer: IMediaPlayer) {
          listener.onCompletion(this@TextureCommander)
        }
      })
    } else
      mMediaPlayer.setOnCompletionListener(null)
  }

  override fun setOnErrorListener(listener: IMediaPlayer.OnErrorListener?) {
    if (listener != null) {
      mMediaPlayer.setOnErrorListener(object : IMediaPlayer.OnErrorListener {
        override fun onError(iMediaPlayer: IMediaPlayer, i: Int, i1: Int): Boolean {
          return listener.onError(this@TextureCommander, i, i1)
        }
      })
    } else
      mMediaPlayer.setOnErrorListener(null)
  }

  override fun setOnInfoListener(listener: IMediaPlayer.OnInfoListener?) {
    if (listener != null) {
      mMediaPlayer.setOnInfoListener(object : IMediaPlayer.OnInfoListener {
        override fun onInfo(iMediaPlayer: IMediaPlayer, i: Int, i1: Int, bundle: Bundle?): Boolean {
          return listener.onInfo(this@TextureCommander, i, i1, bundle)
        }
      })
    } else
      mMediaPlayer.setOnInfoListener(null)
  }

  override fun setOnPreparedListener(listener: IMediaPlayer.OnPreparedListener?) {
    if (listener != null) {
      mMediaPlayer.setOnPreparedListener(object : IMediaPlayer.OnPreparedListener {
        override fun onPrepared(iMediaPlayer: IMediaPlayer) {
          listener.onPrepared(this@TextureCommander)
        }
      })
    } else
      mMediaPlayer.setOnPreparedListener(null)
  }

  override fun setOnSeekCompleteListener(listener: IMediaPlayer.OnSeekCompleteListener?) {
    if (listener != null) {
      mMediaPlayer.setOnSeekCompleteListener(
        object : IMediaPlayer.OnSeekCompleteListener {
          override fun onSeekComplete(iMediaPlayer: IMediaPlayer) {
            listener.onSeekComplete(this@TextureCommander)
          }

        })
    } else
      mMediaPlayer.setOnSeekCompleteListener(null)
  }

  override fun setOnTimedTextListener(listener: IMediaPlayer.OnTimedTextListener?) {
    if (listener != null) {
      mMediaPlayer.setOnTimedTextListener(object : IMediaPlayer.OnTimedTextListener {
        override fun onTimedText(iMediaPlayer: IMediaPlayer, ijkTimedText: IjkTimedText?) {
          listener.onTimedText(this@TextureCommander, ijkTimedText)
        }

      })
    } else
      mMediaPlayer.setOnTimedTextListener(null)
  }

  override fun setOnVideoSizeChangedListener(listener: IMediaPlayer.OnVideoSizeChangedListener?) {
    if (listener != null) {
      mMediaPlayer.setOnVideoSizeChangedListener(
        object : IMediaPlayer.OnVideoSizeChangedListener {
          override fun onVideoSizeChanged(
            iMediaPlayer: IMediaPlayer,
            i: Int,
            i1: Int,
            i2: Int,
            i3: Int
          ) {
            listener.onVideoSizeChanged(this@TextureCommander, i, i1, i2, i3)
          }

        })
    } else
      mMediaPlayer.setOnVideoSizeChangedListener(null)
  }

  override fun setScreenOnWhilePlaying(screenOn: Boolean) {
    mMediaPlayer.setScreenOnWhilePlaying(screenOn)
  }

  /**
   * Follows the same rules as setDisplay: ignored while a texture is held, and only a non-null
   * surface satisfies a pending prepare.
   */
  override fun setSurface(surface: Surface?) {
    if (mSurfaceTexture == null) {
      mMediaPlayer.setSurface(surface)
      if (surface != null) setPlayerRender()
    }
  }

  override fun setSurfaceTexture(surfaceTexture: SurfaceTexture?) {
    // Setting the same texture again returns early, so it is not released and rewrapped.
    if (mSurfaceTexture == surfaceTexture) return

    // The previous texture and Surface are released before the new one is stored.
    releaseSurfaceTexture()
    mSurfaceTexture = surfaceTexture
    if (surfaceTexture == null) {
      // Detaches output from the player but leaves mHasSurface set, so a later prepareAsync runs
      // at once.
      mMediaPlayer.setSurface(null)
    } else {
      // Kept in mSurface so that releaseSurfaceTexture can release this wrapper later.
      mSurface = Surface(surfaceTexture)
      mMediaPlayer.setSurface(mSurface)
      setPlayerRender()
    }
  }

  override fun setSurfaceTextureHost(surfaceTextureHost: ISurfaceTextureHost) {
    // Only records who should release the texture; the current texture and the player's surface
    // are unchanged.
    mSurfaceTextureHost = surfaceTextureHost
  }

  override fun setVolume(leftVolume: Float, rightVolume: Float) {
    mMediaPlayer.setVolume(leftVolume, rightVolume)
  }

  override fun setWakeMode(context: Context?, mode: Int) {
    mMediaPlayer.setWakeMode(context, mode)
  }

  override fun start() {
    mMediaPlayer.start()
  }

  override fun stop() {
    mMediaPlayer.stop()
  }

  override fun useTextureView(value: Boolean) {
    mUseTextureView = value
  }

  override fun useTextureView(): Boolean {
    return mUseTextureView
  }

}
