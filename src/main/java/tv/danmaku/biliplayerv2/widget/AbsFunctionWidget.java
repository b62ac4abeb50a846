package tv.danmaku.biliplayerv2.widget;

import android.content.Context;
import android.view.View;

import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig;
import tv.danmaku.biliplayerv2.service.FunctionWidgetInsetConfig;
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken;
import tv.danmaku.biliplayerv2.service.WindowInset;

/**
 * Base of the widgets that the function widget service shows over the player: the service makes
 * the content view once, then calls onWidgetShow / onWidgetDismiss as the widget shows and hides,
 * onConfigurationChanged with what updateFunctionWidgetConfiguration passes, and onRelease when
 * the widget is removed.
 */
public abstract class AbsFunctionWidget implements IWidget {
    protected final Context mContext;
    private View mView;
    private FunctionWidgetToken mToken;
    private boolean mShowing;
    private IFunctionContainer.LayoutParams mLayoutParams;

    public AbsFunctionWidget(Context context) {
        this.mContext = context;
    }

    public abstract String getTag();

    protected abstract View createContentView(Context context);

    public FunctionWidgetConfig getFunctionWidgetConfig() {
        return new FunctionWidgetConfig.Builder().build();
    }

    /** Null: the widget is not told of window insets. */
    public FunctionWidgetInsetConfig getFunctionInsetConfig() {
        return null;
    }

    public View getView() {
        if (mView == null) {
            mView = createContentView(mContext);
        }
        return mView;
    }

    public FunctionWidgetToken getToken() {
        return mToken;
    }

    public final void setToken(FunctionWidgetToken token) {
        this.mToken = token;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public IFunctionContainer.LayoutParams getLayoutParams() {
        return mLayoutParams;
    }

    /** The function widget service gives the widget the layout params it is shown with. */
    public void onNewLayoutParams(IFunctionContainer.LayoutParams layoutParams) {
        this.mLayoutParams = layoutParams;
    }

    /** Shows the widget with the configuration given to showWidget, or null. */
    public void onWidgetShow(Configuration configuration) {
        onWidgetShow();
    }

    public void onWidgetShow() {
    }

    public void onWidgetDismiss() {
    }

    /** A configuration passed to updateFunctionWidgetConfiguration while the widget exists. */
    public void onConfigurationChanged(Configuration configuration) {
    }

    public void onWindowInsetChanged(WindowInset windowInset) {
    }

    /** The widget is removed: it lets go of what it holds. */
    public abstract void onRelease();

    /** Called by the function widget service when it shows or hides the widget. */
    public final void dispatchShow(Configuration configuration) {
        mShowing = true;
        onWidgetShow(configuration);
    }

    public final void dispatchDismiss() {
        mShowing = false;
        onWidgetDismiss();
    }

    /**
     * Data handed to a widget when it shows or later. different() says whether another
     * configuration holds other data than this one.
     */
    public abstract static class Configuration {
        public abstract boolean different(Configuration other);
    }
}
