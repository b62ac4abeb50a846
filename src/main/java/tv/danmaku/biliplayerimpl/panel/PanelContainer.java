package tv.danmaku.biliplayerimpl.panel;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.image2.view.BiliImageView;

/**
 * The player's root view. Its layers, bottom to top: the vertical-video background image, the
 * render layer, the controls, the function widgets, the inner function layer (attached while an
 * inner playback such as a pause ad shows its widgets) and the toasts. In inner play the inner
 * layer and the render layer come above the controls.
 * (Java, so that callers may use both isInnerPlay() and isInnerPlay.)
 */
public class PanelContainer extends FrameLayout {

    private final BiliImageView imageVerticalBgView;
    private final FrameLayout renderLayer;
    private final FrameLayout controlLayer;
    private final View functionLayer;
    private final View innerFunctionLayer;
    private final FrameLayout toastLayer;
    private boolean innerPlay = false;
    @Nullable
    private View.OnKeyListener keyEventListener;

    private static final float Z_INNER_RENDER = 1f;
    private static final float Z_INNER_FUNCTION = 2f;
    private static final float Z_TOASTS = 3f;

    public PanelContainer(@NonNull Context context, @NonNull View functionLayer, @NonNull View innerFunctionLayer) {
        super(context);
        this.imageVerticalBgView = new BiliImageView(context);
        this.imageVerticalBgView.setVisibility(View.GONE);
        this.renderLayer = new FrameLayout(context);
        this.controlLayer = new FrameLayout(context);
        this.functionLayer = functionLayer;
        this.innerFunctionLayer = innerFunctionLayer;
        this.toastLayer = new FrameLayout(context);
        addLayer(imageVerticalBgView);
        addLayer(renderLayer);
        addLayer(controlLayer);
        addLayer(functionLayer);
        addLayer(toastLayer);
        toastLayer.setTranslationZ(Z_TOASTS);
        setFocusable(true);
    }

    /** The remote's keys reach the player through the focus: a window with nothing focused gives it to the player. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getRootView().findFocus() == null) {
            requestFocus();
        }
    }

    private void addLayer(View layer) {
        addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @NonNull
    public View getView() {
        return this;
    }

    @NonNull
    public BiliImageView getImageVerticalBgView() {
        return imageVerticalBgView;
    }

    @NonNull
    public FrameLayout getRenderLayer() {
        return renderLayer;
    }

    @NonNull
    public FrameLayout getControlLayer() {
        return controlLayer;
    }

    @NonNull
    public FrameLayout getToastLayer() {
        return toastLayer;
    }

    /**
     * Gets the keys before the focused view inside the panel: the player's widgets take them by priority
     * (the controls move their focus and click their items themselves); what they leave goes to the view.
     */
    public void setKeyEventListener(@Nullable View.OnKeyListener listener) {
        keyEventListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View.OnKeyListener listener = keyEventListener;
        if (listener != null && listener.onKey(this, event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Whether an inner playback is on (layerChangeForPlay(true) until layerChangeForPlay(false)). */
    public boolean isInnerPlay() {
        return innerPlay;
    }

    /** Puts the inner function layer under the toasts; nothing happens when it is there already. */
    public void attachInnerFunctionLayer() {
        if (innerFunctionLayer.getParent() == null) {
            addView(innerFunctionLayer, indexOfChild(toastLayer), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void detachInnerFunctionLayer() {
        if (innerFunctionLayer.getParent() == this) {
            removeView(innerFunctionLayer);
        }
    }

    /**
     * For an inner playback the render layer and the inner function layer are drawn (and take
     * touches) above the controls and the function widgets, so the inner video and its widgets
     * are what the viewer sees; the toasts stay on top. The order is restored when it ends. The
     * layers stay attached, so the video surface is kept.
     */
    public void layerChangeForPlay(boolean inner) {
        innerPlay = inner;
        renderLayer.setTranslationZ(inner ? Z_INNER_RENDER : 0f);
        innerFunctionLayer.setTranslationZ(inner ? Z_INNER_FUNCTION : 0f);
    }

    /** The child's position relative to this panel: out[0] = x, out[1] = y. */
    public void location(@NonNull View child, @NonNull int[] out) {
        int[] panel = new int[2];
        int[] view = new int[2];
        getLocationInWindow(panel);
        child.getLocationInWindow(view);
        out[0] = view[0] - panel[0];
        out[1] = view[1] - panel[1];
    }
}
