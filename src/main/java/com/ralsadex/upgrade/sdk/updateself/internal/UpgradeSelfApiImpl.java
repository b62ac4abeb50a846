/*
 * Runs the self-update flow against an upgrade service. init records the caller context, app id,
 * package and version code and creates the service and view manager; until then isAvailable is
 * false and both start methods report error 4. startUpdate sends a self query and, depending on
 * the result code, shows the download dialog, reports that there is no plan, or queries the
 * existing task's status to decide how to resume. startInstall checks that the stored task is
 * ready and then shows the install dialog. Every request header carries appId and the
 * downloadWithInstall and showInstallUI flags as they are when the header is built, and all
 * outcomes reach the one updateCallback field.
 */
package com.ralsadex.upgrade.sdk.updateself.internal;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralsadex.upgrade.sdk.core.DownloadRequest;
import com.ralsadex.upgrade.sdk.core.InstallWithTaskIdRequest;
import com.ralsadex.upgrade.sdk.core.QueryResult;
import com.ralsadex.upgrade.sdk.core.QuerySelfRequest;
import com.ralsadex.upgrade.sdk.core.StatusCode;
import com.ralsadex.upgrade.sdk.core.internal.SDKConst;
import com.ralsadex.upgrade.sdk.core.protocol.ThirdPartyUpgradeService;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionDownloadRequest;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionQuerySelfRequest;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionRequestHeader;
import com.ralsadex.upgrade.sdk.core.protocol.UpgradeService;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;
import com.ralsadex.upgrade.sdk.core.util.Utils;
import com.ralsadex.upgrade.sdk.updateself.DialogConfig;
import com.ralsadex.upgrade.sdk.updateself.UpgradeSelfApi;
import com.ralsadex.upgrade.sdk.updateself.bean.AppState;
import com.ralsadex.upgrade.sdk.updateself.callback.ClickProxy;
import com.ralsadex.upgrade.sdk.updateself.callback.StatusCallback;
import com.ralsadex.upgrade.sdk.updateself.callback.UpdateCallback;
import com.ralsadex.upgrade.sdk.updateself.protocol.TaskStatusRequest;
import com.ralsadex.upgrade.sdk.updateself.protocol.TransmissionTaskStatusRequest;
import com.ralsadex.upgrade.sdk.updateself.view.SelfUpdateViewManager;

/**
 * <pre>
 *     Description      : UpgradeSelf
 * </pre>
 */
public class UpgradeSelfApiImpl implements UpgradeSelfApi {
    // callback
    UpdateCallback updateCallback;
    // upgrade service
    private UpgradeService service;
    // context
    Context context;
    // app id
    private String appId;
    // dialog config
    private DialogConfig dialogConfig;
    // data
    QueryResult.UpdateInfo updateInfo;
    // view manager for selfUpdate
    SelfUpdateViewManager viewManager;
    // params config
    private boolean downloadWithInstall = false;
    /**
     * Defaults: no automatic install after download, while install UI, toasts and the ignore
     * checkbox are all on.
     */
    private boolean showInstallUI = true;
    private boolean showToast = true;
    private boolean showIgnoreCheck = true;

    @Override
    public void init(Context context, String appId) {
        LogUtil.d("init = " + context + " appId = " + appId + " sdkVersionCode = 1402");
        // The stored context is passed to the view manager for dialogs and toasts. An Application
        // context throws IllegalArgumentException before any field is changed.
        if (context instanceof Application) {
            throw new IllegalArgumentException("Application context not allowed");
        }
        this.context = context;
        this.appId = appId;

        // SDKConst keeps the caller package, which installWithTaskId later reads back as the
        // package to install.
        SDKConst.setCallerPkg(context.getPackageName());
        SDKConst.setCallerVersion(
                Utils.getVersionCode(context, context.getPackageName()));
        service = new ThirdPartyUpgradeService(this.context);
        viewManager = new SelfUpdateViewManager();
    }

    @Override
    public boolean isAvailable() {
        LogUtil.d("mService = " + service);
        // False before init, and otherwise whatever the service reports.
        return null != service && service.isAvailable();
    }

    @Override
    public void release() {
        // Afterwards context, callback and updateInfo are null, while the service and viewManager
        // references are kept.
        if (service != null) {
            service.disconnect();
        }
        if (viewManager != null) {
            viewManager.release();
        }
        updateInfo = null;
        updateCallback = null;
        context = null;
    }

