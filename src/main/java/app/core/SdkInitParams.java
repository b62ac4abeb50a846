/*
 * Holds nine string fields, each set and read through a plain setter and getter that store the
 * value as given, with no checks, so null and empty strings are kept. Because the class is
 * Serializable, serializing it writes out every field, the secret key included.
 */
package app.core;

import java.io.Serializable;

/**
 * DESCRIPTION:SDK初始化参数bean
 */
public class SdkInitParams implements Serializable {
    /**
     * Fields written as = null and fields left bare both start as null, so every field is null
     * until its setter runs.
     */
    private String source = null;
    private String pt = null;
    private String channel = null;
    private String appid = null;//appid
    private String secretkey = null;//secretKey
    private String appPackageName;//应用包名
    private String versionname;//应用版本名称
    private String versioncode;//应用版本号
    private String extdata = null;//其他参数

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppid() {
        return appid;
    }

    public String getChannel() {
        return channel;
    }

    public String getExtdata() {
        return extdata;
    }

    public String getPt() {
        return pt;
    }

    public String getSecretkey() {
        return secretkey;
    }

    public String getSource() {
        return source;
    }

    public String getVersioncode() {
        return versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    /**
     * Setters only assign; nothing ties one field to another, so any subset may be set in any
     * order.
     */
    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setExtdata(String extdata) {
        this.extdata = extdata;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    @Override
    public String toString() {
        return "SDKInitParamBean{" + "source='" + source + '\'' + ", pt='" + pt + '\'' + ", channel='" + channel + '\'' + ", appid='" + appid + '\'' + ", secretkey='" + secretkey + '\'' + ", appPackageName='" + appPackageName + '\'' + ", versionname='" + versionname + '\'' + ", versioncode='" + versioncode + '\'' + ", extdata='" + extdata + '\'' + '}';
    }
}
