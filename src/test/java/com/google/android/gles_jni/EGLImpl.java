// Stand-in for the device's EGL (EGL10's implementation, whose natives are the GPU driver's; this host has no GPU): a
// plain Java EGL that keeps displays, configs, contexts and surfaces as handles and each thread's current context, so
// the player's GL frame dumper (FrameDumpRenderer) sets up and hands its surface on. It is not a Robolectric shadow:
// javax.microedition.khronos.egl.EGLContext, which makes it, is loaded outside the sandbox (Robolectric never
// instruments javax.*), so this class comes first on the test class path in its place. Nothing is drawn.
package com.google.android.gles_jni;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * EGL 1.4 with one display and one config (RGBA 8888, ES 2): a window surface has no buffers of its own (no compositor
 * gives it any), so it is 0x0; a pbuffer surface has the size its attributes ask. Swaps, waits and copies succeed and
 * draw nothing.
 */
public class EGLImpl implements EGL10 {
    private static final AtomicLong handles = new AtomicLong(0x100);
    private static final Map<EGLSurface, int[]> sizes = new HashMap<>();
    private static final ThreadLocal<Object[]> current = ThreadLocal.withInitial(
            () -> new Object[]{EGL_NO_DISPLAY, EGL_NO_SURFACE, EGL_NO_SURFACE, EGL_NO_CONTEXT});
    private static final EGLDisplay display = new EGLDisplayImpl(1);

    @Override
    public synchronized EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return display;
    }

    @Override
    public boolean eglInitialize(EGLDisplay display, int[] version) {
        if (version != null) {
            version[0] = 1;
            version[1] = 4;
        }
        return true;
    }

    @Override
    public boolean eglTerminate(EGLDisplay display) {
        return true;
    }

    @Override
    public String eglQueryString(EGLDisplay display, int name) {
        return name == EGL_VERSION ? "1.4" : "";
    }

    @Override
    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] numConfig) {
        return eglChooseConfig(display, null, configs, size, numConfig);
    }

    @Override
    public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int size, int[] numConfig) {
        if (configs != null && size > 0) {
            configs[0] = new EGLConfigImpl(1);
        }
        numConfig[0] = 1;
        return true;
    }

    @Override
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        switch (attribute) {
            case EGL_RED_SIZE:
            case EGL_GREEN_SIZE:
            case EGL_BLUE_SIZE:
            case EGL_ALPHA_SIZE:
                value[0] = 8;
                return true;
            case EGL_RENDERABLE_TYPE:
                value[0] = 4;
                return true;
            default:
                value[0] = 0;
                return true;
        }
    }

    @Override
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList) {
        return new EGLContextImpl(handles.incrementAndGet());
    }

    @Override
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
        return true;
    }

    @Override
    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
        value[0] = attribute == 0x3098 /* EGL_CONTEXT_CLIENT_VERSION */ ? 2 : 0;
        return true;
    }

    @Override
    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList) {
        return surface(0, 0);
    }

    @Override
    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribList) {
        int width = 0;
        int height = 0;
        for (int i = 0; attribList != null && i + 1 < attribList.length && attribList[i] != EGL_NONE; i += 2) {
            if (attribList[i] == EGL_WIDTH) {
                width = attribList[i + 1];
            } else if (attribList[i] == EGL_HEIGHT) {
                height = attribList[i + 1];
            }
        }
        return surface(width, height);
    }

    @Override
    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object nativePixmap, int[] attribList) {
        return surface(0, 0);
    }

    private static EGLSurface surface(int width, int height) {
        EGLSurface surface = new EGLSurfaceImpl(handles.incrementAndGet());
        synchronized (sizes) {
            sizes.put(surface, new int[]{width, height});
        }
        return surface;
    }

    @Override
    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        synchronized (sizes) {
            return sizes.remove(surface) != null;
        }
    }

    @Override
    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
        int[] size;
        synchronized (sizes) {
            size = sizes.get(surface);
        }
        if (size == null) {
            return false;
        }
        value[0] = attribute == EGL_WIDTH ? size[0] : attribute == EGL_HEIGHT ? size[1] : 0;
        return true;
    }

    @Override
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
        current.set(new Object[]{display, draw, read, context});
        return true;
    }

    @Override
    public synchronized EGLContext eglGetCurrentContext() {
        return (EGLContext) current.get()[3];
    }

    @Override
    public synchronized EGLDisplay eglGetCurrentDisplay() {
        return (EGLDisplay) current.get()[0];
    }

    @Override
    public synchronized EGLSurface eglGetCurrentSurface(int readdraw) {
        return (EGLSurface) current.get()[readdraw == EGL_READ ? 2 : 1];
    }

    @Override
    public boolean eglReleaseThread() {
        current.remove();
        return true;
    }

    @Override
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        return true;
    }

    @Override
    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) {
        return true;
    }

    @Override
    public boolean eglWaitGL() {
        return true;
    }

    @Override
    public boolean eglWaitNative(int engine, Object bindTarget) {
        return true;
    }

    @Override
    public int eglGetError() {
        return EGL_SUCCESS;
    }
}
