/*
 * Exposes native actions to page script through @JavascriptInterface methods that take JSON
 * argument strings and answer through callbacks into the page's WebView. Each entry point asks the
 * host JsBridge for a fresh BridgeContext, returns at once when it is null, and then works through
 * that context's activity, WebView and helper. Work posted with host.runOnUiThread fetches the
 * context again and checks it for null when it runs, rather than reusing the earlier one. Login
 * and QR scan open activities for a result, so their outcomes arrive later through
 * onActivityResult, which the owner must forward along with back presses, reset and onDestroy.
 */
package app.core;

import static app.core.JsBridge.callJsFunction;
import static app.core.JsBridge.callback;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import app.core.JsBridge.BridgeContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.base.connectivity.ConnectivityMonitor;
import com.bilibili.base.util.HandlerThreads;
import com.bilibili.droid.ToastHelper;
import com.bilibili.lib.router.Action;
import com.bilibili.lib.router.RouteParams;
import com.bilibili.lib.router.Router;
import com.bilibili.lib.ui.PermissionsChecker;

import tv.danmaku.android.log.BLog;

public class JavaScriptBridge {
    /**
     * Request codes: the first two are matched in onActivityResult, and the third is passed to the
     * location permission request.
     */
    private static final int UID_JS_IPC_REQ_LOGIN = 17;
    private static final int UID_JS_SCAN_REQ_OPEN_QR = 18;
    private static final int UID_JS_LOCATION_REQ_PERMISSION = 153;

    /**
     * Must be set through setHost before any bridge method runs, because every entry point
     * dereferences it.
     */
    @NonNull
    protected JsBridge host;
    /**
     * Name of the page's back handler, stored by setBackHandler and invoked by handleBackPressed;
     * volatile because script-interface calls run off the thread that handles back presses.
     */
    private volatile String backHandler;
    /**
     * True from the moment handleBackPressed invokes the page handler until the page reports
     * success or error, so further back presses are not offered to the page in between.
     */
    private volatile boolean backHandling;

    /**
     * Pending outcome of the login screen opened by loginAndGoBack; completed in onActivityResult,
     * and cancelled by a newer login request or by onDestroy.
     */
    private TaskCompletionSource<Boolean> loginTask;


    /**
     * Target of the share-callback route mapped in showShareWindow: parses the "result" extra as
     * JSON and passes it to the page callback cb. A parse failure is only logged, and the route
     * result is always null.
     */
    private static Object onShareResult(final JsBridge.BridgeContext ctx, final String cb,
                                        RouteParams params) {
        try {
            JSONObject jo = JSON.parseObject(params.extras.getString("result"));
            callback(ctx.getWebView(), cb, jo);
        } catch (Exception e) {
            BLog.w("JavaScriptBridgeComm", "Can not parse share callback.", e);
        }

        return null;
    }

