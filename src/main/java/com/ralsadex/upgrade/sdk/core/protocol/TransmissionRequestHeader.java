/*
 * Describes the header that accompanies each request to the upgrade service. The Builder collects
 * only the app id, channel code and the two install flags. build() fills in the rest itself: it
 * draws a random UUID as the request id and takes the SDK version code, header version code and
 * caller package from SDKConst. getJsonString serialises the finished object with JsonUtil, and
 * that string is what getHeader in TransmissionRequest returns.
 */
package com.ralsadex.upgrade.sdk.core.protocol;

import com.ralsadex.upgrade.sdk.core.internal.SDKConst;
import com.ralsadex.upgrade.sdk.core.util.JsonUtil;

import java.util.UUID;

/**
 * [补充说明]:
 * 1、传输请求头部
 */
public class TransmissionRequestHeader {
    private String app_id;

    private String caller_pkg;

    private String channel_code;

    private String request_id;

    private long sdk_version_code;

    private long header_version_code;

    private boolean continue_install;

    private boolean show_dialog;

    public static class Builder {
        /**
         * Builder values that are never set keep their defaults, so build() gives a null app id
         * and channel code and false for both flags.
         */
        private String appId;
        private boolean continueInstall;
        private boolean showDialog;
        private String channelCode;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * 此传参将被忽略
         *
         * @param callerPkg 当前应用包名
         */
        public Builder setCallerPkg(String callerPkg) {
            // Returns the builder unchanged, because build() always takes caller_pkg from
            // SDKConst.getCallerPkg().
            return this;
        }

        public Builder setChannelCode(String channelCode) {
            this.channelCode = channelCode;
            return this;
        }

        public Builder setContinueInstall(boolean continueInstall) {
            this.continueInstall = continueInstall;
            return this;
        }

        public Builder setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }

        public TransmissionRequestHeader build() {
            TransmissionRequestHeader header = new TransmissionRequestHeader();
            // Each build() call draws a new UUID, so one Builder used twice produces two headers
            // with different request ids.
            header.setRequest_id(UUID.randomUUID().toString());
            header.setSdk_version_code(SDKConst.getSDKVersionCode());
            header.setHeader_version_code(SDKConst.getHeaderVersionCode());
            header.setApp_id(appId);
            header.setCaller_pkg(SDKConst.getCallerPkg());
            header.setChannel_code(channelCode);
            header.setContinue_install(continueInstall);
            header.setShow_dialog(showDialog);
            return header;
        }
    }

    public String getApp_id() {
        return app_id;
    }

    public String getCaller_pkg() {
        return caller_pkg;
    }

    public String getChannel_code() {
        return channel_code;
    }

    public long getHeader_version_code() {
        return header_version_code;
    }

    /**
     * Serialises the current field values on every call, so setters used after build() change the
     * JSON from then on.
     */
    public String getJsonString() {
        return JsonUtil.toJSON(this);
    }

    public String getRequest_id() {
        return request_id;
    }

    public long getSdk_version_code() {
        return sdk_version_code;
    }

    public boolean isContinue_install() {
        return continue_install;
    }

    public boolean isShow_dialog() {
        return show_dialog;
    }

    /**
     * The public setters let callers overwrite values that build() chose, including request_id and
     * caller_pkg.
     */
    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setCaller_pkg(String caller_pkg) {
        this.caller_pkg = caller_pkg;
    }

    public void setChannel_code(String channel_code) {
        this.channel_code = channel_code;
    }

    public void setContinue_install(boolean continue_install) {
        this.continue_install = continue_install;
    }

    public void setHeader_version_code(long header_version_code) {
        this.header_version_code = header_version_code;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setSdk_version_code(long sdk_version_code) {
        this.sdk_version_code = sdk_version_code;
    }

    public void setShow_dialog(boolean show_dialog) {
        this.show_dialog = show_dialog;
    }
}
