/*
 * Supplies the default Selnolix server settings, used when the registered platform is Selnolix or
 * unrecognised. Base addresses end in a slash so relative paths join cleanly.
 */
package com.selnolix.logincenter.base.data

object SelnolixBusinessConstant:BusinessInterface {
    override var DEBUG_SERVER_URL:String = "https://testaccount.login.example/"
    override var RELEASE_SERVER_URL:String = "https://account.login.example/"
    override var ACCESS_TOKEN_URL:String = "api/oauth2/access_token"
    override var QR_CODE_API_URL:String = "api/qrcode"
    override var SMS_URL:String = "api/sms_code"
    override var QRCODE_OPERATION_GUIDE:String = "api/files/operation_guide.png"
}
