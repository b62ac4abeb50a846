/*
 * Drives a media-renderer control point through a UPnP wrapper. Outgoing calls build JSON and pass
 * it to mUpnp.query for synchronous replies or mUpnp.send for commands, while replies and events
 * arrive asynchronously through onReceiveData, which prepare registers. Messages of type 3 are
 * dispatched by funcID in doOnStandardReceive, and those of type 2 by command_change or
 * command_response in doOnCustomReceive. Almost every result is dropped unless its uuid equals
 * mCurrentUuid. Successful play or load results, playing or paused transport states, and sync
 * changes other than player states 3 and 5 start an 800 ms poll for position and transport info;
 * stop results, completion and release cancel it. Call init or initWithUserMode before start, and
 * release last.
 */
package com.velrevo.platinum.api;

import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import bl.LogBuilder;
import bl.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velrevo.platinum.UPnP;
import com.velrevo.platinum.api.interfaces.ILogger;
import com.velrevo.platinum.api.interfaces.IOnBiliTransportReceiveListener;
import com.velrevo.platinum.api.interfaces.IOnCastDmcCustomPlayControlResultListener;
import com.velrevo.platinum.api.interfaces.IOnCastDmcDeviceListener;
import com.velrevo.platinum.api.interfaces.IOnCastDmcStandardPlayControlResultListener;
import com.velrevo.platinum.api.interfaces.IOnCurrentPositionUpdateListener;
import com.velrevo.platinum.model.CastCmdConst;
import com.velrevo.platinum.model.CastDevice;
import com.velrevo.platinum.model.CastDeviceDms;
import com.velrevo.platinum.model.CastMediaInfo;
import com.velrevo.platinum.model.CastPositionInfo;
import com.velrevo.platinum.model.CastSupportedPlaySpeed;
import com.velrevo.platinum.model.CastTransportInfo;
import com.velrevo.platinum.model.CastVolumeDBRange;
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
import com.velrevo.platinum.model.command.NotifySyncChange;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * DMC API
 */
public class CastDmc {

    public static final String TAG = "CAST_DMC";
    /**
     * Converts between the caller's 0 to 15 volume scale and the renderer's scale. setVolume
     * multiplies, so 15 * 6.67 = 100.05 rounds to 100. The get-volume and range handlers divide,
     * so 47 / 6.67 = 7.05 rounds to 7.
     */
    public static final float VOLUME_FACTOR = 6.67f;

    /**
     * Platinum库的封装类
     */
    public UPnP mUpnp;

    /**
     * DMR设备变化回调
     */
    public IOnCastDmcDeviceListener mDeviceListener;

    /**
     * DMR设备标准播放协议回调
     */
    public IOnCastDmcStandardPlayControlResultListener mStandardListener;

    /**
     * 自定义DMR向DMC返回的消息回调
     */
    public IOnCastDmcCustomPlayControlResultListener mCustomListener;

    /**
     * Receives position and duration from both the standard funcID 32 path and the custom
     * get_position_info_response path. While it is null, those updates are not reported.
     */
    public IOnCurrentPositionUpdateListener mCurrentPositionUpdateListener;

    /**
     * Gets the raw bili_transport string from onBiliTransportData. The acknowledgement back to the
     * sender is built whether or not this listener is set.
     */
    public IOnBiliTransportReceiveListener mBiliTransportReceiveListener;

    /**
     * Uuid of the selected renderer, read and written only under this object's lock. Result
     * handlers compare incoming uuids with it, and polling starts or stops only for it. On the
     * receive path it is written by the funcID 24 selection event.
     */
    public String mCurrentUuid;

    /**
     * Holds the transport state from the previous transport-info result, or NO_MEDIA_PRESENT after
     * a successful standard load. playComplete compares a new STOPPED state against it.
     */
    public String mLastState;

    /**
     * Written together with mPosition by savePositionAndDuration from the latest standard position
     * result, and read by playComplete under the same lock.
     */
    public long mDuration;

    /**
     * Stays zero until the first standard position result arrives. That keeps playComplete from
     * reporting completion by position before any position is known.
     */
    public long mPosition;

    /**
     * Handle of the single repeating poll task. Null means no poll is running, and
     * startUpdatePositionFuture checks for null before scheduling another.
     */
    public ScheduledFuture<?> mUpdateCurrentPositionFuture;

    /**
     * Runs the poll task. release shuts it down and sets this field to null, so the instance
     * cannot poll again after release.
     */
    public ScheduledExecutorService mExecutorService = new ScheduledThreadPoolExecutor(3);

    /**
     * Stores the three listeners only. mUpnp is created later by init or initWithUserMode, so
     * every method that uses the wrapper must wait for one of them.
     */
    public CastDmc(IOnCastDmcDeviceListener dmcDeviceListener,
                   IOnCastDmcStandardPlayControlResultListener standardPlayControlResultListener,
                   IOnCastDmcCustomPlayControlResultListener customPlayControlResultListener) {
        mDeviceListener = dmcDeviceListener;
        mStandardListener = standardPlayControlResultListener;
        mCustomListener = customPlayControlResultListener;
    }

    /**
     * 获取DMC监听端口
     *
     * @return 监听端口，失败时返回-1
     */
    public int getListenerPort() {
        // Sends a funcID 71 request through the synchronous query and reads DMCListenPort from the
        // JSON reply. It returns -1 only when the query yields no bytes. A reply without that key
        // gives 0, because getIntValue returns 0 for a missing value.
        JSONObject json = new JSONObject();
        json.put("funcID", 71);
        byte[] response = mUpnp.query(0, json.toString());
        if (response != null) {
            String str = new String(response);
            Logger.debug(TAG, "getCurrentStr: " + str);
            JSONObject jsonObject = JSON.parseObject(str);
            return jsonObject.getIntValue("DMCListenPort");
        }
        return -1;
    }

    /**
     * 获取设备类型(本地DMC)
     *
     * @return 设备类型
     */
    public int getType() {
        // Device-type code that init passes to the UPnP constructor. A subclass can override it,
        // together with getUserModeType, to pick another wrapper mode.
        return 0;
    }

    /**
     * 获取用户搜索模式的设备类型
     *
     * @return 用户搜索模式的设备类型
     */
    public int getUserModeType() {
        // Device-type code used by initWithUserMode in place of getType.
        return 8;
    }

    /**
     * 初始化
     */
    public void init() {
        // The wrapper exists only from here on. prepare then registers the receive callback, and
        // start remains a separate call the caller makes next.
        mUpnp = new UPnP(getType());
        prepare();
    }

