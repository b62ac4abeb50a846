// Stand-in for the OTT client SDK's result callback: one JSON string on success, one JSON error string ({"code", ...}) on failure.
package cn.gd.snmottclient.util;

public interface SNMOTTSDKCallBack {
    void onSuccess(String result);

    void onFailure(String error);
}
