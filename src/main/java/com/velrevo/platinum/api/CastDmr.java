/*
 * Bridges a UPnP media-renderer stack to the app. The UPnP object calls back with a numeric
 * message type and JSON bytes, and whatever bytes the callback returns are the reply. doOnReceive
 * parses the JSON and sends type 3 to a funcID switch of standard actions, type 2 to a switch on
 * command names for custom commands, and type 4 to the negotiation listener. Each handler forwards
 * to one of three listener fields and serializes what it gets back. In the other direction, public
 * setters build small funcID JSON objects and push them through mUpnp.send. The expected order is:
 * construct with a device, register listeners, call start, and call release last, which drops the
 * UPnP object.
 */
package com.velrevo.platinum.api;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import bl.Logger;
import bl.LogBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velrevo.platinum.UPnP;
import com.velrevo.platinum.api.interfaces.ILogger;
import com.velrevo.platinum.api.interfaces.IOnBiliTransportReceiveListener;
import com.velrevo.platinum.api.interfaces.IOnCustomCommandListener;
import com.velrevo.platinum.api.interfaces.IOnStandardCommandListener;
import com.velrevo.platinum.model.CastDevice;
import com.velrevo.platinum.model.CastMediaInfo;
import com.velrevo.platinum.model.CastPositionInfo;
import com.velrevo.platinum.model.CastTransportInfo;
import com.velrevo.platinum.model.CastVolumeDBRange;
import com.velrevo.platinum.model.CmdFrameWrapper;
import com.velrevo.platinum.model.command.CmdChangeResolution;
import com.velrevo.platinum.model.command.CmdEnableDanmaku;
import com.velrevo.platinum.model.command.CmdGetMediaInfo;
import com.velrevo.platinum.model.command.CmdGetMute;
import com.velrevo.platinum.model.command.CmdGetPositionInfo;
import com.velrevo.platinum.model.command.CmdGetTransportInfo;
import com.velrevo.platinum.model.command.CmdGetVolume;
import com.velrevo.platinum.model.command.CmdGetVolumeDBRange;
import com.velrevo.platinum.model.command.CmdLoad;
import com.velrevo.platinum.model.command.CmdPause;
import com.velrevo.platinum.model.command.CmdPlay;
import com.velrevo.platinum.model.command.CmdPlayLast;
import com.velrevo.platinum.model.command.CmdPlayNext;
import com.velrevo.platinum.model.command.CmdSeek;
import com.velrevo.platinum.model.command.CmdSeekBackward;
import com.velrevo.platinum.model.command.CmdSeekForward;
import com.velrevo.platinum.model.command.CmdSendDanmaku;
import com.velrevo.platinum.model.command.CmdSetMute;
import com.velrevo.platinum.model.command.CmdSetPlayList;
import com.velrevo.platinum.model.command.CmdSetPlayRate;
import com.velrevo.platinum.model.command.CmdSetVolume;
import com.velrevo.platinum.model.command.CmdStop;
import com.velrevo.platinum.model.command.CmdSync;
import com.velrevo.platinum.model.command.NetCmdResponseBase;

/**
 * One instance owns one UPnP object for one device; a listener left null makes the handlers fall
 * back to built-in defaults, failure replies or null replies, depending on the path.
 */
public class CastDmr {

    /**
     * Empty message used in every failure value, whether it comes from getDefaultFailureValue or
     * is filled in field by field.
     */
    public static final String DEFAULT_FAILURE_MESSAGE = "";
    /**
     * Result string carried by all failure replies; getSuccessValue uses the string true instead.
     */
    public static final String RESPONSE_RESULT_FALSE = "false";
    public static final String TAG = "CAST_DMR";
    /**
     * Receives funcID 73 payloads; when it is null the reply is still sent, only without a result
     * key.
     */
    public IOnBiliTransportReceiveListener mBiliTransportReceiveListener;

    /**
     * Receives custom (type 2) commands, sync and negotiation; when it is null most custom
     * commands answer with the failure triple, while sync and negotiation answer null.
     */
    public IOnCustomCommandListener mOnCustomCommand;
    /**
     * Receives standard (type 3) actions; when it is null, actions are dropped and queries answer
     * with the defaults hard-coded in each onStandardGet method.
     */
    public IOnStandardCommandListener mOnStandardCommand;
    /**
     * Source of the uuid placed in replies and of the identity pushed by start; the uuid and name
     * getters tolerate null, but setInfo does not.
     */
    public CastDevice mDevice;
    /**
     * Cleared by release; every method that calls send or start dereferences it, so those calls
     * belong between construction and release.
     */
    public UPnP mUpnp;

    /**
     * Creates the stack and registers the receive callback at once but starts nothing; start must
     * run to push the device identity and start the stack.
     */
    public CastDmr(CastDevice device) {
        mUpnp = new UPnP(1);
        mUpnp.setOnReceiveDataListener(this::onReceiveData);
        mDevice = device;
    }

