/*
 * Runs in-app self-upgrade through a third-party upgrade service: init binds the service, then
 * checkUpdate or startUpdate asks it for this app's upgrade plan, keeps the first entry in
 * updateInfo and reports through the registered TCLUpdateCallback. When a plan exists, a
 * task-status query decides between announcing the finished package and sending a download
 * request, and startInstall repeats that status query and sends an install request once the task
 * reports status 5. The service, updateInfo and isDownloadSuccess are shared across these
 * asynchronous replies. startUpdate relies on init having run, while checkUpdate and startInstall
 * call init themselves when the service is not available.
 */
package com.galrator.tv.yst.ui.upgrade.tcl;

import android.content.Context;

import com.bilibili.lib.foundation.Foundation;
import com.ralsadex.upgrade.sdk.core.DownloadRequest;
import com.ralsadex.upgrade.sdk.core.InstallWithTaskIdRequest;
import com.ralsadex.upgrade.sdk.core.QueryResult;
import com.ralsadex.upgrade.sdk.core.QuerySelfRequest;
import com.ralsadex.upgrade.sdk.core.StatusCode;
import com.ralsadex.upgrade.sdk.core.internal.SDKConst;
import com.ralsadex.upgrade.sdk.core.protocol.ThirdPartyUpgradeService;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionQuerySelfRequest;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionRequestHeader;
import com.ralsadex.upgrade.sdk.core.util.ApplicationUtils;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;
import com.ralsadex.upgrade.sdk.core.util.Utils;
import com.ralsadex.upgrade.sdk.updateself.DialogConfig;
import com.ralsadex.upgrade.sdk.updateself.UpgradeSelfApi;
import com.ralsadex.upgrade.sdk.updateself.callback.StatusCallback;
import com.ralsadex.upgrade.sdk.updateself.callback.UpdateCallback;
import com.ralsadex.upgrade.sdk.updateself.protocol.TaskStatusRequest;
import com.ralsadex.upgrade.sdk.updateself.protocol.TransmissionTaskStatusRequest;
import com.ralsadex.upgrade.sdk.updateself.view.SelfUpdateViewManager;

import tv.danmaku.android.log.BLog;

/**
 * Description:TCL 合作升级
 */
public class TCLUpdateManage implements UpgradeSelfApi {
   // function提供自更新的所有方法

   private final String TAG = "TCLUpgrade";
   /**
    * Sent as the app id in every request header built here, both through getHeader and in install.
    */
   public static final String APP_ID = "YOUR_TCL_APP_ID";
   /**
    * Stays null until init succeeds on a device that supports third-party upgrades; every transmit
    * and availability check goes through it.
    */
   public ThirdPartyUpgradeService service;
   /**
    * Set by init and cleared by release; checkUpdate reads it to look up the installed version
    * code.
    */
   public Context context;
   public SelfUpdateViewManager selfUpdateViewManager;
   /**
    * Plan from the latest query, shared by the download, show and install paths; startInstall
    * returns at once while it is null.
    */
   public QueryResult.UpdateInfo updateInfo;
   /**
    * Receiver for all results and errors; every use checks for null, so leaving it unset silences
    * all reports.
    */
   public TCLUpdateCallback tclCallback;
   /**
    * Set in downloadApk when a status query reports a finished download and reset by release; lets
    * checkUpdate(true) show the update without querying again.
    */
   public boolean isDownloadSuccess = false;


   @Override
    public void init(Context context, String appId) {
        LogUtil.d("init = " + context + " sdkVersionCode = " + "1402");
        ApplicationUtils.init(context);
       boolean isSupportThirdPartyUpgrade = Utils.isSupportThirdPartyUpgrade();
       BLog.i(TAG,"init，isSupportThirdPartyUpgrade:"+isSupportThirdPartyUpgrade);
       // On unsupported devices init returns before creating the service, so isAvailable stays
       // false and the query methods do nothing.
       if(!isSupportThirdPartyUpgrade){
           return;
       }
        this.context = context;
        // The package recorded here is reused by install as the package to install.
        SDKConst.setCallerPkg(context.getPackageName());
        SDKConst.setCallerVersion(Utils.getVersionCode(context, context.getPackageName()));
        service = new ThirdPartyUpgradeService(context);
        selfUpdateViewManager = new SelfUpdateViewManager();
       BLog.i(TAG,"init success,sdkVersionCode:"+SDKConst.getSDKVersionCode());
    }

