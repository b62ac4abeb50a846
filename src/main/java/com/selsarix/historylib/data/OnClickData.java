/*
 * Describes a click action: a target package, a way to pick a component (bywhat together with
 * byvalue), an operation to run on it (dowhat), plus data, params and a version code. Callers
 * start with create(packagename) or the no-arg constructor and chain the setters, which return
 * this. They then call build, which hands back the same object. The DOWHAT_ and BYWHAT_ constants
 * are the named values for dowhat and bywhat.
 */
package com.selsarix.historylib.data;

import bl.ExceptionHandler;

import java.io.Serializable;
import java.util.Map;

public class OnClickData implements Serializable {
    /**
     * Values for dowhat, naming the operation performed on the chosen component.
     */
    public static final String DOWHAT_START_ACTIVITY = "startActivity";
    public static final String DOWHAT_START_SERVICE = "startService";
    public static final String DOWHAT_SEND_BROADCAST = "sendBroadcast";
    public static final String DOWHAT_SEND_INTERNALBROADCAST = "sendInternalBroadcast";

    /**
     * Values for bywhat; byvalue then supplies the matching value.
     */
    public static final String BYWHAT_CLASS = "class";
    public static final String BYWHAT_ACTION = "action";
    public static final String BYWHAT_URI = "uri";

    // apk package name.
    public String packagename;

    /**
     * how do the control specify the target components.
     */
    public String bywhat;

    /**
     * specify the target components with this value, "byvalue" is combined with "bywhat"
     */
    public String byvalue;

    /**
     * what do the control operates on the target component.
     */
    public String dowhat;

    /**
     * passed to target components for providing more detail information.
     */
    public String data;

    /**
     * passed along with the "data" field.
     */
    public Map<String, String> params;

    /**
     * the version code of this apk.
     */
    public int versioncode;

    /**
     * any exception thrown when executing this anno.
     */
    public ExceptionHandler<OnClickData> exception;

    public OnClickData() {
    }

    /**
     * Only the package name is set; every other field keeps its default, which is null, or 0 for
     * versioncode.
     */
    public static OnClickData create(String packagename) {
        OnClickData obj  = new OnClickData();
        obj.setPackagename(packagename);

        return obj;
    }

    public String getByvalue() {
        return byvalue;
    }

    public String getBywhat() {
        return bywhat;
    }

    public String getData() {
        return data;
    }

    public String getDowhat() {
        return dowhat;
    }

    public ExceptionHandler<OnClickData> getException() {
        return exception;
    }

    public String getPackagename() {
        return packagename;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public OnClickData setByvalue(String byvalue) {
        this.byvalue = byvalue;
        return this;
    }

    public OnClickData setBywhat(String bywhat) {
        this.bywhat = bywhat;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained; call it as a separate
     * statement.
     */
    public void setData(String data) {
        this.data = data;
    }

    public OnClickData setDowhat(String dowhat) {
        this.dowhat = dowhat;
        return this;
    }

    public OnClickData setException(ExceptionHandler<OnClickData> exception) {
        this.exception = exception;
        return this;
    }

    public OnClickData setPackagename(String packagename) {
        this.packagename = packagename;
        return this;
    }

    public OnClickData setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public OnClickData setVersioncode(int versioncode) {
        this.versioncode = versioncode;
        return this;
    }

    /**
     * Returns this same instance without copying or validating anything, so later setter calls
     * still change it.
     */
    public OnClickData build() {
        return this;
    }

    @Override
    public String toString() {
        // data and exception are left out of the printed text.
        return "OnClickData={ packagename=" + packagename +
                ", bywhat=" + bywhat +
                ", byvalue=" + byvalue +
                ", dowhat=" + dowhat +
                ", versioncode=" + versioncode +
                ", params=" + params +
                " } ";
    }

    public static final String ATTR_NAME = "onclick";

}
