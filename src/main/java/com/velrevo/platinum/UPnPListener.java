/*
 * Turns incoming Android Message objects into typed callback calls for one of two roles, a
 * controller (DMC) or a receiving renderer (DMR), picked once by the constructor's type argument.
 * The constructor binds an inner EventHandler to the calling thread's Looper, or to the main
 * Looper if the caller has none, so every callback runs on that Looper's thread. Senders get the
 * handler from getEventHandler(). In each message, what picks the role, arg1 picks the event, and
 * obj carries an Object array of strings whose positions each case reads. Only the callback for
 * the constructor's type is stored, so messages for the other role are logged and dropped.
 */
package com.velrevo.platinum;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

//负责接收事件,分dmc dmr处理
public class UPnPListener {
    public static final String TAG = "UPnPListener";
    /**
     * Null when neither a thread Looper nor the main Looper was available; getEventHandler() then
     * returns null and nothing can be posted.
     */
    public EventHandler mEventHandler;
    /**
     * Set only when the constructor type is 0; otherwise it stays null and every what 0 message is
     * only logged.
     */
    public UPnPListener.DmcCallBack mDmcCallBack;
    /**
     * Set only when the constructor type is 1; otherwise it stays null and every what 1 message is
     * only logged.
     */
    public UPnPListener.DmrCallBack mDmrCallBack;
    public Activity mactivity;

    public EventHandler getEventHandler()
    {
        return mEventHandler;
    }

    /**
     * Type 0 casts callback to DmcCallBack and type 1 casts it to DmrCallBack, so a callback of
     * the wrong interface throws ClassCastException here; any other type stores neither callback.
     */
    public UPnPListener(int type, UPnPListener.CallBack callback) { // 0 表示DMC类型,1被控设备DMR类型
        Looper looper;
        // Prefers the constructing thread's Looper so callbacks come back on the thread that built
        // the listener; the main-Looper fallback covers construction from a plain worker thread
        // without a prepared Looper.
        if ((looper = Looper.myLooper()) != null) {
            this.mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            this.mEventHandler = new EventHandler(this, looper);
        } else {
            this.mEventHandler = null;
            Log.d(TAG, "UPnPListener thread looper not prepared");
        }

        if (type == 0) { // DMC类型
            this.mDmcCallBack = (UPnPListener.DmcCallBack)callback;

        } else if (type == 1) { // DMR类型
            this.mDmrCallBack = (UPnPListener.DmrCallBack)callback;
        }
    }

    /**
     * Empty marker interface that lets the constructor accept either role's callback before
     * casting it by type.
     */
    public interface CallBack {
    }

    /**
     * Receiver-side callbacks; each argument is the raw string taken from the message array,
     * passed on without parsing.
     */
    public interface DmrCallBack extends UPnPListener.CallBack {
        void onSetUri(String url);

        void onPlay();

        void onDanmaku(String speed);

        void onPlaySpeed(String playspeed);

        void onSpecialEffects(String specialeffects);

        void onPause();

        void onSeek(String sec);

        void onStateChanged(String state, String pos);

        void onSetMute(String state);


    }

    /**
     * Controller-side callbacks. Device events get a Map built from array positions with the keys
     * uuid, friendlyName and host, plus extra for add and info-change; onEvent is called after
     * each of those three as a generic notice.
     */
    public interface DmcCallBack extends UPnPListener.CallBack {

        void onTransportState(String state);

        void onStatusUpdate(String status);

        void onPositionChanged(String position);

        void onVolumeChanged(String volume);

        void onDeviceAdded(Map<String, String> device);

        void onDeviceInfoChanged(Map<String, String> device);

        void onDeviceRemoved(Map<String, String> device);

        void onBrowseResult(String result);

        void onTrackChanged(String duration);


        void onPositionInfo(String position);

        void onMediaInfoResult(String result);

        void onUriChanged(String result);

        /**
         * Receives the whole string array unchanged for arg1 1272.
         */
        void onActionResult(String[] results);

        void onEvent();

        void onMediaInfo(MediaInfo info);
    }

    /**
     * Inner, non-static class: handleMessage reads the outer instance's mDmcCallBack and
     * mDmrCallBack directly, and upnpListener is only tested for null.
     */
    public class EventHandler extends Handler {
        public UPnPListener upnpListener = null;

        public EventHandler(UPnPListener upnp, Looper looper) {
            super(looper);
            upnpListener = upnp;
        }

