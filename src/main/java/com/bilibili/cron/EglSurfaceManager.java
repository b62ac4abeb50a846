/*
 * Creates a 1x1 offscreen Surface backed by a SurfaceTexture detached from any GL context, and
 * releases both together. create returns null and releases the texture when setup fails, so
 * callers must check for null before using getSurface.
 */
package com.bilibili.cron;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;

class EglSurfaceManager {
    private Surface surface;
    private SurfaceTexture surfaceTexture;

    EglSurfaceManager() {
    }

    static EglSurfaceManager create() {
        SurfaceTexture surfaceTexture = null;
        Surface surface;
        try {
            surfaceTexture = new SurfaceTexture(0);
            surfaceTexture.detachFromGLContext();
            surfaceTexture.setDefaultBufferSize(1, 1);
            surface = new Surface(surfaceTexture);
        } catch (Exception e) {
            Log.w("chronos", "Could not create offscreen surface!");
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            return null;
        }
        EglSurfaceManager eglSurfaceManager = new EglSurfaceManager();
        eglSurfaceManager.surface = surface;
        eglSurfaceManager.surfaceTexture = surfaceTexture;
        return eglSurfaceManager;
    }

    Surface getSurface() {
        return this.surface;
    }

    void release() {
        // The Surface is released before the SurfaceTexture that backs it.
        this.surface.release();
        this.surfaceTexture.release();
    }
}
