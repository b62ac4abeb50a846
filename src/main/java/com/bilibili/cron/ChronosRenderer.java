/*
 * Public renderer that assembles a CustomRenderSurface around the caller's Surface, a
 * ViewCoordinator, and a ChronosEngine bound to both, then delegates every runner operation to the
 * engine. Surface changes flow through CustomRenderSurface, which tells the attached coordinator
 * when a surface is created or destroyed. The content scale is kept here and pushed to the
 * coordinator as its display density. release and finalize share one teardown that frees the
 * coordinator and the engine, then clears the surface.
 */
package com.bilibili.cron;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

public class ChronosRenderer implements ChronosPackageRunner {
    /**
     * Keeps the current output Surface and the coordinator it is attached to, and sends lifecycle
     * notifications whenever either one changes.
     */
    private static class CustomRenderSurface implements ViewCoordinator.RenderSurface {
        @Nullable
        private Surface surface;
        @Nullable
        private ViewCoordinator viewCoordinator;

        CustomRenderSurface(@Nullable() Surface surface) {
            setSurface(surface);
        }

        /**
         * Attaching to a new coordinator first detaches the old one, which hides it and reports
         * its surface destroyed; the new coordinator is made visible and told about the surface
         * only if one is set.
         */
        @Override()
        public void attachToCoordinator(@NonNull() ViewCoordinator viewCoordinator) {
            if (this.viewCoordinator != null) {
                detachFromCoordinator();
            }
            this.viewCoordinator = viewCoordinator;
            this.viewCoordinator.setVisibility(true);
            if (surface != null) {
                this.viewCoordinator.surfaceCreated(surface);
            }
        }

        @Override()
        public void detachFromCoordinator() {
            if (viewCoordinator != null) {
                viewCoordinator.setVisibility(false);
                viewCoordinator.surfaceDestroyed();
                viewCoordinator = null;
            }
        }

        @Override()
        public void onFirstFrameRendered() {

        }

        @Nullable()
        Surface getSurface() {
            return surface;
        }

        /**
         * Notifies the old surface's destruction before replacing it and the new surface's
         * creation after it; for example, null to S sends only created, S to null only destroyed,
         * and S to T destroyed then created, and passing the same surface again also sends both.
         */
        void setSurface(@Nullable() Surface surface) {
            if ((this.surface != null) && (viewCoordinator != null)) {
                viewCoordinator.surfaceDestroyed();
            }
            this.surface = surface;
            if ((this.surface != null) && (viewCoordinator != null)) {
                viewCoordinator.surfaceCreated(this.surface);
            }
        }
    }
    static {
        // Same library loading as ChronosPackage, so whichever class is initialized first loads
        // them.
        try{
            System.loadLibrary("c++_shared");
            System.loadLibrary("jsc");
            System.loadLibrary("chronos");
        }catch (Throwable e){
            Log.i("chronos","Failed to load Chronos native libaray: ",e);
        }
    }

    @NonNull
    private final CustomRenderSurface renderSurface;
    @NonNull
    private final ViewCoordinator viewCoordinator;
    @NonNull
    private final ChronosEngine engine;
    /**
     * Display density handed to the coordinator; 1.0 until setContentScale changes it.
     */
    float contentScale = 1.0f;

    @NonNull()
    public static String getVersion() {
        return ChronosEngine.getVersion();
    }

    /**
     * The density is set before the engine is built, and the engine constructor attaches the
     * coordinator to renderSurface, so a non-null surface reaches the coordinator during
     * construction; if native attach throws, the constructor throws.
     */
    public ChronosRenderer(@NonNull() Context context, @Nullable() Surface surface) {
        renderSurface = new ChronosRenderer.CustomRenderSurface(surface);
        viewCoordinator = new ViewCoordinator(2);
        viewCoordinator.setDisplayDensity(contentScale);
        engine = new ChronosEngine(context, viewCoordinator, renderSurface);
    }

    /**
     * Order: coordinator, then engine, then surface; clearing the surface last sends
     * surfaceDestroyed to the coordinator that is still attached, if a surface was set.
     */
    private void releaseImpl() {
        viewCoordinator.release();
        engine.release();
        renderSurface.setSurface(null);
    }