    /**
     * Entry point for every inbound message. Any exception thrown while handling it, such as
     * invalid JSON or a null field unboxed in a standard handler, is logged when a logger is
     * installed and turned into a null reply.
     */
    private byte[] onReceiveData(long type, byte[] data){
        try{
            return doOnReceive(type, data);
        }catch (Exception e){
            ILogger log = Logger.logger;
            if(log != null){
                log.e(TAG, "onReceive exception ", e);
            }
        }
        return null;
    }

    /**
     * A message whose type field is sync is handled before the command field is even read. For
     * example, {"command":"seek"} goes to onCustomizeSeek, but {"type":"sync","command":"seek"}
     * goes to doOnSyncCommand.
     */
    private byte[] doOnCustomizeReceive(JSONObject data) {
        Logger.debug(TAG, "doOnCustomizeReceive: " + data);
        final String type = data.getString("type");
        if (TextUtils.equals(type, "sync")) {
            return doOnSyncCommand(data);
        }
        final String command = data.getString("command");
        // This check also keeps a null string out of the switch, where it would throw; a missing
        // or empty command gets a null reply and no listener is called.
        if (TextUtils.isEmpty(command)) {
            Logger.warn(TAG, "doOnCustomizeReceive: empty command");
            return null;
        }
        Logger.verbose(TAG, "on customize receive " + command);
        switch (command) {
            case "get_mute":
                return onCustomizeGetMute(data);
            case "set_mute":
                return onCustomizeSetMute(data);
            case "get_volume_db_range":
                return onCustomizeGetVolumeDBRange(data);

            case "play":
                return onCustomizePlay(data);
            case "pause":
                return onCustomizePause(data);
            case "stop":
                return onCustomizeStop(data);
            case "play_next":
                return onCustomizeNext(data);
            case "play_last":
                return onCustomizeLast(data);

            case "set_volume":
                return onCustomizeSetVolume(data);
            case "get_volume":
                return onCustomizeGetVolume(data);

            case "get_position_info":
                return onCustomizeGetPosition(data);
            case "get_media_info":
                return onCustomizeGetMediaInfo(data);

            case "load":
                return onCustomizeLoadUrl(data);

            case "seek":
                return onCustomizeSeek(data);
            case "seek_forward":
                return onCustomizeSeekForward(data);
            case "seek_backward":
                return onCustomizeSeekBackward(data);
            case "get_transport_info":
                return onCustomizeGetTransportInfo(data);

            case "set_play_list":
                return onCustomizeSetPlayList(data);

            case "send_danmaku"://发送弹幕
                return onCustomizeSendDanmaku(data);
            case "enable_danmaku"://弹幕总开关
                return onCustomizeEnableDanmaku(data);
            case "change_resolution"://切换分辨率
                return onCustomizeChangeResolution(data);
            case "set_play_rate"://改变播放速率
                return onCustomSetPlayRate(data);
        }
        // Reached only by command names not listed in the switch; like a missing command, they get
        // a null reply.
        return null;
    }

    /**
     * 收到握手信息后下发给上层处理
     */
    private byte[] doOnNegotiation(JSONObject data) {
        // Re-serializes the whole parsed message and returns the listener's bytes unchanged; with
        // no listener the handshake gets a null reply.
        if (mOnCustomCommand != null) {
            return mOnCustomCommand.onNegotiation(data.toJSONString());
        }
        return null;
    }

    @Nullable
    private byte[] doOnReceive(long type, byte[] data) {
        // Decodes with the platform default charset; invalid JSON makes parseObject throw, which
        // onReceiveData catches.
        String jsonString=new String(data);
        Logger.debug(TAG, "doOnReceive json string "+jsonString+" type "+type);
        JSONObject json= JSON.parseObject(jsonString);
        byte[] result=null;
        // The three type checks are separate ifs, but their values differ, so at most one branch
        // runs; any other type leaves result null.
        if(type==3L){
            result=doOnStandardReceive(json);
        }
        if(type==2L){//自定义的
            result=doOnCustomizeReceive(json);
        }
        if(type==4){//收到握手发给上层处理
            result = doOnNegotiation(json);
        }
        Logger.debug(TAG, "doOnReceive receive "+json+", result "+(result==null?"null":new String(result)));
        return result;
    }