    /**
     * 初始化用户主动搜索模式 DMC
     */
    public void initWithUserMode() {
        mUpnp = new UPnP(getUserModeType());
        prepare();
    }

    /**
     * 准备
     */
    @CallSuper
    public void prepare() {
        // Registers onReceiveData as the one entry point for asynchronous data from the wrapper.
        // Overrides must call this through super, as @CallSuper demands; otherwise no result or
        // device event is dispatched.
        mUpnp.setOnReceiveDataListener(this::onReceiveData);
    }

    /**
     * 启动DMC
     */
    public void start() {
        // Must follow init or initWithUserMode, because mUpnp is null before either runs.
        mUpnp.start();
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Sends the stop command only. Polling is cancelled later, when a successful stop result
        // arrives: standard funcID 25 with res 0, or custom stop_response with result "true".
        sendMediaPlayerCmd(new CmdStop.Request());
    }

    /**
     * 释放资源
     */
    public void release() {
        // Stops and then destroys the wrapper before dropping it. The null check makes a repeated
        // release skip this block.
        if (mUpnp != null) {
            mUpnp.stop();
            mUpnp.destroy();
            mUpnp = null;
        }
        // Passing all = true cancels polling without the uuid match, so it works even when no
        // renderer is selected.
        stopUpdatePositionFuture("", true);
        // The executor is shut down and its reference cleared, which ends the instance's usable
        // life.
        mExecutorService.shutdown();
        mExecutorService = null;
    }

