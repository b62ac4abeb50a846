package com.bilibili.cron;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.bilibili.lib.foundation.Foundation;
import com.bilibili.lib.neuron.api.Neurons;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

import tv.danmaku.android.log.BLog;

/**
 * View for Chronos rendering.
 * Integrates Chronos rendering with Android view system.
 * Use with {@link ChronosEngine}.
 */
public class ChronosView extends FrameLayout implements ChronosPackageRunner {

    static {
        // Each library is loaded only after the one before it succeeds. A failure at any step
        // skips the remaining loads and goes straight to the catch block, so the success flag is
        // never written.
        try{
            BLog.i("chronos"  , "chronosView start load library ");
            System.loadLibrary("c++_shared");
            BLog.i("chronos"  , "chronosView start load jsc ");
            System.loadLibrary("jsc");
            BLog.i("chronos"  , "chronosView start load chronos.so ");
            System.loadLibrary("chronos");
            // A successful load resets the failure counter to 0 and sets the success flag in the
            // "chronos_downgrade" preferences.
            SharedPreferences sharedPreferences = Foundation.instance().getApp().getSharedPreferences("chronos_downgrade", Context.MODE_PRIVATE);
            sharedPreferences.edit().putInt("retry_times",0).apply();
            sharedPreferences.edit().putBoolean("chronos_so_load",true).apply();
            BLog.i("chronos"  , "chronosView load Chronos native success  ");
        } catch (Throwable throwable) {
            // Catching Throwable is required because a failed load throws UnsatisfiedLinkError,
            // which is an Error. If it escaped, static initialization of ChronosView would fail
            // and the class could not be used at all.
            BLog.e("chronos", "chronosView Failed to load Chronos native libaray: ", throwable);
            // Reporting has its own try that swallows everything, so a failure while tracking or
            // writing preferences can never escape the static initializer.
            try{
                HashMap map = new HashMap();
                map.put("chronos_exception", throwable.getMessage());
                Neurons.trackT(true, "ott.chronos_so_fail", map, 1, () -> true);
                SharedPreferences sharedPreferences = Foundation.instance().getApp().getSharedPreferences("chronos_downgrade", Context.MODE_PRIVATE);
                // retry_times counts failed loads since the last success. Two failed starts leave
                // it at 2, and the next successful load resets it to 0.
                int retry_times =  sharedPreferences.getInt("retry_times",0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("retry_times",retry_times + 1);
                editor.putBoolean("chronos_so_load",false);
                editor.apply();
                HashMap<String, String> properties = new HashMap<String, String>();
                properties.put("chronos_exception", throwable.getMessage());
                // The click report carries the full trace including causes. The tracking event
                // above carries only the message, which may be null.
                String stackTrace = getStackTraceAsString(throwable);
                properties.put("chronos_exception_stack" , stackTrace);
                Neurons.reportClick(true, "ott-platform.chronos.so-load-failed.0.click", properties);
            } catch (Throwable throwable2) {}
        }

    }

    /**
     * Render mode for Chronos view.
     */
    public enum RenderMode {
        /**
         * Chronos output will be rendered on a {@link android.view.TextureView}.
         */
        texture,

        /**
         * Chronos output will be rendered on a {@link android.view.SurfaceView}.
         */
        surface,
    }

    /**
     * Render transparency mode for Chronos view.
     */
    public enum TransparencyMode {
        /**
         * Chronos output will be rendered as an opaque surface.
         */
        opaque,

        /**
         * Chronos output will be rendered as a transparent surface.
         */
        transparent,
    }

    // Handle display change events to keep density up to date.
    static class ChronosDisplayListener implements DisplayManager.DisplayListener {

        @NonNull
        private final ViewCoordinator viewCoordinator;

        @NonNull
        private final DisplayMetrics metrics = new DisplayMetrics();

        // Current display.
        @Nullable
        private Display display = null;

        /**
         * Create a display listener to observe display change events.
         * @param viewCoordinator Coordinator to dispatch display density change event to.
         */
        ChronosDisplayListener(@NonNull ViewCoordinator viewCoordinator) {
            this.viewCoordinator = viewCoordinator;
        }

        /**
         * Falls back to 1.0 when no display is bound or the reported density is not positive. A
         * 440 dpi screen reports 440 / 160 = 2.75.
         */
        private float getDensity() {
            if (display == null) {
                return 1.0f;
            }
            // Fills the one metrics instance held by this listener instead of allocating a new one
            // per call.
            display.getRealMetrics(metrics);
            float displayDensity = metrics.density;
            return displayDensity > 0.0f ? displayDensity : 1.0f;
        }

        // Handle display change event and dispatch it to engine.
        @Override
        public void onDisplayChanged(int displayId) {
            // Events for other displays are ignored, and so are all events while no display is
            // bound.
            if (display != null && displayId == display.getDisplayId()) {
                viewCoordinator.setDisplayDensity(getDensity());
            }
        }

        @Override
        public void onDisplayAdded(int displayId) {

        }

        @Override
        public void onDisplayRemoved(int displayId) {

        }

        /**
         * Bind the listener to the specified display. Updates display density info for the new display.
         * The listener only observes display change events for bound display.
         * @param display Display object to bind, or {@code null} to unbind.
         */
        void setDisplay(@Nullable Display display) {
            // Displays are compared by reference, so binding the same display again sends nothing.
            // Unbinding pushes the 1.0 fallback density.
            if (this.display != display) {
                this.display = display;
                viewCoordinator.setDisplayDensity(getDensity());
            }
        }
    }

    private static @NonNull
    String getStackTraceAsString(Throwable e) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        return stringWriter.getBuffer().toString();
    }