    /**
     * 处理标准协议回调
     */
    private byte[] doOnStandardReceive(JSONObject json){
        // Actions that return no data (next, pause, play, previous, seek, stop, load, set volume,
        // set mute) break to the final return and reply with this one-byte array whose single byte
        // is zero. Queries return their own JSON bytes, and unknown funcIDs return null. For
        // example, funcID 7 stops playback and replies {0}, while funcID 9 replies null.
        byte[] result = new byte[1];
        // getIntValue gives 0 for a missing funcID; 0 matches no case, so such messages get a null
        // reply.
        final int funcId = json.getIntValue("funcID");
        Logger.debug(TAG, "doOnStandardReceive funcId "+funcId);
        switch (funcId) {
            case 2://NextAction
                onStandardNext();
                break;
            case 3://PausePlay
                onStandardPause();
                break;
            case 4://StartPlay
                onStandardPlay(json);
                break;
            case 5://PreviousAction
                onStandardPrevious();
                break;
            case 6://Seek
                onStandardSeek(json);
                break;
            case 7://StopPlay
                onStandardStop();
                break;
            case 8://StartMedia
                onStandardLoadUrl(json);
                break;
            case 10://SetVolume
                onStandardSetVolume(json);
                break;
            case 13://SetMute
                onStandardSetMute(json);
                break;
            case 15://GetVolume
                return onStandardGetVolume();
            case 16://GetMediaInfo
                return onStandardGetMediaInfo();
            case 17://GetPositionInfo
                return onStandardGetPosition();
            case 73://BiliTransport
                // Unlike the other queries, this reply goes through CmdFrameWrapper instead of
                // being returned as raw JSON bytes.
                result = onBiliTransportData(json);
                return result;
            case 131://GetTransportInfo
                result = onStandardGetTransportInfo();
                return result;
            case 146://GetVolumeDBRange
                result = onStandardGetVolumeDBRange();
                return result;
            case 151://GetMute
                result = onStandardGetMute();
                return result;
            default:
                return null;
        }
        return result;
    }

    /**
     * 处理自定义同步指令，需要返回参考数据
     */
    private byte[] doOnSyncCommand(JSONObject json) {
        // Maps the whole message onto the sync request type. With no listener, response stays null
        // and toJsonByte turns it into a null reply. Otherwise a blank uuid in the listener's
        // value is filled with the device uuid before serializing.
        final CmdSync.Request cmd = json.toJavaObject(CmdSync.Request.class);
        CmdSync.Response response = null;
        if (mOnCustomCommand != null) {
            response = mOnCustomCommand.onSync(cmd);
            if (response.getValue() != null
                    && TextUtils.isEmpty(response.getValue().getUuid())) {
                response.getValue().setUuid(getDeviceUuid());
            }
        }
        return toJsonByte(response);
    }

    /**
     * Builds a new value on each call, holding the device uuid, false and an empty message, so
     * each failure response gets its own instance.
     */
    private NetCmdResponseBase.Value getDefaultFailureValue() {
        return new NetCmdResponseBase.Value(
                getDeviceUuid(),
                RESPONSE_RESULT_FALSE,
                DEFAULT_FAILURE_MESSAGE
        );
    }

    private NetCmdResponseBase.Value getSuccessValue() {
        return new NetCmdResponseBase.Value(
                getDeviceUuid(),
                "true",
                ""
        );
    }

    /**
     * Passes the bili_transport string (null if absent) to its listener and wraps the answer in a
     * JSON frame.
     */
    private byte[] onBiliTransportData(JSONObject json) {
        String data = json.getString("bili_transport");
        Logger.verbose(TAG, "interaction receive "+data);
        JSONObject resultJson = new JSONObject();
        if (mBiliTransportReceiveListener != null) {
            String result=mBiliTransportReceiveListener.onReceive(data);
            // A null answer from the listener leaves out the result key instead of writing a null
            // value.
            if (result != null) {
                resultJson.put("result", result);
            }
            Logger.verbose(TAG, "interaction receive result "+result);
        }
        // funcID 31 and res 0 are always written, whether or not there is a listener or a result.
        resultJson.put("funcID", 31);
        resultJson.put("res", 0);
        return CmdFrameWrapper.wrap(51,resultJson.toString());
    }

