/*
 * Holds the login-center constants and builds every endpoint URL from a base address chosen by the
 * registered platform and the debug flag. refreshBaseUrl picks the DouPin or Selnolix settings
 * from LoginCenter, then sets SERVER_URL and SECRET_KEY. It runs once when the object initialises
 * and must be called again whenever the platform or debug setting changes. The URL properties are
 * getters, so each read joins the current SERVER_URL with a relative path and follows the latest
 * refresh.
 */
package com.selnolix.logincenter.base.data

import com.selnolix.logincenter.LoginCenter
import com.selnolix.logincenter.dataloader.utils.LogUtil
import com.selnolix.logincenter.utils.CommonUtils

/**
 * Description: 常量类
 */
object BusinessConstant {
    /**
     * 测试/发布服务器地址
     */
    var basePlatform:BusinessInterface = SelnolixBusinessConstant
    /**
     * Starts as the Selnolix release address, and the init block overwrites it straight after.
     */
    var SERVER_URL = basePlatform.RELEASE_SERVER_URL
    /**
     * Starts as the release key and is replaced in refreshBaseUrl according to the debug flag.
     */
    var SECRET_KEY = RELEASE_KEY

    /**
     * Runs after the properties above are set, so refreshBaseUrl can overwrite them; LoginCenter
     * is therefore read the first time BusinessConstant is touched.
     */
    init {
        refreshBaseUrl("【constant init】")
    }
    /**
     * from only labels the log line and has no effect on the chosen server or key.
     */
    fun refreshBaseUrl(from:String){
        // Any unrecognised platform falls back to Selnolix.
        basePlatform = when(LoginCenter.getRegisterPlatform()){
            CommonUtils.PLATFORMS.DOUPIN_PLATFORM->DouPinBusinessConstant
            CommonUtils.PLATFORMS.SELNOLIX_PLATFORM->SelnolixBusinessConstant
            else->SelnolixBusinessConstant
        }
        // Example: with the Selnolix platform and debug off, RELEASE_SERVER_URL is chosen, so
        // QR_CODE_API_URL becomes that address followed by api/qrcode.
        SERVER_URL = if(LoginCenter.getDebugServer()) basePlatform.DEBUG_SERVER_URL else basePlatform.RELEASE_SERVER_URL
        // The key follows only the debug flag, not the platform, so both platforms share the same
        // debug and release keys.
        SECRET_KEY = if(LoginCenter.getDebugServer()) DEBUG_KEY else RELEASE_KEY
        // Logs the trigger label, debug flag, chosen base URL and platform, showing which server
        // is active after each refresh.
        LogUtil.vChen("_baseURL","---from :"+from+"---是否在测试服 :"+LoginCenter.getDebugServer()+"---the base url is :"+SERVER_URL +"---platform is :"+LoginCenter.getRegisterPlatform())

    }
    /**
     * 测试服务器配置文件
     */
    const val TEST_SERVER_FILE = "/data/misc/selnolix/DefaultLoginServer.txt"
    /**
     * 线上秘钥
     */
    const val RELEASE_KEY = "YOUR_RELEASE_KEY"
    /**
     * 测试秘钥
     */
    const val DEBUG_KEY = "YOUR_DEBUG_KEY"
    /**
     * 登录状态
     */
    const val STATE_LOGIN = 1
    /**
     * 未登录状态
     */
    const val STATE_LOGOUT = 2
    // 信息未修改和已修改code
    const val INFO_NOT_MODIFIED = 4
    const val INFO_MODIFIED = 3

    /**
     * Paths appended here carry no leading slash because every base address ends in one.
     * Platform-specific paths come from basePlatform, while the literal paths are shared by both
     * platforms.
     */
    val QRCODE_OPERATION_GUIDE: String
        get() = SERVER_URL + basePlatform.QRCODE_OPERATION_GUIDE
    val ACCESS_TOKEN_URL: String
        get() = SERVER_URL + basePlatform.ACCESS_TOKEN_URL
    /**
     * The literal paths like this one stay the same across platforms, and only the base address
     * changes.
     */
    val SIGNOUT_URL: String
        get() = SERVER_URL + "api/signOut"
    val CONFIDENCE_KEY_URL: String
        get() = SERVER_URL + "api/confidence_key"
    val RESET_PASSWORD_URL: String
        get() = SERVER_URL + "api/reset"
    val USER_INFO_URL: String
        get() =  SERVER_URL + "api/info"
    val registerUrl: String
        get() = SERVER_URL + "api/reg"
    val QR_CODE_API_URL: String
        get() = SERVER_URL + basePlatform.QR_CODE_API_URL
    val POLL_URL: String
        get() = SERVER_URL + "api/polling"
    val LOGOUT_URL: String
        get() = SERVER_URL + "api/logout"
    val CHECK_ACCESS_TOKEN_URL: String
        get() = SERVER_URL + "api/expire"
    val SMS_URL: String
        get() = SERVER_URL + basePlatform.SMS_URL
    /**
     * Like every getter here, this is rebuilt on each read, so a copy cached by a caller goes
     * stale once refreshBaseUrl switches servers.
     */
    val REFRESH_USER_DERECTLY: String
        get() = SERVER_URL + "api/refreshUser"

