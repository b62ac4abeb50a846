/*
 * Defines the int status codes reported to SDK callers, grouped by range: single digits for setup
 * and request errors, the 100s for query outcomes, the 200s for download progress and the 300s for
 * install progress. The nested InstallStateInfo holds a separate numbering of install results,
 * which the transmission request callbacks translate into these codes. getInfo turns an outer code
 * back into its constant name for logs.
 */
package com.ralsadex.upgrade.sdk.core;

public class StatusCode {
    /**
     * 未初始化
     */
    public static final int UNINITIALIZED = 1;
    /**
     * 身份验证失败
     */
    public static final int AUTHENTICATION_FAILED = 2;
    /**
     * 传递参数有误
     */
    public static final int ILLEGAL_REQUEST_PARAM = 3;
    /**
     * 服务不可用 ：当前升级服务不可用（不支持升级）
     */
    public static final int SERVICE_UNAVAILABLE = 4;
    /**
     * 服务自更新中
     */
    public static final int SELF_UPDATING = 5;
    /**
     * 升级信息不完整
     */
    public static final int ILLEGAL_UPDATE_INFO = 6;
    /**
     * 任务不存在
     */
    public static final int TASK_NOT_READY = 7;

    /**
     * 已经查询到对应的升级任务
     */
    public static final int QUERY_SUCCESS = 100;
    /**
     * 查询升级任务失败
     */
    public static final int QUERY_FAILURE = 101;
    /**
     * 没有对应升级包
     */
    public static final int QUERY_NO_RESULT = 102;
    /**
     * 准备下载
     */
    public static final int READY_TO_DOWNLOAD = 200;
    /**
     * 下载中
     */
    public static final int DOWNLOADING = 201;
    /**
     * 下载失败
     */
    public static final int DOWNLOAD_ERROR = 202;
    /**
     * 下载成功 :准备安装
     */
    public static final int DOWNLOAD_FINISH = 203;
    /**
     * 组合下载中
     */
    public static final int COMBINING = 204;
    /**
     * 准备安装
     */
    public static final int READY_TO_INSTALL = 300;
    /**
     * 安装中
     */
    public static final int INSTALLING = 301;
    /**
     * 安装成功
     */
    public static final int INSTALL_SUCCESS = 302;
    /**
     * 安装失败
     */
    public static final int INSTALL_FAILURE = 303;

    /**
     * Values matched against the status handed to onInstallFinished by the transmission requests.
     * They reuse small numbers that also appear in the outer class, so 4 here is INSTALL_SUCCESS
     * while 4 outside is SERVICE_UNAVAILABLE, and the two sets must not be mixed.
     */
    public static class InstallStateInfo {
        public static final int UNINSTALL_SUCCESS = 1;
        public static final int UNINSTALL_NOT_EXIST = 2;
        public static final int UNINSTALL_FAILED = 3;
        public static final int INSTALL_SUCCESS = 4;
        public static final int INSTALL_EXIST = 5;
        public static final int INSTALL_FAILED = 6;
        public static final int INSTALL_FAILED_PARAM = 7;
        public static final int INSTALL_FAILED_SPACE = 8;
        public static final int INSTALL_FAILED_LOAD_TIMES = 9;
        public static final int INSTALL_FAILED_SIGN = 10;
        public static final int INSTALL_FAILED_UPDATE_MODE = 11;
        public static final int INSTALL_FAILED_TIMING = 12;
        public static final int INSTALL_FAILED_FILE = 13;
        public static final int INSTALL_FAILED_COMBINE = 14;
        public static final int INSTALL_FAILED_BOOT = 15;
        public static final int INSTALL_FAILED_INSTALL_COUNT = 16;


        //自定义安装状态
        public static final int INSTALL_FAILED_SDK_PARAM = -1;  //SDK内部定义,校验参数失败,比如入参为null之类
        /**
         * Being negative, these two cannot collide with the positive codes 1 to 16 above.
         */
        public static final int INSTALL_FAILED_SDK_PERMISSION = -2;  //SDK内部定义,权限异常

    }


    /**
     * Maps an outer-class code to its constant name through a switch with one case for each of the
     * nineteen outer constants. InstallStateInfo codes have no cases of their own, so passing one
     * returns the name of whichever outer constant shares its value; for example,
     * InstallStateInfo.INSTALL_SUCCESS, which is 4, yields SERVICE_UNAVAILABLE.
     */
    public static String getInfo(int code) {
        String info;
        switch (code) {
            case UNINITIALIZED:
                info = "UNINITIALIZED";
                break;
            case AUTHENTICATION_FAILED:
                info = "AUTHENTICATION_FAILED";
                break;
            case ILLEGAL_REQUEST_PARAM:
                info = "ILLEGAL_REQUEST_PARAM";
                break;
            case SERVICE_UNAVAILABLE:
                info = "SERVICE_UNAVAILABLE";
                break;
            case QUERY_SUCCESS:
                info = "QUERY_SUCCESS";
                break;
            case QUERY_FAILURE:
                info = "QUERY_FAILURE";
                break;
            case QUERY_NO_RESULT:
                info = "QUERY_NO_RESULT";
                break;
            case READY_TO_DOWNLOAD:
                info = "READY_TO_DOWNLOAD";
                break;
            case DOWNLOADING:
                info = "DOWNLOADING";
                break;
            case DOWNLOAD_ERROR:
                info = "DOWNLOAD_ERROR";
                break;
            case DOWNLOAD_FINISH:
                info = "DOWNLOAD_FINISH";
                break;
            case COMBINING:
                info = "COMBINING";
                break;
            case READY_TO_INSTALL:
                info = "READY_TO_INSTALL";
                break;
            case INSTALLING:
                info = "INSTALLING";
                break;
            case INSTALL_SUCCESS:
                info = "INSTALL_SUCCESS";
                break;
            case INSTALL_FAILURE:
                info = "INSTALL_FAILURE";
                break;
            case SELF_UPDATING:
                info = "SELF_UPDATING";
                break;
            case ILLEGAL_UPDATE_INFO:
                info = "ILLEGAL_UPDATE_INFO";
                break;
            case TASK_NOT_READY:
                info = "TASK_NOT_READY";
                break;
            // Any other code, such as 0, 103 or a negative InstallStateInfo value, returns null,
            // so callers must handle a null result.
            default:
                info = null;
                break;
        }
        return info;
    }

}