    /**
     * 自定义设置播放速率
     */
    private byte[] onCustomSetPlayRate(JSONObject json) {
        // Same steps as every listener-backed custom handler: map the message onto the typed
        // request, let the listener answer, and fill in a blank uuid. Without a listener, a
        // default response receives the failure triple.
        CmdSetPlayRate.Request cmd = json.toJavaObject(CmdSetPlayRate.Request.class);
        CmdSetPlayRate.Response resp;
        if (mOnCustomCommand != null) {
            resp = mOnCustomCommand.onSetPlayRate(cmd);
            // The uuid is filled only when the listener's value exists and its uuid is null or
            // empty; a uuid the listener set is kept as it is.
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());
            }
        } else {
            // Relies on the no-argument response already holding a value object, because its
            // setters are called directly.
            resp = new CmdSetPlayRate.Response();
            resp.getValue().setUuid(getDeviceUuid());
            resp.getValue().setResult(RESPONSE_RESULT_FALSE);
            resp.getValue().setMessage(DEFAULT_FAILURE_MESSAGE);
        }
        return toJsonByte(resp);
    }

    /**
     * 自定义发送切换分辨率
     */
    private byte[] onCustomizeChangeResolution(JSONObject json) {
        CmdChangeResolution.Request cmd = json.toJavaObject(CmdChangeResolution.Request.class);
        CmdChangeResolution.Response resp;
        if (mOnCustomCommand != null) {
            // Success or failure of the resolution switch is entirely the listener's answer; apart
            // from the uuid fill-in it is serialized as returned.
            resp = mOnCustomCommand.onChangeResolution(cmd);
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());
            }
        } else {
            resp = new CmdChangeResolution.Response();
            resp.getValue().setUuid(getDeviceUuid());
            resp.getValue().setResult(RESPONSE_RESULT_FALSE);
            resp.getValue().setMessage(DEFAULT_FAILURE_MESSAGE);
        }
        return toJsonByte(resp);
    }

    /**
     * 自定义开关弹幕
     */
    private byte[] onCustomizeEnableDanmaku(JSONObject json) {
        CmdEnableDanmaku.Request cmd = json.toJavaObject(CmdEnableDanmaku.Request.class);
        CmdEnableDanmaku.Response resp;
        if (mOnCustomCommand != null) {
            // The danmaku toggle is reported exactly as the listener decides; there is no local
            // state to update.
            resp = mOnCustomCommand.onEnableDanmaku(cmd);
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());
            }
        } else {
            resp = new CmdEnableDanmaku.Response();
            resp.getValue().setUuid(getDeviceUuid());
            resp.getValue().setResult(RESPONSE_RESULT_FALSE);
            resp.getValue().setMessage(DEFAULT_FAILURE_MESSAGE);
        }
        return toJsonByte(resp);
    }

    /**
     * 自定义发送弹幕
     */
    private byte[] onCustomizeSendDanmaku(JSONObject json) {
        CmdSendDanmaku.Request cmd = json.toJavaObject(CmdSendDanmaku.Request.class);
        CmdSendDanmaku.Response resp;
        if (mOnCustomCommand != null) {
            // The listener's response is sent back to the caller, so whatever result or message it
            // sets is what the sender sees.
            resp = mOnCustomCommand.onSendDanmaku(cmd);
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());
            }
        } else {
            resp = new CmdSendDanmaku.Response();
            resp.getValue().setUuid(getDeviceUuid());
            resp.getValue().setResult(RESPONSE_RESULT_FALSE);
            resp.getValue().setMessage(DEFAULT_FAILURE_MESSAGE);
        }
        return toJsonByte(resp);
    }

    private byte[] onCustomizeGetMediaInfo(JSONObject json) {
        CmdGetMediaInfo.Request cmd = json.toJavaObject(CmdGetMediaInfo.Request.class);
        // Answers with the default failure value whatever the request holds and whether or not a
        // listener is registered.
        CmdGetMediaInfo.Response resp = new CmdGetMediaInfo.Response(getDefaultFailureValue());
        return toJsonByte(resp);
    }

    /**
     * 自定义查询mute属性
     */
    private byte[] onCustomizeGetMute(JSONObject json) {
        CmdGetMute.Request cmd = json.toJavaObject(CmdGetMute.Request.class);
        CmdGetMute.Response resp;
        if (mOnCustomCommand != null) {
            // The mute query goes to the custom listener; the standard path answers the same
            // question through onStandardGetMute instead.
            resp = mOnCustomCommand.onGetMute(cmd);
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());
            }
        } else {
            resp = new CmdGetMute.Response();
            resp.getValue().setUuid(getDeviceUuid());
            resp.getValue().setResult(RESPONSE_RESULT_FALSE);
            resp.getValue().setMessage(DEFAULT_FAILURE_MESSAGE);
        }
        return toJsonByte(resp);
    }

    private byte[] onCustomizeGetPosition(JSONObject json) {
        CmdGetPositionInfo.Request cmd = json.toJavaObject(CmdGetPositionInfo.Request.class);
        CmdGetPositionInfo.Response resp;
        if (mOnCustomCommand != null) {
            // Position data comes only from the custom listener here; the defaults in
            // onStandardGetPosition do not apply to this path.
            resp = mOnCustomCommand.onGetPositionInfo(cmd);
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());
            }
        } else {
            resp = new CmdGetPositionInfo.Response();
            resp.getValue().setUuid(getDeviceUuid());
            resp.getValue().setResult(RESPONSE_RESULT_FALSE);
            resp.getValue().setMessage(DEFAULT_FAILURE_MESSAGE);
        }
        return toJsonByte(resp);
    }

    private byte[] onCustomizeGetTransportInfo(JSONObject json) {
        // Like get_media_info, this command always answers with a failure value, and no listener
        // is asked.
        CmdGetTransportInfo.Response resp = new CmdGetTransportInfo.Response();
        resp.getValue().setUuid(getDeviceUuid());
        resp.getValue().setResult(RESPONSE_RESULT_FALSE);
        resp.getValue().setMessage(DEFAULT_FAILURE_MESSAGE);
        return toJsonByte(resp);
    }

    private byte[] onCustomizeGetVolume(JSONObject json) {
        CmdGetVolume.Request cmd = json.toJavaObject(CmdGetVolume.Request.class);
        CmdGetVolume.Response resp;
        if (mOnCustomCommand != null) {
            resp = mOnCustomCommand.onGetVolume(cmd);
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());
            }
        } else {
            resp = new CmdGetVolume.Response();
            resp.getValue().setUuid(getDeviceUuid());
            resp.getValue().setResult(RESPONSE_RESULT_FALSE);
            resp.getValue().setMessage(DEFAULT_FAILURE_MESSAGE);
        }
        return toJsonByte(resp);
    }

    private byte[] onCustomizeGetVolumeDBRange(JSONObject json) {
        // Always a failure reply on the custom path; a real range is reported only by
        // onStandardGetVolumeDBRange.
        CmdGetVolumeDBRange.Response resp = new CmdGetVolumeDBRange.Response();
        resp.getValue().setUuid(getDeviceUuid());
        resp.getValue().setResult(RESPONSE_RESULT_FALSE);
        resp.getValue().setMessage(DEFAULT_FAILURE_MESSAGE);
        return toJsonByte(resp);

    }

    /**
     * 自定义播放前一集
     */
    private byte[] onCustomizeLast(JSONObject json) {
        CmdPlayLast.Request cmd = json.toJavaObject(CmdPlayLast.Request.class);
        CmdPlayLast.Response resp;
        if (mOnCustomCommand != null) {
            resp = mOnCustomCommand.onPlayLast(cmd);
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());
            }
        } else {
            // Uses the constructor form of the failure response; its content matches the
            // field-by-field form used by other handlers.
            resp = new CmdPlayLast.Response(getDefaultFailureValue());
        }
        return toJsonByte(resp);
    }

    private byte[] onCustomizeLoadUrl(JSONObject json) {
        Logger.debug(TAG, "onCustomizeLoadUrl: ");
        CmdLoad.Request cmd = json.toJavaObject(CmdLoad.Request.class);
        // The request is logged in full as JSON before it reaches the listener, and the response
        // is logged after it returns.
        Logger.debug(TAG, LogBuilder.start("onCustomizeLoadUrl: ").append(JSON.toJSONString(cmd)).toString());
        CmdLoad.Response resp;
        if (mOnCustomCommand != null) {
            resp = mOnCustomCommand.onLoad(cmd);
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());
            }
        } else {
            Logger.verbose(TAG, "mOnCustomCommand is null");
            resp = new CmdLoad.Response(getDefaultFailureValue());
        }
        Logger.debug(TAG, "got response " + resp);
        return toJsonByte(resp);
    }

    /**
     * 自定义播放下一集
     */
    private byte[] onCustomizeNext(JSONObject json) {
        CmdPlayNext.Request cmd = json.toJavaObject(CmdPlayNext.Request.class);
        CmdPlayNext.Response resp;
        if (mOnCustomCommand != null) {
            resp = mOnCustomCommand.onPlayNext(cmd);
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());
            }
        } else {
            // With no listener, "play next" is answered with a failure result instead of being
            // ignored.
            resp = new CmdPlayNext.Response(getDefaultFailureValue());
        }
        return toJsonByte(resp);
    }

    /**
     * 自定义暂停
     */
    private byte[] onCustomizePause(JSONObject json) {
        CmdPause.Request cmd = json.toJavaObject(CmdPause.Request.class);
        CmdPause.Response resp;
        if (mOnCustomCommand != null) {
            resp = mOnCustomCommand.onPause(cmd);
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());
            }
        } else {
            // Pause and the other transport commands share the same failure content, so a sender
            // cannot tell which one lacked a listener.
            resp = new CmdPause.Response(getDefaultFailureValue());
        }
        return toJsonByte(resp);
    }

    private byte[] onCustomizePlay(JSONObject json) {
        CmdPlay.Request cmd = json.toJavaObject(CmdPlay.Request.class);
        CmdPlay.Response resp;
        if (mOnCustomCommand != null) {
            resp = mOnCustomCommand.onPlay(cmd);
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());
            }
        } else {
            // A listener returning a response with a null value skips the uuid fill-in and is
            // serialized as returned.
            resp = new CmdPlay.Response(getDefaultFailureValue());
        }
        return toJsonByte(resp);
    }

    private byte[] onCustomizeSeek(JSONObject json) {
        CmdSeek.Request cmd = json.toJavaObject(CmdSeek.Request.class);
        CmdSeek.Response resp;
        if (mOnCustomCommand != null) {
            resp = mOnCustomCommand.onSeek(cmd);
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());
            }
        } else {
            // The seek target is whatever the request type maps from the message; no range check
            // happens before the listener sees it.
            resp = new CmdSeek.Response(getDefaultFailureValue());
        }
        return toJsonByte(resp);
    }

    private byte[] onCustomizeSeekBackward(JSONObject json) {
        CmdSeekBackward.Request cmd = json.toJavaObject(CmdSeekBackward.Request.class);
        CmdSeekBackward.Response resp;
        if (mOnCustomCommand != null) {
            resp = mOnCustomCommand.onSeekBackward(cmd);
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());
            }
        } else {
            // Failure built field by field, matching the content of getDefaultFailureValue.
            resp = new CmdSeekBackward.Response();
            resp.getValue().setUuid(getDeviceUuid());
            resp.getValue().setResult(RESPONSE_RESULT_FALSE);
            resp.getValue().setMessage(DEFAULT_FAILURE_MESSAGE);
        }
        return toJsonByte(resp);
    }

    /**
     * 自定义快进
     */
    private byte[] onCustomizeSeekForward(JSONObject json) {
        CmdSeekForward.Request cmd = json.toJavaObject(CmdSeekForward.Request.class);
        CmdSeekForward.Response resp;
        if (mOnCustomCommand != null) {
            // Forward seeking is forwarded as a separate command from absolute seek; the step
            // size, if any, is carried in the request.
            resp = mOnCustomCommand.onSeekForward(cmd);
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());
            }
        } else {
            resp = new CmdSeekForward.Response();
            resp.getValue().setUuid(getDeviceUuid());
            resp.getValue().setResult(RESPONSE_RESULT_FALSE);
            resp.getValue().setMessage(DEFAULT_FAILURE_MESSAGE);
        }
        return toJsonByte(resp);
    }

    private byte[] onCustomizeSetMute(JSONObject json) {
        CmdSetMute.Request cmd = json.toJavaObject(CmdSetMute.Request.class);
        CmdSetMute.Response resp;
        if (mOnCustomCommand != null) {
            resp = mOnCustomCommand.onSetMute(cmd);
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());
            }
        } else {
            // Failure for set_mute when no custom listener exists, even if a standard listener is
            // registered.
            resp = new CmdSetMute.Response(getDefaultFailureValue());
        }
        return toJsonByte(resp);
    }

    private byte[] onCustomizeSetPlayList(JSONObject json) {
        CmdSetPlayList.Request cmd = json.toJavaObject(CmdSetPlayList.Request.class);
        CmdSetPlayList.Response resp;
        if (mOnCustomCommand != null) {
            // The whole playlist request object goes to the listener unchanged; this class does
            // not store it.
            resp = mOnCustomCommand.onSetPlayList(cmd);
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());

            }
        } else {
            resp = new CmdSetPlayList.Response();
            resp.getValue().setUuid(getDeviceUuid());
            resp.getValue().setResult(RESPONSE_RESULT_FALSE);
            resp.getValue().setMessage(DEFAULT_FAILURE_MESSAGE);

        }
        return toJsonByte(resp);
    }

    /**
     * 自定义设置音量
     */
    private byte[] onCustomizeSetVolume(JSONObject json) {
        CmdSetVolume.Request cmd = json.toJavaObject(CmdSetVolume.Request.class);
        CmdSetVolume.Response resp;
        if (mOnCustomCommand != null) {
            // The custom volume path calls the custom listener only; it never calls
            // onStandardSetVolume.
            resp = mOnCustomCommand.onSetVolume(cmd);
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());
            }
        } else {
            resp = new CmdSetVolume.Response(getDefaultFailureValue());
        }
        return toJsonByte(resp);
    }

    private byte[] onCustomizeStop(JSONObject json) {
        CmdStop.Request cmd = json.toJavaObject(CmdStop.Request.class);
        CmdStop.Response resp;
        if (mOnCustomCommand != null) {
            resp = mOnCustomCommand.onStop(cmd);
            if (resp.getValue() != null
                    && TextUtils.isEmpty(resp.getValue().getUuid())) {
                resp.getValue().setUuid(getDeviceUuid());
            }
        } else {
            // Stop without a listener reports failure rather than a one-byte reply like the
            // standard stop.
            resp = new CmdStop.Response(getDefaultFailureValue());
        }
        return toJsonByte(resp);
    }

    private byte[] onStandardGetMediaInfo() {
        // Only MediaDuration comes from the listener; every other field is a fixed placeholder.
        // With no listener or a null info, the duration is reported as 0.
        JSONObject json = new JSONObject();
        CastMediaInfo info = null;
        if(mOnStandardCommand!=null){
            info=mOnStandardCommand.onGetMediaInfo();
        }
        long duration = 0;
        if(info!=null){
            duration=info.getMediaDuration();
        }
        //DLNA标准
        json.put("funcID", 30);
        json.put("NrTracks", "0");
        json.put("MediaDuration", duration);
        json.put("CurrentURI", "");
        json.put("CurrentURIMetaData", "");
        json.put("NextURI", "");
        json.put("NextURIMetaData", "");
        json.put("PlayMedium", "NONE");
        json.put("RecordMedium", "NOT_IMPLEMENTED");
        json.put("WriteStatus", "NOT_IMPLEMENTED");
        return json.toString().getBytes();
    }

    /**
     * true is sent as the string 1 and false as 0; with no listener, the mute state is reported as
     * 0.
     */
    private byte[] onStandardGetMute(){
        Logger.verbose(TAG, "onStandardGetMute");
        boolean mute=false;
        if(mOnStandardCommand!=null){
            mute=mOnStandardCommand.onGetMute();
        }
        //DLNA标准
        JSONObject json = new JSONObject();
        json.put("funcID", 152);
        json.put("Channel", "Master");
        json.put("CurrentMute", mute?"1":"0");
        return json.toString().getBytes();
    }

    /**
     * For example, info with position 42 and duration 300 gives RelTime 42, AbsTime 42 and
     * TrackDuration 300. With no listener or a null info, the numbers are 0 and the track strings
     * are empty.
     */
    private byte[] onStandardGetPosition(){
        JSONObject json = new JSONObject();
        json.put("funcID", 32);
        json.put("Track", "0");

        CastPositionInfo info=null;
        if(mOnStandardCommand!=null){
            info=mOnStandardCommand.onGetPositionInfo();
        }
        long relTime=0;
        long duration=0;
        String trackMetaData="";
        String trackURL="";
        if(info!=null){
            relTime=info.getPosition();
            duration=info.getDuration();
            trackMetaData=info.getTrackMetaData();
            trackURL=info.getTrackURI();
        }
        json.put("TrackDuration", duration);
        json.put("TrackMetaData", trackMetaData);
        json.put("TrackURI", trackURL);
        json.put("RelCount", "");
        json.put("AbsCount", "");
        json.put("RelTime", relTime);
        // AbsTime repeats RelTime; no separate absolute position is kept.
        json.put("AbsTime", relTime);
        return json.toString().getBytes();
    }

    private byte[] onStandardGetTransportInfo(){
        Logger.verbose(TAG, "onGetTransportInfo");
        JSONObject json = new JSONObject();
        CastTransportInfo info=null;
        if(mOnStandardCommand!=null){
            info=mOnStandardCommand.onGetTransportInfo();
        }
        // Defaults used when there is no info: state NO_MEDIA_PRESENT, status OK, speed 1. A
        // non-null info replaces all three, including any null it returns.
        String state="NO_MEDIA_PRESENT";
        String status="OK";
        String speed="1";
        if(info!=null){
            state=info.getCurrentTransportState();
            status=info.getCurrentTransportStatus();
            speed=info.getCurrentSpeed();
        }
        json.put("funcID", 130);
        json.put("CurrentTransportState", state);
        json.put("CurrentTransportStatus", status);
        json.put("CurrentSpeed", speed);
        return json.toString().getBytes();
    }

    private byte[] onStandardGetVolume() {
        Logger.verbose(TAG, "on get volume ");
        JSONObject json = new JSONObject();
        // Reported as 0 when no standard listener is registered.
        int volume = 0;
        if(mOnStandardCommand!=null){
            volume=mOnStandardCommand.onGetVolume();
        }
        json.put("funcID", 23);
        json.put("CurrentVolume", volume);
        return json.toString().getBytes();
    }

    private byte[] onStandardGetVolumeDBRange(){
        Logger.verbose(TAG, "on get volumeDBRange ");
        JSONObject json = new JSONObject();
        json.put("funcID", 145);
        CastVolumeDBRange range=null;
        if(mOnStandardCommand!=null){
            range=mOnStandardCommand.onGetVolumeDBRange();
        }
        // Without a listener or range the reply is 0 to 100; a returned range replaces both bounds
        // together.
        int min=0,max=100;
        if(range!=null){
            min=range.getMinValue();
            max=range.getMaxValue();
        }
        json.put("MinValue", min);
        json.put("MaxValue", max);
        return json.toString().getBytes();
    }

    private void onStandardLoadUrl(JSONObject json) {
        // Missing fields become null and are passed to the listener as null; nothing is validated
        // here.
        String url = json.getString("CurrentURI");
        String title = json.getString("title");
        String meta = json.getString("CurrentURIMetaData");
        if(mOnStandardCommand!=null){
            mOnStandardCommand.onLoad(url, title, meta);
        }
    }

    private void onStandardNext() {
        if(mOnStandardCommand!=null){
            mOnStandardCommand.onPlayNext();
        }
    }

    private void onStandardPause() {
        if(mOnStandardCommand!=null){
            mOnStandardCommand.onPause();
        }
    }

    private void onStandardPlay(JSONObject json) {
        // getFloatValue gives 0 when Speed is absent, so such a play reaches the listener as
        // onPlay(0).
        float speed = json.getFloatValue("Speed");
        if(mOnStandardCommand!=null){
            mOnStandardCommand.onPlay(speed);
        }
    }

    private void onStandardPrevious() {
        if(mOnStandardCommand!=null){
            mOnStandardCommand.onPlayLast();
        }
    }

    private void onStandardSeek(JSONObject json) {
        // getLong returns a boxed Long; a missing Target unboxes null and throws, which
        // onReceiveData logs, replying null. The value is passed on without conversion.
        long seek = json.getLong("Target");
        if(mOnStandardCommand!=null){
            mOnStandardCommand.onSeek(seek);
        }
    }

    private void onStandardSetMute(JSONObject json) {
        // getBoolean also returns a boxed value, so a missing CurrentMute throws on unboxing and
        // leads to a null reply.
        boolean mute = json.getBoolean("CurrentMute");
        if(mOnStandardCommand!=null){
            mOnStandardCommand.onSetMute(mute);
        }
    }

    private void onStandardSetVolume(JSONObject json) {
        // getIntValue turns a missing DesiredVolume into 0, which reaches the listener as a volume
        // of 0.
        int volume = json.getIntValue("DesiredVolume");
        if(mOnStandardCommand!=null){
            mOnStandardCommand.onSetVolume(volume);
        }
    }

    private void onStandardStop() {
        if(mOnStandardCommand!=null){
            mOnStandardCommand.onStop();
        }
    }

    private void setDescription(String desc) {
        // The identity setters and the state setters all send a one-key funcID object under the
        // same send code; the funcID alone tells them apart.
        Logger.info(TAG, "set description " + desc);
        JSONObject json = new JSONObject();
        json.put("funcID", 83);
        json.put("extra", desc);
        mUpnp.send(65, json.toString());
    }

    private void setFriendlyName(String name) {
        Logger.info(TAG, "set friendly name " + name);
        JSONObject json = new JSONObject();
        json.put("funcID", 81);
        json.put("friendlyName", name);
        mUpnp.send(65, json.toString());
    }

    private void setHost(String host) {
        Logger.info(TAG, "set host " + host);
        JSONObject json = new JSONObject();
        json.put("funcID", 82);
        json.put("host", host);
        mUpnp.send(65, json.toString());
    }

    private void setInfo(CastDevice device) {
        // Sends four separate messages in the order uuid, friendly name, host, description; device
        // must be non-null or the first getter throws.
        setUuid(device.getUuid());
        setFriendlyName(device.getFriendlyName());
        setHost(device.getHost());
        setDescription(device.getExtra());
    }

    private void setUuid(String uuid) {
        Logger.info(TAG, "set uuid " + uuid);
        JSONObject json = new JSONObject();
        json.put("funcID", 80);
        json.put("uuid", uuid);
        mUpnp.send(65, json.toString());
    }

    private byte[] toJsonByte(Object object) {
        // Null in gives null out, so a handler with no response produces a null reply; otherwise
        // fastjson serializes the object and the default charset encodes it.
        if (object == null) {
            return null;
        }
        return JSON.toJSONString(object).getBytes();
    }


    public String getDeviceFriendlyName() {
        // Returns null when no device was given.
        return mDevice != null ? mDevice.getFriendlyName() : null;
    }

    public String getDeviceUuid() {
        // Returns null when no device was given, and that null then becomes the uuid in replies
        // and failure values.
        return mDevice != null ? mDevice.getUuid() : null;
    }

    public void release() {
        // Stops, then destroys, then drops the reference; a second call does nothing because of
        // the null check.
        if (mUpnp != null) {
            mUpnp.stop();
            mUpnp.destroy();
            mUpnp = null;
        }
    }

    public void sendDataToDMC(String data) {
        Logger.info(TAG, "sendDataToDMC " + data);
        // Forwards the string unchanged under send code 200, not the 65 used for the funcID
        // messages.
        mUpnp.send(200, data);
    }

    public void setMuteChange(String data) {
        // The value is sent as the given string without conversion, unlike onStandardGetMute,
        // which encodes mute as 1 or 0.
        Logger.info(TAG, "setMuteChange " + data);
        JSONObject json = new JSONObject();
        json.put("funcID", 89);
        json.put("Mute", data);
        mUpnp.send(65, json.toString());
    }

    public void setOnBiliTransportReceiveListener(IOnBiliTransportReceiveListener listener){
        // Replaces any earlier listener; null stops funcID 73 results from being added to the
        // reply.
        mBiliTransportReceiveListener=listener;
    }

    public void setOnCustomCommandListener(IOnCustomCommandListener listener) {
        // Replaces any earlier listener; null switches custom commands to failure replies and sync
        // and negotiation to null replies.
        mOnCustomCommand = listener;
    }

    public void setOnStandardCommandListener(IOnStandardCommandListener listener) {
        // Replaces any earlier listener; null switches standard queries to their defaults and
        // makes actions no-ops.
        mOnStandardCommand = listener;
    }

    public void setTransportSpeed(String speed) {
        // Pushes the current speed as funcID 87; the string is passed through as given.
        Logger.info(TAG, "setTransportSpeed " + speed);
        JSONObject json = new JSONObject();
        json.put("funcID", 87);
        json.put("TransportPlaySpeed", speed);
        mUpnp.send(65, json.toString());
    }

    public void setTransportState(String state) {
        // Pushes the current transport state as funcID 86; the string is not checked against any
        // set of states.
        Logger.info(TAG, "setTransportState " + state);
        JSONObject json = new JSONObject();
        json.put("funcID", 86);
        json.put("TransportState", state);
        mUpnp.send(65, json.toString());
    }

    public void setTransportStatus(String status) {
        // Pushes the transport status as funcID 85, separate from the state pushed by
        // setTransportState.
        Logger.info(TAG, "setTransportStatus " + status);
        JSONObject json = new JSONObject();
        json.put("funcID", 85);
        json.put("TransportStatus", status);
        mUpnp.send(65, json.toString());
    }

    public void setVolumeChange(String data) {
        // Pushes the volume as funcID 88, as a string rather than a number.
        Logger.info(TAG, "setVolumeChange " + data);
        JSONObject json = new JSONObject();
        json.put("funcID", 88);
        json.put("Volume", data);
        mUpnp.send(65, json.toString());
    }

    public void start() {
        // The identity messages go out before the stack starts; this needs a non-null device and
        // must not run after release.
        setInfo(mDevice);
        mUpnp.start();
    }
}