    @Override
    public void setDebugMode(boolean mode) {
        LogUtil.init(mode);
        LogUtil.d("setDebugMode to " + mode);
    }

    @Override
    public void setDownloadWithInstall(boolean value) {
        LogUtil.d("setDownloadWithInstall to " + value);
        // Only headers built after this call see the new value, because each request reads the
        // flag when its header is built.
        downloadWithInstall = value;
    }

    @Override
    public void setShowInstallUI(boolean show) {
        LogUtil.d("setShowInstallUI to " + show);
        showInstallUI = show;
    }

    @Override
    public void setDialogConfig(DialogConfig dialogConfig) {
        // Stored as given, including null, and passed on to the view manager for both dialogs.
        this.dialogConfig = dialogConfig;
    }

    @Override
    public void setShowOrHideIgnoreCheck(boolean value) {
        // Read only when the download dialog is next shown, where it is pushed to the view
        // manager.
        this.showIgnoreCheck = value;
    }

    @Override
    public void setShowOrHideToast(boolean value) {
        this.showToast = value;
    }

    @Override
    public void setUpdateCallback(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    @Override
    public void startInstall() {
        // Three gates in order: service available (else error 4), updateInfo set by an earlier
        // startUpdate (else error 6), and an asynchronous status query that must return
        // READY_TO_INSTALL (else error 7).
        if (isAvailable()) {
            if (updateInfo != null) {
                queryTaskStatus(updateInfo.getTaskId(), new StatusCallback() {
                    @Override
                    public void onStatus(int status) {
                        LogUtil.d("task status=" + status);
                        // Any other status, including ERROR from a failed or closed query, ends in
                        // error 7.
                        if (status == AppState.READY_TO_INSTALL) {
                            if (updateCallback != null) {
                                updateCallback.showInstallDialog();
                            }
                            viewManager.gotoShowInstallDialog(
                                    context,
                                    updateInfo,
                                    dialogConfig,
                                    new ClickProxy() {
                                        @Override
                                        public void onCancel(boolean isIgnore) {
                                            if (updateCallback != null) {
                                                updateCallback.onInstallCancel();
                                            }
                                        }

                                        @Override
                                        public void onConfirm(
                                                long taskId, String pkgName, String versionName) {
                                            if (updateCallback != null) {
                                                updateCallback.onInstallStart();
                                            }
                                            // Uses the task id from the stored updateInfo, not the
                                            // taskId argument; a startUpdate run while the dialog
                                            // is open can replace that field.
                                            installWithTaskId(UpgradeSelfApiImpl.this, updateInfo.getTaskId());
                                        }
                                    });
                        } else {
                            LogUtil.e("this task not exist or not ready to install");
                            if (updateCallback != null) {
                                updateCallback.onError(7, StatusCode.getInfo(7));
                            }
                        }
                    }
                });
            } else {
                LogUtil.e("you should request update info first");
                if (updateCallback != null) {
                    updateCallback.onError(6, StatusCode.getInfo(6));
                }
            }
        } else {
            LogUtil.e("self update not support on this device");
            if (updateCallback != null) {
                updateCallback.onError(4, StatusCode.getInfo(4));
            }
        }
    }

    @Override
    public void startUpdate() {
        if (isAvailable()) {
            QuerySelfRequest request = new QuerySelfRequest();
            // Every self query uses the channel code tv.
            request.setChannelCode("tv");
            final TransmissionQuerySelfRequest req =
                    new TransmissionQuerySelfRequest(
                            new TransmissionRequestHeader.Builder()
                                    .setAppId(appId)
                                    .setContinueInstall(downloadWithInstall)
                                    .setShowDialog(showInstallUI)
                                    .build(),
                            request) {

                        @Override
                        public void onResult(int resultCode, QueryResult result) {
                            // Only the first list entry is kept. An empty or missing list leaves
                            // any updateInfo from an earlier query in place, so codes 5 and 102
                            // may act on that older plan.
                            if (result != null
                                    && result.getUpdateInfoList() != null
                                    && result.getUpdateInfoList().size()
                                    > 0) {
                                updateInfo = (QueryResult.UpdateInfo) result.getUpdateInfoList().get(0);
                            }
                            switch (resultCode) {
                                // Code 5: a task already exists, so its current status decides the
                                // next step instead of starting fresh.
                                case 5:
                                    LogUtil.d("this plan is updating");
                                    if (updateInfo != null) {
                                        queryTaskStatus(updateInfo.getTaskId(), new StatusCallback() {
                                            @Override
                                            public void onStatus(int status) {
                                                LogUtil.d("task status=" + status);
                                                switch (status) {
                                                    // Already downloaded: reports request success and
                                                    // download finish without showing any dialog.
                                                    case AppState.DOWNLOAD_FINISH:
                                                    case AppState.READY_TO_INSTALL:
                                                    case AppState.INSTALLING:
                                                        if (updateCallback != null) {
                                                            updateCallback.onRequestSuccess(updateInfo);
                                                            updateCallback.onDownloadFinish();
                                                        }
                                                        break;
                                                    // Task not started: handled like a new plan by
                                                    // showing the download dialog.
                                                    case AppState.READY_TO_DOWNLOAD:
                                                    case AppState.CREATE:
                                                        showDownloadDialog(UpgradeSelfApiImpl.this);
                                                        break;
                                                    // Every other status, for example DOWNLOADING (1),
                                                    // DOWNLOAD_ERROR (2), COMBINING (4) or ERROR (999),
                                                    // sends a download request straight away with no
                                                    // dialog and no onRequestSuccess.
                                                    default:
                                                        startDownload(UpgradeSelfApiImpl.this, updateInfo.getTaskId(), updateInfo.getPackageName(), updateInfo.getAppName());
                                                        break;
                                                }
                                            }
                                        });
                                    } else {
                                        // Code 5 with no usable info, neither from this reply nor
                                        // from an earlier query.
                                        if (updateCallback != null) {
                                            updateCallback.onError(101, StatusCode.getInfo(101));
                                        }
                                    }
                                    break;
                                // Code 100 goes to the download dialog, which still checks for an
                                // ignored version first.
                                case 100:
                                    showDownloadDialog(UpgradeSelfApiImpl.this);
                                    break;
                                case 102:
                                    LogUtil.d("query success but not update plan");
                                    if (updateCallback != null) {
                                        // updateInfo can be null here when this reply had no list
                                        // and no earlier query set it.
                                        updateCallback.onRequestSuccess(updateInfo);
                                    }
                                    break;
                                default:
                                    // Other codes are passed through unchanged as the error code.
                                    LogUtil.d("query fail for some reasons, see versionUpdateApp log");
                                    if (updateCallback != null) {
                                        updateCallback.onError(resultCode, StatusCode.getInfo(resultCode));
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onReport() {
                        }

                        @Override
                        public void onTransmissionClose() {
                            if (updateCallback != null) {
                                updateCallback.onError(4, StatusCode.getInfo(4));
                            }
                        }

                        @Override
                        public void onTransmissionError() {
                            if (updateCallback != null) {
                                updateCallback.onError(4, StatusCode.getInfo(4));
                            }
                        }
                    };
            if (service != null) {
                service.transmit(req);
            } else {
                if (updateCallback != null) {
                    updateCallback.onError(1, StatusCode.getInfo(1));
                }
            }
        } else {
            LogUtil.e("self update not support on this device");
            if (updateCallback != null) {
                updateCallback.onError(4, StatusCode.getInfo(4));
            }
        }
    }

    /**
     * Does nothing, not even a callback, when updateInfo is null.
     */
    static void showDownloadDialog(UpgradeSelfApiImpl selfApi) {
        LogUtil.d("showDownloadDialog mUpdateInfo = " + selfApi.updateInfo
                + " mIsShowIgnoreCheck = "
                + selfApi.showIgnoreCheck);
        if (selfApi.updateInfo != null) {
            // The preferences file SP holds one ignored version name under IGNORE_VERSION; the
            // same SharedPreferences object is handed to UpdateDialogClickProxy along with the
            // dialog.
            SharedPreferences sharedPreferences = selfApi.context.getSharedPreferences("SP", Context.MODE_PRIVATE);
            String ignoreVersion = sharedPreferences.getString("IGNORE_VERSION", "");
            LogUtil.d("ignoreVersion = " + ignoreVersion);
            // Exact string match on versionName: with IGNORE_VERSION set to 2.1, a plan for 2.1
            // calls onPlanIgnore and shows nothing, while 2.1.1 shows the dialog. A missing key
            // never matches.
            if (!TextUtils.isEmpty(ignoreVersion)
                    && ignoreVersion.equals(selfApi.updateInfo.getVersionName())) {
                LogUtil.d("this version:" + ignoreVersion + " is ignored");
                if (selfApi.updateCallback != null) {
                    selfApi.updateCallback.onPlanIgnore(selfApi.updateInfo);
                }
            } else {
                if (selfApi.updateCallback != null) {
                    selfApi.updateCallback.onRequestSuccess(selfApi.updateInfo);
                }
                // The toast and checkbox flags are pushed to the view manager just before showing,
                // so the latest setter values apply.
                selfApi.viewManager.setShowToast(selfApi.showToast);
                selfApi.viewManager.setShowIgnoreCheck(selfApi.showIgnoreCheck);
                if (selfApi.updateCallback != null) {
                    selfApi.updateCallback.showDownloadDialog();
                }
                selfApi.viewManager.gotoShowDownloadDialog(selfApi.context, selfApi.dialogConfig, selfApi.updateInfo,
                        new UpdateDialogClickProxy(selfApi, sharedPreferences));
            }
        }
    }

    /**
     * Results arrive only through DownloadTransmission. With a null service nothing is sent and no
     * callback runs.
     */
    static void startDownload(UpgradeSelfApiImpl selfApi, long taskId, String pkgName, String appName) {
        LogUtil.d("start download");
        final DownloadRequest request = new DownloadRequest();
        request.setTaskId(taskId);
        request.setPackageName(pkgName);
        TransmissionRequestHeader header = new TransmissionRequestHeader.Builder()
                .setAppId(selfApi.appId)
                .setContinueInstall(selfApi.downloadWithInstall)
                .setShowDialog(selfApi.showInstallUI)
                .build();
        TransmissionDownloadRequest downloadRequest = new DownloadTransmission(selfApi, header, request, appName);
        if (selfApi.service != null) {
            selfApi.service.transmit(downloadRequest);
        }
    }

    /**
     * The package comes from SDKConst, so this targets the package recorded by init rather than
     * the one in updateInfo.
     */
    static void installWithTaskId(UpgradeSelfApiImpl selfApi, long taskId) {
        final InstallWithTaskIdRequest installWithTaskIdRequest =
                new InstallWithTaskIdRequest();
        installWithTaskIdRequest.setTaskId(taskId);
        installWithTaskIdRequest.setPackageName(SDKConst.getCallerPkg());
        TransmissionRequestHeader header =
                new TransmissionRequestHeader.Builder()
                        .setContinueInstall(selfApi.downloadWithInstall)
                        .setShowDialog(selfApi.showInstallUI)
                        .setAppId(selfApi.appId)
                        .build();
        InstallTaskRequestProxy requestProxy = new InstallTaskRequestProxy(selfApi, header, installWithTaskIdRequest);
        if (selfApi.service != null) {
            selfApi.service.transmit(requestProxy);
        }
    }

    /**
     * Query SelfAppState.
     *
     * @param callback TaskStatusCallback
     */
    private void queryTaskStatus(long taskId, StatusCallback callback) {
        // Both transport failure paths report AppState.ERROR, so callers handle them like any
        // unexpected status. With a null service nothing is sent and the callback never runs.
        TaskStatusRequest request = new TaskStatusRequest();
        request.setTaskId(taskId);
        TransmissionTaskStatusRequest transmission =
                new TransmissionTaskStatusRequest(
                        new TransmissionRequestHeader.Builder()
                                .setContinueInstall(downloadWithInstall)
                                .setShowDialog(showInstallUI)
                                .setAppId(appId)
                                .build(),
                        request) {
                    @Override
                    public void onTransmissionError() {
                        if (callback != null) {
                            callback.onStatus(AppState.ERROR);
                        }
                    }

                    @Override
                    public void onTransmissionClose() {
                        if (callback != null) {
                            callback.onStatus(AppState.ERROR);
                        }
                    }

                    @Override
                    public void onReport() {
                    }

                    @Override
                    public void onResult(int resultCode, int status) {
                        if (callback != null) {
                            callback.onStatus(status);
                        }
                    }
                };
        if (service != null) {
            service.transmit(transmission);
        }
    }
}