   @Override
   public void setDebugMode(boolean debugMode) {
      LogUtil.init(debugMode);
      LogUtil.d("setDebugMode to " + debugMode);

   }

    /**
     * 服务状态的判断
     */
   @Override
   public boolean isAvailable() {
      LogUtil.d("mService = " + service);
      BLog.i(TAG,"isAvailable = " + (service != null && service.isAvailable()));
      // False both before init has created the service and when the bound service reports itself
      // unavailable.
      return service != null && service.isAvailable();
   }

    /**
     * 强制更新(展示ui界面)不管是否更新都开始检测，然后提示强制更新
     */
   @Override
   public void startUpdate() {
      boolean isSupportThirdPartyUpgrade = Utils.isSupportThirdPartyUpgrade();
      if(!isSupportThirdPartyUpgrade){
         return;
      }
      // Unlike checkUpdate and startInstall, no rebind is attempted here, so a call before init
      // only logs an error.
      if (isAvailable()) {
         QuerySelfRequest request = new QuerySelfRequest();
         request.setChannelCode("tv");
         service.transmit(new TransmissionQuerySelfRequest(getHeader().build(), request) {

            @Override
            public void onReport() {
            }

            @Override
            public void onResult(int status, QueryResult result) {
               BLog.i(TAG,"tcl onRequestSuccess QueryResult:"+status+",var2 "+result);
               if (result != null && result.getUpdateInfoList() != null && result.getUpdateInfoList().size() > 0) {
                  // Only the first entry is kept, and a null or empty list clears updateInfo, so
                  // only this query's plan can drive the download below.
                  updateInfo = (QueryResult.UpdateInfo) result.getUpdateInfoList().get(0);

               } else {
                  updateInfo = null;
               }
               if (updateInfo != null) {
                  LogUtil.d("this plan is updating");
                  // Queries the task status first; the lambda's argument, named taskId, receives
                  // that status.
                  download(updateInfo.getTaskId(), (taskId) -> {
                     BLog.i(TAG,"tcl download var11:"+taskId);
                     // Statuses 5, 6 and 3 count as a finished download and go straight to showing
                     // the update; 0 and -1 do nothing; any other status sends a download request
                     // with install requested.
                     if (taskId == 5 || taskId == 6|| taskId == 3) {
                        //下载完成
                        if(null != tclCallback){
                           tclCallback.onUpdateShow(updateInfo);
                        }
                        BLog.i("upgraderequest callback download success");
                     } else if( taskId != 0 && taskId != -1){
                        download(updateInfo.getTaskId(), updateInfo.getPackageName(),
                                 updateInfo.getAppName(), true);
                     }
                  });
               }
            }

            @Override
            public void onTransmissionError() {
               // Both transport failures report code 999 with a message naming the method and the
               // event.
               if(null != tclCallback){
                  tclCallback.checkUpdateError(999,"startUpdate onTransmissionError");
               }
            }

            @Override
            public void onTransmissionClose() {
               if(null != tclCallback){
                  tclCallback.checkUpdateError(999,"startUpdate onTransmissionClose");
               }
            }
         });
      } else {
         LogUtil.e("self update not support on this device");
      }
   }


     @Override
     public void startInstall() {

           //检查service连接
             if(!isAvailable()){
                  // Tries one rebind with the application context before giving up.
                  init(Foundation.instance().getApp(),APP_ID);
             }

           if(!isAvailable()){
               return;
           }

           if(updateInfo == null){
              return;
           }
           // Status 5 is the only value that leads to install; any other status is just logged.
           StatusCallback callback = (int status) -> {
               LogUtil.d("task status=" + status);
               if (status == 5) {
                   LogUtil.d("showInstallDialog" + status);
                   install(updateInfo.getTaskId());
               }else {
                   LogUtil.e("this task not exist or not ready to install");
               }

           };

           TaskStatusRequest request = new TaskStatusRequest();
           request.setTaskId(updateInfo.getTaskId());

           // This header turns on continue-install and dialog display, unlike the default one from
           // getHeader.
           service.transmit(new TransmissionTaskStatusRequest(getHeader().setContinueInstall(true).setShowDialog(true).build(), request) {
               @Override
               public void onTransmissionError() {
                   if(null != tclCallback){
                       tclCallback.checkUpdateError(999,"startInstall onTransmissionError");
                   }
               }

               @Override
               public void onTransmissionClose() {
                   if(null != tclCallback){
                       tclCallback.checkUpdateError(999,"startInstall onTransmissionClose");
                   }
               }

               @Override
               public void onResult(int code, int status) {
                   BLog.e("upgrade", "onResult:" + code + " status:" + status);
                   // The code argument is only logged; the decision rests on status alone.
                   callback.onStatus(status);
               }

               @Override
               public void onReport() {
               }
           });

     }

