/*
 * Turns the upgrade service's two query callbacks into one abstract onResult(code, QueryResult)
 * that subclasses implement. queryCallback receives a list of AppUpgradeInfo and copies each into
 * a QueryResult.UpdateInfo. queryExCallback receives one JSON string, parses it with Gson into a
 * single ExAppUpgradeInfo and copies that. Both call report() first, so the inherited onReport
 * hook runs only for the first response; they then log and rewrite the service status into the
 * SDK's own code before calling onResult. Whoever sends the request gets the stubs through
 * getTransmissionCallback or getExTransmissionCallback.
 */
package com.ralsadex.upgrade.sdk.core.protocol;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.app.upgrade.service.AppUpgradeInfo;
import com.ralsadex.app.upgrade.service.ExAppUpgradeInfo;
import com.ralsadex.app.upgrade.service.IQueryCallback;
import com.ralsadex.app.upgrade.service.IQueryExCallback;
import com.ralsadex.upgrade.sdk.core.QueryResult;
import com.ralsadex.upgrade.sdk.core.QuerySelfRequest;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * [补充说明]:
 * 1、传输查询请求
 * 2、进行接口封装
 */
public abstract class TransmissionQuerySelfRequest extends TransmissionRequest<QuerySelfRequest, IQueryCallback.Stub> {
    public TransmissionQuerySelfRequest(TransmissionRequestHeader header, QuerySelfRequest request) {
        super(header, request);
    }

    /**
     * Returns the list-based stub, which is created once per request object, so every call hands
     * out the same instance.
     */
    @Override
    public IQueryCallback.Stub getTransmissionCallback() {
        return queryCallback;
    }

    /**
     * Returns the JSON-based stub, which differs from the list-based one by filling the extended
     * fields with defaults instead of null or -1.
     */
    public IQueryExCallback.Stub getExTransmissionCallback() {
        return queryExCallback;
    }

    /**
     * Receives the rewritten code and a result that is non-null only for code 100 and code 5, as
     * traced in the two callbacks below.
     */
    public abstract void onResult(int code, QueryResult queryResult);

    //查询接口回调
    private IQueryCallback.Stub queryCallback = new IQueryCallback.Stub() {
        @Override
        public void onResponse(int code, List<AppUpgradeInfo> result) {
            // report() runs before anything else, so a response of any status, failures included,
            // marks the request as reported, and a later response on either stub does not call
            // onReport again.
            report();
            LogUtil.d("TransmissionQuerySelfRequest.onResponse state:" + code + " ,result:" + result);
            QueryResult callbackResult;
            // Status mapping: SDK_SUCCESS (1) gives 100 with a filled list, or 102 with null when
            // the list is null or empty; SDK_FAILURE_STATE (-3) gives 5; SDK_FAILURE_PERMISSION
            // (-2) gives 2; SDK_FAILURE_PARAM (-1) gives 3; any other value, for example 0, gives
            // 101 with a null result.
            switch (code) {
                case UpgradeServiceProtocol.SDK_SUCCESS:
                    if (result != null && !result.isEmpty()) {
                        callbackResult = new QueryResult();
                        ArrayList<QueryResult.UpdateInfo> updateInfoList = new ArrayList<>();
                        // The list is attached to the result before it is filled, so the loop's
                        // additions appear in callbackResult without a second set call.
                        callbackResult.setUpdateInfoList(updateInfoList);
                        for (AppUpgradeInfo appUpgradeInfo : result) {
                            QueryResult.UpdateInfo updateInfo = new QueryResult.UpdateInfo();
                            // Only the seven fields that AppUpgradeInfo supplies are copied
                            // across; the rest are blanked below.
                            updateInfo.setPackageName(appUpgradeInfo.getPackageName());
                            updateInfo.setVersionCode(appUpgradeInfo.getVersionCode());
                            updateInfo.setUpdateInfo(appUpgradeInfo.getUpdateInfo());
                            updateInfo.setUpdateMode(appUpgradeInfo.getUpdateMode());
                            updateInfo.setTaskId(appUpgradeInfo.getTaskId());
                            updateInfo.setVersionName(appUpgradeInfo.getVersionName());
                            updateInfo.setIcon(appUpgradeInfo.getIcon());
                            // The list callback carries none of the extended fields, so the text
                            // and list fields are set to null and the size and download count to
                            // -1. A receiver therefore sees null and -1 from this path but "" and
                            // 0 from the JSON path.
                            updateInfo.setAppName(null);
                            updateInfo.setAppSize(-1L);
                            updateInfo.setApkInfo(null);
                            updateInfo.setDeveloper(null);
                            updateInfo.setDownloadNum(-1L);
                            updateInfo.setPermissionsList(null);
                            updateInfo.setTypeList(null);
                            updateInfo.setAddFunction(null);
                            updateInfo.setCover(null);
                            updateInfoList.add(updateInfo);
                        }
                        // This line is reached only when the list has at least one entry; for
                        // example, a success list of two apps yields code 100 and two UpdateInfo
                        // entries in the order received.
                        code = 100;
                        break;
                    }
                    // Success with a null or empty list, for example code 1 with an empty list,
                    // becomes code 102 with a null result.
                    code = 102;
                    callbackResult = null;
                    break;
                case UpgradeServiceProtocol.SDK_FAILURE_STATE:
                    // A state failure always produces a QueryResult, even with no entries, so
                    // onResult never gets null for code 5; its update list is set only when the
                    // service sent entries.
                    callbackResult = new QueryResult();
                    if (result != null && !result.isEmpty()) {
                        ArrayList<QueryResult.UpdateInfo> updateInfoList = new ArrayList<>();
                        callbackResult.setUpdateInfoList(updateInfoList);
                        for (AppUpgradeInfo appUpgradeInfo : result) {
                            QueryResult.UpdateInfo updateInfo = new QueryResult.UpdateInfo();
                            updateInfo.setPackageName(appUpgradeInfo.getPackageName());
                            updateInfo.setVersionCode(appUpgradeInfo.getVersionCode());
                            updateInfo.setUpdateInfo(appUpgradeInfo.getUpdateInfo());
                            updateInfo.setUpdateMode(appUpgradeInfo.getUpdateMode());
                            updateInfo.setTaskId(appUpgradeInfo.getTaskId());
                            updateInfo.setVersionName(appUpgradeInfo.getVersionName());
                            updateInfo.setIcon(appUpgradeInfo.getIcon());
                            updateInfo.setAppName(null);
                            updateInfo.setAppSize(-1L);
                            updateInfo.setApkInfo(null);
                            updateInfo.setDeveloper(null);
                            updateInfo.setDownloadNum(-1L);
                            updateInfo.setPermissionsList(null);
                            updateInfo.setTypeList(null);
                            updateInfo.setAddFunction(null);
                            updateInfo.setCover(null);
                            updateInfoList.add(updateInfo);
                        }
                    }
                    // Code 5 is reported whether or not any entries were copied.
                    code = 5;
                    break;
                case UpgradeServiceProtocol.SDK_FAILURE_PERMISSION:
                    code = 2;
                    callbackResult = null;
                    break;
                case UpgradeServiceProtocol.SDK_FAILURE_PARAM:
                    code = 3;
                    callbackResult = null;
                    break;
                default:
                    code = 101;
                    callbackResult = null;
                    break;
            }
            // Each callback invocation that completes ends in exactly one onResult call, whatever
            // the status.
            onResult(code, callbackResult);
        }
    };

