package app.core

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * The cashier's answer to a QR code request: the URL the QR code shows, the token the payment
 * check polls with, and how long (seconds) the code stays valid.
 */
@Keep
data class PayOrder(
    @JSONField(name = "qr_code_url")
    var qrCodeUrl: String = "",
    @JSONField(name = "pay_token")
    var payToken: String? = null,
    @JSONField(name = "expire")
    var expire: Long = 0,
)
