/*
 * Connects a WebViewCore to native handlers through a JavaScript interface. The constructor builds
 * a BridgeRequest, a BridgeDispatcher that uses it and a JsInterfaceObject that uses both, then
 * installs that object under the given name. Handler factories are registered by name on the
 * dispatcher. Callbacks go through the interface object, and JavaScript calls go through the
 * dispatcher. destroy tears down all three.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.bilibili.app.comm.bh.WebViewCore;

public final class JsBridgeHost
{

    private BridgeRequest bridge;
    private BridgeDispatcher dispatcher;
    private JsInterfaceObject interfaceObject;

    public JsBridgeHost(@NonNull WebViewCore webviewcore)
    {
        // By default the interface is named biliInject and the callback function is
        // window.biliInject.biliCallbackReceived.
        this(webviewcore, "biliInject", "window.biliInject.biliCallbackReceived");
    }

    public JsBridgeHost(@NonNull WebViewCore webviewcore, @NonNull String s, @NonNull String s1)
    {
        bridge = new BridgeRequest(webviewcore, s, s1);
        dispatcher = new BridgeDispatcher(bridge);
        interfaceObject = new JsInterfaceObject(bridge, dispatcher);
        // Removing first drops any interface already installed under this name before the new
        // object is added.
        webviewcore.removeJavascriptInterface(s);
        webviewcore.addJavascriptInterface(interfaceObject, s);
    }

    public void registerHandler(@NonNull String s, @NonNull DataSourceFactory datasourcefactory)
    {
        dispatcher.registerFactory(s, datasourcefactory);
    }

    /**
     * Registers the factory, then at once calls createHandler for the same name.
     */
    public void registerHandlerAndFlush(@NonNull String s, @NonNull DataSourceFactory datasourcefactory)
    {
        dispatcher.registerFactory(s, datasourcefactory);
        dispatcher.createHandler(s);
    }

    public void dispatchCallback(Object... aobj)
    {
        interfaceObject.dispatch(aobj);
    }

    @UiThread
    public boolean callJavascript(@NonNull String s, @Nullable Object... aobj)
    {
        return dispatcher.dispatchMainThreadEvent(s, aobj);
    }

    @UiThread
    public void destroy()
    {
        // The bridge is released before the dispatcher and the interface object are destroyed.
        bridge.release();
        dispatcher.destroy();
        interfaceObject.destroy();
    }
}