    /**
     *Tnt_TV 令牌链接
     */
    val TNT_TV_LOGIN_ACCESS_URL:String
        get() = SERVER_URL+ "api/oauth2/v3/access_token"


    /**
     * App_key 与 App_Id
     */
    const val APP_KEY = "YOUR_APP_KEY"
    const val APP_ID = "YOUR_APP_ID"


    /**
     * 二维码登录类型
     */
    const val QRCODE_LOGIN_TYPE = "LOGIN"
    /**
     * 二维码扫码类型
     */
    const val QRCODE_SCAN_TYPE = "SCAN_QRCODE"
    /**
     * 二维码修改信息类型
     */
    const val QRCODE_MODIFY_INFO_TYPE = "MODIFY_INFO"
    /**
     * 二维码修复扫码类型
     */
    const val QRCODE_REPAIR_SCAN_TYPE = "REPAIR_SCAN_QRCODE"
    /**
     * 二维码修复提交类型
     */
    const val QRCODE_REPAIR_SUBMIT_TYPE = "REPAIR_SUBMIT"

    /**
     * 新账号
     */
    const val NEW_ACCOUNT = "0"

    /**
     * 账号授权grant类型
     */
    const val AUTHORIZATION_GRANT_TYPE = "authorization_code"
    /**
     * 密码方式grant类型
     */
    const val ACCESS_TOKEN_GRANT_TYPE = "password"
    /**
     * 刷新token grant类型
     */
    const val REFRESH_TOKEN_GRANT_TYPE = "refresh_token"
    /**
     * 申请token grant类型
     */
    const val APPLY_TOKEN_GRANT_TYPE = "apply_token"

    /**
     * 查询用户是否签到
     */
    val LOYALTY_CHECK_SIGN_IN: String
        get() = SERVER_URL + "loyaltyServer/user/checkSignIn"

    /**
     * 签到
     */
    val LOYALTY_USER_SIGNIN: String
        get() = SERVER_URL + "loyaltyServer/user/signIn"

    /**
     * 刷新
     */
    val LOYALTY_USER_REFRESH: String
        get() = SERVER_URL + "loyaltyServer/user/refresh"

    /**
     * 用户kb
     */
    val LOYALTY_USER_KBILL: String
        get() = SERVER_URL + "loyaltyServer/user/kBill"

    /**
     * 用户信息
     */
    val LOYALTY_VIP_USER_INFO: String
        get() = SERVER_URL + "loyaltyServer/vip/userInfo"

    /**
     * 任务奖励
     */
    val LOYALTY_TASK_AWARDS: String
        get() = SERVER_URL + "loyaltyServer/task/awards"

    /**
     * 任务列表
     */
    val LOYALTY_TASK_LIST: String
        get() = SERVER_URL + "loyaltyServer/task/taskList"

    /**
     * 登陆
     */
    val LOYALTY_USER_LOGIN: String
        get() = SERVER_URL + "loyaltyServer/user/login"

    /**
     *  开机
     */
    val LOYALTY_USER_BOOT_UP: String
        get() = SERVER_URL + "loyaltyServer/user/bootUp"

    /**
     *  任务状态
     */
    val LOYALTY_TASK_STATUS: String
        get() = SERVER_URL + "loyaltyServer/task/status"

    /**
     *  K币
     */
    val LOYALTY_YIUI_KCURRENCY: String
        get() = SERVER_URL + "loyaltyServer/yiui/kcurrency"

    /**
     *  vip 接口
     */
    val LOYALTY_VIP_SELNOLIX: String
        get() = SERVER_URL + "loyaltyServer/vip/selnolix"

    /**
     *  获取用户详细信息接口
     */
    val LOYALTY_USER_INFO_DETAIL: String
        get() = SERVER_URL + "loyaltyServer/user/info"

    /**
     * 领取vip
     */
    val LOYALTY_VIP_YUI_USERINFO: String
        get() = SERVER_URL + "loyaltyServer/vip/yui/userInfo"

}
