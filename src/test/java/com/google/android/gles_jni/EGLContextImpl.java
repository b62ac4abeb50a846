// Stand-in for the device's EGL context handle (the framework's one makes a GLImpl, the GL 1.x binding whose natives are
// the GPU driver's, and EGL10's own EGL_NO_CONTEXT is one of these): a context is its handle only, for EGLImpl's
// stand-in beside it.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    /** The GL 1.x binding is the GPU driver's; this host has none (the project draws through GLES20). */
    @Override
    public GL getGL() {
        throw new UnsupportedOperationException("no GL 1.x on this host");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mEGLContext);
    }
}
