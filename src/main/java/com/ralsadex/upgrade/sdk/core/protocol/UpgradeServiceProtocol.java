package com.ralsadex.upgrade.sdk.core.protocol;

/**
 * [补充说明]:
 * 1、升级服务协议
 */
public class UpgradeServiceProtocol {
    /**
     * 传输请求处理成功
     */
    public static final int SDK_SUCCESS = 1;

    /**
     * 请求参数问题
     */
    public static final int SDK_FAILURE_PARAM = -1;

    /**
     * 请求权限
     */
    public static final int SDK_FAILURE_PERMISSION = -2;

    /**
     * 请求状态不一致
     */
    public static final int SDK_FAILURE_STATE = -3;
}
