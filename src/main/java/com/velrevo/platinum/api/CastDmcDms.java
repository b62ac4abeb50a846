/*
 * Controls a media server (DMS) device through the inherited CastDmc machinery, taking the
 * device's identity from the CastDevice given to the constructor. prepare runs the parent setup
 * first, then sends uuid, friendly name, host and extra as four separate JSON commands through
 * mUpnp.send, each with 70 as the first argument. Load requests rewrite the URL against the
 * current DMS header before sending a media-player command.
 */
package com.velrevo.platinum.api;

import bl.Logger;

import com.alibaba.fastjson.JSONObject;
import com.velrevo.platinum.api.interfaces.IOnCastDmcCustomPlayControlResultListener;
import com.velrevo.platinum.api.interfaces.IOnCastDmcDeviceListener;
import com.velrevo.platinum.api.interfaces.IOnCastDmcStandardPlayControlResultListener;
import com.velrevo.platinum.model.CastDevice;
import com.velrevo.platinum.model.CastDeviceDms;

/**
 * DMS设备
 */

public class CastDmcDms extends CastDmc {
    public static final String TAG = "CAST_DMC_DMS";
    public CastDevice mCastDevice;

    public CastDmcDms(IOnCastDmcDeviceListener listener, IOnCastDmcStandardPlayControlResultListener standardPlayControlResultListener, IOnCastDmcCustomPlayControlResultListener customPlayControlResultListener, CastDevice castDevice) {
        super(listener, standardPlayControlResultListener, customPlayControlResultListener);
        mCastDevice = castDevice;
    }

    /**
     * Replaces the first eight characters of url with the DMS header. For example, with header H,
     * "abcdefghijk" becomes H + "ijk". When a DMS is current, url needs at least eight characters;
     * when getCurrentDms() is null it is returned unchanged.
     */
    private String combineDmsUrl(String url) {
        CastDeviceDms dms = getCurrentDms();
        if (dms != null) {
            url = dms.getUrlHeader() + url.substring(8);
        }
        Logger.debug(TAG, "load combineDmsUrl: " + url);
        return url;
    }

    /**
     * Builds a funcID 53 command with the combined URL, the fixed metadata text "none" and
     * PlayDmsMedia "1", then hands it to the inherited sendMediaPlayerCmd.
     */
    private void doDmsLoad(String url) {
        JSONObject loadCmd = new JSONObject();
        loadCmd.put("funcID", 53);
        loadCmd.put("CurrentURI", combineDmsUrl(url));
        loadCmd.put("CurrentURIMetaData", "none");
        loadCmd.put("PlayDmsMedia", "1");
        sendMediaPlayerCmd(loadCmd);
    }

    @Override
    public int getType() {
        return 4;
    }

    /**
     * The parent setup runs before the device fields are sent, so those four commands always go
     * out after super.prepare() returns.
     */
    @Override
    public void prepare() {
        super.prepare();
        setInfo(mCastDevice);
    }


    /**
     * Sends funcIDs 80 to 83 in that fixed order; a null device throws at the first getter, before
     * any command is sent.
     */
    public void setInfo(CastDevice device) {
        setUuid(device.getUuid());
        setFriendlyName(device.getFriendlyName());
        setHost(device.getHost());
        setDescription(device.getExtra());
    }

    private void setUuid(String uuid) {
        Logger.error(TAG, "set uuid " + uuid);
        JSONObject Cmd = new JSONObject();
        Cmd.put("funcID", 80);
        Cmd.put("uuid", uuid);
        mUpnp.send(70, Cmd.toString());
    }

    private void setFriendlyName(String friendlyname) {
        Logger.error(TAG, "set friendly name " + friendlyname);
        JSONObject Cmd = new JSONObject();
        Cmd.put("funcID", 81);
        Cmd.put("friendlyName", friendlyname);
        mUpnp.send(70, Cmd.toString());
    }

    private void setHost(String host) {
        Logger.error(TAG, "set host " + host);
        JSONObject Cmd = new JSONObject();
        Cmd.put("funcID", 82);
        Cmd.put("host", host);
        mUpnp.send(70, Cmd.toString());
    }

    private void setDescription(String description) {
        Logger.error(TAG, "set description " + description);
        JSONObject Cmd = new JSONObject();
        Cmd.put("funcID", 83);
        Cmd.put("extra", description);
        mUpnp.send(70, Cmd.toString());
    }
}
