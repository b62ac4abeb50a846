/*
 * Supplies the DouPin platform's debug and release base addresses and its endpoint paths.
 * BusinessConstant appends these paths to the chosen base when the registered platform is DouPin.
 */
package com.selnolix.logincenter.base.data

object DouPinBusinessConstant:BusinessInterface {
    override var DEBUG_SERVER_URL:String = "http://test.partner-login.example/"
    override var RELEASE_SERVER_URL:String = "https://partner-login.example/"
    override var ACCESS_TOKEN_URL:String = "api/douping/oauth2/access_token"
    override var QR_CODE_API_URL:String = "api/douping/qrcode"
    override var SMS_URL:String = "api/douping/sms_code"
    override var QRCODE_OPERATION_GUIDE:String = "api/files/douping_operation_guide.png"
}