        @Override
        public void handleMessage(Message msg) {
            // upnpListener is public, so setting it to null turns off all dispatch while the
            // handler keeps receiving messages.
            if (upnpListener == null) {
                Log.d(TAG, "UPnPListener not exist, do not handle events");
            } else {
                Log.d(TAG, " msg.what " + msg.what + " msg.arg1 " + msg.arg1);
                // Every event needs a non-null obj, including those that read no strings, such as
                // arg1 1003 or 1007; messages without one are dropped here.
                if (msg.obj == null) {
                    Log.e(TAG, "obj null");
                    return;
                }
                // obj must be an Object array, or the cast throws ClassCastException; an element
                // that is not a String (null is allowed) makes the copy throw ArrayStoreException.
                String[] strarray = (String[])Arrays.copyOf((Object[])msg.obj, ((Object[])msg.obj).length, String[].class);
                if (strarray != null) {
                    for(int i = 0; i < strarray.length; ++i) {
                        Log.d(TAG, " string  " + i + " " + strarray[i]);
                    }
                } else {
                    Log.e(TAG, "strarray null");
                }

                UPnPListener.DmrCallBack dmr;
                UPnPListener.DmcCallBack dmc;
                Map hashmap;

                // what 0 goes to the controller callbacks and what 1 to the receiver callbacks;
                // any other value leaves the switch after the logging above.
                switch(msg.what) {
                    case 0://dmc回调
                        dmc = mDmcCallBack;
                        if (dmc == null) {
                            Log.d(TAG, "UPnPListener UPNPDMC mDmcCallBack null");

                        } else {
                            String s;
                            // Each case reads fixed indexes without checking the length, so a
                            // shorter array throws ArrayIndexOutOfBoundsException; an unknown arg1
                            // returns without calling anything.
                            switch(msg.arg1) {
                                // Needs four entries. For example, {uuid, name, host, extra}
                                // becomes a map with those four keys, then onDeviceAdded and
                                // onEvent run in that order.
                                case 1256:
                                    String uuid = strarray[0];
                                    String friendlyName = strarray[1];
                                    String host = strarray[2];
                                    String extra = strarray[3];
                                    Log.d(TAG, "CMDONADDDMR  uuid  "+ uuid+" friendlyName "+friendlyName+ " host "+host);
                                    hashmap = new HashMap();
                                    hashmap.put("uuid", uuid);
                                    hashmap.put("friendlyName", friendlyName);
                                    hashmap.put("host", host);
                                    hashmap.put("extra", extra);
                                    mDmcCallBack.onDeviceAdded(hashmap);
                                    mDmcCallBack.onEvent();
                                    break;
                                // Reads only three entries, so the map passed to onDeviceRemoved
                                // has no extra key.
                                case 1257:
                                    uuid = strarray[0];
                                    friendlyName = strarray[1];
                                    host = strarray[2];
                                    Log.d(TAG, "CMDONREMOVEDMR uuid  "+ uuid+" friendlyName "+friendlyName+ " host "+host);
                                    hashmap = new HashMap();
                                    hashmap.put("uuid", uuid);
                                    hashmap.put("friendlyName", friendlyName);
                                    hashmap.put("host", host);
                                    mDmcCallBack.onDeviceRemoved(hashmap);
                                    mDmcCallBack.onEvent();
                                    break;
                                // Same four-entry layout as 1256, reported through
                                // onDeviceInfoChanged and then onEvent.
                                case 1261:
                                    uuid = strarray[0];
                                    friendlyName = strarray[1];
                                    host = strarray[2];
                                    extra = strarray[3];
                                    Log.d(TAG, " uuid  "+ uuid+" friendlyName "+friendlyName+ " host "+host+ " extra "+extra);
                                    hashmap = new HashMap();
                                    hashmap.put("uuid", uuid);
                                    hashmap.put("friendlyName", friendlyName);
                                    hashmap.put("host", host);
                                    hashmap.put("extra", extra);
                                    mDmcCallBack.onDeviceInfoChanged(hashmap);
                                    mDmcCallBack.onEvent();
                                    break;
                                // Needs nine entries in a fixed order. Index 1 goes alone to
                                // onTrackChanged first, then all nine are keyed by name into the
                                // map MediaInfo is built from, so a listener gets the duration
                                // before the full info.
                                case 1273:
                                    mDmcCallBack.onTrackChanged(strarray[1]);
                                    String numtracks = strarray[0];
                                    String mediaduration = strarray[1];
                                    String cururi = strarray[2];
                                    String curmetadata = strarray[3];
                                    String nexturi = strarray[4];
                                    String nextmetadata = strarray[5];
                                    String playmedium = strarray[6];
                                    String recmedium = strarray[7];
                                    String writestatus = strarray[8];
                                    hashmap = new HashMap();
                                    hashmap.put("num_tracks", numtracks);
                                    hashmap.put("media_duration", mediaduration);
                                    hashmap.put("cur_uri", cururi);
                                    hashmap.put("cur_metadata", curmetadata);
                                    hashmap.put("next_uri", nexturi);
                                    hashmap.put("next_metadata", nextmetadata);
                                    hashmap.put("play_medium", playmedium);
                                    hashmap.put("rec_medium", recmedium);
                                    hashmap.put("write_status", writestatus);


                                    MediaInfo mediaInfo = new MediaInfo(hashmap);
                                    mDmcCallBack.onMediaInfo(mediaInfo);
                                    break;
                                // Passes the array as it is, with no length requirement.
                                case 1272:
                                    mDmcCallBack.onActionResult(strarray);
                                    break;
                                case 1258:
                                    s = strarray[0];
                                    Log.d(TAG, " res  " + s);
                                    mDmcCallBack.onTransportState(s);
                                    break;
                                case 1259:
                                    s = strarray[0];
                                    Log.d(TAG, " res  " + s);
                                    mDmcCallBack.onPositionChanged(s);
                                    break;

                                // Index 0 is only logged and only index 1 reaches onVolumeChanged,
                                // yet two entries are needed.
                                case 1260:
                                    String channel = strarray[0];
                                    String volume = strarray[1];
                                    Log.d(TAG, " channel  " + channel + " volume " + volume);
                                    mDmcCallBack.onVolumeChanged(volume);

                                    break;
                                case 1262:
                                    s = strarray[0];
                                    Log.d(TAG, " res  " + s);
                                    mDmcCallBack.onUriChanged(s);
                                    break;
                                case 1264:
                                    s = strarray[0];
                                    Log.d(TAG, " res  " + s);
                                    mDmcCallBack.onMediaInfoResult(s);
                                    break;
                                case 1265:

                                    s = strarray[0];
                                    Log.d(TAG, " res  " + s);
                                    mDmcCallBack.onBrowseResult(s);
                                    break;
                                case 1274:

                                    s = strarray[0];
                                    Log.d(TAG, " res  " + s);
                                    mDmcCallBack.onStatusUpdate(s);
                                    break;
                                // Reads only index 4, so the array must hold at least five entries
                                // even though the first four are ignored.
                                case 1275:
                                    mDmcCallBack.onPositionInfo(strarray[4]);
                                    break;
                                default:
                                    return;
                            }
                        }

                        // Without this return the what 0 case would fall through into the receiver
                        // case below.
                        return;
                    case 1://dmr回调
                        dmr = mDmrCallBack;
                        if (dmr == null) {
                            Log.d(TAG, "UPnPListener UPNPDMR mDmrCallBack null");

                        } else {
                            // Unlike the controller branch, an unknown arg1 here just ends the
                            // switch; seek, URI, state and mute values are forwarded as unparsed
                            // strings.
                            switch(msg.arg1) {
                                case 1004:
                                    dmr.onSeek(strarray[0]);
                                    break;
                                case 1007:
                                    dmr.onPause();
                                    break;
                                case 1006:
                                    dmr.onSetUri(strarray[0]);
                                    break;
                                case 1003:
                                    dmr.onPlay();
                                    break;
                                // Index 0 names the command and index 1 carries its value, so the
                                // three known names need two entries; TextUtils.equals treats a
                                // null name as no match, which ends in the error log.
                                case 1014://自定义命令
                                    String cmd = strarray[0];
                                    if(TextUtils.equals("bilispecialeffects",cmd)){
                                        Log.d(TAG, " cmd  SPECIALEFFECTS");
                                        String specialeffects = strarray[1];
                                        dmr.onSpecialEffects(specialeffects);
                                    } else if(TextUtils.equals("biliplayspeed",cmd)){
                                        Log.d(TAG, " cmd  PLAYSPEED");
                                        String playspeed = strarray[1];
                                        dmr.onPlaySpeed(playspeed);
                                    }else if(TextUtils.equals("bilidanmaku",cmd)){
                                        Log.d(TAG, " cmd  DANMAKU");
                                        String speed = strarray[1];
                                        dmr.onDanmaku(speed);
                                    }else{
                                        Log.d(TAG, " cmd  ERROR");
                                    }
                                    break;
                                // State and position arrive in indexes 0 and 1 and are forwarded
                                // together in one call.
                                case 1010:
                                    String state = strarray[0];
                                    String postion = strarray[1];
                                    dmr.onStateChanged(state,postion);
                                    break;
                                case 1008:
                                    String mute = strarray[0];
                                    dmr.onSetMute(mute);
                                    break;
                            }
                        }
                }

            }
        }
    }
}
