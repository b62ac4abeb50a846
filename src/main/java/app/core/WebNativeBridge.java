/*
 * Exposes one JavaScript-callable entry, callNative, which turns a JSON call from a web page into
 * a bridge request and hands it to a host for dispatch. The result either goes back as the return
 * value or, when the request carries a valid callback, through the host's sendCallback, in which
 * case JavaScript gets null. The same entry can also be reached through handleCall by target name.
 * BridgeFactory builds a new bridge on each create(), all sharing one host and name.
 */
package app.core;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

public class WebNativeBridge extends DataSource2 implements JsCallHandler {
    private BridgeHost host;
    private String bridgeName;

    public WebNativeBridge(@Nullable BridgeHost host, @NonNull String bridgeName) {
        this.host = host;
        this.bridgeName = bridgeName;
    }

    /**
     * Starts from a result with code 1000, which is returned as-is for null input. A valid request
     * gets code 1001 without a host, or otherwise whatever host.dispatch returns. If the request
     * also has a valid callback and a host exists, the result is sent through sendCallback and
     * null is returned. Otherwise the result's JSON is returned, or null if dispatch returned
     * null.
     */
    @JavascriptInterface
    @Nullable
    public JSONObject callNative(@Nullable JSONObject jsonObject) {
        JsonResult result = JsonResult.of(1000, null, null);
        if (jsonObject == null) {
            return result.toJsonObject();
        }
        String namespace = jsonObject.getString("namespace");
        String callbackId = jsonObject.getString("callbackId");
        String method = jsonObject.getString("action");
        String service = jsonObject.getString("service");
        BridgeMessage.Request bridgeMessage = new BridgeMessage.Request(namespace, service, method,
                new BridgeMessage.Callback(callbackId, false));
        if (bridgeMessage.isValid()) {
            if (host == null) {
                result = JsonResult.of(1001, "", null);
            } else {
                result = host.dispatch(bridgeMessage, jsonObject);
            }
        }
        if (bridgeMessage.isValid() && bridgeMessage.hasCallback() && bridgeMessage.getCallback().isValid()) {
            if (host != null) {
                host.sendCallback(bridgeMessage.getCallback(), result);
                return null;
            }
        }

        return result != null ? result.toJsonObject() : null;
    }

    @Override
    public boolean handleEvent(@NonNull String event, @Nullable Object... objects) {
        return false;
    }

    /**
     * Only the "callNative" target does anything, and its return value is discarded. Any other
     * target is ignored without an error.
     */
    @Override
    protected void handleCall(@NonNull String target, @Nullable JSONObject jsonObject, @Nullable String callbackId) throws ApiException {
        switch (target) {
            case "callNative":
                callNative(jsonObject);
                break;
        }

    }

    /**
     * With a host, the bridge is active until the host reports that it has been released; without
     * a host, the superclass decides.
     */
    @Override
    public boolean isActive() {
        if (host != null) {
            return !host.isReleased();
        }
        return super.isActive();
    }

    @Override
    protected void onRelease() {

    }

    @NonNull
    @Override
    protected String getHandlerName() {
        return bridgeName;
    }

    @NonNull
    @Override
    protected String[] getSupportedMethods() {
        return new String[]{"callNative"};
    }

    public static final class BridgeFactory implements DataSourceFactory {
        private final BridgeHost host;
        private final String bridgeName;

        public BridgeFactory(@Nullable BridgeHost host, @NonNull String bridgeName) {
            this.host = host;
            this.bridgeName = bridgeName;
        }

        @Override
        public DataSource2 create() {
            return new WebNativeBridge(host, bridgeName);
        }
    }

}