    /**
     * Opens the login screen for a result and, only if login succeeds and url is non-empty and
     * parses, loads url in a new window.
     */
    private void loginAndGoBack(final String url) {
        // Cancelling an unfinished earlier login means only the newest request's continuation can
        // load a page, since onSuccess skips cancelled tasks.
        if (loginTask != null && !loginTask.getTask().isCompleted()) {
            loginTask.trySetCancelled();
        }

        loginTask = new TaskCompletionSource<>();
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsBridge.BridgeContext ctx = host.createContext();
                if (null == ctx) {
                    return;
                }

                Router.global()
                        .with(ctx.getActivity())
                        .forResult(UID_JS_IPC_REQ_LOGIN)
                        .open("activity://main/login/");
            }
        });

        // Runs on the UI thread once onActivityResult completes the task, where true means
        // RESULT_OK; a cancelled task never reaches this code.
        loginTask.getTask().onSuccess(new Continuation<Boolean, Void>() {
            @Override
            public Void then(Task<Boolean> task) throws Exception {
                if (url != null) {
                    if (task.getResult()) {
                        JsBridge.BridgeContext ctx = host.createContext();
                        if (null == ctx) {
                            return null;
                        }

                        if (TextUtils.isEmpty(url)) {
                            return null;
                        }

                        Uri uri = Uri.parse(url);
                        if (uri == null) {
                            return null;
                        }

                        ctx.getHelper().loadUri(uri, true);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Shows a one-button dialog built from title, message and button. If callbackId is present, a
     * click calls the page back with an empty JSON object; any parse or dialog error shows an
     * "Invalid args" toast instead.
     */
    @JavascriptInterface
    public void alert(String arg) {
        BridgeContext ctx = host.createContext();
        if (null == ctx)
            return;

        try {
            JSONObject jo = JSON.parseObject(arg);
            String title = jo.getString("title");
            String msg = jo.getString("message");
            String button = jo.getString("button");

            AlertDialog.Builder builder = new AlertDialog.Builder(ctx.getActivity()).setTitle(title).setMessage(msg);
            // Without a callbackId the listener stays null, and the button only closes the dialog.
            DialogInterface.OnClickListener listener = null;

            final String cbInfo = jo.getString("callbackId");
            if (null != cbInfo) {
                listener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        BridgeContext ctx = host.createContext();
                        if (null == ctx)
                            return;

                        callback(ctx.getWebView(), cbInfo, new JSONObject());
                    }
                };
            }

            builder.setPositiveButton(button, listener);
            builder.create().show();


        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showToastShort(ctx.getActivity(), "Invalid args: biliapp.alert(" + arg + ")");
        }
    }

    @JavascriptInterface
    public void closeBrowser() {
        BridgeContext ctx = host.createContext();
        if (null == ctx)
            return;

        ctx.getHelper().close();
    }

    /**
     * Two-button dialog whose callback receives {"ret": true} for the positive button and {"ret":
     * false} for the negative one. An empty label leaves that button out, so with both labels
     * empty no button is shown.
     */
    @JavascriptInterface
    public void confirm(String arg) {
        BridgeContext ctx = host.createContext();
        if (null == ctx)
            return;

        try {
            JSONObject jo = JSON.parseObject(arg);
            String title = jo.getString("title");
            String msg = jo.getString("message");
            String okBtn = jo.getString("okButton");
            String cancelBtn = jo.getString("cancelButton");

            AlertDialog.Builder builder = new AlertDialog.Builder(ctx.getActivity()).setTitle(title).setMessage(msg);

            DialogInterface.OnClickListener listener = null;
            final String cbInfo = jo.getString("callbackId");
            if (null != cbInfo) {
                listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject jOBridge = new JSONObject();
                        boolean ret = which == DialogInterface.BUTTON_POSITIVE;
                        BridgeContext ctx = host.createContext();
                        if (null == ctx)
                            return;
                        jOBridge.put("ret", ret);
                        callback(ctx.getWebView(), cbInfo, jOBridge);
                    }
                };
            }

            if (!TextUtils.isEmpty(okBtn)) {
                builder.setPositiveButton(okBtn, listener);
            }
            if (!TextUtils.isEmpty(cancelBtn)) {
                builder.setNegativeButton(cancelBtn, listener);
            }

            builder.create().show();

        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showToastShort(ctx.getActivity(), "Invalid args: biliapp.alert(" + arg + ")");
        }

    }

    /**
     * Only URIs whose text starts with "http" are loaded through the helper, posted to the UI
     * thread; all others are dropped.
     */
    protected void loadUri(final Uri uri, final boolean newWindow) {
        if (uri.toString().startsWith("http")) {
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BridgeContext ctx = host.createContext();
                    if (null == ctx)
                        return;

                    ctx.getHelper().loadUri(uri, newWindow);
                }
            });
        }
    }

    /**
     * The page reports that its back handler failed. If a back press is in flight, the handler and
     * the flag are cleared and onBackPressed is replayed on the UI thread; with backHandler now
     * null, handleBackPressed returns false, so the activity's default back action runs.
     */
    @JavascriptInterface
    public void error(String arg) {
        if ("window._biliapp.callback".equals(arg) && backHandling) {
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    backHandling = false;
                    backHandler = null;

                    BridgeContext ctx = host.createContext();
                    if (null == ctx)
                        return;

                    ctx.getActivity().onBackPressed();
                }
            });
        }
    }

    /**
     * Requests coarse location permission, then fetches the location whatever the permission
     * outcome, passing on whether the permission task was cancelled, and returns the result to
     * callbackId. An empty arg or callbackId returns silently. The parse sits outside any try, so
     * malformed JSON throws out of this method.
     */
    @JavascriptInterface
    public void getLocation(final String arg) {
        final BridgeContext ctx = host.createContext();
        if (null == ctx)
            return;

        if (TextUtils.isEmpty(arg)) {
            return;
        }

        final JSONObject jo = JSON.parseObject(arg);
        final String callbackId = jo.getString("callbackId");
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }

        PermissionsChecker.grantPermissions(ctx.getActivity(),
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                UID_JS_LOCATION_REQ_PERMISSION,
                AppStrings.permission_tips_dialog_msg_request_location_common)
                .continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task task) throws Exception {
                        BridgeContext ctx = host.createContext();
                        if (null == ctx)
                            return null;

                        // getIntValue yields 0 when "type" is absent.
                        int type = jo.getIntValue("type");
                        RouterActions.fetchLocation(
                                ctx.getActivity().getApplicationContext(),
                                new Action.Callback<JSONObject>() {
                                    @Override
                                    public void onActionDone(JSONObject ret) {
                                        BridgeContext ctx = host.createContext();
                                        if (null == ctx)
                                            return;
                                        callback(ctx.getWebView(), callbackId, ret);
                                    }
                                }, type, task.isCancelled()
                                );
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Maps the monitor's value as follows: 1 returns 2, 2 returns 1, and any other value returns
     * 0.
     */
    @JavascriptInterface
    public int getNetStatus() {
        int type = 0;

        int network = ConnectivityMonitor.getInstance().getNetwork();
        switch (network) {
            case 1:
                type = 2;
                break;

            case 2:
                type = 1;
                break;
        }

        return type;
    }

    /**
     * Calls the page back with the JSON string returned by the user-info route, and sends nothing
     * when that route returns null. A missing callbackId throws into the catch block, which shows
     * a toast.
     */
    @JavascriptInterface
    public void getUserInfo(String arg) {
        BridgeContext ctx = host.createContext();
        if (null == ctx)
            return;

        try {
            JSONObject jo = JSON.parseObject(arg);
            final String cbInfo = jo.getString("callbackId");
            if (null == cbInfo) {
                throw new IllegalArgumentException("no callback id");
            }

            String result = (String) Router.global().call("action://main/account/get-user-info-legacy/");
            if (result != null) {
                JSONObject jOBridge = JSON.parseObject(result);
                callback(ctx.getWebView(), cbInfo, jOBridge);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showToastShort(ctx.getActivity(), "Invalid args: biliapp.getUserInfo(" + arg + ")");
        }
    }

    /**
     * Empty lifecycle hooks that subclasses may override.
     */
    public void onCreate() {

    }

    public void onResume() {

    }

    /**
     * Cancels any pending login so that its continuation never loads a page, and releases the
     * share-callback route whose lambda holds a BridgeContext. Subclasses must call super.
     */
    @CallSuper
    public void onDestroy() {
        // Throws unless HandlerThreads.runningOn(0) holds; onActivityResult, handleBackPressed and
        // reset use the same guard.
        if (!HandlerThreads.runningOn(0)) {
            throw new IllegalStateException();
        }
        if (loginTask != null) {
            loginTask.trySetCancelled();
            loginTask = null;
        }

        Router.global().release("action://webproxy/share-callback/");
    }

    /**
     * Returns true only for the two request codes this bridge starts, so the caller knows the
     * result was consumed.
     */
    @CallSuper
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!HandlerThreads.runningOn(0)) {
            throw new IllegalStateException();
        }
        if (requestCode == UID_JS_IPC_REQ_LOGIN) {
            if (loginTask != null) {
                // RESULT_OK completes the login with true; any other result completes it with
                // false, which the continuation ignores.
                loginTask.trySetResult(resultCode == Activity.RESULT_OK);
            }
            loginTask = null;
            return true;
        } else if (requestCode == UID_JS_SCAN_REQ_OPEN_QR) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && null != data.getData()) {
                    Uri u = data.getData();
                    // A scanned URI is opened in a new window only if it starts with "http", since
                    // loadUri drops anything else.
                    loadUri(u, true);
                }
            }
            return true;
        }

        return false;
    }

    public void onStop() {

    }

    public void onPause() {

    }

    /**
     * Offers a back press to the page. With a handler registered and none in flight, it invokes
     * the handler with an empty JSON object, sets backHandling and returns true to consume the
     * press. Otherwise it returns false, for example on a second press that arrives before success
     * or error.
     */
    @CallSuper
    public boolean handleBackPressed() {
        if (!HandlerThreads.runningOn(0)) {
            throw new IllegalStateException();
        }
        BridgeContext ctx = host.createContext();
        if (null == ctx)
            return false;

        if (TextUtils.isEmpty(backHandler) || backHandling) {
            return false;
        }
        backHandling = true;

        callback(ctx.getWebView(), backHandler, new JSONObject());
        return true;
    }


    /**
     * Custom-scheme URLs are routed and the current activity is finished; http and https URLs open
     * in a new window through the UI thread; other schemes are ignored. Parse errors show a toast.
     */
    @JavascriptInterface
    public void jumpToScheme(String arg) {
        BridgeContext ctx = host.createContext();
        if (null == ctx)
            return;

        try {
            JSONObject jo = JSON.parseObject(arg);
            final Uri h = Uri.parse(jo.getString("url"));
            String scheme = h.getScheme();
            if ("bilibili".equals(scheme)) {
                RouterActions.routeTo(ctx.getActivity(), h);
                ctx.getActivity().finish();
            } else if ("http".equals(scheme) || "https".equals(scheme)) {
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BridgeContext ctx = host.createContext();
                        if (null == ctx)
                            return;

                        ctx.getHelper().loadUri(h, true);
                    }
                });
            }

            final String cbInfo = jo.getString("callbackId");
            if (null != cbInfo) {
                BLog.w("JavaScriptBridgeComm", "jumpToScheme no callback!");
            }


        } catch (Exception e) {
            BLog.w("JavaScriptBridgeComm", e);
            ToastHelper.showToastShort(ctx.getActivity(), "Invalid args: biliapp.openScheme(" + arg + ")");
        }
    }

    /**
     * Starts a login with "url" as the page to load afterwards, and at once replies {"code": 0} to
     * callbackId. That reply reports that the request was made, not the login outcome, which shows
     * up only as the later page load.
     */
    @JavascriptInterface
    public void loginWithGoBackUrl(String arg) {
        BridgeContext ctx = host.createContext();
        if (null == ctx)
            return;

        ctx.getActivity();
        try {
            JSONObject jo = JSON.parseObject(arg);
            loginAndGoBack(jo.getString("url"));

            // 回调
            final String cbInfo = jo.getString("callbackId");
            if (null != cbInfo) {
                final JSONObject jOBridge = new JSONObject();
                jOBridge.put("code", 0);

                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BridgeContext ctx = host.createContext();
                        if (null == ctx)
                            return;

                        callJsFunction(ctx.getWebView(), "window._biliapp.callback", cbInfo, jOBridge);
                    }
                });

            }

        } catch (Exception e) {
            BLog.w("JavaScriptBridgeComm", e);
            ToastHelper.showToastShort(ctx.getActivity(), "Invalid args: biliapp.loginWithGoBackUrl(" + arg + ")");
        }

    }

    /**
     * Opens the QR scanner for a result and replies {"code": 0} if that succeeded, or -1 if
     * parsing or opening threw. The scanned URI arrives through onActivityResult. When parsing
     * fails, callbackId stays null, so no reply is sent.
     */
    @JavascriptInterface
    public void openQRScan(String arg) {
        BridgeContext ctx = host.createContext();
        if (null == ctx)
            return;

        JSONObject jOBridge = new JSONObject();
        String callbackId = null;
        try {
            JSONObject jo = JSON.parseObject(arg);
            callbackId = jo.getString("callbackId");
            RouterActions.openQrScanner(ctx.getActivity(), UID_JS_SCAN_REQ_OPEN_QR);

            jOBridge.put("code", 0);

        } catch (Exception e) {
            jOBridge.put("code", -1);
        }

        if (!TextUtils.isEmpty(callbackId)) {
            callback(ctx.getWebView(), callbackId, jOBridge);
        }
    }

    /**
     * Picks a code in order. A custom-scheme URL with host loginWithGoBackUrl starts a login that
     * returns to its gobackurl query value. Other custom-scheme URLs go to handleCustomScheme and
     * fall through to the next test when it returns false. URLs not starting with "http", and http
     * ones whose host isTrustedHost accepts, go to the router. Anything else fails: for example,
     * an http URL on a rejected host gets code -1, and the reply also carries "invalid url: " plus
     * the URL.
     */
    @JavascriptInterface
    public void openScheme(String arg) {
        BridgeContext ctx = host.createContext();
        if (null == ctx)
            return;

        try {
            JSONObject jo = JSON.parseObject(arg);
            String url = jo.getString("url");
            Uri h = Uri.parse(url);

            int code = -1;


            String scheme = h.getScheme();
            if (("bilibili".equals(scheme)) && "loginWithGoBackUrl".equals(h.getHost())) {
                String gobackUrl = h.getQueryParameter("gobackurl");
                loginAndGoBack(gobackUrl);
                code = 0;
            } else if ("bilibili".equals(scheme) && handleCustomScheme(h)) {
                code = 0;
            } else if (!url.startsWith("http") || JsBridge.isTrustedHost(h)) {
                // 路由至其他模块功能
                code = RouterActions.routeTo(ctx.getActivity(), h) ? 0 : -1;
            } else {
                code = -1;
            }

            // 回调
            final String cbInfo = jo.getString("callbackId");
            if (null != cbInfo) {
                final JSONObject jOBridge = new JSONObject();
                jOBridge.put("code", code);
                if (code != 0) {
                    jOBridge.put("message", "invalid url: " + url);
                }

                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BridgeContext ctx = host.createContext();
                        if (null == ctx)
                            return;

                        callJsFunction(ctx.getWebView(), "window._biliapp.callback", cbInfo, jOBridge);
                    }
                });

            }


        } catch (Exception e) {
            BLog.w("JavaScriptBridgeComm", e);
            ToastHelper.showToastShort(ctx.getActivity(), "Invalid args: biliapp.openScheme(" + arg + ")");
        }
    }

    /**
     * Subclass hook for custom-scheme URLs in openScheme; returning true reports success, while
     * the default false lets the URL fall through to routing.
     */
    protected boolean handleCustomScheme(Uri h) {
        return false;
    }


    /**
     * Drops the registered back handler and the in-flight flag, so the next back press is not
     * offered to the page.
     */
    public void reset() {
        if (!HandlerThreads.runningOn(0)) {
            throw new IllegalStateException();
        }

        backHandler = null;
        backHandling = false;
    }

    /**
     * Stores "handle" as the back handler. A missing value or a parse failure shows a toast and
     * clears any earlier handler.
     */
    @JavascriptInterface
    public void setBackHandler(String arg) {
        BridgeContext ctx = host.createContext();
        if (null == ctx)
            return;

        try {
            JSONObject jo = JSON.parseObject(arg);
            String handler = jo.getString("handle");
            if (null != handler) {
                backHandler = handler;
                // The return skips the clearing at the end of the method.
                return;
            } else {
                ToastHelper.showToastShort(ctx.getActivity(), "no handler!");
            }
        } catch (Exception e) {
            BLog.w("JavaScriptBridgeComm", e);
            ToastHelper.showToastShort(ctx.getActivity(), "Invalid args: biliapp.setBackHandler(" + arg + ")");
        }

        backHandler = null;

    }

    @JavascriptInterface
    public void setShareContent(String json) {
        BridgeContext ctx = host.createContext();
        if (null == ctx)
            return;

        ctx.getHelper().setShareContent(json);
    }

    @JavascriptInterface
    public void setTitle(String arg) {
        BridgeContext ctx = host.createContext();
        if (null == ctx)
            return;

        ctx.getHelper().setTitle(arg);
    }

    /**
     * Maps the share-callback route to onShareResult for this callbackId before showing the share
     * window, so the share result can reach the page; onDestroy releases that mapping. Malformed
     * or null JSON returns without showing anything.
     */
    @JavascriptInterface
    public void showShareWindow(String json) {
        final BridgeContext ctx = host.createContext();
        if (null == ctx)
            return;

        JSONObject req;
        try {
            req = JSON.parseObject(json);
        } catch (Exception e) {
            BLog.w("JavaScriptBridgeComm", e);
            return;
        }
        if (null == req)
            return;
        final String cb = req.getString("callbackId");
        if (!TextUtils.isEmpty(cb)) {
            Router.global().map("action://webproxy/share-callback/", (params) -> onShareResult(ctx, cb, params));
        }

        ctx.getHelper().showShareWindow(json);
    }

    /**
     * Shows "title" as a short toast on the UI thread. An empty arg or title does nothing, and a
     * parse failure first shows a toast containing arg.
     */
    @JavascriptInterface
    public void showToast(String arg) {
        BridgeContext ctx = host.createContext();
        if (null == ctx)
            return;

        if (TextUtils.isEmpty(arg)) {
            return;
        }

        String title = null;
        try {
            JSONObject jo = JSON.parseObject(arg);
            title = jo.getString("title");
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showToastShort(ctx.getActivity().getApplicationContext(), "Invalid args: biliapp.openScheme(" + arg + ")");
        }
        if (TextUtils.isEmpty(title)) {
            return;
        }

        final String toastText = title;
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BridgeContext ctx = host.createContext();
                if (null == ctx)
                    return;

                ToastHelper.showToastShort(ctx.getActivity(), toastText);
            }
        });


    }

    /**
     * The page reports that its back handler ran. This clears backHandling so the next back press
     * is offered again, and keeps backHandler registered.
     */
    @JavascriptInterface
    public void success(String arg) {
        if ("window._biliapp.callback".equals(arg)) {
            backHandling = false;
        }
    }

    @JavascriptInterface
    public void updateUserInfo() {
        BridgeContext ctx = host.createContext();
        if (null == ctx)
            return;

        Router.global()
                .with(ctx.getActivity())
                .open("action://main/account/update-user-info/");
    }

    public void setHost(
            @NonNull JsBridge host) {
        this.host = host;
    }
}