    /**
     * 获取MediaRenderer设备列表
     *
     * @return MediaRenderer设备列表
     */
    public List<CastDevice> getAllDevices() {
        // Always returns a list. Each element of the reply's dmrarray field becomes one
        // CastDevice, in array order.
        List<CastDevice> dmrListInfoList = new ArrayList<>();
        JSONObject json = new JSONObject();
        json.put("funcID", 57);
        // query returns the reply bytes directly; if it returns null, the empty list is returned
        // unchanged.
        byte[] response = mUpnp.query(0, json.toString());
        if (response != null) {
            String str = new String(response);
            JSONObject jsonObject = JSON.parseObject(str);
            Logger.verbose(TAG, LogBuilder.create("getAllDevices json str ").append(jsonObject.toJSONString()).toString());
            JSONArray jsonArray = jsonObject.getJSONArray("dmrarray");
            if (jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject json_log = jsonArray.getJSONObject(i);
                    CastDevice dmr = new CastDevice(json_log);
                    Logger.verbose(TAG, "getAllDevices " + i + "\n\t\tuuid " + dmr.getUuid() +
                            "\n\t\tname " + dmr.getFriendlyName() +
                            "\n\t\textra " + dmr.getExtra());
                    dmrListInfoList.add(dmr);
                }
            }
        }
        return dmrListInfoList;
    }

    /**
     * 设置搜索模式
     *
     * @param mode 搜索模式
     */
    private void setSearchMode(CastCmdConst.SEARCH_MODE mode) {
        JSONObject json = new JSONObject();
        json.put("funcID", 77);
        // The enum's ordinal is what gets sent, so the number depends on the declaration order of
        // the CastCmdConst.SEARCH_MODE constants. Reordering them changes the value the wrapper
        // receives on channel 72 with funcID 77.
        json.put("usersearchmode", mode.ordinal());
        mUpnp.send(72, json.toString());
    }

    /**
     * 获取当前选中的MediaRenderer设备
     *
     * @return 当前选中的MediaRenderer设备
     */
    @Nullable
    public CastDevice getCurrentDevice() {
        JSONObject json = new JSONObject();
        json.put("funcID", 56);
        byte[] result = mUpnp.query(0, json.toString());
        CastDevice currentDevice = null;
        if (result != null) {
            String str = new String(result);
            Logger.debug(TAG, "getCurrentDevice: " + str);
            CastDevice cDevice = new CastDevice(JSON.parseObject(str));
            Logger.debug(TAG, LogBuilder.create("getCurrentDevice uuid ").append(cDevice.getUuid())
                    .append("\n\t\tname ").append(cDevice.getFriendlyName())
                    .append("\n\t\textra ").append(cDevice.getExtra()).toString());
            // A parsed reply without a uuid counts as no selection, so callers get null rather
            // than a device with no identity.
            if (cDevice.getUuid() != null) {
                currentDevice = cDevice;
            }
        }
        return currentDevice;
    }

    /**
     * 获取MediaServer设备列表
     *
     * @return MediaServer设备列表
     */
    public List<CastDeviceDms> getAllDms() {
        List<CastDeviceDms> list = new ArrayList<>();
        JSONObject json = new JSONObject();
        json.put("funcID", 69);
        byte[] result = mUpnp.query(0, json.toString());
        if (result != null) {
            Logger.verbose(TAG, new String(result));
            JSONObject jsonObject = JSON.parseObject(new String(result));
            // The server list is read from the same dmrarray key as the renderer list, but each
            // element becomes a CastDeviceDms.
            JSONArray jsonArray = jsonObject.getJSONArray("dmrarray");
            if (jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject json_log = jsonArray.getJSONObject(i);
                    CastDeviceDms dms = new CastDeviceDms(json_log);
                    Logger.verbose(TAG, "getAllDms " + i + "\n\t\tuuid " + dms.getUuid() +
                            "\n\t\tname " + dms.getFriendlyName() +
                            "\n\t\textra " + dms.getExtra());
                    list.add(dms);
                }
            }
        }
        return list;
    }

    /**
     * 获取当前选中的MediaServer设备
     *
     * @return 当前选中的MediaServer设备
     */
    @Nullable
    public CastDeviceDms getCurrentDms() {
        JSONObject json = new JSONObject();
        json.put("funcID", 68);
        byte[] result = mUpnp.query(0, json.toString());
        CastDeviceDms currentDms = null;
        if (result != null) {
            // The raw reply string goes straight to CastDeviceDms with no uuid check, so any
            // non-null reply yields an object.
            currentDms = new CastDeviceDms(new String(result));
        }
        return currentDms;
    }

    /**
     * 设置DMR播放列表
     *
     * @param value CmdSetPlayList.Request.Value
     */
    public void setPlayList(CmdSetPlayList.Request.Value value) {
        CmdSetPlayList.Request request = new CmdSetPlayList.Request(value);
        // Like every playback command here, this only sends; the outcome arrives later through a
        // listener callback dispatched by onReceiveData.
        sendMediaPlayerCmd(request);
    }

    /**
     * 加载DMR
     *
     * @param value CmdLoad.Value
     */
    public void load(CmdLoad.Request.Value value) {
        CmdLoad.Request request = new CmdLoad.Request(value);
        sendMediaPlayerCmd(request);
    }

    /**
     * 播放
     */
    public void play() {
        CmdPlay.Request request = new CmdPlay.Request();
        sendMediaPlayerCmd(request);
    }

    /**
     * 暂停
     */
    public void pause() {
        CmdPause.Request request = new CmdPause.Request();
        sendMediaPlayerCmd(request);
    }

    /**
     * seek
     *
     * @param position 播放时间
     */
    public void seek(long position) {
        Logger.info(TAG, "seek " + position);
        // The position is sent as its decimal string, so 90000 becomes "90000". Its unit is
        // whatever CmdSeek and the renderer use.
        CmdSeek.Request request = new CmdSeek.Request(String.valueOf(position));
        sendMediaPlayerCmd(request);
    }

    /**
     * 设置播放进度快进时间
     */
    public void seekForward() {
        CmdSeekForward.Request request = new CmdSeekForward.Request();
        sendMediaPlayerCmd(request);
    }

    /**
     * 设置播放进度快退时间
     */
    public void seekBackward() {
        CmdSeekBackward.Request request = new CmdSeekBackward.Request();
        sendMediaPlayerCmd(request);
    }

    /**
     * 获取DMR当前播放数据总时长
     */
    public void getDuration() {
        try {
            // Asks for media info, whose result reaches onGetMediaInfo. If getMediaInfo throws,
            // for example in the device query it makes first, the exception is logged and sync()
            // is sent instead.
            getMediaInfo();
        } catch (Exception e) {
            Logger.warn(TAG, e.getMessage());
            sync();
        }
    }

    /**
     * 获取DMR当前播放进度
     */
    public void getCurrentPosition() {
        CmdGetPositionInfo.Request request = new CmdGetPositionInfo.Request();
        sendMediaPlayerCmd(request);
    }

    /**
     * 获取DMR当前音量
     */
    public void getVolume() {
        CmdGetVolume.Request request = new CmdGetVolume.Request();
        sendMediaPlayerCmd(request);
    }

    /**
     * 设置音量
     */
    public void setVolume(int volume) {
        // Clamps to 0..15 before scaling, so -3 becomes 0 and 20 becomes 15. The value is then
        // multiplied by VOLUME_FACTOR and rounded: 7 * 6.67 = 46.69 gives 47, and 15 gives 100.
        if (volume < 0) {
            volume = 0;
        }
        if (volume > 15) {
            volume = 15;
        }
        volume = Math.round(volume * VOLUME_FACTOR);
        Logger.info(TAG, "setVolume " + volume);
        CmdSetVolume.Request request = new CmdSetVolume.Request(volume);
        sendMediaPlayerCmd(request);
    }

    /**
     * 获取音频分贝范围
     */
    public void getVolumeDBRange() {
        CmdGetVolumeDBRange.Request request = new CmdGetVolumeDBRange.Request();
        sendMediaPlayerCmd(request);
    }

    /**
     * 获取音频分贝
     */
    public void getVolumeDB() {
    }

    /**
     * 获取静音
     */
    public void getMute() {
        CmdGetMute.Request request = new CmdGetMute.Request();
        sendMediaPlayerCmd(request);
    }

    /**
     * 设置静音
     */
    public void setMute(boolean mute) {
        CmdSetMute.Request request;
        if (mute) {
            // Mute is sent as the string "true" or "false", not as a JSON boolean; enableDamaku
            // uses the same convention.
            request = new CmdSetMute.Request((new CmdSetMute.Request.Value("true")));
        } else {
            request = new CmdSetMute.Request((new CmdSetMute.Request.Value("false")));
        }
        sendMediaPlayerCmd(request);
    }

    /**
     * 获取媒体信息
     */
    public void getMediaInfo() {
        CastDevice device = getCurrentDevice();
        // Each call queries the wrapper for the current device first. Nothing is sent when no
        // renderer is selected or when the selected one reports biliDevice().
        if (device == null || device.biliDevice()) {
            Logger.warn(TAG, LogBuilder.create("current device is null, or is bili device")
                    .append(device == null ? "" : device.getFriendlyName()).toString());
            return;
        }
        Logger.info(TAG, "getMediaInfo");
        CmdGetMediaInfo.Request request = new CmdGetMediaInfo.Request();
        sendMediaPlayerCmd(request);
    }

    /**
     * 获取传输信息
     */
    public void getTransportInfo() {
        CastDevice device = getCurrentDevice();
        // Uses the same gate as getMediaInfo. The poll task calls this on every tick, so for
        // biliDevice renderers a tick sends only the position request.
        if (device == null || device.biliDevice()) {
            Logger.warn(TAG, LogBuilder.create("should use sync when dmr is custom device ")
                    .append(device == null ? "" : device.getFriendlyName()).toString());
            return;
        }
        CmdGetTransportInfo.Request request = new CmdGetTransportInfo.Request();
        sendMediaPlayerCmd(request);
    }

    /**
     * 下一个媒体文件
     */
    public void next() {
        CmdPlayNext.Request request = new CmdPlayNext.Request();
        sendMediaPlayerCmd(request);
    }

    /**
     * 上一个媒体文件
     */
    public void previous() {
        CmdPlayLast.Request request = new CmdPlayLast.Request();
        sendMediaPlayerCmd(request);
    }

    /**
     * 同步数据
     */
    public void sync() {
        CmdSync.Request request = new CmdSync.Request();
        sendMediaPlayerCmd(request);
    }

    /**
     * 发送弹幕
     *
     * @param playId 播放id
     * @param time   播放时间
     * @param text   弹幕内容
     */
    public void sendDanmaku(String playId, int time, String text) {
        // Play id, time and text travel together in one value object inside the request.
        CmdSendDanmaku.Request request = new CmdSendDanmaku.Request(new CmdSendDanmaku.Request.Value(playId, time, text));
        sendMediaPlayerCmd(request);
    }

    /**
     * 是否开启弹幕
     *
     * @param enable 是否开启
     */
    public void enableDamaku(boolean enable) {
        CmdEnableDanmaku.Request request;
        if (enable) {
            request = new CmdEnableDanmaku.Request(new CmdEnableDanmaku.Request.Value("true"));
        } else {
            request = new CmdEnableDanmaku.Request(new CmdEnableDanmaku.Request.Value("false"));
        }
        sendMediaPlayerCmd(request);
    }

    /**
     * 切换分辨率
     *
     * @param quality 质量
     * @param url     url
     */
    public void changeResolution(int quality, String url) {
        CmdChangeResolution.Request request = new CmdChangeResolution.Request(quality, url);
        sendMediaPlayerCmd(request);
    }

    /**
     * 设置播放倍速
     *
     * @param rate 播放倍速
     */
    public void setPlayRate(float rate) {
        CmdSetPlayRate.Request request = new CmdSetPlayRate.Request(String.valueOf(rate));
        sendMediaPlayerCmd(request);
    }

    /**
     * 连接到某个dmr端口
     *
     * @param device dmr端口信息
     */
    public void connect(CastDevice device) {
        JSONObject json = new JSONObject();
        json.put("funcID", 52);
        // Sends funcID 52 with the device uuid on channel 62. This call does not change
        // mCurrentUuid; that happens only when the funcID 24 selection event comes back.
        json.put("uuid", device.getUuid());
        Logger.verbose(TAG, "connect to device uuid " + device.getUuid() + " str " + json.toString() + "");
        mUpnp.send(62, json.toString());
    }

    /**
     * 搜索mediarenderer
     */
    public void startSearch() {
        JSONObject json = new JSONObject();
        json.put("funcID", 78);
        // Starting and stopping the search share channel 72 and differ only in funcID: 78 here and
        // 79 in stopSearch.
        mUpnp.send(72, json.toString());
    }

    /**
     * 停止搜索mediarenderer
     */
    public void stopSearch() {
        JSONObject json = new JSONObject();
        json.put("funcID", 79);
        mUpnp.send(72, json.toString());
    }

    /**
     * 设置dms
     *
     * @param device CastDevie
     */
    public void setDms(CastDevice device) {
        JSONObject json = new JSONObject();
        json.put("funcID", 67);
        // Uses the same channel 62 as connect, but with funcID 67 and the chosen device's uuid.
        json.put("uuid", device.getUuid());
        Logger.verbose(TAG, "setDms " + device.getUuid() + " str " + json.toString() + "");
        mUpnp.send(62, json.toString());
    }

    /**
     * 设置当前的uuid
     */
    public synchronized void setCurrentUuid(String uuid) {
        Logger.info(TAG, "setCurrentUuid " + uuid);
        // Synchronized with getCurrentUuid, so the receive thread and the poll threads see the
        // latest selection.
        mCurrentUuid = uuid;
    }

    /**
     * 获取当前选中CastDevice的uuid
     *
     * @return 当前uuid
     */
    public synchronized String getCurrentUuid() {
        return mCurrentUuid;
    }

    /**
     * 发送MediaPlayer指令
     *
     * @param cmd 要发送的指令，需要Dmr适配
     */
    public void sendMediaPlayerCmd(Object cmd) {
        // Serializes any command object with fastjson and sends it on channel 51. The payload
        // shape comes entirely from the command class, and this method adds no funcID of its own.
        mUpnp.send(51, JSON.toJSONString(cmd));
    }

    /**
     * 发送透传数据
     *
     * @param transport 透传数据
     */
    public void sendBiliTransport(String transport) {
        JSONObject json = new JSONObject();
        json.put("funcID", 73);
        // Wraps the payload under bili_transport with funcID 73 and sends it on channel 73.
        // Incoming payloads under the same key arrive as standard funcID 31.
        json.put("bili_transport", transport);
        Logger.debug(TAG, "sendBiliTransport send " + transport + " json str: " + json.toString());
        mUpnp.send(73, json.toString());
    }

    /**
     * 透传消息接收监听
     *
     * @param listener IOnBiliTransportReceiveListener
     */
    public void setOnBiliTransportReceiveListener(IOnBiliTransportReceiveListener listener) {
        mBiliTransportReceiveListener = listener;
    }

    /**
     * DMR进度更新监听
     *
     * @param listener IOnCurrentPositionUpdateListener
     */
    public void setOnCurrentPositionUpdateListener(IOnCurrentPositionUpdateListener listener) {
        mCurrentPositionUpdateListener = listener;
    }

    /**
     * 处理底层回调的数据
     *
     * @param data string bytes
     * @param type 消息类型
     */
    private byte[] onReceiveData(long type, byte[] data) {
        // Null data yields null without parsing. Any exception from parsing, a handler or a
        // listener is caught here and logged through Logger.logger when one is set, and the
        // wrapper then gets null back.
        byte[] result = null;
        if (data == null) {
            return null;
        }
        try {
            result = doOnReceive(type, data);
        } catch (Exception e) {
            ILogger logger = Logger.logger;
            if (logger != null) {
                logger.e(TAG, "onReceive exception", e);
            }
        }
        return result;
    }

    /**
     * 按消息类型分发底层回调的数据
     *
     * @param data string bytes
     * @param type 消息类型
     */
    private byte[] doOnReceive(long type, byte[] data) {
        // Decodes the bytes with the platform default charset and parses the whole payload as one
        // JSON object. A payload that is not JSON throws here and is caught by onReceiveData.
        String str = new String(data);
        Logger.verbose(TAG, "onReceive bytes type: " + str + " dataType " + type);
        JSONObject responseJson = JSON.parseObject(str);

        // Type 3 carries standard renderer events. On that path only transport data produces a reply.
        byte[] result = null;
        if (type == 3L) {
            result = doOnStandardReceive(responseJson);
        }

        // Type 2 carries custom command responses and unsolicited changes. This path may also
        // produce reply bytes.
        if (type == 2L) {
            result = doOnCustomReceive(responseJson);
        }
        Logger.info(TAG, "doOnReceive str " + str + ", result " + (result != null ? new String(result) : "null"));
        return result;
    }

    /**
     * Returns reply bytes only for transport data, otherwise null. Most result branches report
     * only when the response uuid matches the current uuid.
     */
    private byte[] doOnStandardReceive(JSONObject responseJson) {
        // Device events (funcIDs 19, 20, 24, 33, 34 and 35) go to mDeviceListener without any uuid
        // check. Playback results are filtered by uuid, and inside those cases a break both ends
        // the case and discards a mismatched result.
        int funcID = responseJson.getIntValue("funcID");
        Logger.info(TAG, "doOnStandardReceive " + funcID + ", " + responseJson.toJSONString());
        switch (funcID) {
            case 19: {
                if (mDeviceListener != null) {
                    CastDevice device = new CastDevice(responseJson);
                    mDeviceListener.onDMRAdd(device);
                }
                break;
            }
            case 20: {
                if (mDeviceListener != null) {
                    CastDevice device = new CastDevice(responseJson);
                    mDeviceListener.onDMRRemoved(device);
                }
                break;
            }

            case 21: {
                if (mStandardListener != null) {
                    String uuid = responseJson.getString("uuid");
                    if (!TextUtils.equals(uuid, getCurrentUuid())) {
                        break;
                    }
                    int resultCode = responseJson.getIntValue("res");
                    mStandardListener.onLoadUrlResult(uuid, resultCode);
                    // A successful load (res 0) records NO_MEDIA_PRESENT, so a STOPPED state that
                    // arrives before any PLAYING state is not taken as completion by playComplete.
                    if (resultCode == 0) {
                        setLastState("NO_MEDIA_PRESENT");
                    }
                }
                break;
            }
            case 22: {
                if (mStandardListener != null) {
                    String uuid = responseJson.getString("uuid");
                    if (!TextUtils.equals(uuid, getCurrentUuid())) {
                        break;
                    }
                    int resultCode = responseJson.getIntValue("res");
                    mStandardListener.onSetVolumeResult(uuid, resultCode);
                }
                break;
            }
            case 23: {
                int volume = responseJson.getIntValue("CurrentVolume");
                if (mStandardListener != null) {
                    String uuid = responseJson.getString("uuid");
                    if (!TextUtils.equals(uuid, getCurrentUuid())) {
                        break;
                    }
                    // The renderer's volume is divided back to the 0..15 scale: 100 / 6.67 = 14.99
                    // rounds to 15, and 33 / 6.67 = 4.95 rounds to 5.
                    mStandardListener.onGetVolumeResult(uuid, Math.round(volume / VOLUME_FACTOR));
                }
                break;
            }
            case 24: {
                if (mDeviceListener != null) {
                    CastDevice device = new CastDevice(responseJson);
                    mDeviceListener.onDMRSelected(device);
                    // On the receive path, mCurrentUuid changes only here, and only when
                    // mDeviceListener is set. Uuid-filtered results for a newly chosen renderer
                    // are dropped until this event runs.
                    setCurrentUuid(device.getUuid());
                }
                break;
            }
            case 25: {
                if (mStandardListener != null) {
                    String uuid = responseJson.getString("uuid");
                    if (!TextUtils.equals(uuid, getCurrentUuid())) {
                        break;
                    }
                    int resultCode = responseJson.getIntValue("res");
                    mStandardListener.onStopResult(uuid, resultCode);
                    if (resultCode == 0) {
                        // A successful stop (res 0) cancels polling for this renderer.
                        stopUpdatePositionFuture(uuid, false);
                    }
                }
                break;
            }
            case 26: {
                if (mStandardListener != null) {
                    String uuid = responseJson.getString("uuid");
                    if (!TextUtils.equals(uuid, getCurrentUuid())) {
                        break;
                    }
                    int resultCode = responseJson.getIntValue("res");
                    mStandardListener.onSeekResult(uuid, resultCode);
                }
                break;
            }
            case 27: {
                if (mStandardListener != null) {
                    String uuid = responseJson.getString("uuid");
                    if (!TextUtils.equals(uuid, getCurrentUuid())) {
                        break;
                    }
                    int resultCode = responseJson.getIntValue("res");
                    mStandardListener.onPauseResult(uuid, resultCode);
                }
                break;
            }
            case 28: {
                if (mStandardListener != null) {
                    String uuid = responseJson.getString("uuid");
                    if (!TextUtils.equals(uuid, getCurrentUuid())) {
                        break;
                    }
                    int resultCode = responseJson.getIntValue("res");
                    mStandardListener.onPlayResult(uuid, resultCode);

                    if (resultCode == 0) {
                        // A successful play (res 0) starts polling. If a poll task already exists,
                        // nothing new is scheduled.
                        startUpdatePositionFuture(uuid);
                    }
                }
                break;
            }
            case 29: {
                CastSupportedPlaySpeed speed = new CastSupportedPlaySpeed(responseJson);
                if (mStandardListener != null) {
                    String uuid = responseJson.getString("uuid");
                    if (!TextUtils.equals(uuid, getCurrentUuid())) {
                        break;
                    }
                    mStandardListener.onGetSupportedPlaySpeed(uuid, speed);
                }
                break;
            }
            case 30: {
                CastMediaInfo mediaInfo = new CastMediaInfo(responseJson);
                Logger.info(TAG, "onGetMediaInfo");
                if (mStandardListener != null) {
                    String uuid = responseJson.getString("uuid");
                    if (!TextUtils.equals(uuid, getCurrentUuid())) {
                        break;
                    }
                    mStandardListener.onGetMediaInfo(uuid, mediaInfo);
                }
                break;
            }
            case 31: {
                // Returns the acknowledgement bytes from onBiliTransportData at once. This is the
                // only standard case whose result is not null.
                return onBiliTransportData(responseJson);
            }
            case 33: {
                if (mDeviceListener != null) {
                    CastDeviceDms dms = new CastDeviceDms(responseJson);
                    mDeviceListener.onDMSAdd(dms);
                }
                break;
            }
            case 34: {
                if (mDeviceListener != null) {
                    CastDeviceDms dms = new CastDeviceDms(responseJson);
                    mDeviceListener.onDMSRemoved(dms);
                }
                break;
            }
            case 35: {
                if (mDeviceListener != null) {
                    CastDeviceDms device = new CastDeviceDms(responseJson);
                    mDeviceListener.onDmsSelected(device);
                }
                break;
            }

            case 130: {
                // Parsed before the listener check. When mStandardListener is null, none of the
                // state tracking below runs, so polling and mLastState follow transport info only
                // while that listener is set.
                CastTransportInfo transportInfo = new CastTransportInfo(responseJson);
                if (mStandardListener != null) {
                    String uuid = responseJson.getString("uuid");
                    if (!TextUtils.equals(uuid, getCurrentUuid())) {
                        break;
                    }
                    // A STOPPED state is relabelled COMPLETED when playComplete judges playback
                    // finished. For example, last state PLAYING, duration 120000 and position
                    // 116500 differ by 3500, which is under the 5000 threshold.
                    if (TextUtils.equals(transportInfo.getCurrentTransportState(), "STOPPED")) {
                        if (playComplete(transportInfo.getCurrentTransportState())) {
                            transportInfo.setState("COMPLETED");
                            Logger.info(TAG, "change state to completed");
                        }
                    }
                    // PLAYING and PAUSED_PLAYBACK start polling, or keep the running task, and
                    // COMPLETED stops it. Any other state, including STOPPED, leaves the poll task
                    // as it is.
                    switch (transportInfo.getCurrentTransportState()) {
                        case "PAUSED_PLAYBACK":
                        case "PLAYING":
                            startUpdatePositionFuture(uuid);
                            break;
                        case "COMPLETED":
                            stopUpdatePositionFuture(uuid, false);
                            break;
                        default:
                            break;
                    }
                    // The state read after any relabelling is stored before the listener runs, and
                    // it becomes the reference for the next STOPPED check in playComplete.
                    setLastState(transportInfo.getCurrentTransportState());
                    mStandardListener.onGetTransportInfo(uuid, transportInfo);
                }
                break;
            }

            case 32: {
                Logger.info(TAG, LogBuilder.create("standard get position info ").append(responseJson.toJSONString()).toString());
                if (mCurrentPositionUpdateListener != null) {
                    String uuid = responseJson.getString("uuid");
                    if (TextUtils.equals(uuid, getCurrentUuid())) {
                        uuid = responseJson.getString("uuid");
                        // getLongValue yields 0 for a missing RelTime or TrackDuration, so the
                        // position listener can receive zeros.
                        long currentPos = responseJson.getLongValue("RelTime");
                        long total = responseJson.getLongValue("TrackDuration");
                        String metaData = responseJson.getString("TrackMetaData");
                        String trackUri = responseJson.getString("TrackURI");
                        mCurrentPositionUpdateListener.onCurrentPositionUpdate(currentPos, total);
                    }
                }
                if (mStandardListener != null) {
                    String uuid = responseJson.getString("uuid");
                    if (!TextUtils.equals(uuid, getCurrentUuid())) {
                        break;
                    }
                    // Only this standard branch feeds savePositionAndDuration, and only while
                    // mStandardListener is set. Custom position responses never update the values
                    // playComplete relies on.
                    CastPositionInfo positionInfo = new CastPositionInfo(responseJson);
                    mStandardListener.onGetCurrentPosition(uuid, positionInfo);
                    savePositionAndDuration(positionInfo.getPosition(), positionInfo.getDuration());
                }
                break;
            }

            case 156: {
                if (mStandardListener != null) {
                    String uuid = responseJson.getString("uuid");
                    if (!TextUtils.equals(uuid, getCurrentUuid())) {
                        break;
                    }
                    int resultCode = responseJson.getIntValue("res");
                    mStandardListener.onPreviousResult(uuid, resultCode);
                }
                break;
            }

            case 154: {
                if (mStandardListener != null) {
                    String uuid = responseJson.getString("uuid");
                    if (!TextUtils.equals(uuid, getCurrentUuid())) {
                        break;
                    }
                    int resultCode = responseJson.getIntValue("res");
                    mStandardListener.onNextResult(uuid, resultCode);
                }
                break;
            }

            case 142: {
                int volume = responseJson.getIntValue("CurrentVolume");
                if (mStandardListener != null) {
                    String uuid = responseJson.getString("uuid");
                    if (!TextUtils.equals(uuid, getCurrentUuid())) {
                        break;
                    }
                    // Unlike funcID 23, this volume is passed through without VOLUME_FACTOR
                    // scaling.
                    mStandardListener.onGetVolumeDBResult(uuid, volume);
                }
                break;
            }

            case 145: {
                CastVolumeDBRange range = new CastVolumeDBRange(responseJson);
                // Clamps both bounds into 0..100 and resets an empty or inverted range to 0..100,
                // then scales to the 0..15 range. Min 20 and max 80 become 3 (20 / 6.67 = 2.998)
                // and 12 (80 / 6.67 = 11.99); min 90 and max 30 reset to 0 and 15.
                if (range.getMinValue() < 0) {
                    range.setMinValue(0);
                }
                if (range.getMinValue() > 100) {
                    range.setMinValue(100);
                }
                if (range.getMaxValue() > 100) {
                    range.setMaxValue(100);
                }
                if (range.getMaxValue() < 0) {
                    range.setMaxValue(0);
                }
                if (range.getMinValue() >= range.getMaxValue()) {
                    range.setMinValue(0);
                    range.setMaxValue(100);
                }
                range.setMinValue(Math.round(range.getMinValue() / VOLUME_FACTOR));
                range.setMaxValue(Math.round(range.getMaxValue() / VOLUME_FACTOR));
                if (mStandardListener != null) {
                    String uuid = responseJson.getString("uuid");
                    if (!TextUtils.equals(uuid, getCurrentUuid())) {
                        break;
                    }
                    mStandardListener.onGetVolumeDBRangeResult(uuid, range);
                }
                break;
            }

            case 152: {
                if (mStandardListener != null) {
                    String uuid = responseJson.getString("uuid");
                    if (!TextUtils.equals(uuid, getCurrentUuid())) {
                        break;
                    }
                    boolean isMute = responseJson.getBoolean("CurrentMute");
                    mStandardListener.onGetMute(uuid, isMute);
                }
                break;
            }

            case 149: {
                if (mStandardListener != null) {
                    String uuid = responseJson.getString("uuid");
                    if (!TextUtils.equals(uuid, getCurrentUuid())) {
                        break;
                    }
                    int resultCode = responseJson.getIntValue("res");
                    mStandardListener.onSetMuteResult(uuid, resultCode);
                }
                break;
            }

            default:
        }
        return null;
    }

    /**
     * Judges whether a STOPPED report means playback finished. It returns true when the last state
     * was already COMPLETED, or when it was PLAYING with positive duration and position less than
     * 5000 apart; 60000 and 57000 differ by 3000, for example. Any other input returns false,
     * including a null state or a null last state.
     */
    private synchronized boolean playComplete(String state) {
        if (!TextUtils.equals("STOPPED", state)) {
            return false;
        }
        if (TextUtils.equals("COMPLETED", mLastState)) {
            return true;
        }
        if (TextUtils.equals("PLAYING", mLastState) && mDuration > 0 && mPosition > 0 && mDuration - mPosition < 5000) {
            Logger.info(TAG, LogBuilder.create("play complete ").append(mPosition).append(" / ").append(mDuration).toString());
            return true;
        }
        return false;
    }

    private synchronized void savePositionAndDuration(long position, long duration) {
        mPosition = position;
        mDuration = duration;
    }

    private synchronized void setLastState(String lastState) {
        mLastState = lastState;
    }

    /**
     * Schedules at most one repeating poll. It does nothing when no uuid is selected, when uuid
     * differs from the current one, or when a future already exists. The task runs at once and
     * then every 800 ms; it sends a position request and a transport-info request, and their
     * replies return through onReceiveData.
     */
    private synchronized void startUpdatePositionFuture(String uuid) {
        String currentUuid = getCurrentUuid();
        if (TextUtils.isEmpty(currentUuid) || !TextUtils.equals(currentUuid, uuid)) {
            return;
        }
        if (mUpdateCurrentPositionFuture == null) {
            Logger.info(TAG, "startUpdatePositionFuture: ");
            mUpdateCurrentPositionFuture = mExecutorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    getCurrentPosition();
                    // The transport request is guarded because scheduleAtFixedRate suppresses all
                    // later runs once a run throws. An exception from its device query therefore
                    // skips only this tick.
                    try {
                        getTransportInfo();
                    } catch (Exception e) {
                        // polling continues on the next tick
                    }
                }
            }, 0, 800, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * With all false, the task is cancelled only when uuid is the current, non-empty uuid; release
     * passes true to skip that check. cancel(false) lets a tick that is already running finish,
     * and clearing the field lets the next start schedule a fresh task.
     */
    private synchronized void stopUpdatePositionFuture(String uuid, boolean all) {
        if (!all) {
            String currentUuid = getCurrentUuid();
            if (TextUtils.isEmpty(currentUuid) || !TextUtils.equals(currentUuid, uuid)) {
                return;
            }
        }

        if (mUpdateCurrentPositionFuture != null) {
            Logger.info(TAG, "stopUpdatePositionFuture: ");
            mUpdateCurrentPositionFuture.cancel(false);
            mUpdateCurrentPositionFuture = null;
        }
    }

    /**
     * Parses a raw transport string and forwards it to onCustomSyncChange only when command_change
     * is sync_change; other actions are ignored.
     */
    private void onBiliTransport(String str) {
        JSONObject json = JSON.parseObject(str);
        String action = json.getString("command_change");
        if (TextUtils.equals(action, "sync_change")) {
            onCustomSyncChange(json);
        }
    }

    private byte[] onBiliTransportData(JSONObject json) {
        // The payload reaches the listener unparsed. The reply always carries funcID 31 with res
        // 0, even when no listener is set.
        String str = json.getString("bili_transport");
        Logger.debug(TAG, "onBiliTransportData receive " + str);
        if (mBiliTransportReceiveListener != null) {
            mBiliTransportReceiveListener.onReceive(str);
        }
        JSONObject responseJson = new JSONObject();
        responseJson.put("funcID", 31);
        responseJson.put("res", 0);

        return responseJson.toString().getBytes();
    }

    /**
     * Unsolicited sync_change notifications are handled first and return early. Otherwise
     * command_response picks one handler: an empty or missing value is logged and dropped, and an
     * unknown name is only logged. This path always returns null.
     */
    private byte[] doOnCustomReceive(JSONObject response) {
        String action = response.getString("command_change");
        //处理主动上报的指令
        if (TextUtils.equals(action, "sync_change")) {
            onCustomSyncChange(response);
            return null;
        }

        String command = response.getString("command_response");
        if (TextUtils.isEmpty(command)) {
            Logger.warn(TAG, "empty command response");
            return null;
        }
        switch (command) {
            case "get_volume_response":
                onCustomGetVolumeResult(response);
                break;
            case "seek_response":
                onCustomSeekResult(response);
                break;
            case "sync_response":
                onCustomSyncResult(response);
                break;
            case "get_position_info_response":
                onCustomGetPositionInfoResult(response);
                break;
            case "pause_response":
                onCustomPauseResult(response);
                break;
            case "load_response":
                onCustomLoadResult(response);
                break;
            case "set_volume_response":
                onCustomSetVolumeResult(response);
                break;
            case "stop_response":
                onCustomStopResult(response);
                break;
            case "play_response":
                onCustomPlayResult(response);
                break;
            case "set_play_list_response":
                onCustomSetPlayListResult(response);
                break;
            case "play_last_response":
                onCustomPlayLastResult(response);
                break;
            case "play_next_response":
                onCustomPlayNextResult(response);
                break;
            case "get_mute_response":
                onCustomGetMuteResult(response);
                break;
            case "set_mute_response":
                onCustomSetMuteResult(response);
                break;
            case "send_danmaku_response":
                onCustomSendDanmakuResult(response);
                break;
            case "change_resolution_response":
                onCustomChangeResolutionResult(response);
                break;
            case "set_play_rate_response":
                onCustomSetPlayRateResult(response);
                break;
            case "enable_danmaku_response":
                onCustomEnableDanmakuResult(response);
                break;
            case "seek_forward_response":
                onCustomSeekForwardResult(response);
                break;
            case "seek_backward_response":
                onCustomSeekBackwardResult(response);
                break;
            default:
                Logger.warn(TAG, "unknown response " + command);
                break;
        }
        return null;
    }

    private void onCustomChangeResolutionResult(JSONObject json) {
        // Each custom handler converts the whole JSON object into its Response class and drops it
        // unless the value's uuid equals the current uuid. Only then does it notify
        // mCustomListener, if one is set.
        CmdChangeResolution.Response r = json.toJavaObject(CmdChangeResolution.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), r.getValue().getUuid())) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onChangeResolutionResult(r);
        }
    }

    private void onCustomEnableDanmakuResult(JSONObject json) {
        CmdEnableDanmaku.Response r = json.toJavaObject(CmdEnableDanmaku.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), r.getValue().getUuid())) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onEnableDamakuResult(r);
        }
    }

    private void onCustomGetMuteResult(JSONObject json) {
        CmdGetMute.Response r = json.toJavaObject(CmdGetMute.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), r.getValue().getUuid())) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onGetMute(r);
        }
    }

    private void onCustomGetPositionInfoResult(JSONObject json) {
        CmdGetPositionInfo.Response r = json.toJavaObject(CmdGetPositionInfo.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), r.getValue().getUuid())) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onGetPositionInfo(r);
        }

        if (mCurrentPositionUpdateListener != null) {
            CmdGetPositionInfo.Response.Value value = r.getValue();
            // The position listener also gets the position and duration strings parsed as longs,
            // but only when both are non-empty. A non-numeric string throws NumberFormatException
            // after the custom listener has already run, and onReceiveData catches it.
            if (value != null && TextUtils.equals(value.getUuid(), getCurrentUuid()) && !TextUtils.isEmpty(value.getPosition()) && !TextUtils.isEmpty(value.getDuration())) {
                mCurrentPositionUpdateListener.onCurrentPositionUpdate(Long.parseLong(value.getPosition()), Long.parseLong(value.getDuration()));
            }
        }
    }

    private void onCustomGetVolumeResult(JSONObject json) {
        CmdGetVolume.Response r = json.toJavaObject(CmdGetVolume.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), r.getValue().getUuid())) {
            return;
        }
        if (mCustomListener != null) {
            if (r.getValue() != null) {
                // The reported volume is scaled down in place before the listener sees it, so 67 /
                // 6.67 = 10.04 becomes 10. The scaling happens only when mCustomListener is set.
                r.getValue().setVolume(Math.round(r.getValue().getVolume() / VOLUME_FACTOR));
            }
            mCustomListener.onGetVolumeResult(r);
        }
    }

    private void onCustomLoadResult(JSONObject json) {
        CmdLoad.Response r = json.toJavaObject(CmdLoad.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), r.getValue().getUuid())) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onLoadUrlResult(r);
        }
        // Polling starts only when the result string is exactly "true", and it starts even when
        // mCustomListener is null.
        if (TextUtils.equals(r.getValue().getResult(), "true")) {
            startUpdatePositionFuture(r.getValue().getUuid());
        }
    }

    private void onCustomPauseResult(JSONObject json) {
        CmdPause.Response r = json.toJavaObject(CmdPause.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), r.getValue().getUuid())) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onPauseResult(r);
        }
    }

    private void onCustomPlayLastResult(JSONObject json) {
        CmdPlayLast.Response r = json.toJavaObject(CmdPlayLast.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), r.getValue().getUuid())) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onPlayLastResult(r);
        }
    }

    private void onCustomPlayNextResult(JSONObject json) {
        CmdPlayNext.Response r = json.toJavaObject(CmdPlayNext.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), r.getValue().getUuid())) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onPlayNextResult(r);
        }
    }

    private void onCustomPlayResult(JSONObject json) {
        CmdPlay.Response r = json.toJavaObject(CmdPlay.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), (r.getValue().getUuid()))) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onPlayResult(r);
        }
        // As with load, an exact "true" result starts polling, independent of whether a custom
        // listener exists.
        if (TextUtils.equals(r.getValue().getResult(), "true")) {
            startUpdatePositionFuture(r.getValue().getUuid());
        }
    }

    private void onCustomSeekBackwardResult(JSONObject json) {
        CmdSeekBackward.Response r = json.toJavaObject(CmdSeekBackward.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), (r.getValue().getUuid()))) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onSeekBackwardResult(r);
        }
    }

    private void onCustomSeekForwardResult(JSONObject json) {
        CmdSeekForward.Response r = json.toJavaObject(CmdSeekForward.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), (r.getValue().getUuid()))) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onSeekForwardResult(r);
        }
    }

    private void onCustomSeekResult(JSONObject json) {
        CmdSeek.Response r = json.toJavaObject(CmdSeek.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), (r.getValue().getUuid()))) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onSeekResult(r);
        }
    }

    private void onCustomSendDanmakuResult(JSONObject json) {
        CmdSendDanmaku.Response r = json.toJavaObject(CmdSendDanmaku.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), (r.getValue().getUuid()))) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onSendDanmakuResult(r);
        }
    }

    private void onCustomSetMuteResult(JSONObject json) {
        CmdSetMute.Response r = json.toJavaObject(CmdSetMute.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), (r.getValue().getUuid()))) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onSetMuteResult(r);
        }
    }

    private void onCustomSetPlayListResult(JSONObject json) {
        CmdSetPlayList.Response r = json.toJavaObject(CmdSetPlayList.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), (r.getValue().getUuid()))) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onSetPlayListResult(r);
        }
    }

    private void onCustomSetPlayRateResult(JSONObject json) {
        CmdSetPlayRate.Response r = json.toJavaObject(CmdSetPlayRate.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), (r.getValue().getUuid()))) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onSetPlayRateResult(r);
        }
    }

    private void onCustomSetVolumeResult(JSONObject json) {
        CmdSetVolume.Response r = json.toJavaObject(CmdSetVolume.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), (r.getValue().getUuid()))) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onSetVolumeResult(r);
        }
    }

    private void onCustomStopResult(JSONObject json) {
        CmdStop.Response r = json.toJavaObject(CmdStop.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), (r.getValue().getUuid()))) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onStopResult(r);
        }
        // Polling is cancelled only on an exact "true" result, and only for the current renderer.
        if (TextUtils.equals(r.getValue().getResult(), "true")) {
            stopUpdatePositionFuture(r.getValue().getUuid(), false);
        }
    }

    private void onCustomSyncChange(JSONObject json) {
        Logger.info(TAG, "onCustomSyncChange");
        NotifySyncChange r = json.toJavaObject(NotifySyncChange.class);
        if (!TextUtils.equals(r.getValue().getUuid(), getCurrentUuid())) {
            return;
        }
        int status = r.getValue().getPlayerState();
        // Player states 5 and 3 stop polling, and any other value starts it. The poll state is
        // therefore already updated when the listener's onSyncChange runs.
        if (status == 5 || status == 3) {
            stopUpdatePositionFuture(r.getValue().getUuid(), false);
        } else {
            startUpdatePositionFuture(r.getValue().getUuid());
        }
        if (mCustomListener != null) {
            mCustomListener.onSyncChange(r);
        }
    }

    private void onCustomSyncResult(JSONObject json) {
        CmdSync.Response r = json.toJavaObject(CmdSync.Response.class);
        if (!TextUtils.equals(getCurrentUuid(), (r.getValue().getUuid()))) {
            return;
        }
        if (mCustomListener != null) {
            mCustomListener.onSyncResult(r);
        }
    }

    /**
     * Returns a constant identifier compiled into the class. It is static, so it needs no init.
     */
    public static String getVersion() {
        return "v1.0.0-73-gf88876c";
    }
}