   @Override
   public void setShowInstallUI(boolean showInstallUi) {

   }

    /**
     *
     * 查询版本信息(不展示ui界面)，不中断目前的服务继续检测然后返回接口
     */
   public void checkUpdate(boolean needDownload) {
      //检查service连接
      boolean isSupportThirdPartyUpgrade = Utils.isSupportThirdPartyUpgrade();
       // Unsupported devices get an immediate checkUpdate(false), so the caller still receives an
       // answer.
       if(!isSupportThirdPartyUpgrade){
          BLog.i(TAG,"checkUpdate，isSupportThirdPartyUpgrade:"+isSupportThirdPartyUpgrade);
          if(tclCallback!=null){
             tclCallback.checkUpdate(false);
          }
           return;
       }
       // Rebinds when the service is either unavailable or not connected.
       if(!isAvailable() || !isConnected()){
           init(Foundation.instance().getApp(),APP_ID);
       }

      // If it is still unavailable after the rebind, the method returns without calling the
      // callback.
      if (isAvailable()) {

          //如果已下载，并且是进入强制升级弹框
          if(needDownload && isDownloadSuccess){
             if(null != tclCallback && null != updateInfo){
                tclCallback.onUpdateShow(updateInfo);
                return;
             }
          }

         QuerySelfRequest request = new QuerySelfRequest();
        //统一改为tv
         request.setChannelCode("tv");
         service.transmit(new TransmissionQuerySelfRequest(getHeader().build(), request) {

            @Override
            public void onReport() {
            }

            @Override
            public void onResult(int status, QueryResult result) {
               BLog.i(TAG,"tcl onRequestSuccess QueryResult: status："+status+"msg:"+ StatusCode.getInfo(status)+",result "+result);
               if (result != null && result.getUpdateInfoList() != null && result.getUpdateInfoList().size() > 0) {
                  // updateInfo takes the first entry of a non-empty list and is cleared
                  // otherwise, so the comparison below uses only this query's plan.
                  updateInfo = (QueryResult.UpdateInfo) result.getUpdateInfoList().get(0);

               } else {
                  updateInfo = null;
               }
               if (updateInfo != null) {
                  BLog.i(TAG,"this plan is updating,versionCode:"+updateInfo.getVersionCode());
                    //有更新,需要回调更新界面
                   if(tclCallback != null ){
                       // Compares plan and installed version codes: a plan of 120 against an
                       // installed 118 reports true and starts downloadApk, while 118 against 118
                       // reports false. Without a callback nothing is reported and no download
                       // starts.
                       if(updateInfo.getVersionCode()>Utils.getVersionCode(context,context.getPackageName())){
                           //有更新
                           tclCallback.checkUpdate(true);
                           downloadApk(needDownload);
                       }else{
                           tclCallback.checkUpdate(false);
                       }

                   }
               }else{
                  // An empty or missing plan list is reported the same way as an up-to-date app.
                  if(tclCallback != null ){
                     tclCallback.checkUpdate(false);
                  }
               }
            }

            @Override
            public void onTransmissionError() {

               if(null != tclCallback){
                  tclCallback.checkUpdateError(999,"checkUpdate onTransmissionError");
               }
            }

            @Override
            public void onTransmissionClose() {
               if(null != tclCallback){
                  tclCallback.checkUpdateError(999,"checkUpdate onTransmissionClose");
               }
            }
         });
      }
   }

   @Override
   public void setShowOrHideIgnoreCheck(boolean showOrHide) {

   }

   @Override
   public void setShowOrHideToast(boolean showOrHide) {

   }

   @Override
   public void release() {
      // Disconnects but keeps the service object and updateInfo; resetting the flag makes the next
      // checkUpdate(true) query again.
      if(service != null){
         service.disconnect();
      }
      if(selfUpdateViewManager != null){
         selfUpdateViewManager.release();
      }
      isDownloadSuccess = false;
      context = null;
   }

    @Override
    public void setDownloadWithInstall(boolean b) {

    }

