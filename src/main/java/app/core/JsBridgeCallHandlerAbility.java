/*
 * Serves named calls from web page script: handleCall switches on the method name, and each
 * handler reads its arguments from the JSON message and answers through callbackToJs with the
 * page's callbackId. Most handlers first fetch the host with getResource and its context, and
 * either stop quietly or reply with an error when either is null. Their work goes out as local
 * broadcasts, dialogs, analytics reports, a background image save or a bundle sent on channelName.
 * Activity results come in through handleEvent, and onRelease cancels any login still pending.
 * AbilityFactory builds a new handler each time create is called.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bolts.Task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.app.comm.bh.WebViewCore;
import com.bilibili.lib.infoeyes.InfoEyesManager;
import com.bilibili.lib.jsbridge.common.task.LoginTaskHelper;
import com.bilibili.lib.jsbridge.common.task.VipHalfScreenBridge;
import com.bilibili.lib.neuron.api.Neurons;
import com.bilibili.lib.neuron.model.biz.ExposureContent;
import com.bilibili.lib.ui.PermissionsChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.android.log.BLog;

/**
 * The host is held by the superclass and read back with getResource, which the handlers treat as
 * possibly null.
 */
public final class JsBridgeCallHandlerAbility extends ReleasableTask<JsBridgeCallHandlerAbility.HostCallback>
        implements JsCallHandler {
    /**
     * Shared by every exposure report this handler makes: the same list instance is passed to
     * reportH5Exposure on each type-3 reportEventV3 call.
     */
    private final List<ExposureContent> exposures = new ArrayList<>();
    /**
     * Key under which sendInjectBroadcast sends its bundles through BundleMessenger.
     */
    @NonNull
    private final String channelName;

    /**
     * Receives an integer state from throwKeyEvent; handleThrowKeyEvent forwards that state to the
     * page as {"state": state} through callbackState.
     */
    public interface ResultCallback {
        void onResult(int state);
    }

    /**
     * Shape of the key-event call that handleThrowKeyEvent makes on the host's config: a key code
     * plus a callback that later reports the outcome.
     */
    public interface KeyEventThrower {
        void throwKeyEvent(int keyCode, ResultCallback callback);
    }

    /**
     * getType feeds currentThemeType, getBridgeHelper feeds throwKeyEvent, and getHostContext may
     * return null, which each caller checks before using it.
     */
    public interface HostCallback extends LoginTaskHelper.BridgeHost {
        int getType();

        ConfigProvider getBridgeHelper();

        @Nullable
        Context getHostContext();
    }

    /**
     * A null host is accepted; the handlers then do nothing, or answer with an error, because
     * getResource yields null.
     */
    public JsBridgeCallHandlerAbility(@Nullable HostCallback host, @NonNull String channelName) {
        super(host);
        this.channelName = channelName;
    }

    /**
     * Standard error or status reply, for example buildResponse(-1, "hostContext is null") gives
     * {"code":-1,"message":"hostContext is null"}.
     */
    private JSONObject buildResponse(int code, String message) {
        JSONObject response = new JSONObject();
        response.put("code", code);
        response.put("message", message);
        return response;
    }

    /**
     * A null payload is dropped with no reply; otherwise the work is posted to the UI thread.
     */
    private void handleOpenActivity(@Nullable JSONObject data, @Nullable final String callbackId) {
        if (data == null) {
            return;
        }

        runOnUiThread(() -> JsBridgeCallHandlerAbility.this.doOpenActivity(callbackId, data));
    }

    /**
     * The boolean from startScheme is not checked here, so the reply is
     * {"code":0,"message":"done"} whenever callbackId is non-empty and nothing throws.
     */
    private void doOpenActivity(String callbackId, JSONObject data) {
        final HostCallback behavior = getResource();
        if (behavior == null) {
            return;
        }

        try {
            Context context = behavior.getHostContext();
            if (context == null) {
                callbackToJs(callbackId, buildResponse(-1, "hostContext is null"));
                return;
            }
            String url = data.getString("url");
            startScheme(context, url);
            if (!TextUtils.isEmpty(callbackId)) {
                callbackToJs(callbackId, buildResponse(0, "done"));
            }
        } catch (Exception e) {
            // On any exception the failure is only logged and the page gets no reply.
            BLog.w(getHandlerName(), "Invalid args: #openActivity(" + data + ")");
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread, posted by handleOpenVipHalfScreenPage. The WebView's current URL is
     * required as the referer, so without a WebView or URL nothing opens and no reply is sent.
     */
    private void openPanel(JSONObject data, final String callbackId) {
        final HostCallback behavior = getResource();
        if (behavior == null) {
            return;
        }
        final Context context = behavior.getHostContext();
        if (context == null) {
            return;
        }

        String pid = data.getString("pid");
        String panelType = data.getString("panel_type");
        String internalTrackId = data.getString("internal_track_id");
        // A missing track id becomes an empty string so routeToHalfScreen never receives null for
        // it.
        if (internalTrackId == null) {
            internalTrackId = "";
        }
        WebViewCore webViewCore = getBridgeContext().getWebView();
        if (webViewCore != null) {
            String referer = webViewCore.getUrl();
            if (referer != null) {
                VipHalfScreenBridge.routeToHalfScreen(context, pid, panelType, callbackId, referer, internalTrackId);
            }
        }
    }

    /**
     * Forwards the callbackId tagged "KeyEvent" on channelName; no reply is sent from here.
     */
    private void injectKeyEvent(String callbackId) {
        HostCallback behavior = getResource();
        if (behavior == null) {
            return;
        }

        sendInjectBroadcast(behavior.getHostContext(), "KeyEvent", callbackId);
    }

    /**
     * Same as injectKeyEvent but tagged "Visible".
     */
    private void injectVisible(String callbackId) {
        HostCallback behavior = getResource();
        if (behavior == null) {
            return;
        }

        sendInjectBroadcast(behavior.getHostContext(), "Visible", callbackId);
    }

    /**
     * Same as injectKeyEvent but tagged "UserState".
     */
    private void injectUserState(String callbackId) {
        HostCallback behavior = getResource();
        if (behavior == null) {
            return;
        }

        sendInjectBroadcast(behavior.getHostContext(), "UserState", callbackId);
    }

    /**
     * Starts with code -1 and sets it to 0 only in one of two cases: the login scheme and host
     * below, or a URL with the app's own scheme prefix that startScheme accepts. Any other URL,
     * such as a plain http address, keeps -1 and gets the reply {"code":-1,"message":"invalid url:
     * <url>"}.
     */
    private void doOpenScheme(JSONObject data, final String callbackId) {
        final HostCallback behavior = getResource();
        if (behavior == null) {
            return;
        }

        try {
            int code = -1;
            String url = data.getString("url");
            Uri uri = Uri.parse(url);
            // For the login URL the "gobackurl" query value and the page's current URL are handed
            // to beginLogin. code becomes 0 even when there is no WebView and login is not
            // started.
            if ("bilibili".equals(uri.getScheme()) && "loginWithGoBackUrl".equals(uri.getHost())) {
                WebViewCore webViewCore = getBridgeContext().getWebView();
                if (webViewCore != null) {
                    String referer = webViewCore.getUrl();
                    String gobackUrl = uri.getQueryParameter("gobackurl");
                    LoginTaskHelper.beginLogin(JsBridgeCallHandlerAbility.this, referer, gobackUrl, null);
                }
                code = 0;
            } else if ((!url.startsWith("http") || JsBridge.isTrustedHost(Uri.parse(url)))
                    && url.startsWith("yst://com.galrator.tv.yst")) {
                Context context = behavior.getHostContext();
                if (context == null) {
                    callbackToJs(callbackId, buildResponse(-1, "hostContext is null"));
                    return;
                }
                // Here startScheme returns true because url is non-empty and context was checked
                // above, so code becomes 0.
                if (startScheme(context, url)) {
                    code = 0;
                }
            }
            // A reply goes out only when the page passed a callbackId, and "message" is added only
            // on failure.
            if (!TextUtils.isEmpty(callbackId)) {
                JSONObject response = new JSONObject();
                response.put("code", code);
                if (code != 0) {
                    response.put("message", "invalid url: " + url);
                }
                callbackToJs(callbackId, response);
            }
        } catch (Exception e) {
            BLog.w(getHandlerName(), "Invalid args: #openScheme(" + data + ")");
            e.printStackTrace();
        }
    }

    /**
     * Null payloads are dropped without a reply; the actual work runs on the UI thread.
     */
    private void handleOpenScheme(@Nullable JSONObject data, @Nullable final String callbackId) {
        if (data == null) {
            return;
        }

        runOnUiThread(() -> JsBridgeCallHandlerAbility.this.doOpenScheme(data, callbackId));
    }

    private void handleThrowKeyEvent(@Nullable JSONObject msg, @Nullable String callbackId) {
        // A missing message or key gives keyCode 0, because getIntValue returns 0 for an absent
        // field. The page's reply arrives only when the host invokes the callback.
        final int keyCode = msg != null ? msg.getIntValue("keyCode") : 0;
        HostCallback host = getResource();
        if (host != null) {
            host.getBridgeHelper().getConfig()
                    .throwKeyEvent(keyCode, state -> JsBridgeCallHandlerAbility.this.callbackState(callbackId, state));
        }
    }

    /**
     * The try block guards only the posting; exceptions inside openPanel happen later on the UI
     * thread, outside this catch.
     */
    private void handleOpenVipHalfScreenPage(@Nullable JSONObject msg, @Nullable final String callbackId) {
        if (msg == null) {
            return;
        }
        try {
            runOnUiThread(() -> JsBridgeCallHandlerAbility.this.openPanel(msg, callbackId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the calling thread and replies only on failure; a successful start sends nothing
     * back. For example, an empty url gives {"code":-1,"message":"invalid url: "}.
     */
    private void handleOpenApplication(@Nullable JSONObject msg, @Nullable String callbackId) {
        if (msg == null) {
            callbackToJs(callbackId, buildResponse(-1, "json is null"));
            return;
        }
        String url = msg.getString("url");
        // as openScheme: a web address opens only on a trusted host; another app's scheme opens as given
        if (TextUtils.isEmpty(url) || (url.startsWith("http") && !JsBridge.isTrustedHost(Uri.parse(url)))) {
            callbackToJs(callbackId, buildResponse(-1, "invalid url: " + url));
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        Context context = getResource() != null ? getResource().getHostContext() : null;
        if (context == null) {
            callbackToJs(callbackId, buildResponse(-1, "context is null"));
        } else {
            // The context may not be an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
            // start an activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starting fails when no installed app handles the URI; that case is reported to the
            // page as an invalid url.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                callbackToJs(callbackId, buildResponse(-1, "invalid url: " + url));
            }
        }
    }


    /**
     * The do { } while (false) lets each check break straight to the single callbackToJs below.
     * Here "state" "1" means failure and "0" means success, the opposite of handleH5Tab and
     * handleWindowPlayer.
     */
    private void handleH5Time(JSONObject msg, String callbackId) {
        JSONObject result = new JSONObject();
        do {
            if (msg == null) {
                result.put("state", "1");
                result.put("msg", "data is null");
                break;
            }

            final HostCallback behavior = getResource();
            if (behavior == null) {
                result.put("state", "1");
                result.put("msg", "behavior is null");
                break;
            }

            Context context = behavior.getHostContext();
            if (context == null) {
                result.put("state", "1");
                result.put("msg", "context is null");
                break;
            }

            JSONObject timeData = msg.getJSONObject("timeData");
            if (timeData == null || timeData.isEmpty()) {
                result.put("state", "1");
                result.put("msg", "timeData is null or empty");
                break;
            }

            // A trace_id that is absent or is the literal text "null" skips the broadcast, yet the
            // reply still reports success.
            if (timeData.getString("trace_id") != null && !timeData.getString("trace_id").equals("null")) {
                Intent intent = new Intent();
                intent.setAction("com.galrator.tv.yst.ui.web.broadcast.SEND_H5_COMMON_BROADCAST");
                intent.putExtra("action", "action_time_data");
                intent.putExtra("trace_id", timeData.getString("trace_id"));
                intent.putExtra("h5_connect_start", timeData.getString("h5_connect_start"));
                intent.putExtra("h5_dom_loading", timeData.getString("h5_dom_loading"));
                intent.putExtra("h5_dom_complete", timeData.getString("h5_dom_complete"));
                intent.putExtra("h5_page_load", timeData.getString("h5_page_load"));
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
            result.put("state", "0");
            result.put("msg", "success");
        } while (false);
        callbackToJs(callbackId, result);

    }

    /**
     * "state" "1" means success here. Only "show" and "hide" are broadcast, and a successful reply
     * carries no "msg".
     */
    private void handleH5Tab(JSONObject msg, String callbackId) {
        JSONObject result = new JSONObject();
        do {
            if (msg == null) {
                result.put("state", "0");
                result.put("msg", "data is null");
                break;
            }

            final HostCallback behavior = getResource();
            if (behavior == null) {
                result.put("state", "0");
                result.put("msg", "behavior is null");
                break;
            }

            Context context = behavior.getHostContext();
            if (context == null) {
                result.put("state", "0");
                result.put("msg", "context is null");
                break;
            }
            String action = msg.getString("action");
            Intent intent = new Intent();
            intent.setAction("com.galrator.tv.yst.ui.web.broadcast.SEND_H5_VIDEO_PLAYER");
            intent.putExtra("action", action);
            // A null action is mapped to "" because switching on a null String throws
            // NullPointerException; "" then falls to the unknown-action branch.
            switch (action == null ? "" : action) {
                case "show":
                case "hide":
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    result.put("state", "1");
                    break;
                default:
                    result.put("state", "0");
                    result.put("msg", "unknown action: " + action + ", this action is correct????");
                    break;
            }
        } while (false);
        callbackToJs(callbackId, result);

    }

    /**
     * Each action has its own required input: "init" needs the info object, "play" needs
     * play_source, and "pause" and "jump" need nothing extra. Every accepted action is broadcast
     * with its name in the "action" extra.
     */
    private void handleWindowPlayer(JSONObject msg, final String callbackId) {
        JSONObject result = new JSONObject();
        do {
            if (msg == null) {
                result.put("state", "0");
                result.put("msg", "data is null");
                break;
            }

            final HostCallback behavior = getResource();
            if (behavior == null) {
                result.put("state", "0");
                result.put("msg", "behavior is null");
                break;
            }

            Context context = behavior.getHostContext();
            if (context == null) {
                result.put("state", "0");
                result.put("msg", "context is null");
                break;
            }

            String action = msg.getString("action");
            String playSource = msg.getString("play_source");
            JSONObject info = msg.getJSONObject("info");
            Intent intent = new Intent();
            intent.setAction("com.galrator.tv.yst.ui.web.broadcast.SEND_H5_VIDEO_PLAYER");
            intent.putExtra("action", action);

            switch (action == null ? "" : action) {
                case "init":
                    if (info != null) {
                        // Missing geometry fields become 0 through getIntValue, so an info object
                        // of {} still broadcasts a 0×0 window at the origin.
                        int top = info.getIntValue("top");
                        int left = info.getIntValue("left");
                        int width = info.getIntValue("width");
                        int height = info.getIntValue("height");
                        intent.putExtra("top", top);
                        intent.putExtra("left", left);
                        intent.putExtra("width", width);
                        intent.putExtra("height", height);
                        result.put("state", "1");
                        result.put("msg", "action: " + action + ", send broadcast success");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    } else {
                        result.put("state", "0");
                        result.put("msg", "action: " + action + ", info is null");
                    }
                    break;
                case "play":
                    if (playSource != null) {
                        // The page's play_source key is renamed to the extra "playSource" for the
                        // receiver.
                        intent.putExtra("playSource", playSource);
                        result.put("state", "1");
                        result.put("msg", "action: " + action + ", send broadcast success");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    } else {
                        result.put("state", "0");
                        result.put("msg", "action: " + action + ", playSource is null");
                    }
                    break;
                case "pause":
                case "jump":
                    result.put("state", "1");
                    result.put("msg", "action: " + action + ", send broadcast success");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    break;
                default:
                    result.put("state", "0");
                    result.put("msg", "unknown action: " + action + ", this action is correct????");
                    break;
            }
        } while (false);
        callbackToJs(callbackId, result);

    }

    /**
     * Replies with no payload; the dialog and the button index are not needed because the callback
     * id was bound when the listener was built.
     */
    private void handleAlertCallback(String callbackId, DialogInterface dialog, int which) {
        callbackToJs(callbackId);
    }

    /**
     * Maps the pressed button to its callback-id field in the original message. Any other button
     * value leaves the id null, and nothing is sent back.
     */
    private void handleAlertButton(JSONObject message, DialogInterface dialog, int which) {
        String callbackId = null;
        switch (which) {
            default:
                break;
            case DialogInterface.BUTTON_POSITIVE:
                callbackId = message.getString("onConfirmCallbackId");
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                callbackId = message.getString("onCancelCallbackId");
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                callbackId = message.getString("onNeutralCallbackId");
                break;
        }
        if (!TextUtils.isEmpty(callbackId)) {
            callbackToJs(callbackId);
        }
    }

    /**
     * For example, state 1 is sent to the page as {"state":1}.
     */
    private void callbackState(String callbackId, int state) {
        JSONObject response = new JSONObject();
        response.put("state", state);
        callbackToJs(callbackId, response);
    }

    /**
     * Any type other than "confirm", including a missing type, shows a single-button alert.
     * "confirm" shows up to three buttons, each only if its text is non-empty. Failures are logged
     * with no reply.
     */
    private void showAlert(@Nullable JSONObject message) {
        if (message == null) {
            return;
        }
        final HostCallback behavior = getResource();
        if (behavior == null) {
            return;
        }
        Context context = behavior.getHostContext();
        if (context == null) {
            return;
        }
        try {
            String type = message.getString("type");
            if (TextUtils.isEmpty(type) || !type.equals("confirm")) {
                final String title = message.getString("title");
                final String msgText = message.getString("message");
                final String buttonText = message.getString("confirmButton");
                AlertDialog.Builder dialog = new AlertDialog.Builder(context).setTitle(title)
                        .setMessage(msgText);
                final String callbackId = message.getString("onConfirmCallbackId");
                // With no callback id the listener stays null, and the button only dismisses the
                // dialog, which is AlertDialog's default on click.
                DialogInterface.OnClickListener listener = null;
                if (!TextUtils.isEmpty(callbackId)) {
                    listener = (dialog1, which) -> handleAlertCallback(callbackId, dialog1, which);
                }
                dialog.setPositiveButton(buttonText, listener);
                dialog.create().show();
            } else {
                final String title = message.getString("title");
                final String msgText = message.getString("message");
                final String positiveText = message.getString("confirmButton");
                final String negativeText = message.getString("cancelButton");
                final String neutralText = message.getString("neutralButton");
                DialogInterface.OnClickListener listener =
                        (dialog, which) -> handleAlertButton(message, dialog, which);
                AlertDialog.Builder dialog = new AlertDialog.Builder(context).setTitle(title)
                        .setMessage(msgText);
                if (!TextUtils.isEmpty(positiveText)) {
                    dialog.setPositiveButton(positiveText, listener);
                }
                if (!TextUtils.isEmpty(negativeText)) {
                    dialog.setNegativeButton(negativeText, listener);
                }
                if (!TextUtils.isEmpty(neutralText)) {
                    dialog.setNeutralButton(neutralText, listener);
                }
                dialog.create().show();
            }
        } catch (Exception e) {
            BLog.e(getHandlerName(), "Invalid args: #alert(" + message + ")");
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread as the continuation of the permission request; result is that
     * permission task. If the handler is already done by then, it stops without replying;
     * otherwise the save moves to a background thread.
     */
    private Void saveImageInBackground(String filePath, String base64Data, String callbackId, Task<Void> result) throws Exception {
        if (isDone()) {
            BLog.e(getHandlerName(), "saveImageToPhotosAlbum after host is destroy");
            return null;
        }
        Task.callInBackground(() -> JsBridgeCallHandlerAbility.this.callbackSaveImage(filePath, base64Data, result, callbackId));
        return null;
    }

    /**
     * Whether the permission task was cancelled is passed into JsResults.saveImage, which builds
     * the reply from it together with the path and data.
     */
    private Void callbackSaveImage(String filePath, String base64Data, Task<Void> result, String callbackId) throws Exception {
        callbackToJs(callbackId, JsResults.saveImage(filePath, base64Data, result.isCancelled()));
        return null;
    }

    /**
     * A callbackId is required, since the only outcome is a reply to it. A null message, missing
     * host or context that does not resolve to an Activity ends silently.
     */
    private void saveImageToAlbum(@Nullable JSONObject msg, @Nullable String callbackId) {
        if (msg == null || TextUtils.isEmpty(callbackId)) {
            return;
        }

        final HostCallback behavior = getResource();
        if (behavior == null) {
            return;
        }

        Activity activity = ActivityUtils2.findActivity(behavior.getHostContext());
        if (activity == null) {
            return;
        }
        final String filePath = msg.getString("filePath");
        final String base64Data = msg.getString("base64Data");

        try {
            // The save is chained with continueWith on Task.UI_THREAD_EXECUTOR so
            // saveImageInBackground checks isDone on the UI thread before handing the save to a
            // background thread.
            PermissionsChecker.grantPermissions(activity, PermissionsChecker.STORAGE_PERMISSIONS,
                    16, AppStrings.dialog_msg_request_storage_permissions_for_pictures)
                    .continueWith(task -> saveImageInBackground(filePath, base64Data, callbackId, task), Task.UI_THREAD_EXECUTOR);

        } catch (Exception e) {
            BLog.w(getHandlerName(), "Invalid args: #saveImageToPhotosAlbum(" + msg + ")");
            e.printStackTrace();
        }
    }

    /**
     * Takes no arguments and sends no reply; it only broadcasts the load-finish action when a host
     * context exists.
     */
    private void sendLoadFinishBroadcast() {
        HostCallback context = getResource();
        if (context == null) return;
        Context ctx = context.getHostContext();
        if (ctx == null) return;

        Intent intent = new Intent();
        intent.setAction("com.galrator.tv.yst.ui.web.broadcast.SEND_H5_COMMON_BROADCAST");
        intent.putExtra("action", "action_load_finish");
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    /**
     * params is a JSON string that is flattened into string values, for example {"a":1,"b":true}
     * becomes {"a":"1","b":"true"}. type 0 and 7 both go to reportH5, 2 to clicks, 3 to exposures
     * with the shared list, and 5 only when label is "webviewTracker". Any other type reports
     * nothing but still gets the success reply.
     */
    private void reportEventV3(@Nullable JSONObject data, String callbackId) {
        if (data == null) {
            return;
        }
        String event = data.getString("event");
        String params = data.getString("params");
        int type = data.getIntValue("type");

        final Map<String, String> map = new HashMap<>();
        try {
            JSONObject pV = JSON.parseObject(params);
            for (String key : pV.keySet()) {
                map.put(key, String.valueOf(pV.get(key)));
            }
        } catch (Exception e) {
            // Any exception while parsing or walking params replies code -1 with the exception
            // text and skips reporting entirely.
            if (!TextUtils.isEmpty(callbackId)) {
                callbackToJs(callbackId, buildResponse(-1, "reportEventV3 error message: " + e.getMessage()));
            }
            e.printStackTrace();
            return;
        }
        switch (type) {
            case 0:
                Neurons.reportH5(true, event, map);
                break;
            case 2:
                Neurons.reportH5Click(true, event, map);
                break;
            case 3:
                Neurons.reportH5Exposure(true, event, map, exposures);
                break;
            case 5:
                if ("webviewTracker".equals(data.getString("label"))) {
                    H5PerformanceTracker.Companion.getInstance().reportWithParams(event, map);
                }
                break;
            case 7:
                Neurons.reportH5(true, event, map);
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(callbackId)) {
            callbackToJs(callbackId, buildResponse(0, ""));
        }
    }

    /**
     * params must use positional keys. The loop checks only "0" through "size-1", so
     * {"0":"a","2":"c"} (size 2) checks "0" and "1" and reports just ["a"]. Null entries are
     * skipped.
     */
    private void reportEvent(@Nullable JSONObject data, @Nullable String callbackId) {
        if (data == null) {
            if (!TextUtils.isEmpty(callbackId)) {
                callbackToJs(callbackId, buildResponse(-1, "reportEvent error, json is null"));
            }
            return;
        }
        String event = data.getString("event");
        boolean isReal = data.getBoolean("isReal");
        Map<String, Object> params = JSON.parseObject(data.getString("params"));
        if (params != null && event != null) {
            // params are keyed by their position: "0", "1", ...
            List<String> value = new ArrayList<>();
            for (int i = 0; i < params.size(); i++) {
                Object p = params.get(String.valueOf(i));
                if (p != null) {
                    value.add(String.valueOf(p));
                }
            }

            // The array is sized to the collected values so toArray fills it directly.
            String[] reportParams = new String[value.size()];
            InfoEyesManager.getInstance().report2(isReal, event, value.toArray(reportParams));
        }
        // The success reply is sent even when event or params were null and nothing was reported.
        if (!TextUtils.isEmpty(callbackId)) {
            callbackToJs(callbackId, buildResponse(0, "report success"));
        }
    }

    /**
     * Replies {"type": host.getType()}; with no host there is no reply.
     */
    private void callbackThemeType(@Nullable String callbackId) {
        final HostCallback behavior = getResource();
        if (behavior == null) {
            return;
        }

        JSONObject data = new JSONObject();
        data.put("type", behavior.getType());
        callbackToJs(callbackId, data);
    }

    /**
     * The page's callbackId travels in the bundle under "callbackId" with the tag under
     * "injectAction", sent to the channel this handler was built with.
     */
    private void sendInjectBroadcast(Context context, String action, String callbackId) {
        BLog.d("WebLog-BiliJsBridgeCallHandlerAbilityV2Tag",
                "send inject broadcast injectAction:" + action + ", callbackId:" + callbackId);
        Bundle bundle = new Bundle();
        bundle.putString("injectAction", action);
        bundle.putString("callbackId", callbackId);
        BundleMessenger.INSTANCE.send(channelName, bundle);
    }

    /**
     * Does not start anything itself: it broadcasts the URL under "scheme" with action
     * "action_start_activity" for a local receiver. It returns true once the broadcast is sent,
     * whether or not any receiver acts on it.
     */
    private boolean startScheme(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }

        if (context == null) {
            return false;
        }

        Intent intent = new Intent("com.galrator.tv.yst.ui.web.broadcast.SEND_H5_COMMON_BROADCAST");
        intent.putExtra("scheme", url);
        intent.putExtra("action", "action_start_activity");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    /**
     * Expects 2 or 3 arguments whose first two are Integers passed on as msg[0] and msg[1]. A
     * wrong type or a null first value throws during the cast or the unboxing, which is caught and
     * yields false, as does any first value other than the two checked.
     */
    private boolean handleHostResult(@Nullable Object... msg) {
        if (msg == null || !(msg.length == 2 || msg.length == 3)) {
            return false;
        }

        try {
            // login result
            if ((Integer) msg[0] == 273) {
                return LoginTaskHelper.onLoginResult(this, (Integer) msg[0], (Integer) msg[1]);
            }

            // VIP half-screen page result
            if ((Integer) msg[0] == 274) {
                return VipHalfScreenBridge.handleActivityResult(this, (Integer) msg[0], (Integer) msg[1]);
            }
        } catch (Exception e) {
            BLog.w(getHandlerName(), "Invalid args: #onHostResult");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only "onActivityResult" is handled; every other event returns false.
     */
    @UiThread
    @Override
    public boolean handleEvent(@NonNull String method, @Nullable Object... msg) {
        if (TextUtils.equals(method, "onActivityResult")) {
            return handleHostResult(msg);
        }
        return false;
    }

    /**
     * Each of the 17 names returned by getSupportedMethods has a case here; any other name falls
     * through and is ignored with no reply.
     */
    @Override
    protected void handleCall(@NonNull String method, @Nullable JSONObject msg, @Nullable String callbackId) {
        switch (method) {
            case "alert":
                showAlert(msg);
                break;

            case "currentThemeType":
                callbackThemeType(callbackId);
                break;

            case "reportEvent":
                reportEvent(msg, callbackId);
                break;

            case "reportEventV3":
                reportEventV3(msg, callbackId);
                break;

            case "saveImageToPhotosAlbum":
                saveImageToAlbum(msg, callbackId);
                break;

            case "openScheme":
                handleOpenScheme(msg, callbackId);
                break;

            case "openApplication":
                handleOpenApplication(msg, callbackId);
                break;

            case "openActivity":
                handleOpenActivity(msg, callbackId);
                break;

            case "openVipHalfScreenPage":
                handleOpenVipHalfScreenPage(msg, callbackId);
                break;

            case "registerKeyEventListener":
                injectKeyEvent(callbackId);
                break;

            case "throwKeyEvent":
                handleThrowKeyEvent(msg, callbackId);
                break;

            case "visibilityChanged":
                injectVisible(callbackId);
                break;

            case "userChanged":
                injectUserState(callbackId);
                break;

            case "windowPlayer":
                handleWindowPlayer(msg, callbackId);
                break;

            case "h5tab":
                handleH5Tab(msg, callbackId);
                break;

            case "h5time":
                handleH5Time(msg, callbackId);
                break;
            case "h5_load_finish":
                sendLoadFinishBroadcast();
                break;
        }
    }

    /**
     * Also used as the log tag in this handler's warnings and errors.
     */
    @NonNull
    @Override
    protected String getHandlerName() {
        return "BiliJsBridgeCallHandlerAbility";
    }

    @NonNull
    @Override
    protected String[] getSupportedMethods() {
        return new String[]{
                "alert", "openScheme", "saveImageToPhotosAlbum",
                "reportEvent", "reportEventV3",
                "currentThemeType",
                "openApplication",
                "registerKeyEventListener", "openActivity", "openVipHalfScreenPage", "throwKeyEvent",
                "visibilityChanged", "userChanged",
                "windowPlayer", "h5tab", "h5time", "h5_load_finish",
        };
    }

    /**
     * Cancels any login that beginLogin started from this handler, after the superclass has
     * released.
     */
    @Override
    protected void onRelease() {
        super.onRelease();
        LoginTaskHelper.cancelPending(this);
    }

    /**
     * create builds a new handler each time and keeps only the latest in handler. getName returns
     * the fixed "ability", not the channel name given to the constructor.
     */
    public static final class AbilityFactory implements DataSourceFactory {
        @Nullable
        private final JsBridgeCallHandlerAbility.HostCallback host;
        @NonNull
        private final String name;
        @Nullable
        private JsBridgeCallHandlerAbility handler;

        public AbilityFactory(@Nullable HostCallback host, @NonNull String name) {
            this.host = host;
            this.name = name;
        }

        public String getName() {
            return "ability";
        }

        @Override
        public DataSource2 create() {
            handler = new JsBridgeCallHandlerAbility(host, name);
            return handler;
        }
    }
}