    // Chronos engine that drives rendering.
    @NonNull
    private final ChronosEngine engine;

    // View coordinator that coordinates between view and native engine.
    @NonNull
    private final ViewCoordinator viewCoordinator;

    // Chronos render mode. Decides the type of internal view.
    @NonNull
    private final RenderMode renderMode;

    // Chronos render transparency mode.
    @NonNull
    private final TransparencyMode transparencyMode;

    // Display listener.
    @NonNull
    private final ChronosDisplayListener displayListener;

    /**
     * Create a Chronos view instance.
     *
     * @param context Android activity context.
     */
    @UiThread
    public ChronosView(@NonNull Context context) {
        this(context, (AttributeSet) null, (RenderMode)null, (TransparencyMode)null);
    }

    /**
     * Create a Chronos view instance.
     *
     * @param context Android activity context.
     * @param attrs View attrs.
     */
    @UiThread
    public ChronosView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, (RenderMode)null, (TransparencyMode)null);
    }

    /**
     * Create a Chronos view instance.
     *
     * @param context Android activity context.
     * @param renderMode Render mode.
     */
    @UiThread
    public ChronosView(@NonNull Context context, @NonNull RenderMode renderMode) {
        this(context, (AttributeSet) null, renderMode, (TransparencyMode)null);
    }

    /**
     * Create a Chronos view instance.
     *
     * @param context Android activity context.
     * @param transparencyMode Render transparency mode.
     */
    @UiThread
    public ChronosView(@NonNull Context context, @NonNull TransparencyMode transparencyMode) {
        this(context, (AttributeSet) null, (RenderMode) null, transparencyMode);
    }

    /**
     * Create a Chronos view instance.
     *
     * @param context Android activity context.
     * @param renderMode Render mode.
     * @param transparencyMode Render transparency mode.
     */
    @UiThread
    public ChronosView(@NonNull Context context, @NonNull RenderMode renderMode, @NonNull TransparencyMode transparencyMode) {
        this(context, (AttributeSet) null, renderMode, transparencyMode);
    }

    // Create a Chronos view instance with attributes and optional render mode and transparency mode.
    private ChronosView(@NonNull Context context, @Nullable AttributeSet attrs, @Nullable RenderMode renderMode, @Nullable TransparencyMode transparencyMode) {
        super(context, attrs);

        // With null attrs this still returns a TypedArray, so the reads below fall back to their
        // default of 0.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChronosView);

        // Resolve rendering mode.
        if (renderMode == null) {
            // The attribute value is used as an index into RenderMode.values(), so attribute
            // values must follow the enum declaration order (0 = texture, 1 = surface). Any other
            // value throws ArrayIndexOutOfBoundsException.
            int renderModeAttr = array.getInt(R.styleable.ChronosView_chronos_view_render_mode, 0);
            RenderMode[] renderModes = RenderMode.values();
            renderMode = renderModes[renderModeAttr];
        }
        this.renderMode = renderMode;

        // Resolve transparency mode.
        if (transparencyMode == null) {
            // The same index rule applies here: 0 = opaque, 1 = transparent.
            int transparencyModeAttr = array.getInt(R.styleable.ChronosView_chronos_view_transparency_mode, 0);
            TransparencyMode[] transparencyModes = TransparencyMode.values();
            transparencyMode = transparencyModes[transparencyModeAttr];
        }
        this.transparencyMode = transparencyMode;

        // Recycled only after both modes are resolved. Modes passed in explicitly skip the
        // attribute reads entirely.
        array.recycle();

        View internalView = null;
        ViewCoordinator.RenderSurface renderSurface = null;
        // Create internal view instance.
        switch (renderMode) {
            case texture:
                TextureInternalView textureInternalView = new TextureInternalView(getContext());
                internalView = textureInternalView;
                renderSurface = textureInternalView;
                // The texture view gets its opacity through a setter after creation. The surface
                // view receives its transparency flag in its constructor instead.
                textureInternalView.setOpaque(transparencyMode == TransparencyMode.opaque);
                addView(internalView);
                break;
            case surface:
                SurfaceInternalView surfaceInternalView = new SurfaceInternalView(getContext(), transparencyMode == TransparencyMode.transparent);
                internalView = surfaceInternalView;
                renderSurface = surfaceInternalView;
                addView(internalView);
                break;
        }

        // Make it focusable. Responsible for keyboard input events.
        setFocusable(true);
        setFocusableInTouchMode(true);

        VsyncWaiter.setDisplayManager(getDisplayManager());
        // Init view coordinator.
        viewCoordinator = new ViewCoordinator(renderMode == RenderMode.surface ? 1 : 0);
        // Init Chronos engine.
        engine = new ChronosEngine(getContext(), viewCoordinator, renderSurface);
        // Init display listener.
        displayListener = new ChronosDisplayListener(viewCoordinator);
        // The listener is registered here, but density updates only flow once onAttachedToWindow
        // binds a display. A null handler delivers callbacks on the constructing thread's looper.
        registerDisplayListener();

    }

    // Get the display manager.
    @Nullable
    private DisplayManager getDisplayManager() {
        return (DisplayManager) getContext().getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
    }

    @NonNull
    public static String getVersion() {
        return ChronosEngine.getVersion();
    }

    // Register display change listener.
    private void registerDisplayListener() {
        DisplayManager displayManager = getDisplayManager();
        if (displayManager != null) {
            displayManager.registerDisplayListener(displayListener, null);
        }
    }

    // Stops display observation, then releases the view coordinator and the engine.
    private void releaseImpl() {
        // Unregistering first keeps display change callbacks from reaching the coordinator after
        // it has been released.
        unregisterDisplayListener();

        viewCoordinator.release();
        engine.release();
    }

    // Unregister the display change listener.
    private void unregisterDisplayListener() {
        DisplayManager displayManager = getDisplayManager();
        if (displayManager != null) {
            displayManager.unregisterDisplayListener(displayListener);
        }
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public Surface createInputSurface(@NonNull String id, int width, int height) {
        return engine.createInputSurface(id, width, height);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destroyInputSurface(@NonNull String id) {
        engine.destroyInputSurface(id);
    }

    @Override
    protected void finalize() throws Throwable {
        // This also runs when release() was already called, so the coordinator and engine see a
        // second release.
        releaseImpl();
        super.finalize();
    }

    /**
     * {@inheritDoc}
     */
    @UiThread
    @Nullable
    @Override
    public ChronosPackage getCurrentPackage() {
        return engine.getCurrentPackage();
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    @UiThread
    @Override
    public FrameCallback getFrameCallback() {
        return engine.getFrameCallback();
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public Surface getInputSurface(@NonNull String id) {
        return engine.getInputSurface(id);
    }

    /**
     * {@inheritDoc}
     */
    @UiThread
    @Nullable
    @Override
    public MessageHandler getMessageHandler() {
        return engine.getMessageHandler();
    }

    /**
     * Get render mode of the Chronos view.
     */
    @NonNull
    @UiThread
    public RenderMode getRenderMode() {
        return renderMode;
    }

    /**
     * Get resource search path for resolving Chronos references.
     * See {@link #setResourceSearchPath(String[])} for details about the search path.
     *
     * @return The array of search paths.
     */
    @UiThread
    @Nullable
    @Override
    public String[] getResourceSearchPath() {
        return engine.getResourceSearchPath();
    }

    /**
     * Get render transparency mode of the Chronos view.
     */
    @NonNull
    @UiThread
    public TransparencyMode getTransparencyMode() {
        return transparencyMode;
    }

    /**
     * Get valid state of the Chronos view.
     *
     * @see #release()
     */
    @UiThread
    @Override
    public boolean isValid() {
        return engine.isValid();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onAttachedToWindow() {
        // Binding pushes the density of the window's display to the coordinator before the
        // coordinator is marked visible.
        super.onAttachedToWindow();

        // Bind the current display to the display listener.
        displayListener.setDisplay(getDisplay());
        // Attached means visible from now on.
        viewCoordinator.setVisibility(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDetachedFromWindow() {
        // Unbinding resets the coordinator's density to the 1.0 fallback before it is marked
        // invisible.
        super.onDetachedFromWindow();

        // Unbind the display from the display listener.
        displayListener.setDisplay(null);
        // Detached means invisible from this point.
        viewCoordinator.setVisibility(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are normalized to the view size, with Y flipped so that 0 is the bottom
        // edge. In a 1080 x 1920 view, a touch at (540, 480) is sent as (0.5, 0.75). The action
        // codes sent are 0 down, 1 up, 2 move and 3 cancel. Pointers are identified by pointer ID,
        // which stays fixed for a finger across events, rather than by index, which can shift.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                viewCoordinator.dispatchTouchEvent(
                        String.valueOf(event.getPointerId(0)),
                        /*down*/ 0,
                        event.getEventTime(),
                        event.getX(0) / getWidth(),
                        1.0f - event.getY(0) / getHeight());
                break;
            case MotionEvent.ACTION_MOVE:
                int ptInd_move = 0;
                int pastPointerEvent_num = event.getHistorySize();
                int activePointer_num = event.getPointerCount();

                // Batched historical samples are sent oldest first and before the current sample,
                // so the engine receives every intermediate position in time order. Each sample
                // reports every pointer in the event.
                while (ptInd_move < pastPointerEvent_num) {
                    long pastEventTime = event.getHistoricalEventTime(ptInd_move);
                    int pastPtInd = 0;
                    while (pastPtInd < activePointer_num) {
                        viewCoordinator.dispatchTouchEvent(
                                String.valueOf(event.getPointerId(pastPtInd)),
                                 /*move*/ 2,
                                pastEventTime,
                                event.getHistoricalX(pastPtInd, ptInd_move) / getWidth(),
                                1.0f - event.getHistoricalY(pastPtInd, ptInd_move) / getHeight());
                        pastPtInd++;
                    }
                    ptInd_move++;
                }

                int ptInd = 0;
                long eventTime = event.getEventTime();
                while (ptInd < activePointer_num) {
                    viewCoordinator.dispatchTouchEvent(
                            String.valueOf(event.getPointerId(ptInd)),
                            2,
                            eventTime,
                            event.getX(ptInd) / getWidth(),
                            1.0f - event.getY(ptInd) / getHeight());
                    ptInd++;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // The index of the pointer that changed is packed into the action bits.
                // ACTION_MASK in the switch strips those bits to select the case.
                int ptrIndex_up = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                viewCoordinator.dispatchTouchEvent(
                        String.valueOf(event.getPointerId(ptrIndex_up)),
                        /*pointer up*/ 1,
                        event.getEventTime(),
                        event.getX(ptrIndex_up) / getWidth(),
                        1.0f - event.getY(ptrIndex_up) / getHeight());
                break;
            // Cancel is reported for every pointer still down, so no pointer is left active in the
            // engine.
            case MotionEvent.ACTION_CANCEL:
                int ptInd_cancel = 0;
                int activePointer_cancel_num = event.getPointerCount();

                while (ptInd_cancel < activePointer_cancel_num) {
                    viewCoordinator.dispatchTouchEvent(
                            String.valueOf(event.getPointerId(ptInd_cancel)),
                           /*cancel*/ 3,
                            event.getEventTime(),
                            event.getX(ptInd_cancel) / getWidth(),
                            1.0f - event.getY(ptInd_cancel) / getHeight());
                    ptInd_cancel++;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                int ptrIndex_down = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                viewCoordinator.dispatchTouchEvent(
                        String.valueOf(event.getPointerId(ptrIndex_down)),
                         /*pointer down*/ 0,
                        event.getEventTime(),
                        event.getX(ptrIndex_down) / getWidth(),
                        1.0f - event.getY(ptrIndex_down) / getHeight());
                break;
            case MotionEvent.ACTION_UP:
                // An ACTION_UP event carries only the last remaining pointer, at index 0.
                viewCoordinator.dispatchTouchEvent(
                        String.valueOf(event.getPointerId(0)),
                        /*up*/ 1,
                        event.getEventTime(),
                        event.getX(0) / getWidth(),
                        1.0f - event.getY(0) / getHeight());
                break;
            default:
                break;
        }
        // The event is always consumed. Returning false for ACTION_DOWN would stop the rest of the
        // gesture from arriving.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @UiThread
    @Override
    public void release() {
        releaseImpl();
    }

    /**
     * {@inheritDoc}
     */
    @UiThread
    @Override
    public boolean runPackage(@Nullable ChronosPackage chronosPackage) {
        return engine.runPackage(chronosPackage);
    }

    /**
     * {@inheritDoc}
     */
    @UiThread
    @Override
    public void sendMessageAsync(@NonNull byte[] message, @Nullable MessageHandledCallback callback) {
        engine.sendMessageAsync(message, callback);
    }

    /**
     * {@inheritDoc}
     */
    @UiThread
    @Override
    public byte[] sendMessageSync(@NonNull byte[] message) {
        return engine.sendMessageSync(message);
    }

    /**
     * Sets or resets the frame callback. You can set the callback to {@code null} in order to clear the previous one.
     */
    @UiThread
    @Override
    public void setFrameCallback(@Nullable FrameCallback frameCallback) {
        engine.setFrameCallback(frameCallback);
    }

    /**
     * Sets or resets Chronos message handler. You can set the handler to {@code null} to clear the previous handler.
     */
    @UiThread
    @Override
    public void setMessageHandler(@Nullable MessageHandler messageHandler) {
        engine.setMessageHandler(messageHandler);
    }

    /**
     * Sets resource search path for resolving Chronos references.
     *
     * @param paths The array of search paths.
     */
    @UiThread
    @Override
    public void setResourceSearchPath(String[] paths) {
        engine.setResourceSearchPath(paths);
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public Bitmap snapshot() {
        return engine.snapshot();
    }

    /**
     * {@inheritDoc}
     */
    @UiThread
    @Override
    public boolean runPackage(@Nullable ChronosPackage chronosPackage, String appendScripts) {
        return engine.runPackage(chronosPackage, appendScripts);
    }

    /**
     * {@inheritDoc}
     */
    @UiThread
    @Override
    public byte[] sendMessageSync(@NonNull byte[] message, float timeoutSecond) {
        return engine.sendMessageSync(message, timeoutSecond);
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public Bitmap snapshot(boolean dpiScaped) {
        return engine.snapshot(dpiScaped);
    }
}