    /**
     * Handles the extended query, whose payload is one JSON object rather than a list, so a parsed
     * result holds at most one UpdateInfo.
     */
    private IQueryExCallback.Stub queryExCallback = new IQueryExCallback.Stub() {
        @Override
        public void onResponse(int code, String jsonResult) {
            report();
            LogUtil.d("TransmissionQuerySelfRequest.onResponse state:" + code + " ,result:" + jsonResult);

            ExAppUpgradeInfo exAppUpgradeInfo = null;
            QueryResult callbackResult;
            switch (code) {
                case UpgradeServiceProtocol.SDK_SUCCESS:
                    // A null or empty JSON string on success skips parsing and ends as code 102
                    // with a null result.
                    if (!TextUtils.isEmpty(jsonResult)) {
                        // A Gson failure is printed. It leaves exAppUpgradeInfo null, which
                        // is reported below as code 101 with a null result.
                        try {
                            Gson gson = new Gson();
                            exAppUpgradeInfo = gson.fromJson(jsonResult, ExAppUpgradeInfo.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (exAppUpgradeInfo != null) {
                            callbackResult = new QueryResult();
                            ArrayList<QueryResult.UpdateInfo> updateInfoList = new ArrayList<>();
                            callbackResult.setUpdateInfoList(updateInfoList);
                            QueryResult.UpdateInfo updateInfo = new QueryResult.UpdateInfo();
                            updateInfo.setPackageName(exAppUpgradeInfo.getPackageName());
                            updateInfo.setVersionCode(exAppUpgradeInfo.getVersionCode());
                            updateInfo.setUpdateInfo(exAppUpgradeInfo.getUpdateInfo());
                            updateInfo.setUpdateMode(exAppUpgradeInfo.getUpdateMode());
                            updateInfo.setTaskId(exAppUpgradeInfo.getTaskId());
                            updateInfo.setVersionName(exAppUpgradeInfo.getVersionName());
                            updateInfo.setIcon(exAppUpgradeInfo.getIcon());


                            // Missing extended values are normalised: null or empty strings become
                            // "", negative sizes and counts become 0, and null lists become new
                            // empty lists. For example, an appSize of -1 in the JSON reaches the
                            // receiver as 0.
                            updateInfo.setAppName(TextUtils.isEmpty(exAppUpgradeInfo.getAppName()) ? "" : exAppUpgradeInfo.getAppName());
                            updateInfo.setAppSize(exAppUpgradeInfo.getAppSize() < 0 ? 0 : exAppUpgradeInfo.getAppSize());
                            updateInfo.setApkInfo(TextUtils.isEmpty(exAppUpgradeInfo.getApkInfo()) ? "" : exAppUpgradeInfo.getApkInfo());
                            updateInfo.setDeveloper(TextUtils.isEmpty(exAppUpgradeInfo.getDeveloper()) ? "" : exAppUpgradeInfo.getDeveloper());
                            updateInfo.setDownloadNum(exAppUpgradeInfo.getDownloadNum() < 0 ? 0 : exAppUpgradeInfo.getDownloadNum());
                            updateInfo.setPermissionsList(null == exAppUpgradeInfo.getPermissionsList() ? new ArrayList<>() : exAppUpgradeInfo.getPermissionsList());
                            updateInfo.setTypeList(null == exAppUpgradeInfo.getTypeList() ? new ArrayList<>() : exAppUpgradeInfo.getTypeList());
                            updateInfo.setCover(TextUtils.isEmpty(exAppUpgradeInfo.getCover()) ? "" : exAppUpgradeInfo.getCover());
                            updateInfo.setAddFunction(!TextUtils.isEmpty(exAppUpgradeInfo.getAddFunction()) ? exAppUpgradeInfo.getAddFunction() : "");

                            updateInfoList.add(updateInfo);
                        } else {
                            callbackResult = null;
                        }
                        // Success maps to 100 when the JSON produced an object and to 101 when
                        // parsing left exAppUpgradeInfo null, so a malformed string never reaches
                        // onResult as 102.
                        code = exAppUpgradeInfo != null ? 100 : 101;
                        break;
                    }
                    code = 102;
                    callbackResult = null;
                    break;
                case UpgradeServiceProtocol.SDK_FAILURE_STATE:
                    // As in the list callback, a state failure always yields a QueryResult. A
                    // missing or unparsable JSON string leaves it without an update list but still
                    // reports code 5.
                    callbackResult = new QueryResult();
                    if (!TextUtils.isEmpty(jsonResult)) {
                        try {
                            Gson gson = new Gson();
                            exAppUpgradeInfo = gson.fromJson(jsonResult, ExAppUpgradeInfo.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (exAppUpgradeInfo != null) {
                            ArrayList<QueryResult.UpdateInfo> updateInfoList = new ArrayList<>();
                            callbackResult.setUpdateInfoList(updateInfoList);
                            QueryResult.UpdateInfo updateInfo = new QueryResult.UpdateInfo();
                            updateInfo.setPackageName(exAppUpgradeInfo.getPackageName());
                            updateInfo.setVersionCode(exAppUpgradeInfo.getVersionCode());
                            updateInfo.setUpdateInfo(exAppUpgradeInfo.getUpdateInfo());
                            updateInfo.setUpdateMode(exAppUpgradeInfo.getUpdateMode());
                            updateInfo.setTaskId(exAppUpgradeInfo.getTaskId());
                            updateInfo.setVersionName(exAppUpgradeInfo.getVersionName());
                            updateInfo.setIcon(exAppUpgradeInfo.getIcon());
                            updateInfo.setAppName(TextUtils.isEmpty(exAppUpgradeInfo.getAppName()) ? "" : exAppUpgradeInfo.getAppName());
                            updateInfo.setAppSize(exAppUpgradeInfo.getAppSize() < 0 ? 0 : exAppUpgradeInfo.getAppSize());
                            updateInfo.setApkInfo(TextUtils.isEmpty(exAppUpgradeInfo.getApkInfo()) ? "" : exAppUpgradeInfo.getApkInfo());
                            updateInfo.setDeveloper(TextUtils.isEmpty(exAppUpgradeInfo.getDeveloper()) ? "" : exAppUpgradeInfo.getDeveloper());
                            updateInfo.setDownloadNum(exAppUpgradeInfo.getDownloadNum() < 0 ? 0 : exAppUpgradeInfo.getDownloadNum());
                            updateInfo.setPermissionsList(null == exAppUpgradeInfo.getPermissionsList() ? new ArrayList<>() : exAppUpgradeInfo.getPermissionsList());
                            updateInfo.setTypeList(null == exAppUpgradeInfo.getTypeList() ? new ArrayList<>() : exAppUpgradeInfo.getTypeList());
                            updateInfo.setCover(TextUtils.isEmpty(exAppUpgradeInfo.getCover()) ? "" : exAppUpgradeInfo.getCover());
                            updateInfo.setAddFunction(!TextUtils.isEmpty(exAppUpgradeInfo.getAddFunction()) ? exAppUpgradeInfo.getAddFunction() : "");
                            updateInfoList.add(updateInfo);
                        }
                    }
                    code = 5;
                    break;
                case UpgradeServiceProtocol.SDK_FAILURE_PERMISSION:
                    code = 2;
                    callbackResult = null;
                    break;
                case UpgradeServiceProtocol.SDK_FAILURE_PARAM:
                    code = 3;
                    callbackResult = null;
                    break;
                default:
                    code = 101;
                    callbackResult = null;
                    break;
            }
            onResult(code, callbackResult);
        }
    };
}
