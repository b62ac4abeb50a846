/*
 * Wraps another player through MediaPlayerProxy and adds ownership of a SurfaceTexture. Setting a
 * texture builds a Surface from it and hands that Surface to the wrapped player. While a texture
 * is held, outside setDisplay and setSurface calls are ignored. A prepareAsync made before any
 * Surface exists is deferred through mNeedPrepare and mPrepareRun, and it runs once a texture is
 * attached. A texture can be detached together with its host and then attached elsewhere, and
 * reset or release frees it and drops any pending prepare.
 */
package tv.danmaku.videoplayer.core.media;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import bl.sh;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.ISurfaceTextureHolder;
import tv.danmaku.ijk.media.player.ISurfaceTextureHost;
import tv.danmaku.ijk.media.player.MediaPlayerProxy;

public class TextureMediaPlayer extends MediaPlayerProxy implements IMediaPlayer, ISurfaceTextureHolder {
    private Surface mSurface;
    private SurfaceTexture mSurfaceTexture;
    private ISurfaceTextureHost mSurfaceTextureHost;
    /**
     * Set only by a deferred prepareAsync; cleared when the runnable consumes it, when
     * prepareAsync proceeds, and on reset or release.
     */
    private boolean mNeedPrepare = false;
    private Runnable mPrepareRun = new PrepareRunnable();

    public static class SurfaceTexturePair {
        public final ISurfaceTextureHost mSurfaceTextureHost;
        public final SurfaceTexture mSurfaceTexture;

        public SurfaceTexturePair(ISurfaceTextureHost surfaceTextureHost, SurfaceTexture surfaceTexture) {
            this.mSurfaceTextureHost = surfaceTextureHost;
            this.mSurfaceTexture = surfaceTexture;
        }
    }

    class PrepareRunnable implements Runnable {
        PrepareRunnable() {
        }

        public void run() {
            // The flag is checked and cleared before preparing, so the runnable prepares at most
            // once per request, however many times it is run.
            if (TextureMediaPlayer.this.mNeedPrepare) {
                TextureMediaPlayer.this.mNeedPrepare = false;
                try {
                    // Calls the proxy's prepareAsync directly, bypassing this class's override and
                    // its Surface check.
                    TextureMediaPlayer.super.prepareAsync();
                } catch (IllegalStateException e) {
                    // player may no longer be in a preparable state
                }
            }
        }
    }

    public TextureMediaPlayer(IMediaPlayer mediaPlayer) {
        super(mediaPlayer);
    }

    public void releaseSurfaceTexture() {
        if (this.mSurfaceTexture != null) {
            // A texture that came with a host is handed back to that host instead of being
            // released here.
            if (this.mSurfaceTextureHost != null) {
                this.mSurfaceTextureHost.releaseSurfaceTexture(this.mSurfaceTexture);
            } else {
                this.mSurfaceTexture.release();
            }
            this.mSurfaceTexture = null;
        }
        if (this.mSurface != null) {
            this.mSurface.release();
            this.mSurface = null;
        }
    }

    public void reset() {
        super.reset();
        releaseSurfaceTexture();
        this.mNeedPrepare = false;
    }

    public void release() {
        super.release();
        releaseSurfaceTexture();
        this.mNeedPrepare = false;
    }

    public void setDisplay(SurfaceHolder surfaceHolder) {
        // Keeps the texture-backed Surface bound while a texture is held.
        if (this.mSurfaceTexture == null) {
            super.setDisplay(surfaceHolder);
        }
    }

    public void setSurface(Surface surface) {
        if (this.mSurfaceTexture == null) {
            super.setSurface(surface);
        }
    }

    public SurfaceTexture getSurfaceTexture() {
        return this.mSurfaceTexture;
    }

    public void setSurfaceTextureHost(ISurfaceTextureHost surfaceTextureHost) {
        this.mSurfaceTextureHost = surfaceTextureHost;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        // Passing the current texture again does nothing; a different one first releases the old
        // texture and Surface.
        if (this.mSurfaceTexture != surfaceTexture) {
            releaseSurfaceTexture();
            this.mSurfaceTexture = surfaceTexture;
            if (surfaceTexture == null) {
                // Null only unbinds the player's surface and triggers no prepare.
                super.setSurface(null);
                return;
            }
            this.mSurface = new Surface(surfaceTexture);
            super.setSurface(this.mSurface);
            sh.e(0, this.mPrepareRun);
            // Runs any pending prepare right away, now that a Surface exists.
            this.mPrepareRun.run();
        }
    }

    public SurfaceTexturePair detachSurfaceTexture() {
        // Ownership passes to the caller: the fields are cleared so that a later reset or release
        // does not free this texture.
        ISurfaceTextureHost captureHost = this.mSurfaceTextureHost;
        SurfaceTexture release = this.mSurfaceTexture;
        this.mSurfaceTextureHost = null;
        this.mSurfaceTexture = null;
        SurfaceTexturePair surfaceTexturePair = null;
        if (release != null) {
            // Stays null when no texture is held, so callers must check before passing it to
            // attachSurfacePair.
            surfaceTexturePair = new SurfaceTexturePair(captureHost, release);
        }
        return surfaceTexturePair;
    }

    public void attachSurfacePair(SurfaceTexturePair surfacePair) {
        // surfacePair must be non-null; its host is set first, so the texture is adopted together
        // with the host that owns it.
        this.mSurfaceTextureHost = surfacePair.mSurfaceTextureHost;
        setSurfaceTexture(surfacePair.mSurfaceTexture);
    }

    public void prepareAsync() throws IllegalStateException {
        // For example, calling prepareAsync before any texture is attached sets the flag and
        // returns. A later setSurfaceTexture(t) creates the Surface and runs mPrepareRun, which
        // then prepares once.
        if (this.mSurface == null) {
            // defer preparing until a surface is attached
            this.mNeedPrepare = true;
            sh.a(0, this.mPrepareRun, 200L);
            return;
        }
        this.mNeedPrepare = false;
        super.prepareAsync();
    }
}
