/*
 * Connects to a remote voice service over a bound binder interface and relays its speech,
 * text-to-speech, pipe and init callbacks to local listeners. bind() starts the connection,
 * onServiceConnected registers the three callback stubs and any control interface, and unbind()
 * reverses that. Every incoming binder callback is handed to a single-thread executor, so listener
 * code runs in arrival order off the binder thread. While disconnected, a broadcast receiver waits
 * for the service's started action and then rebinds. The single-context constructor starts a 200
 * ms timer that flushes queued text-to-speech requests to the service.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obbetia.angel.voice.service.IVoiceCallback;
import com.obbetia.angel.voice.service.IVoiceInitCallback;
import com.obbetia.angel.voice.service.IVoicePipeCallback;
import com.obbetia.angel.voice.service.IVoiceService;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VoiceClient implements ServiceConnection {
    private static final String TAG = VoiceClient.class.getSimpleName();

    /**
     * These listeners are read inside the executor task when it runs, so setting or clearing one
     * affects every callback that has not yet been dispatched.
     */
    VoiceEventListener pipeListener;
    VoiceListener voiceListener;
    AngleListener angleListener;
    private Context context;
    private String packageName;
    /**
     * Latest text queued by startTts; empty means nothing is waiting. Each call overwrites it, so
     * if two requests arrive within one 200 ms tick, only the second is sent.
     */
    private String pendingText = "";
    private Map<String, String> pendingParams = null;
    private String pendingExtra = "";
    private Timer pollTimer;
    /**
     * Sends only when an interface is held and the text is non-empty, converting params to JSON
     * with Gson (null when params is null). Remote errors are printed and swallowed. All three
     * pending fields are then reset whether or not a send happened, so a request queued while
     * unbound is gone after the next tick.
     */
    private void sendPendingTts(String text, Map<String, String> params, String extra) {
        try {
            if (service != null && !TextUtils.isEmpty(text)) {
                String paramJson = null;
                if (params != null) {
                    paramJson = new Gson().toJson(params);
                }
                service.startTtsWithParams(text, paramJson, extra, packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingText = "";
        pendingParams = null;
        pendingExtra = "";
    }
    private TimerTask pollTask;

    SdkInitListener initListener;
    VoiceReceiver receiver;
    IntentFilter intentFilter;
    IVoiceService service;
    /**
     * When empty, no control interface is registered on connect or unregistered on unbind.
     */
    private String controlInterfaceName = "";
    /**
     * Keeps registration and unregistration paired: the receiver is registered once on disconnect
     * and unregistered once on connect. Android throws if unregisterReceiver is called for a
     * receiver that is not registered.
     */
    boolean receiverRegistered = false;

    /**
     * Binder stub whose methods run on a binder thread. Each one logs the event and posts the
     * listener call to callbackExecutor; voicePkg is only logged.
     */
    private IVoicePipeCallback pipeCallback = new IVoicePipeCallback.Stub() {
        @Override
        public void onPipeCallback(final String value, String voicePkg) throws RemoteException {
            Log.d(TAG, "onPipeCallback value: " + value + " pkg: " + voicePkg);
            callbackExecutor.execute(new Runnable() {
                public void run() {
                    VoiceEventListener l = pipeListener;
                    if (l != null) {
                        l.onPipeCallback(value);
                    }
                }
            });
        }

        @Override
        public void onVoiceEvent(final int code, final String value, String voicePkg) throws RemoteException {
            Log.d(TAG, "onVoiceEvent code: " + code + " value: " + value + " pkg: " + voicePkg);
            callbackExecutor.execute(new Runnable() {
                public void run() {
                    VoiceEventListener l = pipeListener;
                    if (l != null) {
                        l.onVoiceEvent(code, value);
                    }
                }
            });
        }
    };

    /**
     * Forwards the service's two init-complete notifications to initListener through the same
     * executor, using the same pattern as the other stubs.
     */
    private IVoiceInitCallback initCallback = new IVoiceInitCallback.Stub() {
        @Override
        public void initEngineSdkComplete() throws RemoteException {
            Log.d(TAG, "initEngineSdkComplete");
            callbackExecutor.execute(new Runnable() {
                public void run() {
                    SdkInitListener l = initListener;
                    if (l != null) {
                        l.initEngineSdkComplete();
                    }
                }
            });
        }

        @Override
        public void initLocalSdkComplete() throws RemoteException {
            Log.d(TAG, "initLocalSdkComplete");
            callbackExecutor.execute(new Runnable() {
                public void run() {
                    SdkInitListener l = initListener;
                    if (l != null) {
                        l.initLocalSdkComplete();
                    }
                }
            });
        }
    };

    /**
     * Each method copies voiceListener into a local inside the task, so the null check and the
     * call both see the same reference even if the field changes in between.
     */
    private IVoiceCallback voiceCallback = new IVoiceCallback.Stub() {

        @Override
        public void onBeginningOfSpeech() throws RemoteException {
            Log.d(TAG, "onBeginningOfSpeech");
            callbackExecutor.execute(new Runnable() {
                public void run() {
                    VoiceListener l = voiceListener;
                    if (l != null) {
                        l.onBeginningOfSpeech();
                    }
                }
            });
        }

        @Override
        public void onEndOfSpeech() throws RemoteException {
            Log.d(TAG, "onEndOfSpeech");
            callbackExecutor.execute(new Runnable() {
                public void run() {
                    VoiceListener l = voiceListener;
                    if (l != null) {
                        l.onEndOfSpeech();
                    }
                }
            });
        }

        @Override
        public void onError(final int error) throws RemoteException {
            Log.d(TAG, "onError " + error);
            callbackExecutor.execute(new Runnable() {
                public void run() {
                    VoiceListener l = voiceListener;
                    if (l != null) {
                        l.onError(error);
                    }
                }
            });
        }

        @Override
        public void onFinalReconnition(final String value) throws RemoteException {
            Log.d(TAG, "onFinalReconnition " + value);
            callbackExecutor.execute(new Runnable() {
                public void run() {
                    VoiceListener l = voiceListener;
                    if (l != null) {
                        l.onFinalReconnition(value);
                    }
                }
            });
        }

        @Override
        public void onHandleDirective(final String directive) throws RemoteException {
            Log.d(TAG, "onHandleDirective " + directive);
            callbackExecutor.execute(new Runnable() {
                public void run() {
                    VoiceListener l = voiceListener;
                    if (l != null) {
                        l.onHandleDirective(directive);
                    }
                }
            });
        }

        @Override
        public void onPartialResults(final String value) throws RemoteException {
            Log.d(TAG, "onPartialResults: " + value);
            callbackExecutor.execute(new Runnable() {
                public void run() {
                    VoiceListener l = voiceListener;
                    if (l != null) {
                        l.onPartialResults(value);
                    }
                }
            });
        }

        @Override
        public void onResult(final String value) throws RemoteException {
            Log.d(TAG, "onResult " + value);
            callbackExecutor.execute(new Runnable() {
                public void run() {
                    VoiceListener l = voiceListener;
                    if (l != null) {
                        l.onResult(value);
                    }
                }
            });
        }

        @Override
        public void onRmsChanged(final float rmsdB) throws RemoteException {
            Log.d(TAG, "onRmsChanged: " + rmsdB);
            callbackExecutor.execute(new Runnable() {
                public void run() {
                    VoiceListener l = voiceListener;
                    if (l != null) {
                        l.onRmsChanged(rmsdB);
                    }
                }
            });
        }

        @Override
        public void onTrigger(final String triggerInfo, final String triggerEvent) throws RemoteException {
            Log.d(TAG, "triggerInfo: " + triggerInfo + " triggerEvent: " + triggerEvent);
            callbackExecutor.execute(new Runnable() {
                public void run() {
                    VoiceListener l = voiceListener;
                    if (l != null) {
                        l.onTrigger(triggerInfo, triggerEvent);
                    }
                    // Besides forwarding the trigger, this parses triggerEvent as a JSON object
                    // and passes on its integer "angle" field; for example, {"angle":90} leads to
                    // onAngle(90). Malformed JSON or a missing field throws inside the try, and
                    // the exception is printed, not propagated.
                    if (angleListener != null) {
                        try {
                            JsonParser parser=new JsonParser();
                            JsonObject object= parser.parse(triggerEvent).getAsJsonObject();
                            int angle =object.get("angle").getAsInt();
                            angleListener.onAngle(angle);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            });
        }

        @Override
        public void onTtsDone(final String value) throws RemoteException {
            Log.d(TAG, "onTtsDone " + value);
            callbackExecutor.execute(new Runnable() {
                public void run() {
                    VoiceListener l = voiceListener;
                    if (l != null) {
                        l.onTtsDone(value);
                    }
                }
            });
        }

        @Override
        public void onTtsStart(final String value) throws RemoteException {
            Log.d(TAG, "onTtsStart " + value);
            callbackExecutor.execute(new Runnable() {
                public void run() {
                    VoiceListener l = voiceListener;
                    if (l != null) {
                        l.onTtsStart(value);
                    }
                }
            });
        }

        @Override
        public void onVoiceCanceled(final String value) throws RemoteException {
            Log.d(TAG, "onVoiceCanceled: " + value);
            callbackExecutor.execute(new Runnable() {
                public void run() {
                    VoiceListener l = voiceListener;
                    if (l != null) {
                        l.onVoiceCanceled(value);
                    }
                }
            });
        }

    };

    /**
     * Registered only while disconnected. When the service announces that it has started, the
     * receiver drops the old binding and binds again. Each step catches its own exceptions, so a
     * failing unbind still lets bind run.
     */
    class VoiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "package:" + packageName + " get broadcast action:" + action);
            // 1.先销毁原来的binder
            try {
                Log.d(TAG, "VoiceReceiver==>> unbind");
                unbind();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 2.再重连
            try {
                Log.d(TAG, "VoiceReceiver==>>bind");
                bind();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A single worker thread, so listener calls never overlap and keep the order in which the
     * binder delivered them.
     */
    ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();

    /**
     * Sets up the rebind receiver (not registered yet) and a Timer whose own thread drains the
     * pending text-to-speech fields.
     */
    public VoiceClient(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
        receiverRegistered = false;
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.obbetia.angel.voice.service.started");
        receiver = new VoiceReceiver();
        pollTimer = new Timer();

        pollTask = new TimerTask() {
            @Override
            public void run() {
                sendPendingTts(pendingText, pendingParams, pendingExtra);
            }
        };
        // The first run happens immediately, then every 200 ms, so a queued request waits at most
        // about one period.
        pollTimer.schedule(pollTask, 0, 200);
    }

    /**
     * Stores a control interface name, which onServiceConnected registers with the service once it
     * is bound.
     */
    public VoiceClient(Context context, String controlInterfaceName) {
        this.context = context;
        this.controlInterfaceName = controlInterfaceName;
        this.packageName = context.getPackageName();
        receiverRegistered = false;
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.obbetia.angel.voice.service.started");
        receiver = new VoiceReceiver();
    }

    public void setVoiceListener(VoiceListener listener) {
        voiceListener = listener;
    }

    public void setPipeListener(VoiceEventListener l) {
        pipeListener = l;
    }

    /**
     * Does nothing while an interface is held. It targets the package returned by
     * InstalledPackages.findSpeechServicePackage, and BIND_AUTO_CREATE starts the service if it is
     * not running. The connection result arrives later in onServiceConnected; failures while
     * binding are printed, not thrown.
     */
    public void bind() {
        if (service != null) {
            Log.d(TAG, "has already binded");
            return;
        }
        Log.d(TAG, "bind");
        try {
            Intent intent = new Intent();
            intent.setAction("com.obbetia.angel.voice.service.start");
            intent.setPackage(InstalledPackages.findSpeechServicePackage(context));
            context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when unbound or when the remote call fails.
     */
    public String getStackInfo() {
        try {
            if (service != null) {
                return service.getRemoteStackInfo(packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The name is always stored. It is registered now only if bound and non-empty; otherwise
     * onServiceConnected registers it on the next connection.
     */
    public void setControlInterface(String name) {
        try {
            this.controlInterfaceName = name;
            if (service != null && !TextUtils.isEmpty(this.controlInterfaceName)) {
                service.registControlInterface(controlInterfaceName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A silent no-op when unbound; remote failures are printed.
     */
    public void sendData(String data) {
        try {
            if (service != null) {
                service.sendDataToVoice(data, packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Params are converted to JSON with Gson, and null is passed when params is null. Nothing is
     * sent while unbound.
     */
    public void startAutoListening(Map<String, Object> params) {
        try {
            String paramJson = null;
            if (params != null) {
                paramJson = new Gson().toJson(params);
            }
            if (service != null) {
                service.startAutoListening(paramJson, packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inside the service's own package, the text is sent at once through sendPendingTts with
     * params set to null. Any other caller only stores the request, and the poll timer sends it on
     * its next tick.
     */
    public void startTts(String text, Map<String, String> params, String extra) {
        // 服务端自身进程调用startTts时，直接跳过polling轮询
        if ("com.obbetia.angel.voice".equalsIgnoreCase(packageName)) {
            sendPendingTts(text, null, extra);
            return;
        }
        pendingText = text;
        pendingParams = params;
        pendingExtra = extra;
    }

    /**
     * Wraps the binder, registers all three callback stubs and any named control interface, tells
     * initListener, and then stops listening for the started broadcast because the link is up. A
     * RemoteException during registration is printed, and onEngineSdkInit is still called.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(TAG, "onServiceConnected");
        try {
            this.service = IVoiceService.Stub.asInterface(service);
            this.service.registVoiceCallback(voiceCallback);
            this.service.registVoicePipeCallback(pipeCallback);
            this.service.registVoiceInitCallback(initCallback);
            if (!TextUtils.isEmpty(this.controlInterfaceName)) {
                this.service.registControlInterface(controlInterfaceName);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (initListener != null) {
            initListener.onEngineSdkInit();
        }
        try {
            if (receiverRegistered) {
                context.unregisterReceiver(receiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d(TAG, "onServiceDisconnected");
        try {
            this.service = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (initListener != null) {
            initListener.onEngineSdkFailed();
        }
        try {
            if (!receiverRegistered) {
                context.registerReceiver(receiver, intentFilter);
                receiverRegistered = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when bound and the given name matches the stored name, ignoring case. The stored
     * name itself is left unchanged.
     */
    public void unregisterControlInterface(String name) {
        try {
            if (service != null && !TextUtils.isEmpty(this.controlInterfaceName)) {
                if (controlInterfaceName.equalsIgnoreCase(name)) {
                    service.unRegistControlInterface(controlInterfaceName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the callbacks and the control interface while an interface is held, then
     * unbinds. The two stages catch exceptions separately, so unbindService still runs if the
     * remote calls fail. The service field keeps its value here.
     */
    public void unbind() {
        try {
            if (service != null) {
                service.unRegistVoiceCallback(voiceCallback);
                service.unRegistVoicePipeCallback(pipeCallback);
                service.unRegistVoiceInitCallback(initCallback);
                if (!TextUtils.isEmpty(this.controlInterfaceName)) {
                    service.unRegistControlInterface(controlInterfaceName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            context.unbindService(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