    @Override()
    @NonNull()
    public Surface createInputSurface(@NonNull() String name, int width, int height) {
        return engine.createInputSurface(name, width, height);
    }

    @Override()
    public void destroyInputSurface(@NonNull() String name) {
        engine.destroyInputSurface(name);
    }

    /**
     * Runs the same teardown as release when the renderer is collected.
     */
    @Override
    protected void finalize() throws Throwable {
        releaseImpl();
        super.finalize();
    }

    @UiThread()
    public float getContentScale() {
        return contentScale;
    }

    @Override()
    @Nullable()
    @UiThread()
    public ChronosPackage getCurrentPackage() {
        return engine.getCurrentPackage();
    }

    @Override()
    @Nullable()
    @UiThread()
    public  FrameCallback getFrameCallback() {
        return engine.getFrameCallback();
    }

    @Override()
    @Nullable()
    public Surface getInputSurface(@NonNull() String name) {
        return engine.getInputSurface(name);
    }

    @Override()
    @Nullable()
    @UiThread()
    public MessageHandler getMessageHandler() {
        return engine.getMessageHandler();
    }

    @Override()
    @Nullable()
    @UiThread()
    public String[] getResourceSearchPath() {
        return engine.getResourceSearchPath();
    }

    @Nullable()
    @UiThread()
    public Surface getSurface() {
        return renderSurface.getSurface();
    }

    @Override()
    @UiThread()
    public boolean isValid() {
        return engine.isValid();
    }

    @Override()
    @UiThread()
    public void release() {
        releaseImpl();
    }

    @Override()
    @UiThread()
    public boolean runPackage(@Nullable() ChronosPackage pkg) {
        return engine.runPackage(pkg);
    }

    @Override()
    @UiThread()
    public void sendMessageAsync(@NonNull() byte[] message, @Nullable() MessageHandledCallback callback) {
        engine.sendMessageAsync(message, callback);
    }

    @Override()
    @UiThread()
    public byte[] sendMessageSync(@NonNull() byte[] message) {
        return engine.sendMessageSync(message);
    }

    /**
     * The new value reaches the coordinator immediately, not on the next frame.
     */
    @UiThread()
    public void setContentScale(float scale) {
        contentScale = scale;
        viewCoordinator.setDisplayDensity(contentScale);
    }

    @Override()
    @UiThread()
    public void setFrameCallback(@Nullable() FrameCallback callback) {
        engine.setFrameCallback(callback);
    }

    @Override()
    @UiThread()
    public void setMessageHandler(@Nullable() MessageHandler handler) {
        engine.setMessageHandler(handler);
    }

    @Override()
    @UiThread()
    public void setResourceSearchPath(String[] path) {
        engine.setResourceSearchPath(path);
    }

    /**
     * CustomRenderSurface sends the destroyed and created notifications for the swap.
     */
    @UiThread()
    public void setSurface(@Nullable() Surface surface) {
        renderSurface.setSurface(surface);
    }

    @Override()
    @Nullable()
    public Bitmap snapshot() {
        return engine.snapshot();
    }
    /**
     * Forwards to the engine, which does not check whether it has been released.
     */
    public void updateAndDraw(float deltaMs, boolean flush) {
        engine.updateAndDraw(deltaMs, flush);
    }

    @Override()
    @UiThread()
    public boolean runPackage(@Nullable() ChronosPackage pkg, String arguments) {
        return engine.runPackage(pkg, arguments);
    }
    @Override()
    @UiThread()
    public byte[] sendMessageSync(@NonNull() byte[] message, float timeoutMS) {
        return engine.sendMessageSync(message, timeoutMS);
    }
    @Override()
    @Nullable()
    public Bitmap snapshot(boolean isRGBA8888) {
        return engine.snapshot(isRGBA8888);
    }
    /**
     * Uses the engine's default of flushing after each draw.
     */
    public void updateAndDraw(float deltaMs) {
        engine.updateAndDraw(deltaMs);
    }
}
