package tv.danmaku.biliplayerv2.service;

import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget;

/**
 * Handed out by showWidget: names one widget instance that the function widget service placed,
 * and says whether it shows. Pass it back to hide, show again, reconfigure or remove the widget.
 */
public final class FunctionWidgetToken {
    private final Class<? extends AbsFunctionWidget> clazz;
    private boolean showing;
    private boolean removed;
    private WidgetChangedListener widgetChangedListener;

    /** Made by the function widget service for each widget instance it places. */
    public FunctionWidgetToken(Class<? extends AbsFunctionWidget> clazz) {
        this.clazz = clazz;
    }

    public Class<? extends AbsFunctionWidget> getClazz() {
        return clazz;
    }

    public boolean isShowing() {
        return showing;
    }

    /** True once removeWidget took the widget away; such a token cannot be shown again. */
    public boolean isRemoved() {
        return removed;
    }

    /** The function widget service marks the widget removed. */
    public void markRemoved() {
        this.removed = true;
    }

    public WidgetChangedListener getWidgetChangedListener() {
        return widgetChangedListener;
    }

    public void setWidgetChangedListener(WidgetChangedListener listener) {
        this.widgetChangedListener = listener;
    }

    /** The function widget service marks the widget shown or hidden. */
    public void markShowing(boolean showing) {
        if (this.showing == showing) {
            return;
        }
        this.showing = showing;
        WidgetChangedListener listener = widgetChangedListener;
        if (listener != null) {
            if (showing) {
                listener.onShow();
            } else {
                listener.onDismiss();
            }
        }
    }

    @Override
    public String toString() {
        return "FunctionWidgetToken(" + clazz.getSimpleName() + ", showing=" + showing + ")";
    }

    /** Told when the widget of this token shows or hides. */
    public interface WidgetChangedListener {
        default void onShow() {
        }

        default void onDismiss() {
        }
    }
}