    @Override
    public void setUpdateCallback(UpdateCallback updateCallback) {

    }

    @Override
    public void setDialogConfig(DialogConfig dialogConfig) {

    }


    private TransmissionRequestHeader.Builder getHeader() {
      // Default header with the app id and both install continuation and dialog off; callers may
      // override flags on the returned builder before build.
      return new TransmissionRequestHeader.Builder().setAppId(APP_ID).setContinueInstall(false).setShowDialog(false);
   }

   //下载Apk
   private  void downloadApk(boolean needDownload){
    //有更新,开始调用下载接口
       if (updateInfo != null) {
           BLog.i(TAG,"this plan is updating");
           // Same status query as startUpdate, but completion reports downloadSuccess and sets
           // isDownloadSuccess, and every other status, 0 and -1 included, sends a download
           // request whose install flag follows needDownload.
           download(updateInfo.getTaskId(), (taskId) -> {
               BLog.i(TAG,"tcl download var11:"+taskId);
               if (taskId == 5 || taskId == 6 || taskId ==3) {
                   //下载完成
                   if(null != tclCallback){
                       tclCallback.downloadSuccess(updateInfo);
                       isDownloadSuccess = true;
                       //需要时直接打开安装界面
                       if(needDownload){
                           // When needDownload is true the finished package is shown right away,
                           // matching the early return in checkUpdate.
                           tclCallback.onUpdateShow(updateInfo);
                       }
                   }
               } else {
                   download(updateInfo.getTaskId(), updateInfo.getPackageName(),
                           updateInfo.getAppName(), needDownload);
               }
           });
       }
   }

   private void download(long taskId, String packageName, String appName, boolean needInstall) {

      if(service != null){
         BLog.i(TAG,"start download");
         // Only task id and package name go into the request; the TCLDownload reply object
         // receives this manager and needInstall, so the outcome is handled there.
         DownloadRequest request = new DownloadRequest();
         request.setTaskId(taskId);
         request.setPackageName(packageName);
         service.transmit(new TCLDownload(this , needInstall, getHeader().setAppId(APP_ID).setContinueInstall(false).setShowDialog(false).build(), request));
   }else{
      // Without a bound service the download is only logged as an error.
      BLog.e(TAG,"service is null");
   }
   }

   //安装
   public void install(long taskId){
      InstallWithTaskIdRequest request = new InstallWithTaskIdRequest();
      request.setTaskId(taskId);
      // Uses the caller package recorded by init; with no service the request is dropped without
      // any report.
      request.setPackageName(SDKConst.getCallerPkg());
      if(service!=null){
         // Install requests continue installation and show a dialog, and the TCLInstallRequest
         // reply object gets this manager to report back.
         service.transmit(new TCLInstallRequest(this,new TransmissionRequestHeader.Builder().setContinueInstall(true).setShowDialog(true).setAppId(APP_ID).build(), request));
      }

   }
   /**
    * 查询任务状态，结果交给回调
    */
   private void download(long taskId, StatusCallback callback) {

      // Asks for the task's status with continue-install off but the dialog on; onResult passes
      // only status to the callback, and a null callback drops it.
      TaskStatusRequest request = new TaskStatusRequest();
      request.setTaskId(taskId);
      if(service != null){
         service.transmit(new TransmissionTaskStatusRequest(getHeader().setContinueInstall(false).setShowDialog(true).build(), request) {


            @Override
            public void onTransmissionClose() {
               if(null != tclCallback){
                  // Close and error during the status query both report code 999, so the caller
                  // cannot tell them apart by code.
                  tclCallback.checkUpdateError(999,"download onTransmissionClose");
               }
            }

            @Override
            public void onTransmissionError() {
               if(null != tclCallback){
                  tclCallback.checkUpdateError(999,"download onTransmissionError");
               }

            }

            @Override
            public void onResult(int code, int status) {
               if (callback != null) {
                  callback.onStatus(status);
               }

            }

            @Override
              public void onReport() {
            }
         });

      }
   }

   /**
    * Replaces any earlier callback; replies already in flight report to the new one, since each
    * reads the field when it arrives.
    */
   public void setTCLCallback(TCLUpdateCallback callback){
        this.tclCallback = callback;
   }

    private boolean isConnected(){
        BLog.i(TAG,"isisConnected = " +  (service != null&& service.isConnected()));
        // Used by checkUpdate alongside isAvailable to decide whether to rebind.
        return service != null && service.isConnected();
    }


}
